/*
 * BleManager is a singleton that needs init with a context before any scan or connect, since
 * adapter() reads that context. A scan stores each matching device by address, and connect prefers
 * the stored device. Each connect makes a Link that serves as the GATT callback and reposts every
 * event to the main handler. There each event is dropped unless its Link is still the current one.
 * The link goes through connect, service discovery, choosing characteristics and enabling
 * notifications, then reports success. Notifications then go to every registered data listener,
 * and writes are let through one at a time.
 */
package com.cysanix.valranex.bluetooth.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.cysanix.valranex.bluetooth.core.callback.BleConnectCallback;
import com.cysanix.valranex.bluetooth.core.callback.BleDataListener;
import com.cysanix.valranex.bluetooth.core.callback.BleScanCallback;
import com.cysanix.valranex.bluetooth.core.callback.BleWriteCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One BLE link at a time, over the platform's GATT client: scan by name, connect to an address,
 * receive the device's notifications and write to it. The device's service is not fixed: after
 * discovery the first characteristic that notifies carries the device's data and the first
 * writable one takes the phone's. Every callback reaches the caller on the main looper.
 */
public class BleManager {

    /** Link state: 0 idle, 1 connecting, 2 connected, 4 closed. */
    public static int state = 0;

    /**
     * In milliseconds: if a link is not up within 10 s, its timeout runs fail(3).
     */
    public static final long CONNECT_TIMEOUT = 10000;
    /**
     * This is the standard Client Characteristic Configuration descriptor, whose value turns
     * notifications or indications on.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static BleManager instance;

    private Context context;
    /**
     * Scan timeouts, link timeouts and every callback to the caller go through this main-looper
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Devices seen by a scan, by address, so connect uses the very device the scan reported. */
    private final Map<String, BluetoothDevice> seenDevices = new HashMap<>();
    /**
     * A LinkedHashMap hands data to listeners in the order they were first registered, and a
     * second listener under the same key replaces the first.
     */
    private final Map<String, BleDataListener> dataListeners = new LinkedHashMap<>();

    private ScanCallback scanCallback;
    private BleScanCallback scanListener;
    /**
     * This is one fixed Runnable, so that stopScan can cancel the pending timeout with
     * removeCallbacks.
     */
    private final Runnable scanTimeout = this::stopScan;

    /**
     * Only this Link's GATT events are acted on, because Link.current() compares against this
     * field.
     */
    private Link link;

    public static synchronized BleManager getInstance() {
        if (instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    public BleManager init(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Scans for timeoutMs. A blank name reports every device; otherwise only devices whose name
     * equals it, or contains it when fuzzy. onSuccess follows once the scan has ended.
     */
    public void startScan(long timeoutMs, String name, boolean fuzzy, BleScanCallback callback) {
        // Only one scan runs at a time: a scan still running is ended first, and its listener gets
        // its onSuccess.
        stopScan();
        BluetoothAdapter adapter = adapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        // When Bluetooth is off or there is no scanner, the caller gets onSuccess with no devices
        // and nothing is started.
        if (scanner == null) {
            handler.post(callback::onSuccess);
            return;
        }
        // Results are checked against this field, so a scan that was stopped or replaced stops
        // reporting.
        scanListener = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                if (scanListener != callback || result.getDevice() == null) {
                    return;
                }
                BluetoothDevice device = result.getDevice();
                String deviceName = nameOf(device);
                // For example, with name "Bath" and fuzzy true, "Bath-01" passes; with fuzzy false
                // only "Bath" does. A device with no readable name is dropped whenever a name is
                // given.
                if (name != null && !name.isEmpty()
                        && (deviceName == null || !(fuzzy ? deviceName.contains(name) : deviceName.equals(name)))) {
                    return;
                }
                seenDevices.put(device.getAddress(), device);
                callback.onDeviceFound(device, result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failed scan that is still current is ended through stopScan, so its callback
                // still gets onSuccess.
                if (scanListener == callback) {
                    stopScan();
                }
            }
        };
        handler.postDelayed(scanTimeout, timeoutMs);
        scanner.startScan(scanCallback);
    }

    /**
     * getName can throw SecurityException when the Bluetooth permission is missing; such a device
     * is treated as having no name.
     */
    private static String nameOf(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Ends the running scan, if any; its callback then gets onSuccess. */
    public void stopScan() {
        // The fields are cleared before the platform scan is stopped, so late results are dropped.
        // A second stopScan finds nothing to do, so onSuccess is posted once per scan.
        handler.removeCallbacks(scanTimeout);
        BleScanCallback listener = scanListener;
        ScanCallback callback = scanCallback;
        scanListener = null;
        scanCallback = null;
        if (callback != null) {
            try {
                BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.stopScan(callback);
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (listener != null) {
            handler.post(listener::onSuccess);
        }
    }

    /** Connects to the device at mac; a link already open is closed first. */
    public void connect(String mac, BleConnectCallback callback) {
        // closeLink makes the old Link no longer current, so it reports no failure and its late
        // events are ignored.
        closeLink();
        state = 1;
        BluetoothAdapter adapter = adapter();
        // The device from the last scan is preferred. Otherwise one is built from the address, but
        // only when the address has valid form; if neither works, onFailure(0) follows.
        BluetoothDevice device = seenDevices.get(mac);
        if (device == null && adapter != null && BluetoothAdapter.checkBluetoothAddress(mac)) {
            device = adapter.getRemoteDevice(mac);
        }
        if (device == null) {
            state = 4;
            handler.post(() -> callback.onFailure(0));
            return;
        }
        Link newLink = new Link(callback);
        link = newLink;
        // The timeout is armed before connectGatt, so an attempt that never calls back still ends
        // with onFailure(3).
        handler.postDelayed(newLink.timeout, CONNECT_TIMEOUT);
        BluetoothGatt gatt = device.connectGatt(context, false, newLink, BluetoothDevice.TRANSPORT_LE);
        // When connectGatt returns null, fail(0) runs right away on the calling thread, not
        // through the handler.
        if (gatt == null) {
            newLink.fail(0);
        } else if (newLink.gatt == null) {
            newLink.gatt = gatt;
        }
    }

    /**
     * Passing a null listener removes the entry for that key.
     */
    public void setDataListener(String key, BleDataListener listener) {
        if (listener == null) {
            dataListeners.remove(key);
        } else {
            dataListeners.put(key, listener);
        }
    }

    /** Writes one packet to the device; the callback tells whether the device took it. */
    public void write(byte[] data, BleWriteCallback callback) {
        Link current = link;
        // With no link, a link not yet up, or no writable characteristic, the write fails with
        // code 1.
        if (current == null || !current.up || current.writeChar == null) {
            handler.post(() -> callback.onWriteFailure(1));
            return;
        }
        // The lock is shared with onCharacteristicWrite. Only one write may be pending, and a
        // second write before the answer fails with code 2.
        synchronized (current) {
            if (current.pendingWrite != null) {
                handler.post(() -> callback.onWriteFailure(2));
                return;
            }
            current.pendingWrite = callback;
            current.written = data;
        }
        BluetoothGattCharacteristic ch = current.writeChar;
        // A characteristic with PROPERTY_WRITE is written with response. One that only has
        // write-without-response is written without it.
        int type = (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0
                ? BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE : BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT;
        boolean accepted;
        // From API 33 the write takes the bytes and returns a status code; before that the value
        // and write type are set on the characteristic and the call returns a boolean.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            accepted = current.gatt.writeCharacteristic(ch, data, type) == BluetoothGatt.GATT_SUCCESS;
        } else {
            ch.setWriteType(type);
            ch.setValue(data);
            accepted = current.gatt.writeCharacteristic(ch);
        }
        synchronized (current) {
            // When the stack refuses the write, the pending slot is cleared only if it still holds
            // this callback, so a callback already answered by onCharacteristicWrite is not
            // reported twice.
            if (!accepted && current.pendingWrite == callback) {
                current.pendingWrite = null;
                handler.post(() -> callback.onWriteFailure(2));
            }
        }
    }

    /** Closes the link on purpose: no failure is reported for it. */
    public void disconnect() {
        closeLink();
        state = 4;
    }

    /**
     * Callers set state themselves. The link is cleared before the GATT is closed, so events
     * arriving during the close are ignored.
     */
    private void closeLink() {
        Link old = link;
        link = null;
        if (old != null) {
            handler.removeCallbacks(old.timeout);
            if (old.gatt != null) {
                try {
                    old.gatt.disconnect();
                    old.gatt.close();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    private void deliver(byte[] value) {
        if (value == null) {
            return;
        }
        // Listeners are iterated over a copy, so a listener may add or remove listeners while data
        // is being delivered.
        for (BleDataListener listener : new ArrayList<>(dataListeners.values())) {
            listener.onData(value);
        }
    }

    /** One connection attempt and, once up, the link; callbacks of a replaced link are dropped. */
    private class Link extends BluetoothGattCallback {
        final BleConnectCallback callback;
        /**
         * This is the connect timeout armed in connect and cancelled by linked().
         */
        final Runnable timeout = () -> fail(3);
        /**
         * gatt, writeChar, up and the callbacks are read and set on the main looper. pendingWrite
         * and written are guarded by this object's lock.
         */
        BluetoothGatt gatt;
        BluetoothGattCharacteristic writeChar;
        boolean up;
        BleWriteCallback pendingWrite;
        byte[] written;

        Link(BleConnectCallback callback) {
            this.callback = callback;
        }

        boolean current() {
            return link == this;
        }

        /**
         * Each attempt reports at most one failure: the first fail clears link through closeLink,
         * so any later fail returns at once.
         */
        void fail(int code) {
            if (!current()) {
                return;
            }
            closeLink();
            state = 4;
            callback.onFailure(code);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Every GATT event is reposted to the main looper before link or state is touched.
            handler.post(() -> {
                if (!current()) {
                    return;
                }
                // The handle is stored here as well, so closeLink can close the GATT even before
                // connectGatt has returned it.
                gatt = g;
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    if (!g.discoverServices()) {
                        fail(0);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    fail(up ? 1 : 0);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                if (!current()) {
                    return;
                }
                // The services are walked in the order the device reports them. The first
                // characteristic that notifies or indicates and the first writable one are taken,
                // and both can be the same characteristic.
                BluetoothGattCharacteristic notifyChar = null;
                for (BluetoothGattService service : g.getServices()) {
                    for (BluetoothGattCharacteristic ch : service.getCharacteristics()) {
                        int p = ch.getProperties();
                        if (notifyChar == null && (p & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                                | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                            notifyChar = ch;
                        }
                        if (writeChar == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            writeChar = ch;
                        }
                    }
                }
                if (status != BluetoothGatt.GATT_SUCCESS || notifyChar == null || writeChar == null
                        || !g.setCharacteristicNotification(notifyChar, true)) {
                    fail(0);
                    return;
                }
                BluetoothGattDescriptor config = notifyChar.getDescriptor(CLIENT_CONFIG);
                // Without the configuration descriptor there is nothing to write, so the link
                // counts as up at once.
                if (config == null) {
                    linked();
                    return;
                }
                // When a characteristic supports both, notification is chosen over indication.
                byte[] enable = (notifyChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                boolean accepted;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    accepted = g.writeDescriptor(config, enable) == BluetoothGatt.GATT_SUCCESS;
                } else {
                    config.setValue(enable);
                    accepted = g.writeDescriptor(config);
                }
                // An accepted descriptor write finishes in onDescriptorWrite, which brings the
                // link up.
                if (!accepted) {
                    fail(0);
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                // Descriptor writes that come after the link is up are ignored, so onSuccess fires
                // only once.
                if (!current() || up) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    linked();
                } else {
                    fail(0);
                }
            });
        }

        private void linked() {
            handler.removeCallbacks(timeout);
            up = true;
            state = 2;
            callback.onSuccess();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch, byte[] value) {
            // The bytes are copied before posting, so a later change to the array cannot alter
            // what listeners receive.
            byte[] copy = value == null ? null : value.clone();
            handler.post(() -> {
                if (current()) {
                    deliver(copy);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic ch) {
            // The older callback form is routed to the one above with the characteristic's current
            // value.
            onCharacteristicChanged(g, ch, ch.getValue());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
            BleWriteCallback callback;
            byte[] data;
            // The pending callback is taken and cleared under the lock that write() uses, so each
            // write gets one answer.
            synchronized (this) {
                callback = pendingWrite;
                data = written;
                pendingWrite = null;
            }
            // No callback is pending when the write has already been answered, so this event is
            // dropped.
            if (callback == null) {
                return;
            }
            handler.post(() -> {
                // On success the callback gets the bytes that were written; a GATT error from the
                // device gives code 3.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    callback.onWriteSuccess(data);
                } else {
                    callback.onWriteFailure(3);
                }
            });
        }
    }
}
