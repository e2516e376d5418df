package v5;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chaychan.adapter.BaseItemProvider;
import com.cysanix.valranex.R;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.home.newmodel.Message;

/**
 * Heading row (base type 4) over all locations in the location picker dialog; a tap on it picks
 * all locations (FenLeiDialogUpdate with "全部位置").
 */
public class DialogType4Provider extends BaseItemProvider<Message, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, Message data, int position) {
        helper.setText(R.id.title, "全部位置");
    }

    @Override
    public void onClick(BaseViewHolder helper, Message data, int position) {
        if (BaseApplication.eventBus != null) {
            BusEventData event = new BusEventData("FenLeiDialogUpdate", "全部位置");
            event.setMsg("全部位置");
            BaseApplication.eventBus.post(event);
        }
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
