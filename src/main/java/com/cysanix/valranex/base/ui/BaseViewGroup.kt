/*
 * Base of the app's compound views: a vertical LinearLayout that inflates its own layout.
 */
package com.cysanix.valranex.base.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

abstract class BaseViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = VERTICAL
    }
}
