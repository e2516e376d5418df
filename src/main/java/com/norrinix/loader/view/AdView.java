package com.norrinix.loader.view;

import android.app.Activity;
import android.content.Context;

import com.norrinix.ArgumentChecks;
import com.norrinix.Logger;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.ReaperInit;

/**
 * An ad view that the layer draws itself for one ad position, made by its {@link Builder}.
 */
public abstract class AdView {

    public static final String TAG = "AdView";

    public Context mContext;
    public String mPosId;
    public ReaperApi mReaperApi;

    public AdView(Context context) {
        mContext = context;
    }

    /** Requests the ad and shows it in the activity. */
    public void create(Activity activity) {
        Logger.debug(TAG, "create. posId: " + mPosId + ", activity: " + activity);
    }

    public abstract static class Builder {
        public Context context;
        public String posId;

        public Builder(Context context) {
            ArgumentChecks.checkNotNull(context, "context不能为null");
            this.context = context;
        }

        public void setPosId(String posId) {
            ArgumentChecks.checkNotEmpty(posId, "posId不能为null或\"\"");
            this.posId = posId;
        }

        /** Gives the view its position and the started ad layer. */
        public void build(AdView ad) {
            ArgumentChecks.checkNotEmpty(posId, "必须设置posId");
            ad.mPosId = posId;
            ad.mReaperApi = ArgumentChecks.checkNotNull(ReaperInit.getReaperApi(),
                    "ReaperInit.init must be called before building an ad view");
        }
    }
}
