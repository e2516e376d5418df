/*
 * Answers whether the phone supports BLE and whether its Bluetooth adapter is on, through one
 * shared instance. Every call asks the system's BluetoothManager afresh for the adapter, so a
 * change of state shows on the next call.
 */
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.cysanix.valranex.common.base.BaseApplication;

/**
 * Asks the phone about its Bluetooth: whether it does BLE at all and whether the adapter is on.
 */
public class BleAdapterHelper {

    private static final BleAdapterHelper instance = new BleAdapterHelper();

    public static BleAdapterHelper getInstance() {
        return instance;
    }

    private BluetoothAdapter adapter() {
        Context context = BaseApplication.getContext();
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isSupportBle() {
        Context context = BaseApplication.getContext();
        // Needs both an adapter and the FEATURE_BLUETOOTH_LE system feature; with no adapter the
        // && stops before the package manager is asked.
        return adapter() != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isBluetoothEnabled() {
        return isEnabled();
    }
}
