/*
 * Shows a list of coupons backed by CouponDialogViewModel and hands the chosen coupon id and its
 * money back to the caller through selectCall. show packs the ids into the arguments, and
 * readArguments keeps the preselected id and passes the other three values to the view model.
 * initView wires pull-to-refresh and load-more to viewModel.loadCoupons and renders each batch the
 * couponsData observer delivers. The selection lives in selectId and selectedMoney, which the item click
 * handler and the confirm button share. The callback runs only from the confirm button.
 */
package com.cysanix.valranex.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.valranex.R
import com.cysanix.valranex.base.ui.BaseDialog
import app.ui.BaseViewHolder3 as BaseViewHolder
import com.cysanix.valranex.bean.CouponItemBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class SelectCouponDialog : BaseDialog() {

    // 选中的 id
    private var selectId: String = ""

    // 已选择的面额
    private var selectedMoney: String = ""

    /**
     * Receives (coupon id, money) when confirm is pressed. The default does nothing, and as a
     * plain field it is not in the arguments, so it resets to that no-op if the system recreates
     * the fragment; onCreate closes such a dialog.
     */
    private var selectCall: (String, String) -> Unit = { _, _ -> }

    /**
     * A dialog that the system creates again (after a turn of the phone) has no selectCall, so it
     * is closed; a tap on the coupon row opens it again with one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Scoped to this dialog fragment by the viewModels delegate.
     */
    val viewModel by viewModels<CouponDialogViewModel>()

    /**
     * Assigned in initView after the observers are registered, and the couponsData observer dereferences
     * it, so it must be set before any value reaches that observer.
     */
    private lateinit var adapter: CouponDialogAdapter

    override fun readArguments(bundle: Bundle) {
        // Only the id is restored from the arguments; selectedMoney stays empty, so confirming
        // without tapping a coupon returns this id with an empty money string.
        selectId = bundle.getString("selectId", "")
        // A missing key falls back to "0" here and to "" for the two ids below.
        viewModel.isFirstRecharge = bundle.getString("isFirstRecharge", "0")
        viewModel.rechargeConfId = bundle.getString("rechargeConfId", "")
        viewModel.orderId = bundle.getString("orderId", "")
    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Hits come from viewCache; a miss searches the fragment's root view and caches only views
     * that are found, so an id absent from the layout is searched again on every call and yields
     * null.
     */
    override fun findView(id: Int): View? {
        val cacheView = viewCache[id]
        if (cacheView != null) {
            return cacheView
        }
        view?.findViewById<View>(id)?.let {
            viewCache[id] = it
            return it
        }

        return null
    }

    override fun getLayoutId() = R.layout.dialog_select_coupon

    override fun initView() {
        // 上拉加载更多、下拉刷新
        (findView(R.id.smart_refresh) as SmartRefreshLayout).let {
            // Load-more calls loadCoupons with false, while refresh goes through reloadCoupons, which
            // passes true.
            it.setOnLoadMoreListener {
                viewModel.loadCoupons(false)
            }
            it.setOnRefreshListener {
                reloadCoupons()
            }
        }

        // Null values are ignored. A pair whose first is true replaces the list, and otherwise
        // second is appended. Either way, the empty-state text and the load-more switch (off while
        // noMore is true) are updated afterwards.
        viewModel.couponsData.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (it.first) {
                // 替换新数据
                adapter.items = it.second.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                adapter.items.addAll(it.second.toMutableList())
                adapter.notifyDataSetChanged()
            }

            (findView(R.id.select_coupon_tv_empty) as TextView).visibility =
                if (adapter.items.isEmpty()) View.VISIBLE else View.GONE

            (findView(R.id.smart_refresh) as SmartRefreshLayout).setEnableLoadMore(!viewModel.noMore)
        }

        // Any emission of loadDone stops both the load-more and the refresh indicator, whichever one is
        // running.
        viewModel.loadDone.observe(viewLifecycleOwner) {
            (findView(R.id.smart_refresh) as SmartRefreshLayout).finishLoadMore()
            (findView(R.id.smart_refresh) as SmartRefreshLayout).finishRefresh()
        }

        adapter = CouponDialogAdapter()
        (findView(R.id.recycler_view) as RecyclerView).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            it.addItemDecoration(CouponItemDecoration())
        }

        (findView(R.id.smart_refresh) as SmartRefreshLayout).autoRefresh()

        (findView(R.id.btn_select) as TextView).setOnClickListener {
            // 返回选择结果
            selectCall.invoke(selectId, selectedMoney)
            // The callback runs before dismissing, with the current selection, which may be two
            // empty strings.
            dismiss()
        }
    }

    // 刷新优惠券列表
    fun reloadCoupons() {
        // Called by the pull-to-refresh listener, and public for outside callers as well.
        viewModel.loadCoupons(true)
    }

    /**
     * Calling this with no argument resets the callback to a no-op.
     */
    fun setSelectCall(selectCall: (String, String) -> Unit = { _, _ -> }) {
        this.selectCall = selectCall
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Dropping cached views stops findView from returning views of a destroyed layout once the
     * view is recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    /**
     * Each row's state comes from items plus the outer dialog's selectId, so any change to the
     * selection has to rebind every row.
     */
    inner class CouponDialogAdapter : RecyclerView.Adapter<BaseViewHolder>() {
        var items: MutableList<CouponItemBean> = mutableListOf()

        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) = holder.bind(position)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val viewItem =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_coupon_dialog,
                    parent,
                    false
                )
            return CouponDialogItem(viewItem)
        }

        override fun getItemCount() = items.size

        inner class CouponDialogItem(viewItem: View) : BaseViewHolder(viewItem) {
            override fun bind(position: Int) {
                val data = items[position]
                itemView.apply {
                    // 填充数据
                    // 金额
                    findViewById<TextView>(R.id.tv_money).text = data.money.toString()

                    findViewById<TextView>(R.id.tv_price_desc).text = data.limitPrompt

                    findViewById<TextView>(R.id.tv_title).text = data.title

                    findViewById<TextView>(R.id.tv_time).text = data.validEndTime + "到期"

                    findViewById<TextView>(R.id.tv_more).text = data.description

                    // 选中
                    if (selectId.isNotEmpty()) {
                        if (selectId == data.id) {
                            findViewById<ImageView>(R.id.iv_select).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
                        }
                    } else {
                        findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
                    }

                    // 点击事件
                    setOnClickListener {
                        // Tapping the selected coupon clears the selection, and tapping another
                        // one replaces it, so at most one coupon is ever selected. Nothing is
                        // returned until confirm is pressed.
                        if (selectId == data.id) {
                            selectId = ""
                            selectedMoney = ""
                        } else {
                            selectId = data.id
                            selectedMoney = data.money
                        }
                        // Rebinding all rows also hides the check mark on the previously selected
                        // row.
                        this@CouponDialogAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

    }

    companion object {
        // 显示对应的优惠券
        fun show(
            fm: FragmentManager,
            isFirstRecharge: String,
            rechargeConfId: String,
            orderId: String,
            selectId: String,
            call: (String, String) -> Unit = { _, _ -> }
        ) {
            // The callback is set on the instance, while the ids travel in the arguments bundle
            // that readArguments reads.
            val dialog = SelectCouponDialog()
            val bundle = Bundle()
            bundle.putString("isFirstRecharge", isFirstRecharge)
            bundle.putString("rechargeConfId", rechargeConfId)
            bundle.putString("orderId", orderId)
            bundle.putString("selectId", selectId)
            // 设置选择回调
            dialog.setSelectCall(call)
            dialog.arguments = bundle
            dialog.show(fm, "SelectCouponDialog")
        }
    }

}
