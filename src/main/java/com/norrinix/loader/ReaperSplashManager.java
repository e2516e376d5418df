/*
 * Checks whether a splash ad container is laid out as the configured splash show type asks. It
 * records the result on an AdInfo2 through setSplashValidType and rearranges the activity content,
 * adding an optional floating app icon. Callers enter through either checkSplashViewValid
 * overload: the AdInfo one copies fields into a fresh AdInfo2 and delegates to the other, which
 * posts all work to the UI thread. There, buildBaseInfo runs first, then adjustSplashViewHeight
 * measures the container and may move it to fill android.R.id.content, and for show type "3" or a
 * debug switch adjustSplashViewForFloatIcon follows. The container must already be measured,
 * because a measured height of 0 ends the layout check early.
 */
package com.norrinix.loader;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrinix.AdInfo2;
import com.norrinix.AppNameProvider;
import com.norrinix.Logger;
import com.norrinix.SkipPosUtil;
import com.norrinix.ThreadUtils;
import com.norrinix.common.Device;
import com.norrinix.loader.policy.SplashPolicy;

/**
 * 检测开屏广告容器的显示是否合法，并按配置调整开屏布局和浮动图标。
 */
public class ReaperSplashManager {
    public static String REAPER_SPLASH_SHOW_TYPE = "";
    public static ReaperSplashManager mInstance;

    public final String TAG = "ReaperSplashManager";

    /**
     * 未配置展示类型
     */
    public final String TYPE_SPLASH_CONFIG_FULLSCREEN_NONE = "0";
    /**
     * 正常显示，配置全屏，显示为半屏
     */
    public final String TYPE_SPLASH_HALF_AND_CONFIG_FULLSCREEN = "1";
    /**
     * 非全屏显示，容器高度比例不合法
     */
    public final String TYPE_SPLASH_HALF_AND_RATIO_INVALID = "2";

    /**
     * 正常显示，配置非全屏，显示为半屏
     */
    public final String TYPE_SPLASH_HALF_VALID_AND_CONFIG_NOT_FULLSCREEN = "3";

    /**
     * 正常显示，配置全屏，显示为全屏
     */
    public final String TYPE_SPLASH_FULL_SCREEN_AND_CONFIG_FULLSCREEN = "4";

    /**
     * 配置非全屏，显示为全屏
     */
    public final String TYPE_SPLASH_FULL_SCREEN_AND_CONFIG_NOT_FULLSCREEN = "5";

    /**
     * 默认类型，未配置展示类型
     */
    public final String SPLASH_TYPE_DEFAULT = "0";
    /**
     * 全屏无浮动按钮
     */
    public final String SPLASH_TYPE_FULL_SCREEN = "1";

    /**
     * 半屏无浮动按钮
     */
    public final String SPLASH_TYPE_HALF_SCREEN = "2";
    /**
     * 全屏带浮动icon
     */
    public final String SPLASH_TYPE_FULL_SCREEN_WITH_FLOAT_ICON = "3";


    /**
     * Float icon position codes, matched against the configured or debug-overridden position in
     * adjustFloatIconView; an empty position takes the same bottom-left layout as "LD".
     */
    public final String ICON_POS_BOTTOM_CENTER = "BC";

    public final String ICON_POS_LEFT_UP = "LU";

    public final String ICON_POS_LEFT_BOTTOM = "LD";

    /**
     * Size codes choose which float icon layout is inflated; an empty size counts as middle, and
     * any other unknown code yields no icon at all.
     */
    public final String ICON_SIZE_SMALL = "S";

    public final String ICON_SIZE_MIDDLE = "M";

    public final String ICON_SIZE_LARGE = "L";

    /**
     * Style codes; only ICON_NAME shows the app label with the icon, and any other value,
     * including empty, shows the icon alone.
     */
    public final String ICON_STYLE_ICON = "ONLY_ICON";

    public final String ICON_STYLE_ICON_NAME = "ICON_NAME";

    public ReaperSplashManager() {
    }

    /**
     * Lazily creates the shared instance; the second null check inside the lock stops a thread
     * that waited on the lock from creating another one.
     */
    public static ReaperSplashManager getInstance() {
        if (mInstance == null) {
            synchronized (ReaperSplashManager.class) {
                if (mInstance == null) {
                    mInstance = new ReaperSplashManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Reads FLAG_FULLSCREEN from the window attributes; any failure, such as a missing window, is
     * printed and treated as not fullscreen.
     */
    private boolean activityFullScreen(Activity activity) {
        try {
            int flag = activity.getWindow().getAttributes().flags;
            if ((flag & WindowManager.LayoutParams.FLAG_FULLSCREEN) ==
                    WindowManager.LayoutParams.FLAG_FULLSCREEN) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Per-show settings gathered for the splash: skip button position, show type, float icon
     * position, size and style, plus an icon resource id where 0 means the app's own launcher icon
     * is used. Only this manager creates it, because the constructor is private.
     */
    public static class SplashViewBaseInfo {
        public String skipPos;
        public String splashType;
        public String floatIconPos;
        public String floatIconSize;
        public String floatIconStyle;
        public int    floatIconRes;

        private SplashViewBaseInfo() {
        }

        public String getSkipPos() {
            return skipPos;
        }

        public String getSplashType() {
            return splashType;
        }

        public String getFloatIconPos() {
            return this.floatIconPos;
        }

        public String getFloatIconSize() {
            return this.floatIconSize;
        }

        public String getFloatIconStyle() {
            return this.floatIconStyle;
        }

        public void setFloatIconPos(String floatIconPos) {
            this.floatIconPos = floatIconPos;
        }

        public void setFloatIconSize(String floatIconSize) {
            this.floatIconSize = floatIconSize;
        }

        public void setFloatIconStyle(String floatIconStyle) {
            this.floatIconStyle = floatIconStyle;
        }

        public void setSkipPos(String skipPos) {
            this.skipPos = skipPos;
        }

        public void setSplashType(String splashType) {
            this.splashType = splashType;
        }

        public int getFloatIconRes() {
            return floatIconRes;
        }

        public void setFloatIconRes(int floatIconRes) {
            this.floatIconRes = floatIconRes;
        }

        @Override
        public String toString() {
            return "SplashViewBaseInfo{" +
                    "skipPos='" + skipPos + '\'' +
                    ", splashType='" + splashType + '\'' +
                    ", floatIconPos='" + floatIconPos + '\'' +
                    ", floatIconSize='" + floatIconSize + '\'' +
                    ", floatIconStyle='" + floatIconStyle + '\'' +
                    ", floatIconRes=" + floatIconRes +
                    '}';
        }
    }


    /**
     * Returns null when adInfo is null, which the caller treats as an empty show type. The icon
     * resource is not set here; the UI task fills it from the policy afterwards.
     */
    private SplashViewBaseInfo buildBaseInfo(String skipBtnPosConfig, AdInfo2 adInfo) {
        if (adInfo == null) {
            Logger.debug(TAG, "adInfo == null");
            return null;
        }
        String floatIconPos = adInfo.getSplashFloatIconPos();
        String floatIconSize = adInfo.getSplashFloatIconSize();
        String floatIconStyle = adInfo.getSplashFloatIconStyle();
        Logger.debug(TAG, "buildBaseInfo Pos:" + floatIconPos + ",Size:" + floatIconSize + ",Style:" + floatIconStyle);
        SplashViewBaseInfo splashViewBaseInfo = new SplashViewBaseInfo();
        splashViewBaseInfo.setFloatIconPos(floatIconPos);
        splashViewBaseInfo.setFloatIconSize(floatIconSize);
        // The skip position is later compared with the float icon position, and equal values
        // suppress the icon so the two do not overlap.
        splashViewBaseInfo.setSkipPos(SkipPosUtil.getSkipPos(skipBtnPosConfig, adInfo.getSkipBtnPos()));
        splashViewBaseInfo.setSplashType(adInfo.getSplashShowType());
        splashViewBaseInfo.setFloatIconStyle(floatIconStyle);

        return splashViewBaseInfo;
    }


    /**
     * Makes the ad container the only child of the activity's content frame, sized MATCH_PARENT. A
     * null container leaves the layout untouched, and any failure is only logged.
     */
    private void adjustSplashView(final Activity activity, SplashPolicy
            splashPolicy) {
        try {
            ViewGroup containerView = splashPolicy.getAdContainer();
            if (containerView == null) {
                Logger.debug(TAG, "adjustSplashView containerView == null");
                return;
            }

            FrameLayout viewParent = (FrameLayout) activity.findViewById(android.R.id.content);
            // Clearing the content first means nothing else from the activity stays behind or
            // beside the ad.
            viewParent.removeAllViews();
            ViewParent parent = containerView.getParent();
            // A view may have only one parent, and addView throws IllegalStateException for an
            // attached child, so the container is detached first.
            if (parent != null) {
                ViewGroup viewGroup = (ViewGroup) parent;
                viewGroup.removeView(containerView);
            }
            containerView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            viewParent.addView(containerView);

        } catch (Throwable e) {
            Logger.debug(TAG, "adjustSplashView fail:" + e.getMessage());
        }
    }


    /**
     * Classifies the container's measured height against the usable screen height and stores one
     * of the TYPE_SPLASH_* codes. It expands the container when the config asks for fullscreen, or
     * when the height ratio is under 75 percent. Types "1" and "3" count as configured fullscreen.
     */
    private void adjustSplashViewHeight(final Activity activity, final SplashPolicy splashPolicy,
                                        AdInfo2 adInfo, String splashType) {
        try {
            boolean splashTypeFullScreen =
                    (SPLASH_TYPE_FULL_SCREEN.equals(splashType) ||
                            SPLASH_TYPE_FULL_SCREEN_WITH_FLOAT_ICON.equals(splashType));
            boolean configFullScreen = splashTypeFullScreen;
            if (activity == null) {
                Logger.debug(TAG, "adjustSplashViewHeight activity == null");
                return;
            }
            // A non-empty debug system property other than "null" overrides the configured choice:
            // "true" forces fullscreen and any other value forces non-fullscreen.
            String localTestConfigFullScreen = Device.getSystemProperty("debug.reaper.splash" +
                    ".fullscreen", "");
            if (!TextUtils.isEmpty(localTestConfigFullScreen) && !"null".equals
                    (localTestConfigFullScreen)) {
                configFullScreen = "true".equals(localTestConfigFullScreen);
                Logger.debug(TAG, "adjustSplashViewHeight debug configFullScreen:" + configFullScreen);
            }
            int mContainerHeight = 0;
            ViewGroup containerView = splashPolicy.getAdContainer();
            if (containerView != null) {
                mContainerHeight = containerView.getMeasuredHeight();
                Logger.debug(TAG, "adjustSplashViewHeight mContainerHeight:" + mContainerHeight);
                // An unmeasured container, height 0, ends the check without storing a type, so a
                // type set earlier by the caller stays as it was.
                if (mContainerHeight == 0) {
                    return;
                }
            }

            int statusBarHeight = AppNameProvider.getStatusBarHeight(activity);
            int bomNaviBarHei = getNavigationBarHeight(activity);
            boolean aDSFullScreen = activityFullScreen(activity);
            Logger.debug(TAG, "bomNaviBarHei:" + bomNaviBarHei);
            // Usable height drops the status bar unless the window is fullscreen, e.g. screen 2340
            // with status bar 80 gives 2260.
            int screenAvaiHei = Device.getScreenHeight(activity);
            if (!aDSFullScreen) {
                screenAvaiHei -= statusBarHeight;
            }
            Logger.debug(TAG, "adjustSplashViewHei aFullScr:" + aDSFullScreen + ",statusBarHeight:" + statusBarHeight);
            Logger.debug(TAG, "adjustSplashViewHei mContaiHei: " + mContainerHeight + ",screenAvaiHei:" + screenAvaiHei);
            // The navigation bar height is added back for non-fullscreen windows: with container
            // 2130, bar 130 and usable 2260, 2130 + 130 = 2260 counts as fullscreen.
            boolean containerViewFullScreen = (mContainerHeight + (aDSFullScreen ? 0 : bomNaviBarHei)) >= screenAvaiHei;
            Logger.debug(TAG, "adjustSplashViewHeight config fullScreen:" + configFullScreen + ",container fullscreen:" + containerViewFullScreen);
            // Integer percentage of usable height, e.g. 1800 * 100 / 2260 = 79, which passes the
            // 75 threshold, while 1500 gives 66 and is marked invalid.
            int containerHeightRatio = (mContainerHeight * 100) / screenAvaiHei;
            Logger.debug(TAG, "adjustSplashViewHeight containerHeightRatio:" + containerHeightRatio);

            // Expansion happens before classification, but the measured height used below was
            // taken earlier, so the recorded type still reflects the layout the caller produced.
            if (configFullScreen) {
                adjustSplashView(activity, splashPolicy);
            }

            if (containerViewFullScreen) {
                if (configFullScreen) {
                    adInfo.setSplashValidType(TYPE_SPLASH_FULL_SCREEN_AND_CONFIG_FULLSCREEN);
                } else {
                    adInfo.setSplashValidType(TYPE_SPLASH_FULL_SCREEN_AND_CONFIG_NOT_FULLSCREEN);
                }
            } else if (containerHeightRatio >= 75) {
                // 半屏显示，高度比例合法
                if (configFullScreen) {
                    adInfo.setSplashValidType(TYPE_SPLASH_HALF_AND_CONFIG_FULLSCREEN);
                    Logger.debug(TAG, "adjustSplashViewHeight half fullScreen legal and config is fullscreen");
                } else {
                    adInfo.setSplashValidType(TYPE_SPLASH_HALF_VALID_AND_CONFIG_NOT_FULLSCREEN);
                    Logger.debug(TAG, "adjustSplashViewHeight half fullScreen legal");
                }
            } else {
                // 高度比例不合法，将广告容器铺满内容区域
                adInfo.setSplashValidType(TYPE_SPLASH_HALF_AND_RATIO_INVALID);
                Logger.debug(TAG, "adjustSplashViewHeight half fullScreen and height illegal");
                // Configured-fullscreen containers were already expanded above, so only the
                // non-fullscreen case needs expanding here.
                if (!configFullScreen) {
                    adjustSplashView(activity, splashPolicy);
                }
            }

        } catch (Throwable e) {
            Logger.debug(TAG, "adjustSplashViewHeight fail:" + e.getMessage());
        }

    }


    /**
     * Returns 0 when the device reports a hardware back key or a permanent menu key, taken to mean
     * no on-screen bar; otherwise it reads the platform dimen "navigation_bar_height", or 0 if the
     * resource is missing.
     */
    private int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || hasMenuKey) {
            return 0;
        }
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (identifier > 0) {
            return resources.getDimensionPixelSize(identifier);
        }
        return 0;
    }


    /**
     * Adds the float icon as the last child of the content frame, so FrameLayout draws it above
     * the ad container. When adjustFloatIconView returns null, nothing is added.
     */
    private void adjustSplashViewForFloatIcon(final Activity activity, final SplashPolicy
            splashPolicy, SplashViewBaseInfo splashViewBaseInfo) {

        try {
            FrameLayout viewParent = (FrameLayout) activity.findViewById(android.R.id.content);
            View float_icon_parent = adjustFloatIconView(activity, splashViewBaseInfo);
            if (float_icon_parent != null) {
                ViewParent parent = float_icon_parent.getParent();
                if (parent != null) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    viewGroup.removeView(float_icon_parent);
                }
                viewParent.addView(float_icon_parent);
            }
        } catch (Throwable e) {
            Logger.debug(TAG, "adjustSplashViewForFloatIcon fail:" + e.getMessage());
        }

    }


    /**
     * Builds the float icon view with FrameLayout params, or returns null on a null base info, a
     * skip/icon position clash, an unknown size, or any exception.
     */
    private View adjustFloatIconView(Context context, SplashViewBaseInfo splashViewBaseInfo) {
        try {

            if (splashViewBaseInfo == null) {
                Logger.debug(TAG, "splashViewBaseInfo null");
                return null;
            }
            Logger.debug(TAG, "splashViewBaseInfo:" + splashViewBaseInfo.toString());
            String skipBtnPos = splashViewBaseInfo.getSkipPos();

            String floatIconPos = splashViewBaseInfo.getFloatIconPos();
            String floatIconSize = splashViewBaseInfo.getFloatIconSize();
            String floatIconStyle = splashViewBaseInfo.getFloatIconStyle();

            Logger.debug(TAG, "skipBtnPos:" + skipBtnPos + ",floatIconPos:" + floatIconPos + ",floatIconSize:" +
                    floatIconSize + ",floatIconStyle:" + floatIconStyle);

            String localTestConfigPos = Device.getSystemProperty("debug.reaper.splash" +
                    ".float_icon_pos", "");
            String localTestConfigSize = Device.getSystemProperty("debug.reaper.splash" +
                    ".float_icon_size", "");
            String localTestConfigStyle = Device.getSystemProperty("debug.reaper.splash" +
                    ".float_icon_style", "");

            Logger.debug(TAG, "localTestConfigPos:" + localTestConfigPos + ",localTestConfigSize:" +
                    localTestConfigSize + ",localTestConfigStyle:" + localTestConfigStyle);

            // Each non-empty debug property replaces only its own field; the others keep their
            // configured values.
            if (!TextUtils.isEmpty(localTestConfigPos)){
                floatIconPos = localTestConfigPos;
            }
            if (!TextUtils.isEmpty(localTestConfigSize)){
                floatIconSize = localTestConfigSize;
            }

            if (!TextUtils.isEmpty(localTestConfigStyle)){
                floatIconStyle = localTestConfigStyle;
            }
            // An empty skip or icon position never counts as a clash.
            if (!TextUtils.isEmpty(skipBtnPos) && !TextUtils.isEmpty(floatIconPos) &&
                    skipBtnPos.equals(floatIconPos)) {
                Logger.debug(TAG, "position conflict");
                return null;
            }

            View parentView = null;
            LayoutInflater layoutInflater = LayoutInflater.from(context);

            // Empty or "M" inflates the middle layout; any size other than S, M, L or empty leaves
            // parentView null.
            if (ICON_SIZE_SMALL.equals(floatIconSize)) {
                parentView = layoutInflater.inflate(R.layout.reaper_splash_float_icon_small, null,
                        false);
            } else if (TextUtils.isEmpty(floatIconSize) || ICON_SIZE_MIDDLE.equals(floatIconSize)) {
                parentView = layoutInflater.inflate(R.layout.reaper_splash_float_icon_middle, null,
                        false);
            } else if (ICON_SIZE_LARGE.equals(floatIconSize)) {

                parentView = layoutInflater.inflate(R.layout.reaper_splash_float_icon_large, null,
                        false);
            }
            if (parentView == null) {
                Logger.debug(TAG, "parentView  null");
                return null;
            }
            ImageView customFloatIcon = (ImageView) parentView.findViewById(R.id.custom_float_icon);
            ImageView floatIcon = (ImageView) parentView.findViewById(R.id.float_icon);
            TextView appName = (TextView) parentView.findViewById(R.id.app_name);

            // A non-zero policy icon resource shows only the custom image and hides the label even
            // for ICON_NAME style; otherwise the app's launcher icon is shown, with the label only
            // for ICON_NAME.
            int fliIconRes = splashViewBaseInfo.getFloatIconRes();
            if (fliIconRes != 0) {
                customFloatIcon.setVisibility(View.VISIBLE);
                appName.setVisibility(View.GONE);
                floatIcon.setVisibility(View.GONE);
                customFloatIcon.setImageResource(fliIconRes);

            } else {
                customFloatIcon.setVisibility(View.GONE);

                if (!ICON_STYLE_ICON_NAME.equals(floatIconStyle)) {
                    appName.setVisibility(View.GONE);
                } else {
                    appName.setVisibility(View.VISIBLE);
                    String name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                    appName.setText(name);
                }

                floatIcon.setImageDrawable(context.getPackageManager().getApplicationIcon
                        (context.getPackageName()));
            }
            final Resources res = context.getResources();
            int margin = res.getDimensionPixelSize(R.dimen.reaper_splash_float_parent_margin);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Positions use one margin dimen: bottom-centre uses it as the bottom margin, e.g.
            // 16px.
            if (ICON_POS_BOTTOM_CENTER.equals(floatIconPos)) {
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                lp.bottomMargin = margin;
            } else if (TextUtils.isEmpty(floatIconPos) || ICON_POS_LEFT_BOTTOM.equals(floatIconPos)) {
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                lp.leftMargin = margin;
                // Bottom-left sits five margins up, e.g. 16px gives 80px from the bottom.
                lp.bottomMargin = margin * 5;
            } else if (ICON_POS_LEFT_UP.equals(floatIconPos)) {
                // An unrecognised position sets no gravity, so the view keeps the FrameLayout
                // default placement with no margins.
                lp.gravity = Gravity.FILL_VERTICAL;
                lp.leftMargin = margin;
                lp.topMargin = res.getDimensionPixelSize(R.dimen.reaper_splash_float_parent_top_margin);
            }

            parentView.setLayoutParams(lp);
            Logger.debug(TAG, "parentView render end");
            return parentView;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断开屏广告容器的显示是否合法
     */

    public void checkSplashViewValid(Activity activity, SplashPolicy splashPolicy, String skipPos, AdInfo loaderAdInfo) {
        // Null policy or ad info ends the call without touching any view.
        try {
            Logger.debug(TAG, "checkSplashViewValid from alpha and beta");
            if (splashPolicy == null) {
                Logger.debug(TAG, "splashPolicy do not fill");
                return;
            }
            if (loaderAdInfo == null) {
                Logger.debug(TAG, "loaderAdInfo null");
                return;
            }
            Logger.debug(TAG, "checkSplashViewValid ost:" + loaderAdInfo.getSplashShowType());
            // Only these five fields are copied, so the valid type chosen later is written to this
            // new AdInfo2, not to loaderAdInfo.
            AdInfo2 adInfo2 = new AdInfo2();
            adInfo2.setSplashFloatIconPos(loaderAdInfo.getSplashFloatIconPos());
            adInfo2.setSplashFloatIconStyle(loaderAdInfo.getSplashFloatIconStyle());
            adInfo2.setSplashFloatIconSize(loaderAdInfo.getSplashFloatIconSize());
            adInfo2.setSplashShowType(loaderAdInfo.getSplashShowType());
            adInfo2.setSkipBtnPos(loaderAdInfo.getSkipBtnPos());
            checkSplashViewValid(activity, splashPolicy, skipPos, adInfo2);

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Runs the whole check on the UI thread because it measures, removes and adds views. Any
     * exception inside the task is logged and swallowed.
     */
    public void checkSplashViewValid(final Activity activity, final SplashPolicy splashPolicy,
                                     final String skipPos, final AdInfo2 adInfo) {
        ThreadUtils.runOnUiThread(new ThreadUtils.UiTask() {
            @Override
            public void run() {
                try {

                    if (splashPolicy == null) {
                        Logger.debug(TAG, "splashPolicy do not fill");
                        return;
                    }

                    // A null result is only logged; the type then stays null and the default
                    // handling below applies.
                    SplashViewBaseInfo splashViewBaseInfo = buildBaseInfo(skipPos, adInfo);
                    if (splashViewBaseInfo == null) {
                        Logger.debug(TAG, "splashViewBaseInfo build failed");
                    }
                    String splashScreenType = null;
                    if (splashViewBaseInfo != null) {
                        splashScreenType = splashViewBaseInfo.getSplashType();
                        splashViewBaseInfo.setFloatIconRes(splashPolicy.getFloatIconRes());
                    }
                    Logger.debug(TAG, "splashScreenType getOst:" + splashScreenType);
                    // A missing show type is recorded as "0" and laid out as half screen, so no
                    // expansion is forced by config and no float icon is added unless the debug
                    // switch is on.
                    if (splashScreenType == null || splashScreenType.length() == 0) {
                        adInfo.setSplashValidType(SPLASH_TYPE_DEFAULT);
                        splashScreenType = SPLASH_TYPE_HALF_SCREEN;
                    }

                    // Height handling must come first, because adjustSplashView clears the content
                    // frame and would remove an icon added before it.
                    adjustSplashViewHeight(activity, splashPolicy, adInfo, splashScreenType);
                    // 本地调试开关
                    String localTestConfig =
                            Device.getSystemProperty("debug.reaper.splash.float_icon", "");
                    Logger.debug(TAG, "adjustFloatIconView localTestConfig == " + localTestConfig);
                    // The debug property value "true" adds the icon for any show type, using the
                    // same base info, which may be null; in that case no icon is produced.
                    if (SPLASH_TYPE_FULL_SCREEN_WITH_FLOAT_ICON.equals(splashScreenType) ||
                            "true".equals(localTestConfig)) {
                        adjustSplashViewForFloatIcon(activity, splashPolicy, splashViewBaseInfo);
                    }

                } catch (Throwable e) {
                    Logger.debug(TAG, "checkSplashViewValid fail:" + e.getMessage());
                }

            }
        });

    }


}
