package v5;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.newmodel.Message;

/**
 * Heading row (base type 4) over all locations of the campus in the location list.
 */
public class Type4Provider extends BaseItemProvider<Message, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        helper.setText(R.id.title, "全部位置");
    }

    @Override
    public int layout() {
        return R.layout.type4provider;
    }

    @Override
    public int viewType() {
        return 4;
    }
}
