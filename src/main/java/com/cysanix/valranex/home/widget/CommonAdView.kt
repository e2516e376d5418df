/*
 * A self-contained ad slot. It reads an ad position id from its XML attribute and sets up a
 * RecyclerView backed by a HomeAdapterV4 over an empty list. On attach, or when the id is set in
 * code, it requests the ad block for that id over HTTP. A reply whose code is 1000 is parsed into
 * a BlockRankVo and checked with HomeAdapterV4.isBlockValid. showAd then replaces the adapter's
 * data with that single block. adPositionId is the state shared by the constructor, the request
 * and the setter.
 */
package com.cysanix.valranex.home.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiHelper
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.cysanix.valranex.R
import com.cysanix.valranex.base.toJsonObjectOrNull
import com.cysanix.valranex.home.model.BlockRankVo
import com.cysanix.valranex.home.newmodel.Message
import com.cysanix.valranex.home.refactoringadapter.HomeAdapterV4

class CommonAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * An empty value means no ad slot, and requestAd returns early while it is blank.
     */
    private var adPositionId: String = ""
    private val adapter: HomeAdapterV4

    init {
        // 加载布局文件
        inflate(context, R.layout.layout_common_ad, this)
        // 获取自定义属性（广告位 ID）
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonAdView)
        // Index 0 is the first attribute of the CommonAdView styleable. A missing attribute gives
        // an empty id.
        adPositionId = typedArray.getString(0) ?: ""
        typedArray.recycle()

        // The adapter is handed the id read from XML at construction time. A later setAdPositionId
        // changes what is requested, not the string this adapter already holds.
        adapter = HomeAdapterV4(
            arrayListOf<Message>(),
            false,
            (context as? Activity)?.javaClass?.simpleName ?: "",
            adPositionId
        )
        findViewById<RecyclerView>(R.id.common_ad_recycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.common_ad_recycler).adapter = adapter
    }

    /**
     * 网络请求加载广告数据
     */
    private fun requestAd() {
        if (adPositionId.isBlank()) {
            Log.w("CommonAdView", "广告位 ID 为空，取消请求。")
            return
        }
        Log.i("CommonAdView", "广告位 ID不 为空 $adPositionId")
        // 实现网络请求
        OkGo.get<String>("https://api.example/app/home/module/page/adsense?adsenseCode=$adPositionId")
            .tag(this).headers(ApiHelper.getCommonHeaders()).execute(object : StringCallback() {
                // Only success is overridden here, so a failed request leaves the list as it was.
                override fun onSuccess(response: Response<String>?) {
                    response?.body()?.also {
                        val json = it.toJsonObjectOrNull()
                        // Only a JSON object whose code field is 1000 is used. A null body,
                        // non-object text or any other code leaves the current list untouched.
                        json?.takeIf { js -> js.optInt("code") == 1000 }?.apply {
                            var blockRankVo: BlockRankVo? = null
                            // An empty data string or malformed JSON leaves blockRankVo null, so
                            // nothing is shown and the exception does not escape the callback.
                            try {
                                val str = optString("data")
                                if (!str.isNullOrEmpty()) {
                                    val gson = Gson()
                                    blockRankVo = gson.fromJson(str, BlockRankVo::class.java)
                                }
                            } catch (e: JsonSyntaxException) {
                            }
                            // A block that fails isBlockValid is dropped silently, keeping the
                            // previous list.
                            blockRankVo?.takeIf {
                                HomeAdapterV4.Companion.isBlockValid(it)
                            }?.apply {
                                showAd(this)
                            }
                        }
                    }
                }
            })
    }

    private fun showAd(blockRankVo: BlockRankVo) {
        val d = arrayListOf<Message>(blockRankVo)
        Log.i("CommonAdView adapter", "adapter-$adapter")
        Log.i("CommonAdView showAd", "list-$d")
        // setNewData replaces the whole list, so each successful reply shows exactly one block.
        adapter.setNewData(d)
    }


    /**
     * Every attach fires a new request, so a view re-attached to a window fetches its ad again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 动态请求广告数据
        requestAd()
    }

    override fun onDetachedFromWindow() {
        OkGo.getInstance().cancelTag(this)
        super.onDetachedFromWindow()
    }

    /**
     * 允许动态设置广告位 ID
     */
    fun setAdPositionId(positionId: String) {
        // Setting the id requests immediately, even before attach. Attaching afterwards requests
        // once more.
        adPositionId = positionId
        requestAd()
    }
}
