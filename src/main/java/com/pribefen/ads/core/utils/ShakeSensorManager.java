/*
 * Works out which shake sensors the device can use and keeps them as bit flags, both in the
 * persisted "shake_act_type" value and in ShakeConfig.sensorFlags. It also maps flag combinations
 * to type codes. Bit 4 tracks gravity plus accelerometer, bits 8 and 256 the gyroscope, and bit 64
 * all three sensors together. The flag queries read ShakeConfig.sensorFlags, which initSensors
 * sets, and the static sensor handles are shared by every caller.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.ad.AdType;
import com.pribefen.ads.zd.core.ad.BaseAdSlot;
import com.pribefen.ads.zd.platform.ad_adapter.AdAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 摇一摇传感器管理：根据配置与设备上可用的传感器维护 shake_act_type 标志位。
 */
public class ShakeSensorManager {
    // 标志位组合到类型码的映射
    public static final Map<Integer, Integer> sensorFlagMap = new HashMap<>();
    public static SensorManager sensorManager;
    public static Sensor gravitySensor;
    public static Sensor gyroscopeSensor;
    public static Sensor accelerometerSensor;

    static {
        // Keys are the masked combinations of bits 4, 8, 64 and 256 that toSensorType looks up;
        // for example, 12 (4|8) maps to 3 and 320 (64|256) maps to 8.
        sensorFlagMap.put(4, 1);
        sensorFlagMap.put(8, 2);
        sensorFlagMap.put(64, 4);
        sensorFlagMap.put(256, 6);
        sensorFlagMap.put(12, 3);
        sensorFlagMap.put(72, 5);
        sensorFlagMap.put(260, 7);
        sensorFlagMap.put(320, 8);
    }

    public static void initSensors() {
        try {
            // Starts from the persisted value, so bits granted in earlier runs are kept unless the
            // disabled list clears them.
            int shakeActType = PrefStore.getInstance().getInt("shake_act_type", 0);
            try {
                if (AppContextHolder.adConfig() != null) {
                    if (AppContextHolder.adConfig().getDisableSensorTypes() != null
                            && !AppContextHolder.adConfig().getDisableSensorTypes().isEmpty()) {
                        List<Integer> disableSensorTypes = AppContextHolder.adConfig().getDisableSensorTypes();
                        // A disabled accelerometer or gravity sensor drops both handles and clears
                        // bits 4 and 64. Otherwise the handles are fetched only while bit 4 or bit
                        // 64 is still missing.
                        if (disableSensorTypes.contains(Sensor.TYPE_ACCELEROMETER) || disableSensorTypes.contains(Sensor.TYPE_GRAVITY)) {
                            accelerometerSensor = null;
                            gravitySensor = null;
                            shakeActType = (shakeActType & ~4) & ~64;
                        } else if ((shakeActType & 4) != 4 || (shakeActType & 64) != 64) {
                            if (sensorManager == null) {
                                sensorManager = (SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
                            }
                            if (gravitySensor == null) {
                                gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                            }
                            if (accelerometerSensor == null) {
                                accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                            }
                        }
                        if (disableSensorTypes.contains(Sensor.TYPE_GYROSCOPE)) {
                            gyroscopeSensor = null;
                            // Bit 64 is cleared too, because it is granted only when all three
                            // sensors are present.
                            shakeActType = ((shakeActType & ~8) & ~256) & ~64;
                        } else if ((shakeActType & 8) != 8 || (shakeActType & 256) != 256) {
                            if (sensorManager == null) {
                                sensorManager = (SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
                            }
                            if (gyroscopeSensor == null) {
                                gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                            }
                        }
                        try {
                            // The runtime flags always add 0xa3, while the persisted value keeps
                            // only the sensor bits; a stored 4 becomes 0xa7 at runtime.
                            ShakeConfig.sensorFlags = shakeActType | 0xa3;
                            PrefStore.getInstance().putInt("shake_act_type", shakeActType);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        // With no disabled list, a stored value that already holds bits 4, 8, 64
                        // and 256 returns at once. This skips both the sensor lookup and the grant
                        // steps below.
                        if ((shakeActType & 8) == 8 && (shakeActType & 4) == 4 &&
                                (shakeActType & 64) == 64 && (shakeActType & 256) == 256) {
                            return;
                        }
                        if (sensorManager == null) {
                            sensorManager = (SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
                        }
                        if (gravitySensor == null) {
                            gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
                        }
                        if (accelerometerSensor == null) {
                            accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                        }
                        if (gyroscopeSensor == null) {
                            gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Each grant step ORs its bits into the running value, passes it to
            // ShakeConfig.updateFlags and persists it. The local value changes even if that fails,
            // so later steps build on it. Starting from 0 with all three sensors present, the
            // value goes to 64, then 328, then 332.
            if (gyroscopeSensor != null && gravitySensor != null && accelerometerSensor != null
                    && (shakeActType & 64) != 64) {
                int newFlag = shakeActType | 64;
                try {
                    ShakeConfig.updateFlags(newFlag);
                    PrefStore.getInstance().putInt("shake_act_type", newFlag);
                    shakeActType = newFlag;
                } catch (Throwable e) {
                    e.printStackTrace();
                    shakeActType = newFlag;
                }
            }
            if (gyroscopeSensor != null &&
                    ((shakeActType & 8) != 8 || (shakeActType & 256) != 256)) {
                int gyroFlag = shakeActType | 8 | 256;
                try {
                    ShakeConfig.updateFlags(gyroFlag);
                    PrefStore.getInstance().putInt("shake_act_type", gyroFlag);
                    shakeActType = gyroFlag;
                } catch (Throwable e) {
                    e.printStackTrace();
                    shakeActType = gyroFlag;
                }
            }
            if (gravitySensor != null && accelerometerSensor != null &&
                    (shakeActType & 4) != 4) {
                int accelFlag = shakeActType | 4;
                try {
                    ShakeConfig.updateFlags(accelFlag);
                    PrefStore.getInstance().putInt("shake_act_type", accelFlag);
                    shakeActType = accelFlag;
                } catch (Throwable e) {
                    e.printStackTrace();
                    shakeActType = accelFlag;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static int toSensorType(int flags) {
        int type = 0;
        try {
            // 332 keeps only bits 4, 8, 64 and 256. For a combination that is not in the map, get
            // returns null and unboxing throws, which is caught and gives 0. Flags 73 mask to 72
            // and give 5.
            type = sensorFlagMap.get(flags & 332);
            if (type == 0) {
                return 4;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    public static boolean hasAnySensorFlag(int flag) {
        // The gyroscope bits are checked first, then the accelerometer bits.
        return hasGyroFlag(flag) || hasAccelFlag(flag);
    }

    public static boolean hasAccelFlag(int flags) {
        // 68 is bits 4 and 64, and 264 is bits 8 and 256. Both are masked again by the runtime
        // flags, so flags 68 against 0xa7 keep only bit 4 and give true.
        return ((flags & 68) & ShakeConfig.sensorFlags) != 0;
    }

    public static boolean hasGyroFlag(int flags) {
        return ((flags & 264) & ShakeConfig.sensorFlags) != 0;
    }

    public static int filterDisabledSensors(int shakeActType) {
        // The negative masks -9, -257, -65 and -5 clear bits 8, 256, 64 and 4. When accelerometer
        // or gravity is listed, bits 4 and 64 are cleared as well, so 332 gives 264 when the
        // gyroscope is not listed.
        int i = shakeActType;
        if (AppContextHolder.adConfig() != null &&
                AppContextHolder.adConfig().getDisableSensorTypes() != null &&
                !AppContextHolder.adConfig().getDisableSensorTypes().isEmpty()) {
            List<Integer> disableSensorTypes = AppContextHolder.adConfig().getDisableSensorTypes();
            int filtered = disableSensorTypes.contains(Sensor.TYPE_GYROSCOPE)
                    ? ((shakeActType & -9) & -257) & -65 : shakeActType;
            if (!disableSensorTypes.contains(Sensor.TYPE_ACCELEROMETER)
                    && !disableSensorTypes.contains(Sensor.TYPE_GRAVITY)) {
                i = filtered;
            } else {
                i = (filtered & -5) & -65;
            }
        }
        return i;
    }

    public static int adjustSensorFlags(int originFlags, int slot) {
        int newFlags = originFlags;
        // Gyroscope support counts as present when bit 8 or bit 256 is set at runtime. Without it
        // both bits are stripped, and a result of 0 or less becomes 2. When both bits are
        // requested and supported, bit 8 is dropped and 256 stays.
        boolean gyro = (ShakeConfig.sensorFlags & 8) == 8 || (ShakeConfig.sensorFlags & 256) == 256;
        if (!gyro) {
            newFlags = (newFlags & -9) & -257;
            if (newFlags <= 0) {
                newFlags = 2;
            }
        } else if ((newFlags & 256) == 256 && (newFlags & 8) == 8) {
            newFlags &= -9;
        }
        boolean accel = (ShakeConfig.sensorFlags & 4) == 4;
        if (!accel) {
            newFlags = (newFlags & -5) & -65;
            if (newFlags <= 0) {
                newFlags = 2;
            }
        }
        // The adjusted flags must share a runtime bit within mask 1007 for FEED_MIX slots or 495
        // otherwise, and these masks differ only in bit 512. If no bit is shared the result is 2;
        // runtime 0xa7 with flags 4 gives 4.
        return ((ShakeConfig.sensorFlags & newFlags & (AdType.FEED_MIX.value() == slot ? 1007 : 495)) != 0) ? newFlags : 2;
    }

    public static void setWebTempIdFlag(AdAdapter adapter, boolean flag) {
        try {
            // Both setters act only when the adapter's slot is a BaseAdSlot. This one reuses the
            // slot's own webTempId, while setWebTempId passes a new id with false. Failures such
            // as a null append info are caught.
            if (adapter != null && adapter.getAdSlot() != null) {
                BaseAdSlot baseAdSlot = null;
                if (adapter.getAdSlot() instanceof BaseAdSlot) {
                    baseAdSlot = (BaseAdSlot) adapter.getAdSlot();
                }
                if (baseAdSlot != null) {
                    baseAdSlot.getAppendInfo().getClickExtInfo().setWebTempId(baseAdSlot.getWebTempId(), flag);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setWebTempId(AdAdapter adapter, int webTempId) {
        try {
            if (adapter != null && adapter.getAdSlot() != null) {
                BaseAdSlot baseAdSlot = null;
                if (adapter.getAdSlot() instanceof BaseAdSlot) {
                    baseAdSlot = (BaseAdSlot) adapter.getAdSlot();
                }
                if (baseAdSlot != null) {
                    baseAdSlot.getAppendInfo().getClickExtInfo().setWebTempId(webTempId, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
