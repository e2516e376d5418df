/*
 * Shows two record pages in a ViewPager, MyYuYueFragment at index 0 and MyDingDanFragment at index
 * 1, with the yuyue and dingdan labels acting as tabs. Tapping a label switches the page and
 * highlights that label with gz_pending_publish while the other turns black_99. The page listener
 * keeps the colours in step when the user swipes. The pager is built in initData from child
 * fragments, so its pages belong to this fragment's child FragmentManager.
 */
package com.cysanix.valranex.laundrydc.fragment;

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
import com.cysanix.valranex.laundrydc.adapter.MyPagerAdapter;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class LaundryRecordFragment extends BaseFragment{
    /**
     * Page fragments in tab order; each index must match the setCurrentItem value used by the
     * label handlers.
     */
    public List<Fragment> fragments=new ArrayList<>();
    public MyPagerAdapter pagerAdapter;
    public static LaundryRecordFragment newInstance() {
        return new LaundryRecordFragment();
    }

    @BindView(R.id.yuyue)
    public TextView yuyue;

    @BindView(R.id.dingdan)
    public TextView dingdan;

    //返回控件
    @BindView(R.id.relatBack)
    public AutoRelativeLayout relatBack;

    @BindView(R.id.laundry_title)
    public TextView laundryTitle;

    @BindView(R.id.rl_bar)
    public AutoLinearLayout rlBar;
    @BindView(R.id.viewPage)
    public ViewPager viewPage;

    /**
     * Back finishes the hosting activity directly, without the fast-click guard that the label
     * handlers use.
     */
    private void onBackClick(View view) {
        getActivity().finish();
    }

    private void onYuyueClick(View view) {

        // Fast repeated taps are dropped here, before the page or colours change.
        if (!ClickUtils.isValidClick()) {//限制控件快速点击
            return;
        }
        viewPage.setCurrentItem(0);
        yuyue.setTextColor(getResources().getColor(R.color.gz_pending_publish));
        dingdan.setTextColor(getResources().getColor(R.color.black_99));

    }

    private void onDingdanClick(View view) {

        if (!ClickUtils.isValidClick()) {//限制控件快速点击
            return;
        }
        viewPage.setCurrentItem(1);
        yuyue.setTextColor(getResources().getColor(R.color.black_99));
        dingdan.setTextColor(getResources().getColor(R.color.gz_pending_publish));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    try {
        // The order fixes the page indices: 0 for yuyue and 1 for dingdan.
        fragments.add(MyYuYueFragment.newInstance());
        fragments.add(MyDingDanFragment.newInstance());

        pagerAdapter=new MyPagerAdapter(getChildFragmentManager(),fragments);
        viewPage.setAdapter(pagerAdapter);
        viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // position is the page at the left edge of the scroll. During a drag from page 0
                // to page 1 it stays 0, so yuyue keeps the highlight until page 1 fully takes
                // over.
                if(position==0){
                    yuyue.setTextColor(getResources().getColor(R.color.gz_pending_publish));
                    dingdan.setTextColor(getResources().getColor(R.color.black_99));
                }else {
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

        // The label listeners are nested inside the relatBack check, so if relatBack is null the
        // labels do not react to taps either.
        if(relatBack!=null){
            relatBack.setOnClickListener(this::onBackClick);

            if(yuyue!=null){
                yuyue.setOnClickListener(this::onYuyueClick);
            }
            if(dingdan!=null){
                dingdan.setOnClickListener(this::onDingdanClick);
            }

        }
    }catch (Resources.NotFoundException e){}


    }


    @Override
    public int getLayoutId() {
        return R.layout.laundryrecordfragment;
    }

 }
