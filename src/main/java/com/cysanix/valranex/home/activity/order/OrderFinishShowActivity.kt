/*
 * Shows the payment-success screen. It displays the paid amount and any coupon or credit discounts
 * taken from intent extras, plus an optional promotional row built from a serialized advert
 * config. onCreate first starts an ad request keyed by adsenseCode and records the activity in the
 * companion, then sets up the title and status bar, and finally calls init to bind the extras.
 * When the ad response's first item has integration way "1", the stored Android address is
 * updated, AdJumpUtils.jump runs, and an AdLoader load starts.
 */
package com.cysanix.valranex.home.activity.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import ads.AdLoader
import app.config.ApiHelper
import app.config.UserPrefs
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.cysanix.valranex.R
import com.cysanix.valranex.base.toJsonObjectOrNull
import com.cysanix.valranex.home.model.BlockRankVo
import com.cysanix.valranex.home.model.OrderOayEndModel
import com.cysanix.valranex.home.refactoringadapter.v4.AdJumpUtils
import com.gyf.barlibrary.ImmersionBar as StatusBarHelper

public class OrderFinishShowActivity : AppCompatActivity() {
    /**
     * The amounts stay as text from the extras. "0" is both the default and the one value that
     * hides its discount row.
     */
    var couponMoney = "0"

    var creditMoney = "0"

    var orderMoney = "0"

    /**
     * Sent as the adsenseCode query parameter of the ad request in onCreate.
     */
    var adsenseCode = "PG05"

    companion object {
        /**
         * Holds the most recent instance set in onCreate until it is destroyed. The ad callback
         * passes it to AdLoader.
         */
        var instance: OrderFinishShowActivity? = null
    }

    /**
     * Without a jump URL, tapping the promotion does nothing. With one, the web page opens and
     * this screen closes.
     */
    private fun onAdvertClick(vo: OrderOayEndModel.PaySuccessAdvertPageConfVo, view: View) {
        if (!vo.showTextJumpUrl.isNullOrEmpty()) {
            AdJumpUtils.open(this@OrderFinishShowActivity, vo.showText, vo.showTextJumpUrl)

            finish()
        }
    }

    private fun onFinishClick(vo: OrderOayEndModel.PaySuccessAdvertPageConfVo?, view: View) {
        if (vo != null && vo.isInteractiveAdvert == 1) {
            finish()
        } else {
            finish()
        }
    }

    private fun onBackClicked(view: View) = finish()

    /**
     * Looks up views, so it must run after setContentView; onCreate calls it last.
     */
    fun init() {
        couponMoney = intent.getStringExtra("couponMoney") ?: "0"
        creditMoney = intent.getStringExtra("creditMoney") ?: "0"
        orderMoney = intent.getStringExtra("orderMoney") ?: "0"

        findViewById<TextView>(R.id.tv_money).text = "￥$orderMoney"


        // Only the exact string "0" hides the row. Other text, for example "0.00", is shown after
        // the label.
        if (couponMoney != "0") {
            findViewById<TextView>(R.id.tv_finish_coupon).apply {
                visibility = View.VISIBLE
                text = "优惠券优惠${couponMoney}"
            }
        } else {
            findViewById<TextView>(R.id.tv_finish_coupon).visibility = View.GONE
        }

        if (creditMoney != "0") {
            findViewById<TextView>(R.id.tv_finish_credit).apply {
                visibility = View.VISIBLE

                text = "积分优惠${creditMoney}"
            }
        } else {
            findViewById<TextView>(R.id.tv_finish_credit).visibility = View.GONE

        }


        // as? turns a missing extra or one of another type into null, which hides the promotion
        // row.
        val vo =
            intent.getSerializableExtra("advertConf") as? OrderOayEndModel.PaySuccessAdvertPageConfVo

        if (vo != null) {
            // A null showText counts as empty, so the row is hidden and no click listener is
            // attached.
            if (vo.showText?.isEmpty() == false) {
                Glide.with(this).load(vo.icon)
                    .into(findViewById<ImageView>(R.id.order_finish_img_ad_icon))
                findViewById<TextView>(R.id.order_finish_tv_ad_text).text = vo.showText

                findViewById<LinearLayout>(R.id.ll_vip).setOnClickListener {
                    onAdvertClick(vo, it)
                }
            } else {
                findViewById<LinearLayout>(R.id.ll_vip).visibility = View.GONE

            }
        } else {
            findViewById<LinearLayout>(R.id.ll_vip).visibility = View.GONE

        }

        // vo may be null here when no advert config was passed.
        findViewById<TextView>(R.id.btn_finish).setOnClickListener {
            onFinishClick(vo, it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_order_finish_show)

        // The request is tagged with this activity. Its callback runs independently of the view
        // binding in init below.
        OkGo.get<String>("https://service-two.example/app/home/module/page/adsense?adsenseCode=$adsenseCode")
            .tag(this)
            .headers(ApiHelper.commonHeaders())
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val s = response?.body()
                        // A null body, or a null result from toJsonObjectOrNull, ends handling quietly.
                        // Exceptions thrown later are caught at the bottom and only printed.
                        val obj = if (s == null) null else s.toJsonObjectOrNull()
                        if (obj == null) return

                        val code = obj.optInt("code")
                        // optInt returns 0 when "code" is absent, so a response without a code is
                        // ignored.
                        if (code == 1000) {
                            val data = obj.optString("data")
                            // Empty or malformed data gives null instead of throwing, so no jump
                            // happens.
                            val blockRankVo = try {
                                if (!data.isNullOrEmpty()) {
                                    Gson().fromJson(data, BlockRankVo::class.java)
                                } else null
                            } catch (e: JsonSyntaxException) {
                                null
                            }

                            blockRankVo?.let { vo ->
                                val itemData = vo.itemData?.getOrNull(0)
                                itemData?.let { item ->
                                    if ("1" == item.integrationWay) {
                                        // The address is stored before AdJumpUtils.jump and the
                                        // AdLoader call run.
                                        UserPrefs.androidButtAddress = item.androidButtAddress
                                        AdJumpUtils.jump(this@OrderFinishShowActivity)

                                        // The load receives the companion instance rather than
                                        // this, with the arguments given as they stand.
                                        AdLoader()
                                            .load(
                                                OrderFinishShowActivity.instance,
                                                3,
                                                false
                                            )
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

        // Set after the request has been issued; the success callback reads it through the
        // companion.
        instance = this

        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
            onBackClicked(it)
        }

        findViewById<TextView>(R.id.tv_title).text = "支付成功"

        StatusBarHelper.with(this).applyDefaults().init()

        init()
    }

    override fun onDestroy() {

        // The status bar is released before super.onDestroy is called.
        StatusBarHelper.with(this).destroy()

        OkGo.getInstance().cancelTag(this)
        if (instance === this) instance = null

        super.onDestroy()
    }
}
