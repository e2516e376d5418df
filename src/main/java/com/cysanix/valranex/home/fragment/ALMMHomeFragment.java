/*
 * Hosts the goods screen: a swipeable row of thirteen tabs, each backed by a grid fragment, and a
 * search box that opens ALMMSearchActivity. initData calls initViewPager, which builds titles and
 * fragments in the same order and hands both to HomePagerAdapter and the tab strip.
 */
package com.cysanix.valranex.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.home.activity.ALMMSearchActivity;
import com.cysanix.valranex.home.widget.ViewPagerSlide;

import java.util.ArrayList;

public class ALMMHomeFragment extends BaseFragment {


    @BindView(R.id.tl)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.edittextMall)
    public TextView edittextMall;
    @BindView(R.id.viewpagers1)
    public ViewPagerSlide viewpagers;
    /**
     * Indexed in step with titles, since getItem and getPageTitle use the same position, so both
     * must stay the same length. Calling initViewPager twice would append a second set of
     * fragments while titles stays at thirteen.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    public String[] titles ;
    public HomePagerAdapter pagerAdapter;
    public Unbinder unbinder;

    private void onSearchClick(final View v) {
        openActivity(ALMMSearchActivity.class);
    }

    public static ALMMHomeFragment newInstance() {
        Bundle args = new Bundle();

        ALMMHomeFragment fragment = new ALMMHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void initViewPager() {
        // The first tab uses ALMMFragment2 with an empty key, and every other tab uses
        // ALMMFragment with its own title as the keyword; for example, index 1 gets the second
        // title.
        titles = new String[]{"推荐", "男装", "女装", "美妆", "配饰", "男鞋", "女鞋","手机","零食","水果","文具","礼品鲜花","户外运动"};

        for (int i = 0; i < titles.length; i++) {
            if (i == 0) {
                fragments.add(ALMMFragment2.newInstance(""));

            } else {
                fragments.add(ALMMFragment.newInstance(titles[i]));
            }
        }

        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewpagers.setOffscreenPageLimit(titles.length);
        // The pager is given this fragment's child manager, not the activity's fragment manager.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewpagers.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpagers, titles);
        viewpagers.setCurrentItem(0);
        edittextMall.setOnClickListener(view -> onSearchClick(view));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void initData(Bundle bundle) {
        initViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.almmhomefragment;
    }

    /**
     * Serves the prebuilt fragments and titles by position; getItem never creates a fragment.
     */
    public class HomePagerAdapter extends FragmentPagerAdapter {

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }
}
