/*
 * Part of the local server (stubs/server): the areas (schools) that customers belong to, grouped
 * under the index letter of their names as the sign-up screen lists them.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Areas {
    public static final String DEFAULT_AREA_ID = "101";

    /** id, areaId, name, index letter. */
    private static final String[][] AREAS = {
            {"1", "101", "东方大学", "D"},
            {"2", "102", "南方学院", "N"},
            {"3", "103", "北方理工学院", "B"},
            {"4", "104", "东湖职业学院", "D"},
    };

    private Areas() {
    }

    public static String name(String areaId) {
        for (String[] a : AREAS) {
            if (a[1].equals(areaId)) return a[2];
        }
        return null;
    }

    public static boolean exists(String areaId) {
        return name(areaId) != null;
    }

    /**
     * The home screen's switches of an area ("1"/true shows a tab or entry): the default area (101)
     * turns on every tab and the personal centre's vip entries, the other areas keep them off.
     */
    public static Map<String, Object> switches(String areaId) {
        boolean on = DEFAULT_AREA_ID.equals(areaId);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : new String[]{"zhixun", "goodsboodel", "taobaokemall", "renwuhome", "baiduqingtengxinxiliu"}) {
            m.put(key, on ? "1" : "0");
        }
        for (String key : new String[]{"key_amy_store", "show_vip_center", "isShowVip",
                "show_tab_water_storage", "show_tab_coupon", "show_tab_wh_vip", "show_tab_wh_goods"}) {
            m.put(key, on);
        }
        // The wallet's switches: the coupon entry, recharge, refund explanation, refund application.
        m.put("show_coupon", true);
        for (String key : new String[]{"chongzhixiangzhanshi", "TUIKUANREMIND", "key_apply_refund"}) {
            m.put(key, "1");
        }
        return m;
    }

    /** Index letter to the schools under it: {id, areaId, areaName}. */
    public static Map<String, List<Map<String, Object>>> byLetter() {
        Map<String, List<Map<String, Object>>> out = new TreeMap<>();
        for (String[] a : AREAS) {
            Map<String, Object> school = new LinkedHashMap<>();
            school.put("id", Integer.parseInt(a[0]));
            school.put("areaId", a[1]);
            school.put("areaName", a[2]);
            out.computeIfAbsent(a[3], k -> new ArrayList<>()).add(school);
        }
        return out;
    }
}
