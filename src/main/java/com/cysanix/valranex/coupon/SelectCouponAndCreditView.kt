/*
 * A compound view that lets the user pick a coupon and switch credit deduction on or off, showing
 * the amount each will deduct. setData must receive a Deduction first: it decides which rows and
 * the view itself are visible, preselects the recommended coupon and switches credit on when
 * possible. Tapping a row opens SelectCreditDialog or SelectCouponDialog through
 * withFragmentManager, and their callbacks write back isUseCredit or useCouponId and refresh the
 * row label. setApiData and setApiDataForOrder only store the values passed to the coupon dialog,
 * so they should run before the coupon row is tapped.
 */
package com.cysanix.valranex.coupon

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cysanix.valranex.R
import com.cysanix.valranex.base.withFragmentManager
import com.cysanix.valranex.base.ui.BaseViewGroup
import com.cysanix.valranex.bean.Deduction

class SelectCouponAndCreditView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseViewGroup(context, attrs, defStyleAttr) {

    private var enableCoupon: Boolean = false//是否可用优惠券
    private var enableCredit: Boolean = false//是否可以用乐购币

    var isUseCredit = false//是否使用乐购币

    var rechargeConfId: String = ""
    var isFirstRecharge: String = ""
    var orderId: String = ""

    private var deduction: Deduction? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_select_coupon_and_credit, this)
        setClick()
    }

    /**
     * Set by setData to the recommended coupon id or empty, then replaced by the coupon dialog
     * callback; empty means no coupon is chosen.
     */
    private var useCouponId: String = ""//选择的优惠券Id

    private fun setClick() {
        findViewById<LinearLayout>(R.id.ll_credit).setOnClickListener {
            withFragmentManager(this.context) {
                SelectCreditDialog.show(
                    it,
                    deduction?.integration,
                    isUseCredit,
                    { useCredit ->
                        isUseCredit = useCredit
                        updateCreditText()
                    }
                )
            }
        }
        findViewById<LinearLayout>(R.id.ll_coupon).setOnClickListener {
            withFragmentManager(this.context) {
                SelectCouponDialog.show(
                    it,
                    isFirstRecharge,
                    rechargeConfId,
                    orderId,
                    useCouponId
                ) { id: String, m: String ->
                    if (id == useCouponId)
                        // Choosing the coupon already selected leaves the badge and label
                        // untouched.
                        return@show
                    if (id.isNotEmpty()) {
                        // The recommend badge shows only when the chosen id equals the Deduction's
                        // coupon id; an empty id always hides it.
                        if (id == deduction?.coupon?.id) {
                            findViewById<TextView>(R.id.tv_coupon_recommend).visibility = VISIBLE
                        } else {
                            findViewById<TextView>(R.id.tv_coupon_recommend).visibility = GONE
                        }

                    } else {
                        findViewById<TextView>(R.id.tv_coupon_recommend).visibility = GONE

                    }
                    useCouponId = id
                    // An empty amount shows the not-used text; otherwise the amount is shown to
                    // two decimals, e.g. "5" becomes "5.00".
                    if (m == "") {
                        findViewById<TextView>(R.id.tv_coupon_des).text = "暂不使用"
                    } else {
                        findViewById<TextView>(R.id.tv_coupon_des).text =
                            String.format("%.2f", m.toFloat())
                    }

                }
            }
        }
    }

    private fun updateCreditText() {
        // Credit counts as usable only when integration's isDeducted() returns true; a null
        // deduction or integration makes it false.
        val isEnable = deduction?.integration?.isDeducted() == true
        // A blank amount is rewritten to "0" in the shared Deduction so the parse below shows
        // "0.00".
        if (deduction?.integration?.deductionMoney == "") {
            deduction?.integration?.deductionMoney = "0"
        }
        // Usable but switched off shows the not-used text, usable and on shows the amount, and
        // unusable shows the none-available text.
        findViewById<TextView>(R.id.tv_credit_des).text = if (isEnable && !isUseCredit) {
            "暂不使用"
        } else {
            if (isEnable) {
                String.format("%.2f", deduction?.integration?.deductionMoney?.toFloat())
            } else {
                "暂无可用"
            }
        }
    }

    /**
     * A hidden coupon row means coupons are disabled, so an empty id is returned even if
     * useCouponId still holds one.
     */
    fun getCouponId(): String {
        return if (findViewById<LinearLayout>(R.id.ll_coupon).visibility == GONE)
            ""
        else
            useCouponId
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setApiData(rechargeConfId: String, isFirstRecharge: String) {
        this.rechargeConfId = rechargeConfId
        this.isFirstRecharge = isFirstRecharge
    }

    fun setApiDataForOrder(orderId: String) {
        this.orderId = orderId
    }

    fun setData(enableCoupon: Boolean, enableCredit: Boolean, deduction: Deduction?) {
        this.enableCoupon = enableCoupon
        this.enableCredit = enableCredit
        this.deduction = deduction
        // The caller's flags are kept only when the matching isEnable() returns true, so a null
        // deduction disables both rows.
        if (this.deduction?.coupon?.isEnable() != true) {
            this.enableCoupon = false
        }
        if (this.deduction?.integration?.isEnable() != true) {
            this.enableCredit = false
        }

        // The whole view is hidden when neither row can be used.
        if (!this.enableCoupon && !this.enableCredit) {
            this.visibility = GONE
        } else {
            this.visibility = VISIBLE
        }
        findViewById<LinearLayout>(R.id.ll_coupon).visibility =
            if (this.enableCoupon) VISIBLE else GONE
        findViewById<LinearLayout>(R.id.ll_credit).visibility =
            if (this.enableCredit) VISIBLE else GONE
        // The amount is shown only when coupon's isDeducted() is true, and the recommended id, if
        // present, becomes the preselected coupon.
        val isCoupon = this.deduction?.coupon?.isDeducted() == true
        if (isCoupon) {
            if (this.deduction?.coupon?.deductionMoney == "") {
                this.deduction?.coupon?.deductionMoney = "0"
            }
            findViewById<TextView>(R.id.tv_coupon_des).text =
                String.format("%.2f", this.deduction?.coupon?.deductionMoney?.toFloat())

            if (!this.deduction?.coupon?.id.isNullOrEmpty()) {
                useCouponId = this.deduction?.coupon?.id ?: ""
                findViewById<TextView>(R.id.tv_coupon_recommend).visibility = VISIBLE
            } else {
                useCouponId = ""
                findViewById<TextView>(R.id.tv_coupon_recommend).visibility = GONE
            }
        } else {
            useCouponId = ""
            findViewById<TextView>(R.id.tv_coupon_des).text = "暂无可用"
        }


        // Credit is switched on when available but never switched off here, so an earlier true
        // isUseCredit carries over.
        if (deduction?.integration?.isDeducted() == true) {
            isUseCredit = true
        }
        updateCreditText()


    }

}
