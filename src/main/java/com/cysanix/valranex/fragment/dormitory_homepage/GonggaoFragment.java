/*
 * Shows a paged list of dormitory notices for one building, with pull-to-load-more and no
 * pull-to-refresh. onCreateView reads buildingId from the arguments, initView builds the empty
 * list and the XListView, and initData binds the adapter and requests page "1". Each page is
 * fetched by getDomitoryMsgss through DomitoryMethodOnFive.getDormitoryMsg, and the result comes
 * back through IMsgCallback. ChangeListData either replaces the list (page 1) or appends to it
 * (later pages), using a page size of 10 to decide whether more can be loaded. currentPage is
 * shared by onLoadMore, ChangeListData and onError, so they must agree on which page is in flight.
 */
package com.cysanix.valranex.fragment.dormitory_homepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cysanix.valranex.R;
import com.cysanix.valranex.aczallgetinfobynet.DomitoryMethodOnFive;
import com.cysanix.valranex.adapter.other.Domitorylistadapter;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.bean.DomitoryMsgBean;
import com.cysanix.valranex.customview.listview.XListView;
import com.cysanix.valranex.customview.listview.XListView.IXListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 宿舍公告通知的界面
 */
public class GonggaoFragment extends Fragment implements IXListViewListener {
    private String buildingId;
    XListView mListView;
    private TextView mTvHint;
    private Domitorylistadapter mListAdapter;
    /**
     * Starts as an empty list in initView, is replaced by the page-1 result, and then grows
     * through addAll on later pages; the adapter is handed this same list on every change.
     */
    private List<DomitoryMsgBean> mDomitoryMsglists;
    /**
     * Page numbers start at 1. onLoadMore raises this value, and a failed request lowers it again.
     */
    private int currentPage = 1;

    public GonggaoFragment() {
    }

    /**
     * @param buildingId 拿到楼栋的ID值
     */
    public GonggaoFragment(String buildingId) {
        // Stored in the arguments bundle so the id survives re-creation of the fragment through
        // the empty constructor.
        this.buildingId = buildingId;
        Bundle args = new Bundle();
        args.putString("buildingId", buildingId);
        setArguments(args);
        Log.i("hehe", "楼栋的id————————GonggaoFragment————————————>" + buildingId);
    }


    /**
     * 刷新listview
     *
     * @param list 值
     */
    final void ChangeListData(List<DomitoryMsgBean> list) {
        // A null list means the server had no notices for the requested page.
        if (list == null) {
            //第一次刷新，返回null
            if (currentPage == 1) {
                mListView.setVisibility(View.GONE);
                mTvHint.setVisibility(View.VISIBLE);
            } else if (currentPage > 1) {
                mListView.setVisibility(View.VISIBLE);
                mTvHint.setVisibility(View.GONE);
                Toast.makeText(BaseApplication.getApplication(), "没有更多通知了！", Toast.LENGTH_LONG).show();
                mListView.setPullLoadEnable(false);
            }
            mListView.stopLoadMore();
        } else {
            mListView.setVisibility(View.VISIBLE);
            mTvHint.setVisibility(View.GONE);
            if (currentPage == 1) {
                // From here on, the list returned by the callback is the one that later pages
                // append to.
                mDomitoryMsglists = list;
                mListAdapter.changeListAdapter(mDomitoryMsglists);
                // A short first page is taken as the last one: 7 items turn load-more off, while
                // exactly 10 turn it on, and if the next page then comes back null the branch
                // above handles it.
                if (mDomitoryMsglists.size() < 10) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
            } else if (currentPage > 1) {
                mDomitoryMsglists.addAll(list);
                // Only the size of the new page counts, not the total: pages of 10 then 4 give 14
                // items and turn load-more off.
                if (list.size() < 10) {
                    mListView.setPullLoadEnable(false);
                } else {
                    mListView.setPullLoadEnable(true);
                }
                mListAdapter.changeListAdapter(mDomitoryMsglists);
            }
            mListView.stopLoadMore();
        }
    }


    /**
     * 设置适配器
     */
    private void initData() {
        // The adapter is built on the empty list from initView, so initView must run before this.
        mListAdapter = new Domitorylistadapter(BaseApplication.getApplication(), mDomitoryMsglists);
        mListView.setAdapter(mListAdapter);
        // The literal "1" matches the starting value of currentPage, so ChangeListData treats this
        // result as the first page.
        getDomitoryMsgss("1");
    }

    /**
     * 初始化view控件
     *
     * @param view view
     */
    private void initView(View view) {
        mDomitoryMsglists = new ArrayList<>();
        mListView = (XListView) view.findViewById(R.id.lv_domitory_msgs);
        mTvHint = (TextView) view.findViewById(R.id.tv_domitory_hint);
        mListView.setXListViewListener(this);
        // Pull-to-refresh is disabled, which is why onRefresh does nothing.
        mListView.setPullRefreshEnable(false);
    }

    /**
     * @param page page
     * @Description 获取宿舍通知数据
     */
    public void getDomitoryMsgss(String page) {
        // Without a building id, nothing is requested and no callback fires, so the list keeps
        // whatever it already shows.
        if (TextUtils.isEmpty(buildingId)) {
            Toast.makeText(BaseApplication.getApplication(), "楼栋信息有误，请重新进入该页面，再进行提交！", Toast.LENGTH_LONG).show();
            return;
        }
        DomitoryMethodOnFive.getDormitoryMsg(BaseApplication.getApplication(), buildingId, page, new IMsgCallback() {
            @Override
            public void onSuccess(List<DomitoryMsgBean> list) {
                ChangeListData(list);
            }

            @Override
            public void onError(String code) {
                // Unknown or non-numeric codes are not handled here. Every listed case ends the
                // loading footer. The page that failed is asked for again by the next pull.
                if (currentPage > 1) {
                    currentPage--;
                }
                // Code 2 ends loading silently, while codes 1 and 3 also show a toast.
                switch (Integer.valueOf(code)) {
                    case 1: //用户在其他地方登录了
                        Toast.makeText(BaseApplication.getApplication(), "你的用户在其他地方登录了！", Toast.LENGTH_LONG).show();
                        mListView.stopLoadMore();
                        break;
                    case 2:  //获取数据失败
                        mListView.stopLoadMore();
                        break;
                    case 3:
                        Toast.makeText(BaseApplication.getApplication(), "请检查你的网络！", Toast.LENGTH_LONG).show();
                        mListView.stopLoadMore();
                        break;

                }

            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.domitory_gonggao_, container, false);
        // The id is read back from the arguments, which is the only source after re-creation.
        buildingId = getArguments().getString("buildingId");
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request and rolled back on error, so the next pull
        // asks for the same page again.
        currentPage++;
        // For example, a second pull after the first page sends "2"; if that request fails, the
        // value goes back to 1 and the next pull sends "2" again.
        getDomitoryMsgss(String.valueOf(currentPage));
    }

    /**
     * 获取数据的回调
     */
    public interface IMsgCallback {
        /**
         * The list may be null, which ChangeListData treats as no more data.
         */
        void onSuccess(List<DomitoryMsgBean> domitoryMsgBeans);

        /**
         * The code is a numeric string that is parsed with Integer.valueOf.
         */
        void onError(String code);
    }


}
