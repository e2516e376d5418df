package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.cysanix.valranex.common.utils.utilcode.util.EncodeUtils;
import com.cysanix.valranex.common.utils.utilcode.util.EncryptUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.home.model.ExternalBlockItemVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's API conventions: the headers every request carries (the signed-in user's token), the
 * signed form of the gateway (appId, data, timestamp, sign), the reply check (code 1000 is success,
 * -2 means the login expired and sends the user to the login screen), error toasts, and the
 * addresses and switches that the screens share. The app also names this class ApiUrls.
 */
public final class ApiHelper {
    /** Reply codes of the server. */
    public static final int CODE_SUCCESS = 1000;
    public static final int CODE_LOGIN_EXPIRED = -2;

    /** Gateway: addresses, keys and the names of the signed form's fields. */
    public static final String GATEWAY_URL = "https://gateway.campus.example/api/gateway";
    public static final String SCHOOL_GATEWAY_URL = "https://gateway.campus.example/api/school";
    public static String appId = "YOUR_APP_ID";
    public static String appKey = "YOUR_APP_KEY";
    public static String appSecret = "YOUR_APP_SECRET";
    public static String secretKey = "YOUR_SECRET_KEY";
    public static final String keyAppId = "appId";
    public static final String keyData = "data";
    public static final String keySign = "sign";
    public static final String keyTimestamp = "timestamp";
    public static final String keyAction = "action";
    public static final String appKeyParam = "appKey";
    public static final String dataParam = "data";
    public static final String signParam = "sign";
    public static final String clientInfoParam = "clientInfo";
    /** Device and client descriptions sent with signed requests. */
    public static String deviceId = Build.MANUFACTURER + " " + Build.MODEL;
    public static String clientInfo = "android " + Build.VERSION.RELEASE + " " + Build.MODEL;
    public static String sessionToken = "";

    /** Gateway actions. */
    public static final String SEND_CODE_METHOD = "sendCode";
    public static final String FIND_PWD_API = "findPassword";
    public static final String CHANGE_PASSWORD = "changePassword";
    public static final String changePhoneAccount = "changePhoneAccount";
    public static final String GET_USER_INFO = "getUserInfo";
    public static final String UPDATE_USER_INFO = "updateUserInfo";
    public static final String PROTOCOL_API = "protocol";
    public static final String NET_MY_GET_WALLET = "getWallet";
    public static final String FREE_DETAIL = "freeDetail";
    public static final String DETAIL_TIME_PATH = "detailTime";
    public static final String DEVICE_LIST = "deviceList";
    public static final String USER_DEVICE_MAIN = "userDeviceMain";
    public static final String DELETE_COMMON_DEVICE = "deleteCommonDevice";
    public static final String DELETE_TICKET = "deleteTicket";
    public static final String SCAN_TICKET = "scanTicket";
    public static final String SEARCH_DEVICE = "searchDevice";
    public static final String NET_DEVICE_BUY_TICKET = "buyTicket";
    public static final String NET_DEVICE_QUIRY_SERVICE_IMAGE = "queryServiceImage";
    public static final String NET_LOGIC_AREA_MODEL_PRICE = "areaModelPrice";

    /** Service hosts that the developer screen can change (ChangeDomainIpActivity). */
    public static String WX_PAY_URL = "https://pay.campus.example/wx/";
    public static String ALI_PAY_URL = "https://pay.campus.example/ali/";
    public static String FILE_UPLOAD_URL = "https://file.campus.example/upload/";
    public static String ENTRANCE_URL = "https://entrance.campus.example/";
    public static final String DCGZ_DEFAULT = "https://dcgz.campus.example/";
    public static String dcgzSwitch = "";
    public static String adMallUrl = "";

    /** State shared by the start, the home screen and the pay screens. */
    public static boolean sdkInitialized;
    public static boolean hotStartPending;
    public static ExternalBlockItemVo popupAd;
    public static ExternalBlockItemVo insertAd;
    public static boolean isLoginRequest;
    public static boolean loginRequired;
    public static boolean isRecharge;
    public static boolean paying;
    public static Boolean payFinished = Boolean.FALSE;
    public static String orderNum = "";
    public static String pendingOrderNum = "";
    /** Tab switches of the home screen ("1" shows the tab), set from the area's configuration. */
    public static String mallTabSwitch = "";
    public static String taobaoTabSwitch = "";
    public static String taskTabSwitch = "";
    public static String videoTabSwitch = "";

    private ApiHelper() {
    }

    /** The headers of every request: the user's token and id, the area, and the client. */
    public static HttpHeaders getHeaders() {
        SPUtils sp = SPUtils.getInstance();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", sp.getString("user_token"));
        headers.put("userId", sp.getString("user_id"));
        headers.put("areaId", sp.getString("user_campus_id"));
        headers.put("version", "4.3.122");
        headers.put("platform", "android");
        return headers;
    }

    public static HttpHeaders headers() {
        return getHeaders();
    }

    public static HttpHeaders commonHeaders() {
        return getHeaders();
    }

    public static HttpHeaders getCommonHeaders() {
        return getHeaders();
    }

    public static HttpHeaders buildHeaders() {
        return getHeaders();
    }

    public static String getBaseUrl() {
        return GATEWAY_URL;
    }

    public static String baseUrl() {
        return GATEWAY_URL;
    }

    public static String getApiUrl() {
        return GATEWAY_URL;
    }

    public static String getApiSchoolUrl() {
        return SCHOOL_GATEWAY_URL;
    }

    /**
     * The signed form of a gateway call: the action, the model as JSON (data), the time, and
     * sign = MD5(secretKey + appId + URL-encoded data).
     */
    public static HttpParams buildParams(String action, Object model) {
        String data = model == null ? "{}" : new Gson().toJson(model);
        HttpParams params = new HttpParams();
        params.put(keyAction, action);
        params.put(keyAppId, appId);
        params.put(keyData, data);
        params.put(keyTimestamp, String.valueOf(System.currentTimeMillis()));
        params.put(keySign, EncryptUtils.encryptMD5ToString(secretKey + appId + EncodeUtils.urlEncode(data)));
        return params;
    }

    /**
     * Looks at a reply before its caller does: when the code says the login expired, the user is
     * signed out and sent to the login screen. Returns the code, or 0 when the text is not a reply.
     */
    public static int checkResponse(String body, Context context) {
        if (StringUtils2.isEmpty(body)) {
            return 0;
        }
        try {
            int code = new JSONObject(body).optInt("code");
            if (code == CODE_LOGIN_EXPIRED) {
                goToLogin(context);
            }
            return code;
        } catch (JSONException e) {
            return 0;
        }
    }

    public static int handleResponse(String body, Context context) {
        return checkResponse(body, context);
    }

    public static int checkToken(String body, Context context) {
        return checkResponse(body, context);
    }

    public static int logResponse(String body, Context context) {
        LogUtils.d("ApiHelper", body);
        return checkResponse(body, context);
    }

    /** The login screen; named rather than referenced, so that this helper does not need the screens. */
    public static final String LOGIN_ACTIVITY = "com.cysanix.valranex.home.activity.LoginActivity";

    /** Signs the user out and opens the login screen on its own task. */
    public static void goToLogin(Context context) {
        UserPrefs.setUser(null);
        OkGo.getInstance().cancelAll();
        if (context == null) {
            return;
        }
        ToastUtils.show(context, "登录已失效，请重新登录");
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public static void goLogin(Context context) {
        goToLogin(context);
    }

    public static void handleLoginExpired(Context context) {
        goToLogin(context);
    }

    public static void handleSessionExpired(Context context) {
        goToLogin(context);
    }

    public static void handleExpiredLogin(Context context) {
        goToLogin(context);
    }

    public static void onRequestRejected(Context context) {
        goToLogin(context);
    }

    public static void showError(Context context, String message) {
        ToastUtils.show(context, message);
    }

    public static void showHttpError(Context context, String message) {
        showError(context, message);
    }

    public static void showErrorToast(Context context, String message) {
        showError(context, message);
    }

    public static void showErrorMessage(Context context, String message) {
        showError(context, message);
    }

    /**
     * Decides how a forgotten password of this account is reset: true for the signed gateway form,
     * false for the customer API. Every account is served by the customer API.
     */
    public static void checkAccount(Context context, String account, VerificationCallback callback) {
        callback.onResult(false);
        callback.onFinish();
    }

    /**
     * The session of the wallet's requests: the signed-in user's token, kept in
     * sessionToken until the wallet closes; the listener gets it and then the end of the request.
     */
    public static void requestSession(Context context, ResponseListener listener) {
        if (StringUtils2.isEmpty(sessionToken)) {
            sessionToken = SPUtils.getInstance().getString("user_token");
        }
        listener.onResult(sessionToken);
        listener.onFinish();
    }
}
