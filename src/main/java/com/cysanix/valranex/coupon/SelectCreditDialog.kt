/*
 * Lets the user choose whether to apply a credit deduction and reports the choice as a Boolean
 * through checkCall. show copies the credit's fields into the arguments, and initView fills the
 * texts from them and marks the default option from usedByDefault. The two option rows call
 * updateSelection, which marks one check image, invokes the callback and dismisses. When the
 * deducted money reads "0", the rows get no listeners.
 */
package com.cysanix.valranex.coupon

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.cysanix.valranex.R
import com.cysanix.valranex.base.ui.BaseDialog
import com.cysanix.valranex.bean.Deduction

class SelectCreditDialog : BaseDialog() {

    /**
     * Set through setCheckCall by show. As a plain field it is lost if the fragment is recreated,
     * so onCreate closes a recreated dialog.
     */
    private var checkCall: (Boolean) -> Unit = {}

    /**
     * A dialog that the system creates again (after a turn of the phone) has no checkCall, so it
     * is closed; a tap on the credit row opens it again with one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Left empty; initView reads the arguments itself.
     */
    override fun readArguments(bundle: Bundle) {

    }

    override fun clearViews() {
        viewCache.clear()
    }

    /**
     * Same caching lookup as in the coupon dialog: only views that are found get cached.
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

    override fun getLayoutId() = R.layout.dialog_select_credit

    override fun initView() {
        // getString falls back to its default for missing keys and for stored nulls, so a null
        // credit shows "0" for every figure and hides the description. Without arguments, nothing
        // is filled and no option is marked.
        arguments?.let {
            // 初始化页面数据
            (findView(R.id.tv_credit_num) as TextView).text = it.getString("amount", "0")
            (findView(R.id.tv_credit_des) as TextView).text = it.getString("description", "")
            // INVISIBLE hides the description but keeps its space in the layout.
            if ((findView(R.id.tv_credit_des) as TextView).text.isNullOrEmpty()) {
                (findView(R.id.tv_credit_des) as TextView).visibility = View.INVISIBLE
            }
            // 抵扣的金额
            (findView(R.id.tv_deducted_money) as TextView).text = it.getString("deductionMoney", "0")
            // 抵扣的学分
            (findView(R.id.tv_deducted_credit) as TextView).text =
                it.getString("deductionAmount", "0")

            // Marks the default option without calling back or dismissing.
            updateSelection(it.getBoolean("usedByDefault"), false)
        }

        // Returning here leaves both option rows without click handlers, so only the default
        // marking is shown.
        if ("0" == (findView(R.id.tv_deducted_money) as TextView).text) {
            // 不能选择
            return
        }

        (findView(R.id.cs_credit_use) as ConstraintLayout).setOnClickListener {
            updateSelection(true, true)
        }

        (findView(R.id.cs_credit_dont_use) as ConstraintLayout).setOnClickListener {
            updateSelection(false, true)
        }
    }

    /**
     * Keeps the two check images mutually exclusive. Only taps pass shouldDismiss = true; a tap on
     * the "don't use" row, for example, calls checkCall(false) and then dismisses.
     */
    fun updateSelection(selectCredit: Boolean, shouldDismiss: Boolean) {
        (findView(R.id.iv_check_deduction) as ImageView).isSelected = selectCredit
        (findView(R.id.iv_check_no) as ImageView).isSelected = !selectCredit
        if (shouldDismiss) {
            checkCall.invoke(selectCredit)
            dismiss()
        }
    }

    fun setCheckCall(call: (Boolean) -> Unit) {
        this.checkCall = call
    }

    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Clears the cache so views from a destroyed layout are never reused.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    companion object {
        // 显示学分抵扣选择
        fun show(
            fm: FragmentManager,
            credit: Deduction.DeductionCredit?,
            usedByDefault: Boolean,
            checkCall: (Boolean) -> Unit
        ) {
            // A null credit still shows the dialog, with null strings and isDeducted stored as
            // false.
            val dialog = SelectCreditDialog()
            val bundle = Bundle()
            bundle.putString("amount", credit?.amount)
            bundle.putString("deductionAmount", credit?.deductionAmount)
            bundle.putString("deductionMoney", credit?.deductionMoney)
            bundle.putString("description", credit?.description)
            bundle.putBoolean("isDeducted", credit?.isDeducted() ?: false)
            bundle.putBoolean("usedByDefault", usedByDefault)
            dialog.arguments = bundle
            dialog.setCheckCall(checkCall)
            dialog.show(fm, "SelectCouponDialog")
        }
    }

}
