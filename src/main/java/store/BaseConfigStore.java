package store;

import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.home.model.BaseConfigModel;

/**
 * Keeps the campus switches of the last area-switches reply under the preference keys that the
 * screens read: the main screen's tabs, the wallet's refund buttons and store, the personal
 * centre's menus and the settings' rows. A reply that is not a success leaves them as they were.
 */
public class BaseConfigStore {

    public static final int CODE_OK = 1000;

    public static void save(BaseConfigModel model) {
        if (model == null || model.getCode() != CODE_OK || model.getData() == null) {
            return;
        }
        BaseConfigModel.DataBean d = model.getData();
        SPUtils sp = SPUtils.getInstance();
        sp.put("zhixun", nonNull(d.getZhixun()));
        sp.put("goodsboodel", nonNull(d.getGoodsboodel()));
        sp.put("taobaokemall", nonNull(d.getTaobaokemall()));
        sp.put("renwuhome", nonNull(d.getRenwuhome()));
        sp.put("baiduqingtengxinxiliu", nonNull(d.getBaiduqingtengxinxiliu()));
        sp.put("setingqian", nonNull(d.getSetingqian()));
        sp.put("chongzhixiangzhanshi", nonNull(d.getChongzhixiangzhanshi()));
        sp.put("TUIKUANREMIND", nonNull(d.getTUIKUANREMIND()));
        sp.put("key_apply_refund", nonNull(d.getKey_apply_refund()));
        sp.put("device_version", nonNull(d.getDevice_version()));
        sp.put("key_amy_store", d.isKey_amy_store());
        sp.put("show_coupon", d.isShow_coupon());
        sp.put("show_vip_center", d.isShow_vip_center());
        sp.put("isShowVip", d.isShowVip());
        sp.put("show_tab_water_storage", d.isShow_tab_water_storage());
        sp.put("show_tab_coupon", d.isShow_tab_coupon());
        sp.put("show_tab_wh_vip", d.isShow_tab_wh_vip());
        sp.put("show_tab_wh_goods", d.isShow_tab_wh_goods());
    }

    public static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
