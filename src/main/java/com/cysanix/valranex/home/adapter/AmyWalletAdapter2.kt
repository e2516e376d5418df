/*
 * Binds one recharge option per list row, styling the chosen row and writing a purchase label into
 * it. Selection lives in each bean's selected flag. A click clears every flag, sets the clicked
 * one and redraws the list, and during that redraw the selected row hands its bean to selectCall.
 * The static AmyWalletActivity.rechargeMode picks between two label-building paths. In both, a
 * bean with a positive gift count and a gift name gets a two-line label in two font sizes.
 */
package com.cysanix.valranex.home.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.cysanix.valranex.R
import com.cysanix.valranex.common.base.BaseListViewAdapter
import com.cysanix.valranex.common.utils.utilcode.util.ConvertUtils.dp2px
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils
import com.cysanix.valranex.common.utils.utilcode.util.SpanUtils
import com.cysanix.valranex.h5web.utils.ClickUtils
import com.cysanix.valranex.home.activity.AmyWalletActivity
import com.cysanix.valranex.home.model.ListRechargeConfDetailBean
import com.zhy.adapter.abslistview.ViewHolder as CommonViewHolder

class AmyWalletAdapter2 : BaseListViewAdapter<ListRechargeConfDetailBean?> {

    constructor(context: Context?, datas: List<ListRechargeConfDetailBean?>?) :
        super(context, R.layout.amy_walltet_recharge_item, datas)

    constructor(context: Context?, layoutId: Int, datas: List<ListRechargeConfDetailBean?>?) :
        super(context, layoutId, datas)

    /**
     * Called from convert with the selected bean every time that row is bound, so it can fire many
     * times and not just once per click; the default does nothing.
     */
    var selectCall: (ListRechargeConfDetailBean) -> Unit = {  }

    /**
     * Clears the selected flag on every bean, skipping null entries. It does not redraw, so
     * callers must call notifyDataSetChanged afterward, as the click handler does.
     */
    fun refreshAll() {
        for (i in 0 until mDatas.size) {
            val dataBean: ListRechargeConfDetailBean? = mDatas[i]
            dataBean?.setSelected(false)
        }
    }


    override fun convert(holder: CommonViewHolder?, bean: ListRechargeConfDetailBean?, position: Int) {
        if(bean == null){
            return
        }
        // The coupon image is shown only when hasAimishopRechargeActivity equals 1, and only while
        // the "key_amy_store" preference is true; otherwise its visibility stays as the recycled
        // view had it.
        if (SPUtils.getInstance().getBoolean("key_amy_store") && holder!=null){
            holder.setVisible(R.id.coupon_image,bean.hasAimishopRechargeActivity==1)
        }
        // Selected rows get white text on the filled background; all others get the stroke color
        // on the outlined background.
        if (bean.isSelected()) {
            selectCall(bean)
            holder?.setTextColor(
                R.id.recharge_item_content,
                mContext.resources.getColor(R.color.white)
            )?.setBackgroundRes(
                R.id.recharge_item_group,
                R.drawable.amy_recharge_radius_bg
            )

        } else {
            holder?.setTextColor(
                R.id.recharge_item_content,
                mContext.resources.getColor(R.color.recharge_stroke_color)
            )?.setBackgroundRes(
                R.id.recharge_item_group,
                R.drawable.amy_recharge_stroke_bg
            )
        }
        // Order matters: clearing all flags before setting this one keeps at most one bean
        // selected, and the redraw then reports the new bean through selectCall. Clicks rejected
        // by ClickUtils.isClickAllowed are ignored.
        holder?.setOnClickListener(R.id.recharge_item_group){
            if (!ClickUtils.isClickAllowed()) return@setOnClickListener
            refreshAll()
            bean.setSelected(true)
            notifyDataSetChanged()
        }


        if (AmyWalletActivity.rechargeMode==1){

            var builder: SpannableStringBuilder? = null
            try {
                // The gift count is a float, so its text keeps a decimal. For example, meters 100 with
                // gift count 3 and a gift name gives a first line showing 100 at 15dp and a second
                // line showing the name and 3.0 at 11dp. A count of zero or less gives only the
                // first line.
                builder = if (bean.getGiftNum() <= 0) {
                    SpanUtils().append("\u8d2d\u4e70").setFontSize(dp2px(15F))
                        .append("" + bean.getAmount()).setFontSize(dp2px(15F))
                        .append("\u7c73").setFontSize(dp2px(15F)).create()
                } else if (bean.getGiftName() == null || bean.getGiftNum() == 0f) {
                    null
                } else {
                    SpanUtils().append("\u8d2d\u4e70").setFontSize(dp2px(15F))
                        .append("" + bean.getAmount()).setFontSize(dp2px(15F))
                        .append("\u7c73").setFontSize(dp2px(15F)).append("\n")
                        .append("\u9001").setFontSize(dp2px(11F)).append(bean.getGiftName())
                        .setFontSize(dp2px(11F))
                        .append("" + bean.getGiftNum()).setFontSize(dp2px(11F))
                        .append("\u4e2a").setFontSize(dp2px(11F)).create()
                }
            } catch (e: NumberFormatException) {
                // If building the label throws NumberFormatException, the label becomes null.
                builder = null
            }

            (holder?.getView<View>(R.id.recharge_item_content) as TextView).setText(builder)
        }else{

            // On this path no text is set when the gift name is null or a NumberFormatException is
            // thrown.
            try {
                if (bean.getGiftNum() <= 0) {
                    // Without a gift, the label is built as one plain string and set through the
                    // holder.
                    holder?.setText(R.id.recharge_item_content, "购买" + bean.getAmount() + "米")
                } else {
                    if (bean.getGiftNum() == 0f || bean.getGiftName() == null) {
                    } else {
                        val builder = SpanUtils().append("\u8d2d\u4e70").setFontSize(dp2px(15F))
                            .append("" + bean.getAmount()).setFontSize(dp2px(15F))
                            .append("\u7c73").setFontSize(dp2px(15F)).append("\n")
                            .append("\u9001").setFontSize(dp2px(11F)).append(bean.getGiftName())
                            .setFontSize(dp2px(11F))
                            .append("" + bean.getGiftNum()).setFontSize(dp2px(11F))
                            .append("\u4e2a").setFontSize(dp2px(11F)).create()

                        (holder?.getView<View>(R.id.recharge_item_content) as TextView).setText(builder)
                    }
                }
            } catch (e: NumberFormatException) {
            }

        }






    }


}
