/*
 * Binds one RankingListBean to item_task_rank_list as view type 1: the rank, name and points, plus
 * an avatar loaded with Glide.
 */
package provider;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.TaskRankListModel;

/**
 * One row of the task ranking list: the rank, the user's avatar and name, and the points.
 */
public class TaskRankListItemProvider extends BaseItemProvider<TaskRankListModel.DataBean.RankingListBean, BaseViewHolder> {

    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_task_rank_list;
    }

    @Override
    public void convert(BaseViewHolder helper, TaskRankListModel.DataBean.RankingListBean data, int position) {
        // String.valueOf keeps the ranking from being read as a string resource id by the int
        // overload of setText.
        helper.setText(R.id.rank_number, String.valueOf(data.getRanking()));
        helper.setText(R.id.rank_name, data.getCustomerName());
        helper.setText(R.id.rank_integral, data.getIntegral());
        ImageView head = helper.getView(R.id.rank_head);
        // Glide.with(head) ties the load to the view, and the placeholder shows while the avatar
        // loads.
        Glide.with(head).load(data.getCustomerHead()).placeholder(R.mipmap.ic_wode_boy).into(head);
    }
}
