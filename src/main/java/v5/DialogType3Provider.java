package v5;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.home.newmodel.Message;

/**
 * Row (base type 3) of the location picker dialog telling that no location is kept.
 */
public class DialogType3Provider extends BaseItemProvider<Message, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        helper.setText(R.id.title, "暂无常用位置");
    }

    @Override
    public int layout() {
        return R.layout.type3provider;
    }

    @Override
    public int viewType() {
        return 3;
    }
}
