/*
 * Renders rows of type TYPE_DATE in NewFeedbackActivityAdapter; for these rows the entity's
 * content field carries the date text rather than a message.
 */
package feedback;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.model.FeedBackEntity;
import com.cysanix.valranex.home.refactoringadapter.NewFeedbackActivityAdapter;

/**
 * A date line between the days of the feedback conversation.
 */
public class FeedbackDateItemProvider extends BaseItemProvider<FeedBackEntity, BaseViewHolder> {

    @Override
    public int viewType() {
        // The adapter picks this provider for entries whose type equals this value, so it must
        // differ from the other feedback providers' types.
        return NewFeedbackActivityAdapter.TYPE_DATE;
    }

    @Override
    public int layout() {
        return R.layout.item_feedback_date;
    }

    @Override
    public void convert(BaseViewHolder helper, FeedBackEntity data, int position) {
        helper.setText(R.id.feedback_date, data.getContent());
    }
}
