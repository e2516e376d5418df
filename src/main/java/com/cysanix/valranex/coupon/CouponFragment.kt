/*
 * Shows a paged list of coupons for one status (enabled, used or overdue), chosen when the
 * fragment is created. The status goes from the arguments into CouponViewModel. Its loadCoupons
 * runs on the SmartRefreshLayout refresh and load-more gestures. Results come back through
 * couponsData and either replace or extend the CouponAdapter list, while loadDone stops the
 * loading animations. CouponItem fills each card, greys out coupons that are not enabled, and lets
 * enabled ones open their service or the wallet screen. The adapter must exist before the first
 * couponsData value arrives, which onViewCreated ensures by building it before autoRefresh.
 */
package com.cysanix.valranex.coupon

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.valranex.R
import app.ui.BaseViewHolder3 as BaseViewHolder
import app.ui.BaseFragment as HBaseFragment
import com.cysanix.valranex.bean.CouponItemBean
import com.cysanix.valranex.home.activity.AmyWalletActivity
import com.cysanix.valranex.home.model.FunctionDataBean
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import tracker.ItemTracker

class CouponFragment : HBaseFragment() {

    /**
     * The type code is sent unchanged to the server as the status query parameter, and the adapter
     * styles every card by the same code, so each fragment instance shows one kind of coupon.
     */
    companion object {
        const val TYPE_ENABLED = 0
        const val TYPE_USED = 1
        const val TYPE_OVERDUE = -1

        /**
         * Stores type under the key "type", which onCreate reads back; keeping it in arguments
         * lets the value survive when the system recreates the fragment.
         */
        fun newInstance(type: Int): CouponFragment {
            val fragment = CouponFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays 0 (TYPE_ENABLED) when no arguments were set; the adapter reads it for every card.
     */
    var type: Int = 0
    lateinit var adapter: CouponAdapter

    /**
     * Scoped to this fragment instance, so each list keeps its own status, page number and noMore
     * flag.
     */
    val viewModel: CouponViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any load starts, because loadCoupons puts status into the request.
        arguments?.let {
            type = it.getInt("type", TYPE_ENABLED)
            viewModel.status = type
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Load-more asks for the next page and refresh restarts from page one; both end through
        // the loadDone observer.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener {
            viewModel.loadCoupons(false)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            refreshCoupons()
        }

        // first is true for a refresh, so the list is replaced by a fresh copy; otherwise the page
        // is appended, e.g. 10 rows plus a page of 4 gives 14.
        viewModel.couponsData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            val isRefresh = it.first
            if (isRefresh) {
                adapter.items = it.second.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                adapter.items.addAll(it.second)
                adapter.notifyDataSetChanged()
            } // 空态处理
            // The empty label follows the merged list, so it shows only when no rows remain;
            // load-more is then switched off once the ViewModel has marked the last page.
            val empty: TextView = requireView().findViewById(R.id.coupon_tv_empty)
            empty.isVisible = adapter.items.isEmpty()
            // 关闭 loadMore 组件
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(!viewModel.noMore)

        }

        // Fires after every request, whether it succeeded or failed, and ends both animations
        // since either may be running.
        viewModel.loadDone.observe(viewLifecycleOwner) {
            // 结束 smartRefresh 刷新动画
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
            requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
        }

        // Built after the observers are registered but before autoRefresh, which triggers the
        // refresh listener and so the first load; the couponsData observer needs adapter to be set
        // by then.
        initRecyclerView()

        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
    }

    private fun initRecyclerView() {
        adapter = CouponAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(
                CouponItemDecoration())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    // 调用刷新列表
    fun refreshCoupons() {
        // Restarts from page one and resets noMore, so load-more can be enabled again once the
        // response arrives.
        viewModel.loadCoupons(true)
    }

    /**
     * Inner so it can read the fragment's type; it owns the shown list, which the couponsData
     * observer replaces or extends before calling notifyDataSetChanged.
     */
    inner class CouponAdapter : RecyclerView.Adapter<BaseViewHolder>() {

        var items: MutableList<CouponItemBean> = mutableListOf()

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            holder.bind(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_coupon_enable, parent, false)
            return CouponItem(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Every row reports the fragment's type, so all holders in one list share a single view
         * type and layout.
         */
        override fun getItemViewType(position: Int): Int {
            return type
        }

        inner class CouponItem(view: View) : BaseViewHolder(view) {
            @SuppressLint("SetTextI18n")
            override fun bind(position: Int) {
                val item = items[position]
                // 显示
                itemView.findViewById<TextView>(R.id.tv_price).text = item.money.toString()
                itemView.findViewById<TextView>(R.id.tv_price_desc).text = item.limitPrompt
                itemView.findViewById<TextView>(R.id.tv_content).text = item.title
                itemView.findViewById<TextView>(R.id.tv_time).text =
                        item.validStartTime + " － " + item.validEndTime
                itemView.findViewById<TextView>(R.id.tv_detail).text = item.description
                // Hidden on every bind because holders are reused; an expanded card collapses when
                // it is scrolled away and back.
                itemView.findViewById<TextView>(R.id.tv_detail).isVisible = false

                // 处理不同状态
                applyStatusStyle()

                // 展开详情监听
                itemView.findViewById<TextView>(R.id.tv_detail_title).setOnClickListener {
                    toggleDetail()
                }
                itemView.findViewById<ImageView>(R.id.iv_detail_more).setOnClickListener {
                    toggleDetail()
                }
                itemView.findViewById<TextView>(R.id.btn_coupon_go).apply {
                    setOnClickListener {
                        // Only enabled coupons react here; for other types applyStatusStyle also
                        // disables the button.
                        if (type == TYPE_ENABLED) {
                            // A non-numeric serviceId becomes 0, e.g. "12" opens function 12
                            // through ItemTracker, while "abc" falls back to the wallet screen.
                            val serviceId = item.serviceId.toIntOrNull() ?: 0
                            if (serviceId != 0) {
                                val bean = FunctionDataBean()
                                bean.setServiceId(serviceId)
                                bean.setServiceName(item.serviceName)
                                ItemTracker.openFunction(bean, this@CouponFragment.context)
                            } else {
                                requireActivity().startActivity(
                                        Intent(this@CouponFragment.context, AmyWalletActivity::class.java))
                            }
                        }
                    }
                }
            }

            fun toggleDetail() {
                // The detail view's own visibility serves as the expanded flag; isVisible = false
                // sets GONE, so isGone matches the state that bind leaves.
                if (itemView.findViewById<TextView>(R.id.tv_detail).isGone) {
                    itemView.findViewById<TextView>(R.id.tv_detail).isVisible = true
                    itemView.findViewById<ImageView>(R.id.iv_detail_more)
                            .setImageResource(R.drawable.ic_coupon_item_more_up)
                } else {
                    itemView.findViewById<TextView>(R.id.tv_detail).isVisible = false
                    itemView.findViewById<ImageView>(R.id.iv_detail_more)
                            .setImageResource(R.drawable.ic_coupon_item_more)
                }
            }

            /**
             * 根据状态设置视觉样式
             */
            fun applyStatusStyle() {
                // Both branches set every alpha, the button's enabled state and the status icon
                // explicitly, so the result never depends on what a reused holder showed before.
                when (type) {
                    TYPE_ENABLED -> {
                        itemView.findViewById<TextView>(R.id.tv_price).alpha = 1f
                        itemView.findViewById<TextView>(R.id.tv_price_desc).alpha = 1f
                        itemView.findViewById<TextView>(R.id.tv_content).alpha = 1f
                        itemView.findViewById<TextView>(R.id.tv_time).alpha = 1f
                        itemView.findViewById<TextView>(R.id.tv_detail_title).alpha = 1f
                        itemView.findViewById<TextView>(R.id.btn_coupon_go).alpha = 1f
                        itemView.findViewById<TextView>(R.id.tv_yuan).alpha = 1f

                        itemView.findViewById<TextView>(R.id.btn_coupon_go).setEnabled(true)

                        itemView.findViewById<ImageView>(R.id.iv_status).isVisible = false
                    }
                    else -> {
                        // 半透明置灰
                        itemView.findViewById<TextView>(R.id.tv_price).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.tv_price_desc).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.tv_content).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.tv_time).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.tv_detail_title).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.btn_coupon_go).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.tv_yuan).alpha = 0.5f
                        itemView.findViewById<TextView>(R.id.btn_coupon_go).isEnabled = false

                        itemView.findViewById<ImageView>(R.id.iv_status).isVisible = true
                        // Any other non-enabled code, including TYPE_OVERDUE and unknown values,
                        // gets the overdue icon.
                        if (type == TYPE_USED) {
                            itemView.findViewById<ImageView>(R.id.iv_status)
                                    .setImageResource(R.drawable.icon_used)
                        } else {
                            itemView.findViewById<ImageView>(R.id.iv_status)
                                    .setImageResource(R.drawable.icon_overdue)
                        }

                    }
                }
            }
        }
    }
}
