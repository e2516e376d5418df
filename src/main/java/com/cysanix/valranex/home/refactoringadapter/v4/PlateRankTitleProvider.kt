/*
 * Fills a title row in a list from a PlateRankVo. When isShow equals 1, it shows the titled header
 * with showName and an optional icon loaded through Glide. Otherwise it shows the no-title layout
 * instead.
 */
package com.cysanix.valranex.home.refactoringadapter.v4

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chaychan.adapter.BaseItemProvider
import com.cysanix.valranex.R
import com.cysanix.valranex.home.model.PlateRankVo

class PlateRankTitleProvider : BaseItemProvider<PlateRankVo, AdEventAwareViewHolder>() {
    // 绑定标题条目数据
    override fun convert(helper: AdEventAwareViewHolder?, data: PlateRankVo?, position: Int) {
        checkNotNull(data)
        helper?.itemView?.apply {
            // Only an isShow of exactly 1 counts as shown. Null, 0 or any other value takes the
            // else branch. Each branch sets both containers, so a recycled row never keeps both
            // visible.
            if (data?.isShow != null && data?.isShow == 1) {
                findViewById<LinearLayout>(R.id.LinearTitle)?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.noTitle)?.visibility = View.GONE
                findViewById<TextView>(R.id.itemTitle)?.text = data?.showName
                // A null or empty img hides the icon view, so a reused row does not show the
                // previous row's picture.
                if (data?.img.isNullOrEmpty()) {
                    findViewById<ImageView>(R.id.iv_icon)?.visibility = View.GONE
                } else {
                    findViewById<ImageView>(R.id.iv_icon)?.visibility = View.VISIBLE
                    Glide.with(this).load(data?.img).into(findViewById<ImageView>(R.id.iv_icon))
                }
            } else {
                findViewById<LinearLayout>(R.id.LinearTitle)?.visibility = View.GONE
                findViewById<LinearLayout>(R.id.noTitle)?.visibility = View.VISIBLE
            }
        }
    }

    // 条目布局
    override fun layout(): Int {
        // Layout inflated for every row this provider binds.
        return R.layout.newitemtitleprovider
    }

    // 条目类型
    override fun viewType(): Int {
        // Fixed constant returned from this override.
        return 999
    }
}
