package v5;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.newmodel.Message;

/**
 * Heading row (base type 1) over the kept locations in the location picker dialog.
 */
public class DialogType1Provider extends BaseItemProvider<Message, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        helper.setText(R.id.title, "常用位置");
    }

    @Override
    public int layout() {
        return R.layout.type1provider;
    }

    @Override
    public int viewType() {
        return 1;
    }
}
