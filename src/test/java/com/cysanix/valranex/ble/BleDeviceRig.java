/*
 * Makes named Bluetooth LE devices reachable in a Robolectric test. install switches the shadowed
 * adapter on, gives each name a MAC built from its hash, and adds a scan result for it. Only when
 * the app connects over GATT does attach build the service and wrap the app's callback, so that
 * disconnects, notification setup and writes reach the StandInBleDevice and its answers come back
 * as notifications. installServerDevices runs install for each server washer with a Bluetooth
 * mode.
 */
package com.cysanix.valranex.ble;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.UUID;

import server.StandInBleDevice;

/**
 * Puts a {@link StandInBleDevice} in range of the phone's (shadowed) Bluetooth LE: the adapter is on,
 * a scan finds the device by its name, and a GATT connection to it offers one service with a
 * notifying and a writable characteristic, whose traffic the stand-in answers.
 */
public final class BleDeviceRig {

    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    private static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    /**
     * The descriptor the phone writes to switch notifications on; in attach, that write is what
     * links the device.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private BleDeviceRig() {
    }

    /** Puts every washer of the local server that starts over Bluetooth in range (the start command does). */
    public static void installServerDevices() {
        for (java.util.Map.Entry<String, org.json.JSONObject> washer : server.DevicesRoutes.washers.entrySet()) {
            // optInt gives 0 for a washer with no bluetoothMode, so such washers are left out.
            if (washer.getValue().optInt("bluetoothMode") != 0) {
                install(washer.getKey());
            }
        }
    }

    public static StandInBleDevice install(String name) {
        Context app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The MAC is fixed per name: the four bytes of name.hashCode(), high to low, follow DE:0C,
        // so "A" (hash 65) gets DE:0C:00:00:00:41, and names with equal hashes would share an
        // address.
        String mac = String.format("DE:0C:%02X:%02X:%02X:%02X", (name.hashCode() >> 24) & 0xff,
                (name.hashCode() >> 16) & 0xff, (name.hashCode() >> 8) & 0xff, name.hashCode() & 0xff);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        StandInBleDevice standIn = new StandInBleDevice(name);
        // The service exists only from a connection on; the interceptor builds it each time, all
        // for this one StandInBleDevice.
        shadowOf(device).setGattConnectionInterceptor(gatt -> attach(gatt, mac, standIn));
        // The result carries no scan record, so the device is found by the name set above; -50 is
        // its signal strength.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        return standIn;
    }

    private static void attach(BluetoothGatt gatt, String mac, StandInBleDevice standIn) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // The app's callback is read before it is replaced, because the wrapper forwards each
        // event to it; read after setGattCallback, the wrapper would call itself.
        BluetoothGattCallback phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    standIn.onUnlinked();
                }
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                // The app first hears its descriptor write succeed, and only then is the device
                // linked, with a sink that delivers each chunk it sends as a change on the notify
                // characteristic.
                phone.onDescriptorWrite(g, descriptor, status);
                standIn.onLinked(chunk -> phone.onCharacteristicChanged(g, notify, chunk));
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic ch, int status) {
                // The write is confirmed to the app before its bytes go to the device, whose
                // answer returns through the linking sink.
                phone.onCharacteristicWrite(g, ch, status);
                standIn.onWrite(ch.getValue());
            }
        });
        // Announced last, after the callback swap, so the connection event passes through the
        // wrapper.
        shadow.notifyConnection(mac);
    }
}
