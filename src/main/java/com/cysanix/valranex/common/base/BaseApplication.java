/*
 * Keeps process-wide state for the app and relays data between a BLE device and a TCP socket.
 * startScan finds a device by exact name and connectBle connects to it. startReceiving then joins
 * the device's pieces into brace-delimited frames and forwards each complete frame over the socket
 * that connectSocket opens. Socket data goes back as 20-byte BLE writes, held in pendingPackets
 * until the link is marked connected. Progress is posted as BusEventData on the static eventBus,
 * which stays null until onCreate finds a stored user id and initServices runs. A nested lifecycle
 * tracker spots returns from background to relaunch the splash screen, and static helpers keep
 * login values in a private preferences file, a main-thread Handler, a lazily built Volley queue
 * and face and comment parsing.
 */
package com.cysanix.valranex.common.base;

import bus.EventBus;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.norrinix.loader.ExtendParamSetter;
import com.norrinix.loader.ReaperApi;
import com.norrinix.loader.ReaperCustomController;
import com.norrinix.loader.ReaperInit;
import com.norrinix.loader.ReaperLocation;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.cysanix.valranex.ad.AdDisplayHelper;
import com.cysanix.valranex.h5web.utils.PrefsUtils;
import com.cysanix.valranex.h5web.utils.StringUtils2;
import com.cysanix.valranex.ash.splash.TraceManager;
import com.cysanix.valranex.ash.splash.TraceService;
import com.cysanix.valranex.bluetooth.core.BleManager;
import com.cysanix.valranex.bluetooth.core.callback.BleConnectCallback;
import com.cysanix.valranex.bluetooth.core.callback.BleDataListener;
import com.cysanix.valranex.bluetooth.core.callback.BleScanCallback;
import com.cysanix.valranex.bluetooth.core.callback.BleWriteCallback;
import com.cysanix.valranex.ble.EasySocket;
import com.cysanix.valranex.ble.SocketCallback;
import com.cysanix.valranex.common.config.AppConfig;
import com.cysanix.valranex.common.config.SdkConfig2;
import com.cysanix.valranex.common.manager.BusEventData;
import com.cysanix.valranex.common.manager.EventBusManager;
import com.cysanix.valranex.common.utils.AppInitializer;
import com.cysanix.valranex.common.utils.DateUtils;
import com.cysanix.valranex.common.utils.utilcode.util.DeviceUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.common.utils.utilcode.util.SPUtils;
import com.cysanix.valranex.common.utils.utilcode.util.StringUtils;
import com.cysanix.valranex.common.utils.utilcode.util.Utils;
import com.cysanix.valranex.h5web.H5HomeWebActivity;
import com.cysanix.valranex.home.activity.SplashActivity;
import com.cysanix.valranex.home.model.UserInfoModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

/**
 * The Android process has one instance of this class, so the many static fields act as
 * process-wide shared state that activities, services and the BLE and socket callbacks read and
 * write directly, mostly without locking.
 */
public class BaseApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getContext returns null if it is called earlier, for example from a
     * content provider created before the application.
     */
    private static Context appContext;
    // Activity
    public static Activity currentActivity = null;
    /**
     * Becomes true once the static initializer below has registered both SmartRefreshLayout
     * creators, which happens when the class is first loaded.
     */
    public static boolean smartRefreshReady;
    static {
        // The creators are registered in a static block so that they are in place before any
        // SmartRefreshLayout is inflated; each layout built afterwards gets a ClassicsHeader and a
        // ClassicsFooter unless it sets its own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
        smartRefreshReady = true;
    }

    private final int defaultState = 1;


    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped. When it reaches zero,
     * no activity is visible and the app counts as being in the background.
     */
    private int activityCount = 0;
    /**
     * Starts true so that the first resume after a cold start is not treated as a hot start. It is
     * cleared only when activityCount drops to zero and set again at the end of each
     * onActivityResumed.
     */
    private boolean inForeground = true;
    /**
     * 是否需要显示互动广告
     */
    private boolean splashPending = false;
    /**
     * Wall-clock milliseconds at the moment the last started activity stopped. onActivityResumed
     * subtracts it from the current time and compares the gap with the hot-start ad interval.
     */
    private long backgroundTime = 0;

    public static boolean bleScanning;
    public static String deviceCode = "DC_01";
    public static String deviceInfo = "";
    public static String deviceId = "";
    public static boolean ready = false;
    public static long startTime;
    public static final String TAG = "Tinker.BaseApplication";
    public static final String qqAppId = "YOUR_QQ_APP_ID";
    public static final String qqAppSecret = "YOUR_QQ_APP_SECRET";
    public static final String baseAppKey = "base_application";
    public static Map<String, String> stringParams = new HashMap<>();

    public static Map<String, String> extraParams = new HashMap<>();
    public  static String localIp = "0.0.0.0";
    public static boolean bleBusy = false;
    public static String lastMessage="";
    public static String pendingCommand = "";
    public static String pairingCode="";
    public static String sessionKey="";
    public static boolean bleEnabled=false;
    public static boolean debugMode = false;
    public boolean connecting = false;
    /**
     * Marked true only on the main looper, 500 ms after a BLE connect succeeds (see
     * startReceiving). The socket's data callback checks it to choose between writing to the
     * device at once and parking the bytes in pendingPackets.
     */
    public boolean bleConnected = false;


    // 服务地址（正式/测试）
    private final static String mazuHost = "mazu.3g.qq.com";
    private final static String mazuTestHost = "mazutest.3g.qq.com";

    /**
     * Assigned as the first step of onCreate. getInstance and getApplication both return this
     * field, so either gives null before onCreate runs.
     */
    private static BaseApplication instance = null;
    /** Counts the started screens (foreground, background); the H5 screens report to it too. */
    public static ActivityLifecycleTracker lifecycleTracker;
    /**
     * Callers in other classes use this to reach instance members such as the BLE methods, because
     * those members keep their state in instance fields.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /** The event bus under the other names its callers use; eventBus is set when the services start. */
    public static final EventBus bus = EventBusManager.getBus();
    /**
     * This is the same EventBus object as bus, under a second name. eventBus further down is
     * assigned from the same EventBusManager.getBus call, but only when initServices runs.
     */
    public static final EventBus messageBus = bus;
    /** The open base screens. */
    public static final AppManager appManager = new AppManager();
    /**
     * An alias for appManager: both names refer to one AppManager, so whatever a caller does
     * through either name acts on the same object.
     */
    public static final AppManager activityListeners = appManager;
    /** Set when a user has just signed in. */
    public static boolean isLogin;
    /** Unpaid-order state, shared by the device and settings screens. */
    public static boolean unpaidOrderPending;
    public static boolean hasUnpaidOrder;
    /** The wallet balance shown last, as text. */
    public static String lastBalance = "";

    /** The user's area changed: the old area's balance and unpaid order no longer hold. */
    public void onAreaSwitched() {
        // Clears the cached balance text and both unpaid-order flags, so screens that read them
        // next treat the new area as having no balance shown and no pending order.
        lastBalance = "";
        unpaidOrderPending = false;
        hasUnpaidOrder = false;
    }
    /** The ad code of the task tab's pending ad. */
    public static String taskAdCode = "";
    /** Extra query parameters of ad requests. */
    public static String extraUrlParams = "";
    /** Feed ads by id: shown, closed, hidden (reported) and clicked in this session. */
    public static final Map<String, String> shownAdIds = new HashMap<>();
    public static final Map<String, String> closedAdIds = new HashMap<>();
    public static final Map<String, String> hiddenAdIds = new HashMap<>();
    public static final Map<String, String> clickedAds = new HashMap<>();

    /**
     * Returns whatever initReaper stored. That is null until initReaper runs, and it also stays
     * null when ReaperInit.init returns null.
     */
    public ReaperApi getReaperApi() {
        return SdkConfig2.reaperApi;
    }
    public static String serverUrl = "";

    public static boolean splashShown = false;

    /**
     * The thread policy permitAll lifts all main-thread checks, such as disk and network access.
     * The VM policy detects every VM-level violation and only writes it to the log, without
     * crashing.
     */
    @TargetApi(9)
    protected void setStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

    UUID notifyUuid = null;
    UUID writeUuid = null;
    /**
     * Set by startScan to the device name being searched for. startReceiving later passes it to
     * connectSocket as the app code, which is sent to the socket wrapped as {<name>}.
     */
    String scanTargetName = "";
    /**
     * The BLE connect attempt number. It is reset to 1 on success and on giving up. Failure code 0
     * moves it 1→2 and retries, then 2→3 and retries, and at 3 it reports failure, so three
     * attempts are made in all.
     */
    int connectRetryCount = 1;

    /**
     * Collects BLE notification pieces of one frame. A frame starts with a piece beginning with
     * '{' and ends with a piece ending with '}'. The buffer is replaced, not cleared, whenever a
     * new frame starts or one is forwarded.
     */
    StringBuffer receiveBuffer = new StringBuffer();
    boolean scanning = true;
    /**
     * Holds 20-byte chunks from splitIntoChunks that are waiting to be written to the device. It
     * is only touched inside the synchronized queueWrite and sendNextWrite, which both lock this
     * instance.
     */
    private Queue<byte[]> writeQueue = new LinkedList<>();
    /**
     * True while a sendNextWrite run is posted to the main looper but has not run yet. queueWrite
     * posts a new drain only when it is false, so at most one drain chain runs at a time.
     */
    private boolean writeDraining = false;

    EasySocket socket;
    /**
     * Set true at the end of onConnected, after the greeting frames are sent. It is cleared on
     * disconnect, on the "[0]" end marker and whenever the BLE side closes the socket.
     */
    public boolean socketReady = false;

    public static boolean disconnectRequested = false;

    /**
     * Read when connectSocket builds the socket. The host and port in effect at that call are the
     * ones used, so they must be assigned before connectSocket runs.
     */
    public static String socketHost = "";
    public static int socketPort = 0;
    public int statusCode = 1;
    public int scanState = 1;


    /**
     * The device taken from the current scan. startScan nulls it first, and onDeviceFound only
     * takes a device while it is still null, so the first device whose name matches wins and later
     * matches are ignored.
     */
    private BluetoothDevice bleDevice;
    private BleManager bleManager;

    /**
     * Copied from the matched device in onDeviceFound. connectBle passes it to bleManager.connect,
     * including on each retry.
     */
    private String bleAddress;

    /**
     * Socket payloads received while bleConnected is false, plus later payloads that must queue
     * behind them. sendPendingPackets drains the list from its head, one packet at a time.
     */
    public List<byte[]> pendingPackets = new ArrayList<>();
    /**
     * Volatile because it is set and cleared on the worker threads of sendPendingPackets and read
     * on the main looper and in socket callbacks.
     */
    private volatile boolean pendingDraining = false;

    UUID serviceUuid;

    /**
     * Reset to 1 by each connectSocket. The resend thread in onConnected loops while it is below
     * 3: at 1 it sleeps, resends and moves to 2; at 2 it resends and moves to 3; then the loop
     * stops. That makes two resends, 500 ms apart.
     */
    private int heartbeatCount= 1;
    /**
     * Set to 1 after a complete BLE frame is forwarded and to 0 whenever ordinary socket data
     * arrives. If it is still 1 when the next frame is forwarded, connectSocket(false, ...) runs;
     * because the socket is ready, that only resends the app code frame.
     */
    private int dataSent = 0;

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate() {
        // Each step below depends on the one before it. instance and the tracker are set first so
        // that activities started during startup are already counted and can reach getInstance.
        super.onCreate();
        LogUtils.log("BaseApplication onCreate");
        try {
            instance = this; //初始化全局application对象
            lifecycleTracker = new ActivityLifecycleTracker();
            registerActivityLifecycleCallbacks(lifecycleTracker);
            appContext = this;
            MultiDex.install(this);
            Utils.init(this.getApplicationContext());
            UMConfigure.preInit(getApplicationContext(), "YOUR_UMENG_APP_KEY", "Umeng");
            // The stored user id decides whether services start now. With an empty id,
            // initServices is skipped here, eventBus stays null, and every BLE and socket post in
            // this class is silently skipped by its null check until initServices runs.
            String uid=SPUtils.getInstance().getString("user_id");
            if(!StringUtils.isEmpty(uid)) {
                initServices();
                AppConfig.loggedIn=true;
            }
        } catch (Exception e) {
            // Any exception in the block above is only logged and startup carries on. Steps after
            // the one that threw are skipped, including initServices and the loggedIn flag.
            LogUtils.debug("BaseApplication",e.getMessage());
        }
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }



    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * 开发应用使用 API 14以上才能使用 ActivityLifeCycle接口的方法
     */

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(ActivityLifecycleCallbacks cb) {
        registerActivityLifecycleCallbacks(cb);
    }


    public static String lastCommand = "";


    /**
     * Returns the application context stored in onCreate. It is suitable for getSystemService and
     * preferences, not for starting dialogs.
     */
    public static Context getContext() {
        return appContext;
    }







    //停止扫描
    public void stopScan() {
        // Only resets scanState and posts a status text. The radio scan itself is stopped by
        // BleManager in startScan, both before a new scan begins and when a device matches.
        scanState = 1;
        LogUtils.debug("LXH_BLE", "停止扫描BLE");
        try {
            // Status texts are posted through the current activity's UI thread, so when no
            // activity is set, no BLE status text reaches listeners.
            if (BaseApplication.currentActivity != null) {
                BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BaseApplication.eventBus != null) {
                            try {

                                BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "停止扫描BLE"));
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    public void connectBle() {
        // Setting BleManager.state to 1 marks a connect in progress; disconnectBle and
        // closeBleChannel set it to 4.
        BleManager.state = 1;
        try {
            if (eventBus != null) {

                if (BaseApplication.currentActivity != null) {
                    BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (BaseApplication.eventBus != null) {
                                try {
                                    BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "开始连接蓝牙设备"));
                                } catch (Exception e) {

                                }
                            }
                        }
                    });
                }
                // DialogTitle is posted at once on the calling thread, while the BLEMSGDATA text
                // travels through the current activity's UI thread. Listeners can therefore see
                // the two in either order.
                eventBus.post(new BusEventData("DialogTitle", "开始连接蓝牙设备"));
            }
        } catch (Exception e) {
        }
        try {

            if (BaseApplication.currentActivity != null) {
                BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (BaseApplication.eventBus != null) {
                            try {
                                BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "开始进行连接"));
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }

        try {
            // The callback's failure codes select the branch taken below. Code 0 is a failed
            // attempt and is retried, 1 is a drop after a connection was made, and 3 is a timeout.
            // Any other code is ignored apart from closing the socket.
            bleManager.connect(bleAddress, new BleConnectCallback() {
                @Override
                public void onSuccess() {
                    // A success restarts the attempt count, so the next failure sequence gets
                    // three attempts again.
                    connectRetryCount = 1;
                    try {
                        if (eventBus != null) {
                            eventBus.post(new BusEventData("DialogTitle", "蓝牙连接成功"));
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (BaseApplication.currentActivity != null) {
                            BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (BaseApplication.eventBus != null) {
                                        try {
                                            BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "蓝牙连接成功"));
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    LogUtils.debug("LXH_BLE","连接成功并发现服务。");
                    try {
                        if (BaseApplication.currentActivity != null) {
                            BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (eventBus != null) {
                                        try {
                                            eventBus.post(new BusEventData("BLESuccess"));
                                        } catch (Exception e) {

                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                    }
                    if (eventBus != null) {
                        if (eventBus != null) {
                            try {
                                eventBus.post(new BusEventData("onNotifySuccess"));
                            } catch (Exception e) {

                            }
                        }
                    }
                    // Registers the BLE data listener and starts the 500 ms delay after which
                    // bleConnected becomes true and parked socket data is written.
                    startReceiving();
                }

                @Override
                public void onFailure( int code) {

                    // Every failure code first drops the socket link, because the BLE side it
                    // relays for is gone or was never reached.
                    socketReady = false;
                    if (socket != null) {
                        socket.close();
                    }

                    if (code == 0) {
                        // Trace: the first failure arrives with count 1, so count becomes 2 and
                        // connectBle runs again. The second failure moves it to 3 and retries. The
                        // third failure finds 3, resets to 1, and posts the failure title and
                        // ERROR.
                        if (connectRetryCount >= 3) {
                            connectRetryCount = 1;
                            try {
                                if (eventBus != null) {

                                    eventBus.post(new BusEventData("DialogTitle", "蓝牙连接不成功"));
                                }
                            } catch (Exception e) {
                            }
                            try {
                                LogUtils.debug("LXH_BLE","连接不成功。");

                                try {
                                    if (BaseApplication.currentActivity != null) {
                                        BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                }
                                // The link flag is cleared before ERROR is posted, so any listener
                                // that reacts to ERROR sees the device as not connected.
                                bleConnected=false;
                                BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (eventBus != null) {
                                            try {


                                                eventBus.post(new BusEventData("ERROR"));
                                            } catch (Exception e) {
                                            }


                                        }
                                    }
                                });




                            } catch (Exception e) {

                            }
                        } else {
                            connectRetryCount += 1;
                            // Each retry runs the whole connectBle again, which posts the start
                            // messages again and calls bleManager.connect with the same
                            // bleAddress.
                            connectBle();
                        }
                    }else if (code == 1) {
                        try {
                            LogUtils.debug("LXH_BLE","连接断开，特指连接后再断开的情况。在这里可以监控设备的连接状态");
                        } catch (Exception e) {
                        }

                        try {
                            if (BaseApplication.currentActivity != null) {
                                BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (eventBus != null) {
                                            try {
                                                // The disconnect text is shown only if the link had
                                                // already been marked connected by startReceiving.
                                                // ERROR2 just below is posted in every case.
                                                if(bleConnected) {
                                                    eventBus.post(new BusEventData("BLEMSGDATA", "连接断开"));
                                                }
                                            } catch (Exception e) {

                                            }
                                        }
                                        try {
                                            if (eventBus != null) {

                                                eventBus.post(new BusEventData("ERROR2"));

                                            }
                                        } catch (Exception e) {
                                        }

                                    }
                                });
                            }
                        } catch (Exception e) {
                        }


                    }  else if (code == 3) {
                        // A timeout posts ERROR without a retry and leaves connectRetryCount
                        // unchanged.
                        LogUtils.debug("LXH_BLE","连接超时");
                        try {
                            BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (eventBus != null) {
                                        try {
                                            eventBus.post(new BusEventData("ERROR"));
                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } catch (Exception e) {
            // If bleManager.connect throws before any callback fires, for example because
            // bleManager was never set, listeners get the same pair of messages as a drop after
            // connecting: the optional disconnect text and then ERROR2.
            try {
                if (BaseApplication.currentActivity != null) {
                    BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (eventBus != null) {

                                try {
                                    if(bleConnected) {
                                        eventBus.post(new BusEventData("BLEMSGDATA", "连接断开"));
                                    }
                                } catch (Exception e) {

                                }
                            }
                            try {
                                if (eventBus != null) {
                                    eventBus.post(new BusEventData("ERROR2"));
                                }
                            } catch (Exception e) {
                            }

                        }
                    });
                }
            } catch (Exception err) {
            }
        }
    }

    /**
     * Must run before connectBle, startReceiving, writeBle or disconnectBle, because those call
     * bleManager. If init throws, the exception is swallowed, bleManager stays unset, and the
     * completion message is still logged and posted.
     */
    public void initBle() {
        try {
            bleManager = BleManager.getInstance().init(this);
        } catch (Exception e) {
        }
        LogUtils.debug("LXH_BLE","初始化BLE完成");
        try {
            if (BaseApplication.currentActivity != null) {
                BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (eventBus != null) {
                            try {

                                eventBus.post(new BusEventData("BLEMSGDATA", "初始化BLE完成"));
                            } catch (Exception e) {

                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }


    static volatile boolean isSocketconnecting = false;



    public static boolean update_running = false;

    public void enableOpen4GDownload() {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("open4GDownload", true);
        // Only this flag takes effect; the headers map built above is not passed anywhere.
        AppConfig.open4GDownload = true;
    }


    public void initReaper() {
        // Returns early when the SDK factory gives null, so no extended parameters, privacy
        // switches or app id are applied in that case.
        SdkConfig2.reaperApi = ReaperInit.init(this);
        if (SdkConfig2.reaperApi == null) {
            LogUtils.error(TAG, "mReaperApi is null");
            return;
        }
        UserInfoModel userInfoModel = SdkConfig2.userInfo();
        ExtendParamSetter.setExt1(userInfoModel.getCampusId());
        ExtendParamSetter.setExt2(userInfoModel.getAccount());
        // The third extended parameter is "vip" only when the user info flags a VIP card, and
        // otherwise an empty string.
        ExtendParamSetter.setExt3(userInfoModel.isGodCardVip ? "vip" : "");
        ExtendParamSetter.setExt4("");

        try {
            ExtendParamSetter.setChannelId("vivo"); //设置渠道号
            // One stored preference, which defaults to true when never saved, grants or withholds
            // all seven data permissions at once.
            boolean isEnable = SPUtils.getInstance().getBoolean("individuation_switch", true);
            ReaperCustomController.setCanUseLocation(isEnable);
            ReaperCustomController.setCanUsePhoneState(isEnable);
            ReaperCustomController.setCanUseWifiState(isEnable);
            ReaperCustomController.setCanUseWriteExternal(isEnable);
            ReaperCustomController.setCanUseOaid(isEnable);
            ReaperCustomController.setCanUseAppList(isEnable);
            ReaperCustomController.setCanUseAndroidId(isEnable);
            // With the switch off, the SDK gets a fixed location of 0.0, 0.0 and an empty OAID
            // instead of reading them from the device.
            if (!isEnable) {
                //设置位置为默认位置
                ReaperCustomController.setReaperLocation(new ReaperLocation(0.0, 0.0));
                ReaperCustomController.setDevImei(DeviceUtils.getIMEI(BaseApplication.this));
                ReaperCustomController.setDevOaid("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The SDK is initialized only after the extended parameters and permission switches above,
        // so it starts with them already in place.
        SdkConfig2.reaperApi.init(getApplicationContext(), "YOUR_REAPER_APP_ID", "YOUR_REAPER_APP_KEY");
        SdkConfig2.reaperApi.setAppCategory("105001");//设置广告审核分类
    }


    public void initServices() {
        // This is the only place in this class where eventBus is assigned. Until it runs, every
        // post in the BLE and socket code is skipped by its null check.
        eventBus = EventBusManager.getBus();

        TraceManager.getInstance().start();

        DaemonEnv.initialize(this, TraceService.class, 360000);
        // The stopped flag is cleared before the service is started, so the service does not begin
        // in a stopped state.
        TraceService.stopped = false;
        DaemonEnv.startServiceMayBind(TraceService.class);

        //开启4G
        enableOpen4GDownload();

        try {
            // From Android 9, WebView refuses to share one data directory between processes, so
            // every process except the main one, whose name equals the package, gets its own
            // suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = getProcessName(this);

                if (!getPackageName().equals(processName)) {
                    android.webkit.WebView.setDataDirectorySuffix(processName);

                }
            }
            // The ad SDK starts only in the main process. If the process name cannot be found,
            // getProcessName returns an empty string, the comparison fails, and the SDK is not
            // started.
            if (TextUtils.equals(getPackageName(), getProcessName(this))) {
                initReaper();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TwinklingRefreshLayout.setDefaultHeader(ProgressLayout.class.getName());
            TwinklingRefreshLayout.setDefaultFooter(LoadingView.class.getName());
            // new Handler() binds to the looper of the calling thread, the main thread when called
            // from onCreate. Bugly is configured and started 5000 ms later, and all Beta fields
            // are set before Bugly.init reads them.
            new Handler().postDelayed(()->{
                boolean UPDATEAPPTYPE = SPUtils.getInstance().getBoolean("UPDATEAPPTYPE", false);
                LogUtils.debug("LXH_UPDATETYPE",UPDATEAPPTYPE+"");
                Beta.enableHotfix = true;

                // The stored UPDATEAPPTYPE flag chooses between downloading and applying patches
                // automatically, and doing neither. Either way the user is not prompted to
                // restart.
                if (UPDATEAPPTYPE) {
                    Beta.canAutoDownloadPatch = true;   //设置是否自动下载补丁
                    Beta.canNotifyUserRestart = false;  //设置是否提示用户重启
                    Beta.canAutoPatch = true;           //设置是否自动应用补丁
                }else{

                    Beta.canAutoDownloadPatch = false;   //设置是否自动下载补丁
                    Beta.canNotifyUserRestart = false;  //设置是否提示用户重启
                    Beta.canAutoPatch = false;
                }

                Beta.upgradeStateListener = new BetaUpgradeListener(this);

                Beta.betaPatchListener = new BetaPatchListener(this);

                Bugly.setUserId(this, "falue");

                Bugly.setUserTag(this, 123456);

                Bugly.putUserData(this, "key1", "123");

                Bugly.setAppChannel(this, "bugly");

                Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
            },5000);

        } catch (Exception e) {


        }


        ((Runnable) () -> {
            //1.初始化
            try {
                // The lambda is cast to Runnable and run immediately on the calling thread, so
                // this is synchronous. Each SDK step has its own try, so one failing SDK does not
                // stop the next, but the OkGo setup below has none.
                AppInitializer.init(BaseApplication.getInstance());
            } catch (Exception error) {

            }
            //2.初始化友盟
            try {
                // Full analytics init after the preInit in onCreate, with automatic page
                // collection and SDK logging turned on.
                UMConfigure.init(getContext(), "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
                // 选用AUTO页面采集模式
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

                //设置LOG开关
                UMConfigure.setLogEnabled(true);


            } catch (Exception error) {

            }

            // Crash recovery restarts the app silently after a crash instead of showing a recovery
            // screen, and background recovery is switched off.
            try {
                // 崩溃恢复
                Recovery.getInstance()
                        .debug(false)
                        .recoverInBackground(false)
                        .silent(true, Recovery.SilentMode.RESTART)
                        .init(appContext);

                CrashRecoveryInit.init();
            } catch (Exception error) {

            }


            // Every OkGo request gets 5000 ms read, write and connect timeouts and logs full
            // bodies at INFO level.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            //超时配置
            builder.readTimeout(5000L, TimeUnit.MILLISECONDS);
            builder.writeTimeout(5000L, TimeUnit.MILLISECONDS);
            builder.connectTimeout(5000L, TimeUnit.MILLISECONDS);
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkHttp");
            loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);

            // With a retry count of 0, OkGo does not retry failed requests. The base URL is read
            // from AppConfig once, at this point.
            OkGo.getInstance().init(this).setOkHttpClient(builder.build())//设置网络请求框架OkHttp
                    .setBaseUrl(AppConfig.baseUrl())
                    .setRetryCount(0);

            // Both listeners are set before initX5Environment so that they receive the engine's
            // init and download states from the start.
            try {
                X5InitListener initListener = new X5InitListener(this);
                QbSdk.setTbsListener(
                        new TbsStateListener(this)
                );

                QbSdk.initX5Environment(this.getApplicationContext(), initListener);
            } catch (Exception err) {

            }
        }).run();

    }


    /**
     * The link is marked connected only after 500 ms, on the UI thread. Socket data that arrives
     * before then goes to pendingPackets and is sent once the link is marked connected. The mark is
     * posted to the main looper, so no current activity is needed.
     */
    public void startReceiving() {
        try {

            // The 500 ms wait runs on a plain thread. An interrupt cuts the wait short but still
            // marks the link connected.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Thread.sleep(500);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Posting to the main looper runs the mark and the drain start on the main
                    // thread, serialized with the drain chain that queueWrite posts there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            bleConnected = true; //连接成功
                            // pendingDraining prevents a second drain thread when socket data
                            // already started one before the link was marked connected.
                            if (pendingPackets.size() > 0 && !pendingDraining) {
                                sendPendingPackets();
                            }
                        }
                    });
                }
            }).start();


            // The listener is registered under TAG. "<>" from the device ends the session, and any
            // other text is treated as a piece of a brace-delimited frame to be joined and
            // forwarded to the socket.
            bleManager.setDataListener(TAG, new BleDataListener() {

                @Override
                public void onData(byte[] bytes) {
                    String value = new String(bytes);
                    LogUtils.debug("LXH_BLE","收到BLE的数据="+new String(bytes));
                    if (!StringUtils2.isBlank(value)) {
                        // End marker. With a ready socket, ERROR2 is posted, "<>" is forwarded and
                        // the socket closed. With a socket that is not ready, the method returns
                        // and nothing is closed. With no socket, only the flags are cleared and
                        // DataOk is posted.
                        if (value.equals("<>")) {
                            LogUtils.debug("LXH_BLE", "BLE中断连接");
                            try {
                                if (socket != null) {
                                    if(socketReady) {
                                        disconnectRequested = true;
                                        try {
                                            if (BaseApplication.currentActivity != null) {
                                                BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(eventBus != null){

                                                            if (eventBus != null) {
                                                                try {


                                                                    eventBus.post(new BusEventData("ERROR2"));

                                                                } catch (Exception e) {
                                                                }

                                                            }

                                                        }
                                                    }
                                                });
                                            }
                                        } catch (Exception e) {
                                        }
                                    }else{
                                        return;
                                    }

                                    LogUtils.debug("LXH_BLE","发送给Socket的数据<>");
                                    socket.send("<>".getBytes());
                                }
                                if (socket != null) {
                                    socket.close();
                                }
                                socketReady = false;
                                bleConnected = false;
                                if (eventBus != null) {
                                    eventBus.post(new BusEventData("DataOk"));
                                }

                            } catch (Exception e) {
                            }

                        } else {
                            try {
                                if (StringUtils2.isBlank(receiveBuffer.toString())) {
                                    // With an empty buffer, only a piece starting with '{' can
                                    // begin a frame, and any other piece is dropped.
                                    if (value.charAt(0) == '{') {
                                        receiveBuffer.append(value);
                                    }
                                } else {
                                    if (value.charAt(0) == '{') {
                                        // A new '{' piece while a frame is still open throws away
                                        // the partial frame and starts over from this piece.
                                        receiveBuffer = new StringBuffer();
                                        receiveBuffer.append(value);
                                    } else {
                                        // Trace: pieces "{ab" and "cd}" give a buffer of "{ab",
                                        // then "{abcd}". That whole string is sent to the socket
                                        // when it is ready, and the buffer is replaced with an
                                        // empty one.
                                        if (value.endsWith("}")) {
                                            receiveBuffer.append(value);

                                            LogUtils.debug("LXH_BLE","完整的数据=" + receiveBuffer.toString());
                                            if (socket != null) {

                                                // A socket that is not ready yet is opened with flag
                                                // true, so its success text is shown. The return
                                                // skips the buffer reset below.
                                                if(socketReady) {
                                                    // 发送ble 过来的数据
                                                    LogUtils.debug("LXH_BLE","发送给Socket的数据" + receiveBuffer);
                                                    socket.send(receiveBuffer.toString().getBytes());

                                                }else{
                                                    connectSocket(true,scanTargetName);
                                                    return;
                                                }
                                                if(dataSent!=0) {
                                                    connectSocket(false,scanTargetName);
                                                }
                                                dataSent = 1;
                                            }
                                            // When no socket exists, the completed frame is
                                            // discarded at this reset without being sent.
                                            receiveBuffer = new StringBuffer();
                                        } else {
                                            // A middle piece already present in the buffer as a
                                            // substring is not appended again, so a repeated
                                            // identical notification does not duplicate text.
                                            if (!receiveBuffer.toString().contains(value)) {
                                                receiveBuffer.append(value);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {

        }
    }




    //断开
    public void disconnectBle() {
        // Tears down both links and drops parked socket data, but unlike closeBleChannel it posts
        // no status text.
        try {
            bleConnected = false;
            pendingPackets.clear();
            BleManager.state = 4;
            disconnectRequested = true;

            if (socket != null) {
                socket.close();
            }
            socketReady = false;

            bleManager.disconnect();
        } catch (Exception e) {

        }
    }


    /**
     * 拆分byte数组
     */
    private Queue<byte[]> splitIntoChunks(byte[] array) {
        // Worked example: 45 bytes give chunks of 20, 20 and 5, with the offset moving 0→20→40→45.
        // A null array gives an empty queue, and a zero-length array gives one empty chunk because
        // the do-while body runs once.
        final int chunkSize = 20;  // 每个块的大小
        LinkedList<byte[]> packets = new LinkedList<>();
        if (array == null) {
            return packets;
        }
        int offset = 0;

        do {
            byte[] tempBytes = new byte[array.length-offset];
            System.arraycopy(array, offset, tempBytes, 0, array.length-offset);
            byte[] chunk;
            if (tempBytes.length <= chunkSize) {
                chunk = new byte[tempBytes.length];
                System.arraycopy(tempBytes, 0, chunk, 0, tempBytes.length);
                offset += tempBytes.length;
            } else {
            chunk = new byte[chunkSize];
            System.arraycopy(array, offset, chunk, 0, chunkSize);
            offset += chunkSize;
            }
            packets.offer(chunk);
        } while (offset < array.length);
        return packets;
    }


    public void closeBleChannel() {
        // The old flag is captured before clearing it, so the disconnect text is posted only when
        // the link had actually been marked connected.
        final boolean wasConnected = bleConnected;
        bleConnected = false;
        BleManager.state = 4;
        pendingPackets.clear();
        try {
                LogUtils.debug("LXH_BLE","轮询主动关闭通道");
                try {
                    if (BaseApplication.currentActivity != null) {
                        BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (BaseApplication.eventBus != null) {

                                    if(wasConnected) {
                                        BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "连接断开"));
                                    }

                                }
                            }
                        });
                    }
                } catch (Exception e) {
                }




                bleConnected=false;
                disconnectRequested = true;
                if (socket != null) {
                    socket.close();
                }
                socketReady = false;


                bleManager.disconnect();


        } catch (Exception e) {

        }
    }


    // BLE 原生发送
    public synchronized void queueWrite(byte[] bytes) {
        // Each call appends its chunks and posts a drain only when none is running. Chunks from one
        // call stay together and in order.
        if (writeQueue != null) {
            // Trace: a 30-byte call and then a 10-byte call leave chunks of 20, 10 and 10 in the
            // queue, in that order.
            writeQueue.addAll(splitIntoChunks(bytes));
        } else {
            writeQueue=splitIntoChunks(bytes);
        }
        if (!writeDraining) {
            writeDraining = true;
            // The drain runs on the main looper whatever thread called, so BLE writes are issued
            // from one thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    sendNextWrite();
                }
            });
        }
    }

    public void sendSocketMessage(String msg) {
        if (socket != null && socketReady) {
            if (!StringUtils2.isBlank(msg)) {
                // For example, "abc" is sent as "{<abc>}". Blank messages, and any message while
                // the socket is missing or not ready, are dropped without queuing.
                String data = "{<"+msg+">}";

                socket.send(data.getBytes());
            }
        }
    }
    //扫描

    public void startScan(String scanTarget) {

        try {
            // Clearing the device lets onDeviceFound take the first matching device of this new
            // scan.
            bleDevice = null;
            scanState = 1;
            scanning = true;

        scanTargetName = scanTarget;

            try {
                if (eventBus != null) {
                    try {
                        eventBus.post(new BusEventData("DialogTitle", "开始扫描蓝牙设备"));
                    } catch (Exception e) {

                    }
                    if (BaseApplication.currentActivity != null) {
                        BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (BaseApplication.eventBus != null) {
                                    try {
                                        BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "开始扫描蓝牙设备"));
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
            }

            LogUtils.debug("LXH_BLE","开始扫描BLE设备");

            // Any earlier scan is stopped first, so only one scan callback is active. The new scan
            // runs for 5000 ms, filtered by the target name.
            BleManager.getInstance().stopScan(); //先取消扫描
            BleManager.getInstance().startScan(5000, scanTarget, true, new BleScanCallback() {
                @Override
                public void onDeviceFound(BluetoothDevice device, int  rssi, byte[] scanRecord) {
                    if (device == null) return;
                    // A blank target matches nothing, so the scan simply runs out and onSuccess
                    // reports that no device was found.
                    if (StringUtils2.isBlank(scanTarget)) return;
                    if (bleDevice == null) {
                        if (!StringUtils2.isBlank(device.getName())) {
                            // Names must match exactly, including case. The first match stops the
                            // scan at once so that no further devices are reported.
                            if (device.getName().equals(scanTarget)) {
                                BleManager.getInstance().stopScan();

                                try {
                                    if (eventBus != null) {

                                        if (BaseApplication.currentActivity != null) {
                                            BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (BaseApplication.eventBus != null) {
                                                        try {
                                                            BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "成功扫描到蓝牙设备" + device.getName()));
                                                        } catch (Exception e) {
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                        eventBus.post(new BusEventData("DialogTitle", "成功扫描到蓝牙设备"));
                                    }
                                } catch (Exception e) {
                                }

                                LogUtils.debug("LXH_BLE","onScanFinished_mac=" + device.getAddress());
                                LogUtils.debug("LXH_BLE","onScanFinished_name=" + device.getName());
                                LogUtils.debug("LXH_BLE","onScanFinished_rssi=" + device.getBondState());
                                LogUtils.debug("LXH_BLE","-----------------------------------");
                                // The matched address is saved under the target name and a key of
                                // the target name plus "Key", for example "DC_01" and "DC_01Key".
                                PrefsUtils.save(getContext(), scanTarget, scanTarget + "Key", device.getAddress());
                                bleDevice=device;
                                bleAddress=bleDevice.getAddress();
                                // The connect starts from inside the scan callback, using the
                                // address just recorded.
                                connectBle();
                            }
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    LogUtils.debug("LXH_BLE","扫描完成");
                    // The end of the scan matters only when nothing matched. In that case
                    // listeners are told, and the socket side is closed, because there is no
                    // device to relay for.
                    if (bleDevice == null) {
                        try {
                            if (eventBus != null) {
                                try {
                                    eventBus.post(new BusEventData("DialogTitle", "没有扫描到指定设备" ));
                                } catch (Exception e) {

                                }
                                if (BaseApplication.currentActivity != null) {
                                    BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (BaseApplication.eventBus != null) {
                                                try {
                                                    BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "没有扫描到指定设备" + scanTargetName));
                                                } catch (Exception e) {

                                                }
                                            }
                                            try {
                                                // BLEConlse is posted after the not-found text and
                                                // tells listeners the scan ended without a device.
                                                BaseApplication.eventBus.post(new BusEventData("BLEConlse"));
                                            } catch (Exception e) {

                                            }

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                        }

                        LogUtils.debug("LXH_BLE","onScanFinished_扫描以后没有获取到指定的设备");
                        bleConnected = false;

                        if(socket!=null){
                            socket.close();
                        }
                        socketReady = false;


                    }

                    }
            });
        } catch (Exception e) {

        }
    }


    public void writeBle(byte[] bytes) {
        // The write result is only logged. A failed chunk is not retried, and sendNextWrite goes
        // on to the next chunk on schedule.
        bleManager.write(bytes, new BleWriteCallback() {
            @Override
            public void onWriteSuccess(byte[] justWrite) {
                LogUtils.debug("LXH_BLE","发送成功"+new String(justWrite));
            }

            @Override
            public void onWriteFailure(int failType) {
                LogUtils.debug("LXH_BLE","发送失败");
            }
        });
    }

    public void connectSocket(boolean flag,String appCode) {
        try {
            // The resend counter restarts with every call, including the early return below, so a
            // resend loop still running from an earlier socket stops after its current pass.
            heartbeatCount = 1;
            // When the socket is already up, this only resends the app code frame, and no new
            // socket is built.
            if (socketReady) {     //socket已连接
                sendSocketMessage(appCode);
                return;
            }



            LogUtils.error("LXH_BLE","开始创建socket");


            // Keep-alive with a 10 s timeout. The previous socket is closed and replaced by the new
            // instance.
            if (socket != null) {
                // The old socket is closed before the new one is assigned, so only one socket's
                // callbacks feed this instance afterwards.
                socket.close();
            }
            socket = new EasySocket.Builder()
                    .host(socketHost)
                    .port(socketPort)
                    .keepAlive(true)
                    .timeout(10000)

                    .setCallback(new SocketCallback() {
                        @Override
                        public void onSent() {
                            LogUtils.error("LXH_BLE","socket数据发送完成");
                        }

                        @Override
                        public void onReconnect() {
                            LogUtils.error("LXH_BLE","socket重新连接");

                        }

                        @Override
                        public void onConnected() {
                            LogUtils.error("LXH_BLE","socket连接成功");
                            try {
                                if (BaseApplication.currentActivity != null) {
                                    BaseApplication.currentActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The flag only decides whether the "socket连接成功" text
                                            // is posted to listeners. The greeting frames are sent
                                            // either way.
                                            if (flag) {
                                                if (BaseApplication.eventBus != null) {

                                                    BaseApplication.eventBus.post(new BusEventData("BLEMSGDATA", "socket连接成功"));
                                                }
                                            }

                                        }
                                    });
                                }
                            } catch (Exception e) {
                            }
                            try {
                                if (socket != null) {

                                    LogUtils.debug("LXH_BLE","发送给Socket的数据{}");
                                    // The greeting order is an empty "{}" frame first, then the
                                    // app code as "{<code>}" when one is given.
                                    socket.send("{}".getBytes());
                                    if (!StringUtils2.isBlank(appCode)) {
                                        String data = "{<"+appCode+">}";
                                        socket.send(data.getBytes());
                                    }
                                    // Resends the app code frame twice more, 500 ms apart, on the
                                    // current activity's UI thread. With no activity set, a pass
                                    // sends nothing but still counts.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            while (heartbeatCount < 3) {
                                                try {
                                                    Thread.sleep(500);

                                                } catch (InterruptedException e) {
                                                    e.printStackTrace();
                                                }
                                                Activity currentActivity = BaseApplication.currentActivity;
                                                if(currentActivity!=null){
                                                    currentActivity.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {

                                                            if (!StringUtils2.isBlank(appCode)) {

                                                                String data = "{<"+appCode+">}";

                                                                socket.send(data.getBytes());
                                                            }

                                                        }
                                                    });
                                                }

                                                heartbeatCount++;
                                            }

                                        }
                                    }).start();



                                    // The socket is marked ready only after the greeting is sent
                                    // and the resend thread started, so frames arriving from BLE
                                    // before this point trigger connectSocket instead of a send.
                                    socketReady = true;
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onDisconnected() {

                            LogUtils.error("LXH_BLE","socket断开连接");
                            // Only the flag is cleared. The BLE link stays up, and the next
                            // completed BLE frame tries to open the socket again.
                            socketReady = false;
                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void onData(byte[] bytes) {
                            try {
                                String value = new String(bytes);
                                // "[0]" ends the session. Listeners get ERROR2, both links are
                                // torn down, and DataOk is posted. "[]" is a heartbeat reply and
                                // is only logged.
                                if(value.equals("[0]")){
                                    try {
                                        disconnectRequested = true;
                                        try {
                                            if (BaseApplication.eventBus != null) {
                                                BaseApplication.eventBus.post(new BusEventData("ERROR2"));
                                            }
                                            disconnectBle();
                                        } catch (Exception e) {
                                        }
                                        LogUtils.error("LXH_BLE","socket收到结束标识数据"+value);

                                        if(bleConnected){
                                            queueWrite(bytes);
                                        }
                                    } catch (Exception e) {

                                    }
                                    try {
                                        socketReady = false;
                                        // 关闭掉蓝牙和socket
                                        socket.close();
                                        BleManager.getInstance().disconnect();
                                        bleConnected = false;
                                        if (eventBus != null) {
                                            eventBus.post(new BusEventData("DataOk"));
                                        }
                                    } catch (Exception e) {
                                    }
                                }else if(value.equals("[]")) {
                                    LogUtils.error("LXH_BLE", "socket收到心跳包回包数据" + value);
                                }else {
                                    // Clearing dataSent here means the next forwarded BLE frame
                                    // sends without first resending the app code.
                                    dataSent = 0;
                                    LogUtils.error("LXH_BLE", "socket收到发送给BLE的数据" + value);
                                    if (bleConnected) {
                                        // While older data is still parked, new data joins the end
                                        // of the list so that the device receives everything in
                                        // arrival order.
                                        if(pendingPackets.size()>0){
                                            pendingPackets.add(bytes);
                                            if (!pendingDraining) {
                                                sendPendingPackets();
                                            }
                                            return;
                                        }
                                        queueWrite(bytes);
                                    } else {
                                        //写入未发送的队列
                                        pendingPackets.add(bytes);
                                        LogUtils.error("LXH_BLE", "socketBLE没有连接成功不能发送数据" );
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    })
                    .build();

            if (socket != null) {

                socket.connect();
            }
        } catch (Exception e) {

        }
    }






    /**
     * bleWrite
     */
    private synchronized void sendNextWrite() {
        // The flag is cleared first, so a queueWrite call made during this run can post its own
        // drain if this run schedules none.
        writeDraining = false;
        if (writeQueue != null && !writeQueue.isEmpty()) {
            if (writeQueue.peek() != null) {
                writeBle(writeQueue.poll());             // 发送蓝牙
            }

            // Chunks go out one every 100 ms. For a 45-byte payload, the chunks leave at about 0,
            // 100 and 200 ms after the first drain.
            if (writeQueue.peek() != null) {
                writeDraining = true;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendNextWrite();
                    }
                }, 100);
            }

        }
    }

    /**
     * Each pass queues the head packet, waits 400 ms, removes the head and then starts a new
     * thread for the next pass. Three parked packets therefore take about 1.2 s, and
     * pendingDraining clears when a pass finds the list empty.
     */
    private void sendPendingPackets() {
        LogUtils.debug("LXH_BLE","当前未发送的数据有="+pendingPackets.size() + "条");
        pendingDraining = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                    if (pendingPackets.size() > 0) {
                        queueWrite(pendingPackets.get(0));
                        try {
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        try {

                            if (pendingPackets.size() > 0) {
                                pendingPackets.remove(0);
                            }
                            sendPendingPackets();
                        } catch (Exception e) {

                        }

                    } else {
                        pendingDraining = false;
                    }
            }
        }).start();

    }

    /**
     * LinkedHashMap keeps insertion order, so iterating the map visits entries in the order they
     * were added.
     */
    public static final Map<String, H5HomeWebActivity> h5ActivityMap = new LinkedHashMap<>();
    public static final Map<String, WebView> webViewMap = new LinkedHashMap<>();

    /**
     * Each callback only writes to the log. throwable(Throwable) ignores its argument.
     */
    static final class CrashLogger implements RecoveryCallback {
        @Override
        public void stackTrace(String exceptionDetail) {
            LogUtils.e("crash_exceptionMessage", "exceptionMessage:" + exceptionDetail);
        }


        @Override
        public void cause(String cause) {
            LogUtils.e("crash_cause", "cause:" + cause);

        }

        @Override
        public void throwable(Throwable throwable) {

        }

        @Override
        public void exception(String exceptionClassName, String throwClassName, String throwMethodName, int throwLineNumber) {

            // Each of the four fields goes under its own log tag, so one crash produces four
            // separate log lines.
            LogUtils.e("crash_exceptionClassName", "exceptionClassName:" + exceptionClassName);
            LogUtils.e("crash_throwClassName", "throwClassName:" + throwClassName);
            LogUtils.e("crash_throwMethodName", "throwMethodName:" + throwMethodName);
            LogUtils.e("crash_throwLineNumber", "throwLineNumber:" + throwLineNumber);
        }
    }

    /**
     * Assigned only in initServices, from the same EventBusManager getter as bus. Every post in
     * this class checks it for null, since it stays null until services start.
     */
    public static EventBus eventBus;




    /**
     * Activity 的生命周期监听
     */
    public class ActivityLifecycleTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 需要时显示互动广告
            if (AppConfig.interactionAd != null) {
                // While a hot-start splash is pending, each resumed activity, the splash screen
                // included, is asked to show the interaction ad, but only when an interaction ad
                // is configured.
                if (BaseApplication.this.splashPending) {
                    AdDisplayHelper.show(activity, 1);
                }

            }
            // The pending mark survives the splash screen's own resume and is cleared by the first
            // resume of any other activity.
            if (BaseApplication.this.splashPending && !activity.getClass().equals(SplashActivity.class)) {
                BaseApplication.this.splashPending = false;
            }
            //热启动处理，
            if (!BaseApplication.this.inForeground) {
                // Example: an interval of 30 and a gap of 31000 ms since backgroundTime gives
                // 31000 > 30000, so the splash is considered. Resuming the splash screen itself
                // never starts another one.
                if (!activity.getClass().equals(SplashActivity.class) && AppConfig.hotStartAd != null && System.currentTimeMillis() - backgroundTime > AppConfig.hotStartAd.getIntervalTime() * 1000L) {
                    boolean isMainProcess = false;
                    //兼容9.0+
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Before Android 9 every process is treated as the main one. From 9 on,
                        // the process name must equal the package name.
                        String processName = getProcessName(getContext());
                        isMainProcess = TextUtils.equals(activity.getPackageName(), processName);
                    } else {
                        isMainProcess = true;
                    }
                    if (isMainProcess) {
                        //日期变化则重置热启动次数
                        SPUtils spUtils = SPUtils.getInstance("file_interaction_express_ad");
                        // A saved date of 0, meaning never saved, formats to a different day than
                        // today, so the first check resets the stored day and the count.
                        String saveDate = DateUtils.formatDate(spUtils.getLong("key_interaction_express_ad_date_hot_start", 0));
                        String curDate = DateUtils.formatDate(System.currentTimeMillis());
                        if (!saveDate.equals(curDate)) {
                            spUtils.put("key_interaction_express_ad_date_hot_start", System.currentTimeMillis());
                            spUtils.put("key_hot_start_times", 0);
                        }

                        int configTimes = AppConfig.hotStartAd.getPopupShowCount();//每天限制弹出最高数

                        // A configured count of 0 means no daily limit. Otherwise the splash
                        // starts only while the stored count for today is below the limit.
                        if (configTimes == 0 || configTimes > spUtils.getInt("key_hot_start_times", 0)) {
                            splashPending = true;
                            AppConfig.hotStartSplash = true;
                            activity.startActivity(new Intent(activity, SplashActivity.class));
                        }

                    }

                }

            }
            // Runs last, so every check above still sees whether this resume came from the
            // background.
            inForeground = true;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // onActivityStarted runs before onActivityResumed, so inForeground is still false here
            // after a full background. fromBackground is therefore true exactly on the first start
            // that follows one.
            activityCount++;
            if (activityCount > 0) {
                AppConfig.fromBackground = !inForeground;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityCount--;
            // Only the stop that leaves no started activity counts as going to the background.
            // Switching between the app's own activities never reaches zero, because the next one
            // starts before the previous one stops.
            if (activityCount == 0) {
                inForeground = false;
                backgroundTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * 根据 Pid 获取当前进程的名字，一般就是当前 app 的包名
     *
     * @return 返回进程的名字
     */
    private String getProcessName(Context context) {
        // Returns an empty string for a null context, when the pid is not among the running
        // processes, or when the lookup throws. Callers comparing it with the package name then
        // get false.
        if (context == null) return "";
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppList = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppList) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    // ---- The members of the old campus version's BaseApplication ----
    /** The logged-in user of the old version: profile and certification state. */
    public static com.cysanix.valranex.bean.BaseInfoOfUserBean baseInfoOfUserBean;
    public static com.cysanix.valranex.bean.UserAuthenticationBean userAuthenticationInfo;
    /** From the login answer: rights ("2" a self-service account) and state ("2" profile to fill in). */
    public static String userType;
    public static String userInfoflag;
    /** True while the old login screen is in front. */
    public static boolean loginflag;
    /** Faces on one page of a face grid; the cell after them deletes. */
    public static final int NUM = 20;
    /** Name of the old API's token parameter. */
    public static final String VOLLY_TOKEN = "token";
    /**
     * Login values live in a private preferences file of their own, separate from the SPUtils
     * store.
     */
    private static final String OLD_USER_PREFS = "campus_user";
    /**
     * Bound to the main looper, so runnables given to postDelayed run on the main thread whatever
     * thread posted them.
     */
    private static final Handler oldHandler = new Handler(Looper.getMainLooper());
    private static com.android.volley.RequestQueue volleyQueue;
    private com.valranex.imtengxunyun.SDKHelper sdkHelper;
    private com.cysanix.valranex.base.SharedImdataHelper sharedImdataHelper;
    private Map<String, Integer> faceMap;
    private String userName;

    /**
     * Returns the same object as getInstance, under another name.
     */
    public static BaseApplication getApplication() {
        return instance;
    }

    private static android.content.SharedPreferences oldUserPrefs(Context context) {
        return context.getSharedPreferences(OLD_USER_PREFS, Context.MODE_PRIVATE);
    }

    public static String getLoginedPhone(Context context) {
        // Returns null when no phone number was ever saved. The getters below follow the same rule
        // for their keys.
        return oldUserPrefs(context).getString("phone", null);
    }

    public static void cachePhones(Context context, String phone) {
        // apply writes in the background, but the in-memory value is updated at once, so a
        // following get in this process sees it.
        oldUserPrefs(context).edit().putString("phone", phone).apply();
    }

    public static String getCacheToken(Context context) {
        return oldUserPrefs(context).getString("token", null);
    }

    public static void cacheToken(Context context, String token) {
        oldUserPrefs(context).edit().putString("token", token).apply();
    }

    public static String getCacheUserSig(Context context) {
        return oldUserPrefs(context).getString("usersig", null);
    }

    public static void cacheUserSig(Context context, String userSig) {
        oldUserPrefs(context).edit().putString("usersig", userSig).apply();
    }

    public static String getUserId(Context context) {
        return oldUserPrefs(context).getString("userid", null);
    }

    public static void cacheUserId(Context context, String userId) {
        oldUserPrefs(context).edit().putString("userid", userId).apply();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        // Pair with cancel: a runnable posted here is removed only when cancel receives that same
        // object.
        oldHandler.postDelayed(runnable, delayMillis);
    }

    public static void cancel(Runnable runnable) {
        oldHandler.removeCallbacks(runnable);
    }

    /**
     * The Volley queue of the old version. With the system property valranex.server set (e.g.
     * http://127.0.0.1:8080) every request goes to that server, its path and query kept.
     */
    public static synchronized com.android.volley.RequestQueue getVolleyHttpQueues() {
        // Synchronized so that concurrent first callers build and start only one queue. Later
        // calls return the cached one.
        if (volleyQueue == null) {
            com.android.volley.toolbox.HurlStack stack = new com.android.volley.toolbox.HurlStack(
                    new com.android.volley.toolbox.HurlStack.UrlRewriter() {
                        @Override
                        public String rewriteUrl(String originalUrl) {
                            return toLocalServer(originalUrl);
                        }
                    });
            // Responses are cached on disk in a "volley" folder under the app's cache directory.
            volleyQueue = new com.android.volley.RequestQueue(new com.android.volley.toolbox.DiskBasedCache(
                    new java.io.File(getApplication().getCacheDir(), "volley")),
                    new com.android.volley.toolbox.BasicNetwork(stack));
            volleyQueue.start();
        }
        return volleyQueue;
    }

    static String toLocalServer(String url) {
        String server = System.getProperty("valranex.server");
        int scheme = url == null ? -1 : url.indexOf("://");
        if (server == null || server.isEmpty() || scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String base = server.endsWith("/") ? server.substring(0, server.length() - 1) : server;
        return base + (path < 0 ? "" : url.substring(path));
    }

    public com.valranex.imtengxunyun.SDKHelper getSdkHelper() {
        // Built on the first call and reused afterwards. initImsdk initializes it through this
        // getter.
        if (sdkHelper == null) {
            sdkHelper = new com.valranex.imtengxunyun.SDKHelper();
        }
        return sdkHelper;
    }

    public void initImsdk() {
        getSdkHelper().init(this);
    }

    public com.cysanix.valranex.base.SharedImdataHelper getSharedImdataHelper() {
        if (sharedImdataHelper == null) {
            sharedImdataHelper = new com.cysanix.valranex.base.SharedImdataHelper(this);
        }
        return sharedImdataHelper;
    }

    /** The faces in grid order: "[name]" to its drawable (f000, f001, ...). */
    public Map<String, Integer> getFaceMap() {
        // Built once and cached. Entries are sorted by drawable resource id, so the grid order
        // follows the ids and not the emoji map's own order.
        if (faceMap == null) {
            com.valranex.imtengxunyun.utils.EmojiUtil emojis = com.valranex.imtengxunyun.utils.EmojiUtil.getInstace();
            emojis.initData();
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(emojis.mEmojis.entrySet());
            java.util.Collections.sort(entries, new java.util.Comparator<Map.Entry<String, Integer>>() {
                @Override
                public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                    return a.getValue().compareTo(b.getValue());
                }
            });
            Map<String, Integer> faces = new LinkedHashMap<>();
            for (Map.Entry<String, Integer> entry : entries) {
                faces.put(entry.getKey(), entry.getValue());
            }
            faceMap = faces;
        }
        return faceMap;
    }

    /** The comments of a statement's details (getMessageDetails: msg_details.comments), null when unreadable. */
    public List<com.cysanix.valranex.bean.roomstatement.CommentBean> parserComment(String result) {
        // A missing "comments" key gives an empty list, while unparsable JSON or a missing
        // "msg_details" object gives null, so callers can tell no comments apart from a bad
        // response.
        try {
            org.json.JSONObject details = new org.json.JSONObject(result).getJSONObject("msg_details");
            if (!details.has("comments")) {
                return new ArrayList<>();
            }
            return new com.google.gson.Gson().fromJson(details.getJSONArray("comments").toString(),
                    new com.google.gson.reflect.TypeToken<List<com.cysanix.valranex.bean.roomstatement.CommentBean>>() {
                    }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    public String getUserName() {
        // Stored only in memory on this instance. It is null until setUserName is called and is
        // lost when the process ends.
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
