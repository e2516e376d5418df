/*
 * The home tab. It asks the server for the page of the user's campus: its plates, each a title
 * and blocks (banner, service icons, single ad, articles). HomeAdapterV4 draws them, a pull
 * reloads them. A block whose ad closes or fails to render posts its position on the bus, and the
 * row leaves the list.
 */
package com.cysanix.valranex.home.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.ApiHelper
import app.config.UserPrefs
import com.lzy.okgo.callback.StringCallback
import com.cysanix.valranex.R
import com.cysanix.valranex.common.base.BaseFragment
import com.cysanix.valranex.common.manager.BusEventData
import com.cysanix.valranex.home.model.PlateRankVo
import com.cysanix.valranex.home.newmodel.Message
import com.cysanix.valranex.home.refactoringadapter.HomeAdapterV4
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import bus.EventSubscribe
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import org.json.JSONObject

class HomeFragmentV4 : BaseFragment() {

    val rows = mutableListOf<Message>()
    var adapter: HomeAdapterV4? = null
    var refreshLayout: SmartRefreshLayout? = null

    override fun getLayoutId(): Int = R.layout.home_fragment_v4

    override fun initViews(savedInstanceState: Bundle?) {
        adapter = HomeAdapterV4(rows, true, "HomeFragmentV4", "")
        val recycler = requireView().findViewById<RecyclerView>(R.id.home_recycler)
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.adapter = adapter
        refreshLayout = requireView().findViewById(R.id.home_refresh)
        refreshLayout?.setOnRefreshListener { loadPage() }
        refreshLayout?.setEnableLoadMore(false)
        loadPage()
    }

    /** Asks for the home page of the user's campus and shows its plates. */
    fun loadPage() {
        val campusId = UserPrefs.loadUserInfo()?.campusId ?: ""
        OkGo.get<String>("https://home-app.campus.example/app/home/module/page?areaId=$campusId")
            .tag(this)
            .headers(ApiHelper.getHeaders())
            .execute(object : StringCallback() {
                override fun onSuccess(response: Response<String>?) {
                    try {
                        val json = JSONObject(response?.body() ?: "")
                        if (json.optInt("code") == 1000) {
                            val plates: List<PlateRankVo>? = Gson().fromJson(
                                json.optString("data"),
                                object : TypeToken<List<PlateRankVo>>() {}.type
                            )
                            showPlates(plates)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    refreshLayout?.finishRefresh()
                }
            })
    }

    fun showPlates(plates: List<PlateRankVo>?) {
        rows.clear()
        rows.addAll(HomeAdapterV4.flatten(plates))
        adapter?.notifyDataSetChanged()
    }

    /** A banner with no ad left, or a closed single ad, leaves the list. */
    @EventSubscribe
    fun onBusEvent(event: BusEventData?) {
        if (event == null) return
        if (event.type == "closeBanner" || event.type == "closeSingleAD") {
            val position = event.content?.toIntOrNull() ?: return
            if (position in rows.indices) {
                rows.removeAt(position)
                adapter?.notifyItemRemoved(position)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): HomeFragmentV4 {
            val fragment = HomeFragmentV4()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
