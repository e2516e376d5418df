/*
 * Renders the user's own messages, registered under NewFeedbackActivityAdapter.TYPE_EMPTY. It uses
 * the same content and time fields as the service replies but the item_feedback_tip layout.
 */
package feedback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.FeedBackEntity;
import com.cysanix.valranex.home.refactoringadapter.NewFeedbackActivityAdapter;

/**
 * A message the user sent in the feedback conversation, with its time.
 */
public class FeedbackTipItemProvider extends BaseItemProvider<FeedBackEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        // Entries the adapter marks TYPE_EMPTY land here, so the user's messages must carry that
        // type to be drawn as the user's own.
        return NewFeedbackActivityAdapter.TYPE_EMPTY;
    }

    @Override
    public int layout() {
        return R.layout.item_feedback_tip;
    }

    @Override
    public void convert(BaseViewHolder helper, FeedBackEntity data, int position) {
        helper.setText(R.id.feedback_content, data.getContent());
        helper.setText(R.id.feedback_time, data.getCreateTime());
    }
}
