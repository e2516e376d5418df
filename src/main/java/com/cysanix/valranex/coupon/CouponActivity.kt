/*
 * The user's coupons, in three tabs: usable, used and expired, each a CouponFragment of that
 * status. Opened from the personal centre's coupon entry.
 */
package com.cysanix.valranex.coupon

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.cysanix.valranex.R
import com.flyco.tablayout.SlidingTabLayout

class CouponActivity : AppCompatActivity(R.layout.activity_coupon) {

    /**
     * Tab statuses in page order. titles holds the label for the same index, so both arrays must
     * keep the same length and order, because getCount reads only types.
     */
    private val types = intArrayOf(CouponFragment.TYPE_ENABLED, CouponFragment.TYPE_USED, CouponFragment.TYPE_OVERDUE)
    private val titles = arrayOf("可使用", "已使用", "已过期")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.tv_title).text = "优惠券"
        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener { finish() }
        val pager = findViewById<ViewPager>(R.id.coupon_pager)
        // Only the page on screen is resumed; the others stay started. FragmentPagerAdapter keeps
        // each CouponFragment it creates and calls getItem only for a position it has not made
        // yet.
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = types.size
            override fun getItem(position: Int): Fragment = CouponFragment.newInstance(types[position])
            override fun getPageTitle(position: Int) = titles[position]
        }
        // The tab strip takes its count and labels from the pager's adapter, so it is attached
        // after the adapter is set.
        findViewById<SlidingTabLayout>(R.id.coupon_tab).setViewPager(pager)
    }
}
