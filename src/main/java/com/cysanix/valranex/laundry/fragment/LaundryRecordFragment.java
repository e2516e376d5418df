/*
 * Hosts two swipeable pages in a ViewPager, with MyYuYueFragment at index 0 and MyDingDanFragment
 * at index 1, and uses the yuyue and dingdan labels above it as tabs. Swiping recolours the labels
 * through the page listener. Tapping a label jumps to its page and recolours the labels directly,
 * so both paths must keep the same index-to-label pairing. The back control finishes the hosting
 * activity. initView relies on the view fields already being filled by the matching _ViewBinding
 * class.
 */
package com.cysanix.valranex.laundry.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.BaseFragment;
import com.cysanix.valranex.h5web.utils.ClickUtils;
import com.cysanix.valranex.laundry.adapter.MyPagerAdapter;
import com.cysanix.valranex.laundrydc.fragment.MyYuYueFragment;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 我的
 */

public class LaundryRecordFragment extends BaseFragment {

    @BindView(R.id.viewPage)
    public ViewPager viewPage;
    @BindView(R.id.relatBack)
    public AutoRelativeLayout relatBack;
    @BindView(R.id.laundry_title)
    public TextView laundryTitle;
    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;
    @BindView(R.id.yuyue)
    public TextView yuyue;
    @BindView(R.id.dingdan)
    public TextView dingdan;
    /**
     * Page list in display order; its indices are the ones the click handlers pass to
     * setCurrentItem.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public MyPagerAdapter pagerAdapter;

    public LaundryRecordFragment() {
        // Required empty public constructor
    }

    public static LaundryRecordFragment newInstance() {
        return new LaundryRecordFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.laundryrecordfragment;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            // Adding order fixes the page indices: index 0 is MyYuYueFragment and index 1 is
            // MyDingDanFragment.
            fragments.add(MyYuYueFragment.newInstance());
            fragments.add(MyDingDanFragment.newInstance());
            // The child fragment manager is used so the page fragments belong to this fragment
            // rather than to the activity.
            pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
            viewPage.setAdapter(pagerAdapter);
            viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ViewPager reports the leftmost visible page here. While dragging from page 0
                    // toward page 1, position stays 0, so yuyue keeps the highlight until page 1
                    // is fully reached; any position other than 0 highlights dingdan.
                    if (position == 0) {
                        yuyue.setTextColor(getResources().getColor(R.color.gz_pending_publish));
                        dingdan.setTextColor(getResources().getColor(R.color.black_99));
                    } else {
                        yuyue.setTextColor(getResources().getColor(R.color.black_99));
                        dingdan.setTextColor(getResources().getColor(R.color.gz_pending_publish));
                    }
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The two label listeners are attached only inside this check, so they depend on
            // relatBack being bound as well as on their own view.
            if (relatBack != null) {
                relatBack.setOnClickListener(this::onBackClick);//返回
                if (yuyue != null) {
                    yuyue.setOnClickListener(this::onYuyueClick);//预约
                }
                if (dingdan != null) {
                    dingdan.setOnClickListener(this::onDingdanClick);//订单
                }
            }
        } catch (Resources.NotFoundException e) {

        }
    }

    /**
     * 返回
     *
     * @param view
     */
    private void onBackClick(View view) {
        // Ends the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 预约
     *
     * @param view
     */
    private void onYuyueClick(View view) {
        // The tap is acted on only when ClickUtils.isFastClick() returns true; otherwise it is
        // dropped without changing page or colours.
        if (!ClickUtils.isFastClick())
            return;
        // Recolours immediately instead of waiting for the scroll listener; the colour pair must
        // mirror the position-0 branch of onPageScrolled.
        viewPage.setCurrentItem(0);
        yuyue.setTextColor(getResources().getColor(R.color.gz_pending_publish));
        dingdan.setTextColor(getResources().getColor(R.color.black_99));
    }

    /**
     * 订单
     *
     * @param view
     */
    private void onDingdanClick(View view) {
        if (!ClickUtils.isFastClick())
            return;
        // Index 1 must match the position of MyDingDanFragment in fragments; the colours mirror
        // the non-zero branch of onPageScrolled.
        viewPage.setCurrentItem(1);
        yuyue.setTextColor(getResources().getColor(R.color.black_99));
        dingdan.setTextColor(getResources().getColor(R.color.gz_pending_publish));
    }
}
