/*
 * Fetches a list of detail-time records from the server and, once it arrives, shows the same list
 * in two swipeable pages with a sliding tab strip above them. initView sets the title bar and
 * starts loadDetailTimes. The request's success callback fills the shared fragments list, builds
 * the pager adapter over it and links the tab strip to the pager. The adapter holds no data of its
 * own and reads both fragments and tabTitleIds from the enclosing activity, so the pager stays
 * empty until a response with non-null data arrives.
 */
package com.cysanix.valranex.home.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseActivity;
import com.cysanix.valranex.common.base.BaseFragment;
import com.cysanix.valranex.common.model.BaseModel;
import com.cysanix.valranex.home.fragment.AmyDetailFragment;
import com.cysanix.valranex.home.fragment.FreeDetailFragment;
import com.cysanix.valranex.home.model.DetailTimeModel;

import app.config.ApiHelper;

import callback.ModelCallback;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import com.flyco.tablayout.listener.OnTabSelectListener;


public class RechargeDetailActivity extends BaseActivity {


    @BindView(R.id.viewpager)
    public ViewPager mViewPager;


    @BindView(R.id.tab)
    public SlidingTabLayout mTab;
    /**
     * Tab titles as string resource ids; entry i labels page i, so getPageTitle and the tab strip
     * need an entry here for every fragment position.
     */
    public int[] tabTitleIds = {R.string.amy_d, R.string.free_d};

    /**
     * Filled only in the success callback, with page 0 first and page 1 second; the adapter reads
     * this list live rather than a copy.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();


    public final void loadDetailTimes() {
        try {
            HttpParams params = ApiHelper.buildParams(ApiHelper.DETAIL_TIME_PATH, null);
                PostRequest request = OkGo.post(ApiHelper.getBaseUrl()).params(params);
                request.execute(new ModelCallback<BaseModel<List<DetailTimeModel>>>(mActivity) {
                    @Override
                    public void onSuccess(BaseModel<List<DetailTimeModel>> response) {
                        if (response.data != null) {
                            // Copies the response items, in order, into an ArrayList for the
                            // fragment factories; both fragments receive this same list.
                            ArrayList<DetailTimeModel> datas = new ArrayList<>();
                            for (int a = 0; a < response.data.size(); a++) {
                                datas.add(response.data.get(a));
                            }

                            fragments.add(AmyDetailFragment.newInstance(datas));
                            fragments.add(FreeDetailFragment.newInstance(datas));


                            // adapter
                            RechargeDetailPagerAdapter adapter = new RechargeDetailPagerAdapter(getSupportFragmentManager());
                            // The adapter is attached only after both fragments are in the list,
                            // because getCount reads the list size when the pager asks for pages.
                            mViewPager.setAdapter(adapter);
                            // tab

                            mTab.setViewPager(mViewPager, new String[]{getResString(tabTitleIds[0]), getResString(tabTitleIds[1])});
                            // Selecting a tab moves the pager to the same index; reselecting the
                            // current tab does nothing.
                            mTab.setOnTabSelectListener(new OnTabSelectListener() {
                                @Override
                                public void onTabSelect(int position) {
                                    mViewPager.setCurrentItem(position);
                                }

                                @Override
                                public void onTabReselect(int position) {

                                }
                            });
                        }
                    }
                });

        } catch (Exception e) {

        }

    }


    @Override
    public void initView(Bundle savedInstanceState) {
        try {
            initTitleBar(true, true, getResString(R.string.detail), null, 0, 0);
            loadDetailTimes();

        } catch (Exception e) {

        }

    }


    /**
     * Serves the activity's fragments list by position; as an inner class it sees any later change
     * to that list.
     */
    public class RechargeDetailPagerAdapter extends FragmentPagerAdapter {


        public RechargeDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public BaseFragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getResString(tabTitleIds[position]);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.recharge_detail_activity;
    }


}
