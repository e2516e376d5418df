/*
 * Shows a paged ranking list in a dialog, with a collapsible menu that switches between two ranking
 * types. onCreateView() inflates the layout and looks up the views; setUiBeforShow() relies on
 * those views to wire the refresh layout, the adapter over rankList, the click handlers and the
 * first load. Refresh, load more and both type tabs all funnel into loadRanking. It replaces
 * rankList on page 1, appends on later pages, and then notifies the adapter. Its onFinish stops
 * both refresh indicators whatever the outcome.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.google.gson.Gson;
import com.lzy.okgo.request.GetRequest;
import com.cysanix.valranex.R;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.model.TaskRankListModel;
import com.cysanix.valranex.integraltask.adapter.TaskRankListDialogAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.config.ApiHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;


import org.json.JSONObject;

/**
 * 任务排行榜对话框
 */
public class RankListDialog extends BaseDialog<RankListDialog> {
	
	/**
	 * The last page requested. Refresh and tab switches reset it to 1, and load more increments
	 * it.
	 */
	public int pageNum = 1;  //初始化页数

	public TextView rankTipText,myRankText;

    public SmartRefreshLayout refreshLayout;
    public ClassicsHeader refreshHeader;
    public ClassicsFooter refreshFooter;
	public RecyclerView recyclerView;

    public ImageView arrowIcon;
    public TextView titleText ,coinText,taskText;

    public RelativeLayout titleLayout; // 标题布局
    public LinearLayout expandLayout;  // 展开布局


	public TaskRankListDialogAdapter rankAdapter;

    public TaskRankListModel rankModel;//排行榜列表

	public List<TaskRankListModel.DataBean.RankingListBean> rankList = new ArrayList<>();

    /**
     * Static, so every instance shares it and it outlives a dismissed dialog. onCreateView() resets
     * it to 1 so each new dialog starts on type 1.
     */
    public static int rankingListType = 1; // 类别，1：累计金币数、2：累计任务数


    /**
     * Whether the type menu is open. onToggleRank flips it, and both tab handlers force it to
     * false.
     */
    public boolean expanded = false; // 是否展开

	public RankListDialog(Context context) {
		super(context);
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		// Restarting at page 1 makes loadRanking clear rankList before adding, so a refresh
		// replaces the list.
		pageNum = 1;
		loadRanking(rankingListType, pageNum);
	}

	private void onLoadMore(RefreshLayout refreshLayout) {
        // Advances before the request, so after pages 1 and 2 have loaded the next call asks for
        // page 3 and appends it.
        pageNum++;
		loadRanking(rankingListType, pageNum);
	}

	private void rollbackPage(int failedPage) {
		if (failedPage > 1 && pageNum == failedPage) {
			pageNum = failedPage - 1;
		}
	}

	private void onCloseClick(View view) {
		dismiss();
	}

    private void onToggleRank(View view) {

		// Collapsing hides the menu and turns the arrow back to 0. Expanding shows it and turns
		// the arrow 180 degrees. The pivot is centered each time so the arrow rotates in place.
		if (expanded) {
			expandLayout.setVisibility(View.GONE);
			titleLayout.setBackgroundResource(R.drawable.white_radius_bg4);
            // 旋转箭头方向
            arrowIcon.setPivotX(arrowIcon.getWidth() / 2);
            arrowIcon.setPivotY(arrowIcon.getHeight() / 2);
            arrowIcon.animate().rotation(0);
		} else {
			titleLayout.setBackgroundResource(R.drawable.white_radius_bg_bom3);
			expandLayout.setVisibility(View.VISIBLE);
			// 旋转箭头方向
            arrowIcon.setPivotX(arrowIcon.getWidth() / 2);
            arrowIcon.setPivotY(arrowIcon.getHeight() / 2);
            arrowIcon.animate().rotation(180);
		}
		// Flipped after the branch, so the next tap takes the other path.
		expanded = !expanded;
	}

    private void onCoinTabClick(View view) {
	    // Collapses the menu exactly as onToggleRank does, then switches to type 1 and reloads
	    // from page 1.
	    expandLayout.setVisibility(View.GONE);
        titleLayout.setBackgroundResource(R.drawable.white_radius_bg4);
        // 旋转箭头方向
        arrowIcon.setPivotX(arrowIcon.getWidth() / 2);
        arrowIcon.setPivotY(arrowIcon.getHeight() / 2);
        arrowIcon.animate().rotation(0);
        expanded = false;
        titleText.setText("累计金币数");
        rankingListType=1;
        pageNum =1;
        loadRanking(rankingListType,pageNum);
    }

    private void onTaskTabClick(View view) {

        // Same as onCoinTabClick, but for type 2.
        expandLayout.setVisibility(View.GONE);
        titleLayout.setBackgroundResource(R.drawable.white_radius_bg4);
        // 旋转箭头方向
        arrowIcon.setPivotX(arrowIcon.getWidth() / 2);
        arrowIcon.setPivotY(arrowIcon.getHeight() / 2);
        arrowIcon.animate().rotation(0);
        titleText.setText("累计任务数");
        expanded = false;
        rankingListType=2;
        pageNum=1;
        loadRanking(rankingListType,pageNum);
    }


    /** 加载排行榜数据
     * rankingListType  类别
     * pageNum  页码
     */
    public final void loadRanking(int rankingListType,int pageNum) {
        JSONObject object = new JSONObject();
        try {
            object.put("rankingListType",rankingListType);
            object.put("pageNum",pageNum);
            object.put("pageSize",10);
        } catch (Exception e) {
        }
        // The query carries the type, the page and a fixed page size of 10.
        GetRequest<String> request = OkGo.get("https://task-appserv.example/campus/api/rankingList"+"?rankingListType="+rankingListType+"&pageNum="+pageNum+"&pageSize="+10).tag(mContext);
        request.headers(ApiHelper.getHeaders());
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                rollbackPage(pageNum);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The raw body goes to ApiHelper.checkResponse before it is logged or parsed.
                ApiHelper.checkResponse(response.body(),mContext);
                LogUtils.log("LXH", "返回数据=" + response.body());
                // Any exception here, such as malformed JSON or a missing data section, is
                // swallowed and leaves rankList as it was.
                try {
                    rankModel = new Gson().fromJson(response.body(), TaskRankListModel.class);
                    // Gson's fromJson returns null for an empty body, which ends up in the failure
                    // toast below.
                    if(rankModel!=null){
                        if(rankModel.getCode()==1000){
                            // This pageNum is the method parameter captured by the callback, not
                            // the field. Page 1 clears the list, so refresh and tab switches
                            // replace it rather than append.
                            if(pageNum == 1){
                                rankList.clear();
                            }
                            myRankText.setText("你当前的排名："+rankModel.getData().getMyRanking());
                            rankList.addAll(rankModel.getData().getRankingList());
                            rankAdapter.notifyDataSetChanged();
                        }else{
                            // Any other code shows the server's message and leaves the list
                            // untouched.
                            rollbackPage(pageNum);
                            Toast.makeText(mContext,rankModel.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        Toast.makeText(mContext,"获取排行榜数据失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Both indicators are stopped on success or failure, because this one callback
                // serves refresh, load more and tab switches.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public View onCreateView() {
        // Only inflates the layout and finds views; all listeners are attached in setUiBeforShow().
        View convertView = View.inflate(mContext, R.layout.tasktanklistdialog, null);
        refreshLayout = (SmartRefreshLayout) convertView.findViewById(R.id.myyuyuefragmenthome_refresh);
        refreshFooter = (ClassicsFooter) convertView.findViewById(R.id.myyuyuefragmentfooter);
        refreshHeader = (ClassicsHeader) convertView.findViewById(R.id.myyuyuefragmentheader);
        rankTipText = (TextView) convertView.findViewById(R.id.tishengpaiming);
        myRankText = (TextView) convertView.findViewById(R.id.mypaiming);
        recyclerView = (RecyclerView) convertView.findViewById(R.id.rank_list_recycler);

        arrowIcon = (ImageView) convertView.findViewById(R.id.jiantou);
        titleText = (TextView) convertView.findViewById(butterknife.R.id.title);
        coinText = (TextView) convertView.findViewById(R.id.jinbi);
        taskText = (TextView) convertView.findViewById(R.id.renwu);

        expandLayout = (LinearLayout) convertView.findViewById(R.id.jinbirenwuLinear);
        titleLayout = (RelativeLayout) convertView.findViewById(R.id.titleRelat);

        // Resets the shared static type so that this dialog opens on type 1.
        rankingListType = 1;
        return convertView;
    }

	@Override
	public void setUiBeforShow() {
		widthScale(0.9f);
		heightScale(0.7f);
        // Refresh and list setup happen only if the refresh layout was found. The click listeners
        // and the first load below run either way.
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(refreshHeader);
            refreshLayout.setRefreshFooter(refreshFooter);
            refreshLayout.setDisableContentWhenRefresh(true);
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                onRefresh(refreshLayout);
            });

            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                onLoadMore(refreshLayout);
            });
            refreshLayout.setEnableAutoLoadMore(false);
            recyclerView.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            recyclerView.setLayoutManager(linearLayoutManager);
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
            // The adapter wraps rankList itself, so loadRanking updates that same list and calls
            // notifyDataSetChanged instead of creating a new adapter.
            rankAdapter = new TaskRankListDialogAdapter(rankList);
            recyclerView.setAdapter(rankAdapter);
        }
        // Tapping rankTipText closes the dialog.
        rankTipText.setOnClickListener(v -> onCloseClick(v));
        titleLayout.setOnClickListener(v -> onToggleRank(v));

        coinText.setOnClickListener(v -> onCoinTabClick(v));
        taskText.setOnClickListener(v -> onTaskTabClick(v));
        // The first load uses the field pageNum, which is 1 for a new dialog, and type 1 as reset
        // in onCreateView().
        loadRanking(rankingListType,pageNum);
	}
}
