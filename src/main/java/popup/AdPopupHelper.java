/*
 * Three static helpers. loadPopup copies the ad the launch screen fetched into ApiHelper.insertAd
 * and announces it on the bus with EVENT_LOADED. showPopup draws a given ad in a plain Dialog and,
 * for type 1, clears insertAd again. processSchoolMap turns loosely typed fastjson values into
 * typed school lists. The popup helpers share state only through ApiHelper's static popupAd and
 * insertAd fields.
 */
package popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.activity.WebActivity;
import com.cysanix.valranex.home.model.ExternalBlockItemVo;
import com.cysanix.valranex.home.model.NewSchoolIdModel;
import com.cysanix.valranex.home.model.WebModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import app.config.ApiHelper;

/**
 * The popup (interstitial) ad of the start and the school lists of the sign-up screen.
 */
public final class AdPopupHelper {
    /**
     * Bus message posted once insertAd is set; listeners match on this exact string.
     */
    public static final String EVENT_LOADED = "INSERT_AD_LOAD_SUC";

    private AdPopupHelper() {
    }

    /**
     * Makes the popup that the launch screen fetched (ApiHelper.popupAd) the one to show, and tells
     * the bus it is ready.
     */
    public static void loadPopup() {
        ExternalBlockItemVo ad = ApiHelper.popupAd;
        // With nothing fetched, insertAd keeps its earlier value and no event is posted.
        if (ad == null) {
            return;
        }
        ApiHelper.insertAd = ad;
        BaseApplication.bus.post(new BusEventData(EVENT_LOADED));
    }

    /** Shows the ad's picture over the activity; a tap opens its link, the corner button closes it. */
    public static void showPopup(final Activity activity, final ExternalBlockItemVo ad, int type) {
        // A finishing activity cannot host the dialog window, so the call is skipped, as it is for
        // a missing ad.
        if (activity == null || activity.isFinishing() || ad == null) {
            return;
        }
        final Dialog dialog = new Dialog(activity);
        FrameLayout root = new FrameLayout(activity);
        ImageView image = new ImageView(activity);
        image.setAdjustViewBounds(true);
        // The image spans the width and keeps its aspect ratio through adjustViewBounds; the close
        // label is laid over its top end corner.
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(0x80000000);
        close.setPadding(24, 12, 24, 12);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // Without an image address the dialog still shows, holding only the close label.
        if (!StringUtils2.isEmpty(ad.getItemImgs())) {
            Glide.with(activity).load(ad.getItemImgs()).into(image);
        }
        image.setOnClickListener(v -> {
            dialog.dismiss();
            // Without a link, a tap only closes the dialog.
            if (!StringUtils2.isEmpty(ad.getLinkUrl())) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("web_info", new WebModel(ad.getItemTitle(), ad.getLinkUrl()));
                activity.startActivity(new android.content.Intent(activity, WebActivity.class).putExtras(bundle));
            }
        });
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(root);
        dialog.show();
        // Type 1 clears ApiHelper.insertAd after showing, so the stored popup is used up; any
        // other type leaves it set.
        if (type == 1) {
            ApiHelper.insertAd = null;
        }
    }

    /**
     * Turns the school lists of area/queryNewAreaList (index letter to a JSON list of schools) into
     * lists of DataBean; sorted puts the letters in order.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Map<String, List<NewSchoolIdModel.DataBean>> processSchoolMap(Map map, boolean sorted) {
        // TreeMap orders the keys by String order, e.g. "A", "B", "Z"; LinkedHashMap keeps the
        // order the source map iterates in. A null map returns an empty map of the chosen kind.
        Map<String, List<NewSchoolIdModel.DataBean>> out = sorted ? new TreeMap<>() : new LinkedHashMap<>();
        if (map == null) {
            return out;
        }
        for (Object o : map.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            Object v = e.getValue();
            // A JSONArray value is converted directly; any other value is serialized and parsed
            // again as a list of DataBean.
            List<NewSchoolIdModel.DataBean> schools = v instanceof JSONArray
                    ? ((JSONArray) v).toJavaList(NewSchoolIdModel.DataBean.class)
                    : JSON.parseArray(JSON.toJSONString(v), NewSchoolIdModel.DataBean.class);
            // Keys pass through String.valueOf, so a null key becomes "null". A null list is
            // stored as an empty one, so callers can iterate without checks.
            out.put(String.valueOf(e.getKey()), schools == null ? new ArrayList<>() : schools);
        }
        return out;
    }
}
