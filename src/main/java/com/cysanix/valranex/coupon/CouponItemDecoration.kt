/*
 * Gives every coupon card 9dp side margins and a 10dp gap above it, with no bottom offset, so
 * cards sit 10dp apart.
 */
package com.cysanix.valranex.coupon

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.valranex.common.utils.utilcode.util.ConvertUtils

class CouponItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
        outRect.set(
            ConvertUtils.dp2px(9f),
            ConvertUtils.dp2px(10f),
            ConvertUtils.dp2px(9f),
            0
        )
    }
}
