package ble;

import android.content.Context;

import com.cysanix.valranex.common.base.BaseApplication;
import com.cysanix.valranex.common.manager.BusEventData;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import bus.EventSubscribe;

/**
 * One screen's handle on the application's BLE-to-TCP relay (BaseApplication): connect(code)
 * opens the relay socket for the device named code and scans, links and relays to it; send(code)
 * asks the server again for that device once the relay is ready; stop() ends the link. The relay
 * posts its events on the bus under their plain names; the manager obtained for a key posts each
 * of them again as key + name ("MyYuYueERROR", ...), so a screen hears only its own. The statics
 * mirror the relay: isConnected is the BLE link, isReady the relay socket.
 */
public class BleManager {

    private static final List<String> RELAY_EVENTS = Arrays.asList(
            "BLEMSGDATA", "DialogTitle", "BLESuccess", "onNotifySuccess", "ERROR", "ERROR2", "DataOk", "BLEConlse");

    private static final Map<String, BleManager> managers = new HashMap<>();

    public static boolean isConnected;
    public static boolean isReady;
    public static boolean isBluetoothOpen;
    /** Key of the screen that started the current link. */
    public static String eventTag = "";

    private final String key;
    private BleCallback callback;

    private BleManager(String key) {
        this.key = key;
    }

    public static synchronized BleManager getInstance(Context context, String key) {
        BleManager manager = managers.get(key);
        if (manager == null) {
            manager = new BleManager(key);
            managers.put(key, manager);
        }
        return manager;
    }

    public void setCallback(BleCallback callback) {
        this.callback = callback;
    }

    public void setListener(BleCallback listener) {
        this.callback = listener;
    }

    /** Opens the relay for the device whose BLE name (and relay code) is deviceCode. */
    public void connect(String deviceCode) {
        eventTag = key;
        if (BaseApplication.eventBus != null && !BaseApplication.eventBus.isRegistered(this)) {
            BaseApplication.eventBus.register(this);
        }
        BaseApplication app = BaseApplication.getInstance();
        app.initBle();
        app.connectSocket(true, deviceCode);
        app.startScan(deviceCode);
    }

    /** Names the device to the server again; only a ready relay sends it. */
    public void send(String deviceCode) {
        BaseApplication.getInstance().sendSocketMessage(deviceCode);
    }

    public void stop() {
        BaseApplication.getInstance().disconnectBle();
        isConnected = false;
        isReady = false;
        if (BaseApplication.eventBus != null) {
            BaseApplication.eventBus.unregister(this);
        }
    }

    @EventSubscribe
    public void onRelayEvent(BusEventData event) {
        if (!key.equals(eventTag) || event.getType() == null || !RELAY_EVENTS.contains(event.getType())) {
            return;
        }
        BaseApplication app = BaseApplication.getInstance();
        isConnected = app.bleConnected || "BLESuccess".equals(event.getType()) || "onNotifySuccess".equals(event.getType());
        isReady = app.socketReady;
        if ("DialogTitle".equals(event.getType()) && callback != null && event.getContent() != null) {
            callback.showMessage(event.getContent());
        }
        BaseApplication.eventBus.post(new BusEventData(key + event.getType(), event.getContent()));
    }
}
