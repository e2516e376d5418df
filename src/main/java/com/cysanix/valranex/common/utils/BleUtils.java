/*
 * Walks a screen through the checks needed before a Bluetooth LE connection and then asks
 * BleManager to connect to the given MAC address. The checks are BLE support, location services,
 * runtime permissions for Bluetooth and fine location, and the adapter being on. startBleFlow
 * stores the mode and hands off to requestBlePermissions, whose permission result branches to
 * onPermissionGranted or onPermissionDenied. Each blocked step shows a dialog that can open system
 * settings. All state is static and shared, so a new flow overwrites the mode and device id of an
 * earlier one. Cancelling a dialog resolves through BleCallback as chosen by callbackMode.
 */
package com.cysanix.valranex.common.utils;

import anim.DialogAnimator;
import ble.BleManager;
import bluetooth.BleAdapterHelper;
import listener.BleDialogListener;
import permission.PermissionUtils;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.widget.AppCompatButton;

import com.cysanix.valranex.common.utils.utilcode.util.ToastUtils;
import com.cysanix.valranex.h5web.utils.LogUtils;
import com.cysanix.valranex.home.widget.RemindTxtDialog;
import com.cysanix.valranex.home.widget.XiYuDialog;

import java.util.List;

public class BleUtils {

    /**
     * Read when a dialog is cancelled, not when it is shown, so a later startBleFlow changes how
     * an already open dialog resolves.
     */
    public static int callbackMode = 1;//callbackMode 为1时取消后延迟回调 onFinished，否则直接回调 onDeviceReady
    /**
     * Set to true once permissions are granted; nothing in this class sets it back to false.
     */
    public static boolean permissionGranted = false;
    /**
     * Device id handed to BleManager.getInstance. requestBlePermissions writes it and
     * connectDevice reads it, so a connect uses whatever id the latest flow stored.
     */
    public static String bleDeviceId = "";

    /**
     * Entry point. bleModeInt becomes callbackMode for every dialog this flow shows, and any
     * exception ends the flow silently.
     */
    public static void startBleFlow(String bleDevieceIdTemp, AppCompatButton button, Activity activity, String finalBlueMacId, int bleModeInt, BleCallback bleCallback) {
        try {
            callbackMode = bleModeInt;
            requestBlePermissions(bleDevieceIdTemp, activity, button, finalBlueMacId, bleCallback);
        } catch (Exception e) {
        }
    }


    /**
     * Connects only while BleManager reports no connection, clearing its listener first. If a
     * connection already exists it is left as it is and only a log line is written. Exceptions are
     * swallowed.
     */
    public static void connectDevice(String finalBlueMacId, Activity activity) {
        try {
            BleManager.getInstance(activity, bleDeviceId);
            if (!BleManager.isConnected) {

                BleManager.getInstance(activity, bleDeviceId).setListener(null);

                BleManager.getInstance(activity, bleDeviceId).connect(finalBlueMacId);

            } else {
                LogUtils.log("", "当前BLE处于连接状态");
            }
        } catch (Exception e) {
        }
    }


    // 定义一个方法来检查位置服务是否已打开
    public static boolean isLocationEnabled(Context context) {
        // Either the GPS or the network provider being on counts as enabled; with both off
        // requestBlePermissions shows the location-services prompt instead of asking for
        // permissions.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return isGpsEnabled || isNetworkEnabled;
    }


    /**
     * Called asynchronously with the permission result. The button is disabled on the UI thread
     * before the adapter check, so a tap cannot start a second flow while connecting.
     */
    public static void onPermissionGranted(Activity activity, AppCompatButton button, String finalBlueMacId, BleCallback bleCallback, List<String> permission) {
        try {
            permissionGranted = true;

            try {
                activity.runOnUiThread(new DisableButtonTask(button));
            } catch (Exception e) {
            }

            LogUtils.log("", "请求BLE权限完成");
            // Adapter on: record that in BleManager and connect straight away. Adapter off: ask
            // the user to turn it on; no connect is attempted on this path.
            if (BleAdapterHelper.getInstance().isBluetoothEnabled()) {
                BleManager.isBluetoothOpen = true;
                LogUtils.log("", "当前BLE处于打开状态");
                connectDevice(finalBlueMacId, activity);
            } else {
                LogUtils.log("", "当前BLE处于关闭状态，开始请求打开");

                try {
                    // Re-enabled because no connect starts here, which leaves the button usable
                    // after the enable dialog.
                    activity.runOnUiThread(new EnableButtonTask(button));
                } catch (Exception e) {
                }

                showEnableBluetoothDialog("为了保证正常使用设备，请打开蓝牙。", activity, finalBlueMacId, bleCallback);

            }
        } catch (Exception e) {
        }
    }

    /**
     * Both modes re-enable the button and offer the app settings page; the mode only selects the
     * message text and the flag passed along.
     */
    public static void onPermissionDenied(Activity activity, AppCompatButton button, String finalBlueMacId, BleCallback bleCallback, List<String> permission) {
        LogUtils.log("", "");

        if (callbackMode == 1) {

            try {
                activity.runOnUiThread(new EnableButtonOnModeTask(button));
            } catch (Exception e) {
            }
            showLocationSettingsDialog(true, "为了更好的洗浴体验，需开启蓝牙和定位权限，请去设置开启", activity, finalBlueMacId, bleCallback);
        } else {

            try {
                activity.runOnUiThread(new EnableButtonOnFallbackTask(button));
            } catch (Exception e) {
            }

            showLocationSettingsDialog(false, "为了更好的洗浴体验，请开启蓝牙和定位权限，请去设置开启", activity, finalBlueMacId, bleCallback);
        }
    }

    /**
     * Stores the device id and clears BleManager's listener before any check runs. Any exception
     * in the flow lands in the catch below, which re-enables the button so it is not left
     * disabled.
     */
    public static void requestBlePermissions(String bleDevieceIdTemp, Activity activity, AppCompatButton button, String finalBlueMacId, BleCallback bleCallback) {
        try {
            bleDeviceId = bleDevieceIdTemp;
            BleManager.getInstance(activity, bleDeviceId).setListener(null);
            // Lack of BLE support only shows a toast; the location and permission steps still run.
            if (!BleAdapterHelper.getInstance().isSupportBle()) {
                ToastUtils.showLong("当前设备不支持BLE蓝牙");
            }

            LogUtils.log("", "开始请求BLE权限");

            // 检查位置服务是否已打开
            if (isLocationEnabled(activity)) {
                // If any of the three permissions is missing, a non-cancelable explanation dialog
                // is shown first. The runtime request below runs either way, so both can appear
                // together.
                if (!PermissionUtils.hasPermissions(activity, android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.BLUETOOTH, android.Manifest.permission.ACCESS_FINE_LOCATION)) {


                    try {
                        RemindTxtDialog remindTxtDialog = new RemindTxtDialog(activity, "", "为了顺利使用设备，提高使用效率，需要使用定位和蓝牙权限。", () -> doNothing());
                        remindTxtDialog.setCancelable(false);
                        remindTxtDialog.showAnim(new DialogAnimator());
                        remindTxtDialog.show();
                    } catch (Exception e) {
                    }
                }
                // The results arrive later through onGranted or onDenied, which receive the same
                // activity, button, MAC and callback captured here.
                PermissionUtils.with(activity).runtime()
                        .permission(android.Manifest.permission.BLUETOOTH_ADMIN, android.Manifest.permission.BLUETOOTH, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        .onGranted(permission -> onPermissionGranted(activity, button, finalBlueMacId, bleCallback, permission))
                        .onDenied(permission -> onPermissionDenied(activity, button, finalBlueMacId, bleCallback, permission))
                        .start();

            } else {
                // 引导用户去设置页面打开位置服务
                try {
                    // Location services are off, so no connection starts from this branch and the
                    // button is made usable again before the prompt.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 在主线程中执行的操作
                            if (button != null) {
                                button.setEnabled(true);

                            }

                        }
                    });
                } catch (Exception e) {
                }

                // A plain AlertDialog that stays cancelable, so dismissing it with back or an
                // outside touch calls no BleCallback method.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("");
                builder.setMessage("使用蓝牙洗浴需要开启手机定位服务，是否前往开启。");
                builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Tries the location source settings first and falls back to the general
                        // settings screen if no activity handles it; a second failure is ignored.
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            intent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                activity.startActivity(intent);
                            } catch (Exception ex) {

                            }
                        }
                    }
                });
                builder.setNeutralButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {


                        // The neutral button acts as cancel. In mode 1 it waits 200 ms on a new
                        // thread, then posts onFinished to the UI thread; in any other mode
                        // onDeviceReady runs at once.
                        if (callbackMode == 1) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {

                                    try {
                                        // The 200 ms wait runs on a background thread, keeping the
                                        // UI thread free; an interrupt is printed and the callback
                                        // is still posted.
                                        Thread.sleep(200);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }


                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 在主线程中执行的操作
                                            if (bleCallback != null) {
                                                bleCallback.onFinished();
                                            }
                                        }
                                    });
                                }
                            }).start();


                        } else {
                            // Reports the MAC through onDeviceReady even though no connection was
                            // attempted.
                            bleCallback.onDeviceReady(finalBlueMacId);
                        }


                    }
                });
                builder.show();
            }
        } catch (Exception e) {
            // Whatever failed, the button is re-enabled on the UI thread so the user can start the
            // flow again.
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 在主线程中执行的操作
                        if (button != null) {

                            button.setEnabled(true);
                        }
                    }
                });
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Confirm asks the system to turn Bluetooth on with request code 3002, so the answer reaches
     * the activity's onActivityResult. Cancel resolves through callbackMode like the other
     * prompts, with deviceId being the MAC from onPermissionGranted.
     */
    public static void showEnableBluetoothDialog(String enableTxt, Activity activity, String deviceId, BleCallback bleCallback) {
        XiYuDialog xiYuDialog = new XiYuDialog(activity, new BleDialogListener() {

            @Override
            public void onConfirm() {
                try {
                    // 请求系统打开蓝牙
                    Intent blueToothIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    activity.startActivityForResult(blueToothIntent, 3002);
                } catch (Exception e) {
                }

            }

            @Override
            public void onCancel() {
                try {
                    if (callbackMode == 1) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }


                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 在主线程中执行的操作
                                        if (bleCallback != null) {
                                            bleCallback.onFinished();
                                        }
                                    }
                                });
                            }
                        }).start();


                    } else {
                        bleCallback.onDeviceReady(deviceId);
                    }
                } catch (Exception e) {
                }
            }
        }, enableTxt);
        try {
            // Each call builds a new dialog, so this check covers only this instance and a dialog
            // from an earlier call is not detected.
            if (!xiYuDialog.isShowing()) {
                xiYuDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Confirm opens this app's settings page so the user can grant the denied permissions there.
     * Cancel resolves through callbackMode: delayed onFinished in mode 1, otherwise immediate
     * onDeviceReady with deviceId.
     */
    public static void showLocationSettingsDialog(boolean hasRequestBluetooth, String message, Activity activity, String deviceId, BleCallback bleCallback) {

        XiYuDialog xiYuDialog = new XiYuDialog(activity, new BleDialogListener() {

            @Override
            public void onConfirm() {
                try {
                    openAppSettings(activity);
                } catch (Exception e) {
                }
            }

            @Override
            public void onCancel() {
                try {
                    if (callbackMode == 1) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    Thread.sleep(200);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }


                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 在主线程中执行的操作
                                        if (bleCallback != null) {
                                            bleCallback.onFinished();
                                        }
                                    }
                                });
                            }
                        }).start();


                    } else {
                        bleCallback.onDeviceReady(deviceId);
                    }
                } catch (Exception e) {
                }
            }
        }, message);
        try {
            if (!xiYuDialog.isShowing()) {
                xiYuDialog.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from any Context, not only an Activity. A failure to
     * start the screen is printed and swallowed, so the caller gets no signal.
     */
    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // 判断手机系统的版本，API 9 及以上打开应用详情页，否则使用旧版设置页
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                localIntent.setAction(Intent.ACTION_VIEW);
                localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Action of the permission explanation dialog, so pressing its button triggers no further
     * step.
     */
    public static void doNothing() {
        // 什么也不做
    }

    /**
     * In mode 1 a cancel ends with onFinished; in other modes it ends with onDeviceReady and a MAC
     * or device id. Neither method is called after a connect in this class.
     */
    public interface BleCallback {
        void onDeviceReady(String deviceId);

        void onFinished();
    }

}
