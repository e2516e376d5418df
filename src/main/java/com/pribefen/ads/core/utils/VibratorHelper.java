/*
 * Drives the device vibrator for callers identified by an owner string, keeping all shared state
 * in static fields guarded by LOCK. vibrate validates and clamps the request and drops calls that
 * come within 30 ms of the last accepted one. It then gets a cached Vibrator from getVibrator and
 * plays one of three things, chosen by API level and hardware: a predefined click, a one-shot with
 * an amplitude, or an on/off waveform from buildWaveform. On success it records the start time,
 * the expected end time and the owner, which cancel later reads to decide whether a cancel request
 * may stop the current vibration.
 */
package com.pribefen.ads.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;

import com.pribefen.ads.zd.base.AppContextHolder;

/**
 * 震感触发辅助类。
 *
 * vibrate 与 cancel 不向调用方抛出异常。
 */
public class VibratorHelper {

    private static final String TAG = "s2";

    //震动间隔时间
    private static final long VIBRATE_MIN_INTERVAL_MS = 30L;
    private static final int DEFAULT_INTENSITY = 100;
    private static final long DEFAULT_DURATION = 20L;
    // 震动时长上限
    private static final long MAX_DURATION_MS = 1000L;

    /**
     * Guards lastVibrateTime, vibrateEndTime and owner; vibrate and cancel read and write them
     * only while holding it.
     */
    public static final Object LOCK = new Object();

    /**
     * Cached system service, filled by the first getVibrator call that obtains one and reused
     * afterwards; a null result is retried on the next call.
     */
    public static volatile Vibrator vibrator;
    /**
     * Null until the first permission check, then fixed for the life of the process, so a missing
     * permission is never rechecked.
     */
    public static Boolean  vibratePermitted;
    /**
     * Null until hasAmplitudeControl first queries the hardware, then cached; vibrate's log shows
     * null when that query was never reached.
     */
    public static Boolean  amplitudeControlSupported;

    // 上次触发时间
    public static long lastVibrateTime = 0;

    //震动结束时间
    public static long vibrateEndTime = 0;

    // 当前震动的归属方
    public static  String owner = null;
    /**
     * 触发震感
     *
     * @param intensity 强度 1~100，超过 100 按 100；0 表示使用默认震感
     * @param duration  持续时间(ms)，上限 1000；0 表示使用默认震感
     * @param owner     调用方标识，用于日志及取消时的归属判断
     * @return true：已下发震动；false：未触发（参数无效/过于频繁/无权限或设备不支持等）
     */
    public static boolean vibrate(String owner, int intensity, long duration) {
        try {
            synchronized (LOCK) {
                // Negative values are rejected outright, whereas zero selects the default
                // vibration below.
                if (intensity < 0 || duration < 0) {
                    LogUtil.dev(TAG,
                            "vibrate, invalid param. intensity=" + intensity + ", duration=" + duration);
                    return false;
                }

                // intensity <= 0 || duration == 0 即无有效震感；触发系统默认震动，使用默认震感参数
                boolean systemDefault = (intensity <= 0) || (duration == 0);
                // Either zero replaces both values; for example, intensity 0 with duration 500
                // still becomes 100 and 20 ms.
                if (systemDefault) {
                    intensity = DEFAULT_INTENSITY;
                    duration = DEFAULT_DURATION;
                }

                // 强度上限
                intensity = intensity > 100 ? 100 : intensity;

                // 时长上限
                duration = duration > MAX_DURATION_MS ? MAX_DURATION_MS : duration;

                // 防止触发过于频繁
                long nowMs = SystemClock.elapsedRealtime();
                // The window is measured from the last accepted vibration only, because
                // lastVibrateTime is updated only after a successful dispatch; rejected or failed
                // calls do not extend it.
                if (nowMs - lastVibrateTime < VIBRATE_MIN_INTERVAL_MS) {
                    LogUtil.dev(TAG, "vibrate, too frequent, ignored. owner=" + owner);
                    return false;
                }

                Vibrator vb = getVibrator();
                if (vb == null) {
                    LogUtil.dev(TAG, "vibrate, can not get vibrator service");
                    return false;
                }

                if (!vb.hasVibrator()) {
                    LogUtil.dev(TAG, "vibrate, device does not support vibrate, hasVibrator=false");
                    return false;
                }

                // On Q and later the default case ignores the 100/20 values and plays the platform
                // click; older releases fall through and use those values.
                if (systemDefault && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Q+ 触发系统默认震动，无需 duration/intensity
                    vb.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_CLICK));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (hasAmplitudeControl(vb)) {
                        // Maps 1..100 onto 1..255 with float division; for example, 50 gives
                        // 127.5, rounded to 128, and 1 gives 2.55, rounded to 3.
                        int amplitude = Math.round(intensity * 255 / 100f);
                        if (amplitude < 1) amplitude = 1;
                        else if (amplitude > 255) amplitude = 255;
                        vb.vibrate(VibrationEffect.createOneShot(duration, amplitude));
                    } else {
                        // Without amplitude control, strength is approximated by the on/off duty
                        // cycle of the waveform; -1 makes the pattern play once.
                        long[] pattern = buildWaveform(intensity, duration);
                        vb.vibrate(VibrationEffect.createWaveform(pattern, -1));
                    }
                } else {
                    long[] pattern = buildWaveform(intensity, duration);
                    vb.vibrate(pattern, -1);
                }

                lastVibrateTime = nowMs;

                // For the predefined click this uses the default 20 ms, and cancel compares the
                // current time against this value.
                vibrateEndTime = nowMs + duration;

                VibratorHelper.owner = owner;

                LogUtil.dev(TAG, "vibrate, owner=" + owner
                        + ", intensity=" + intensity
                        + ", duration=" + duration
                        + ", systemDefault=" + systemDefault
                        + ", amplitudeControl=" + amplitudeControlSupported);

                return true;
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "vibrate error", t);
            return false;
        }
    }

    /** 取消震动；其他归属方的震动仍在进行时忽略本次取消 */
    public static void cancel(String owner) {
        try {
            synchronized (LOCK) {

                // 本次取消方即当前震动的归属方
                boolean isOwnerVibrate = !TextUtils.isEmpty(owner) && owner.equals(VibratorHelper.owner);
                // 仍在震动中
                boolean isOtherVibrating = SystemClock.elapsedRealtime() < vibrateEndTime;
                // Cancel goes ahead when the caller owns the current vibration or the recorded end
                // time has passed; an empty or null owner never matches, so such a caller can
                // cancel only after the end time.
                if (isOwnerVibrate || !isOtherVibrating) {

                    // 异常单独隔离，不影响状态复位
                    try {
                        // vibrator is still null if getVibrator has never obtained the service, in
                        // which case there is nothing to stop.
                        if (vibrator != null) {
                            vibrator.cancel();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    // lastVibrateTime 保留，继续用于节流
                    // 清空结束时间与归属方，表示当前无震动
                    vibrateEndTime = 0;
                    VibratorHelper.owner = null;

                    return;
                }

                // 仍由其他归属方震动中，忽略本次取消
                LogUtil.dev(TAG, "cancel, vibrating by another owner=" + VibratorHelper.owner + ", ignored. owner=" + owner);
            }
        } catch (Throwable t) {
            LogUtil.e(TAG, "cancel error", t);
        }
    }

    /**
     * Needs both an application context from AppContextHolder and the VIBRATE permission; if
     * either is missing it returns null, which vibrate reports as a failure.
     */
    public static Vibrator getVibrator() {
        if (vibrator != null) {
            return vibrator;
        }
        Context ctx = AppContextHolder.getContext();
        if (ctx == null) {
            LogUtil.dev(TAG, "getVibrator, context is null");
            return null;
        }
        if (!hasVibratePermission(ctx)) {
            LogUtil.dev(TAG, "getVibrator, VIBRATE permission is not declared by host app");
            return null;
        }
        vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        return vibrator;
    }

    public static boolean hasVibratePermission(Context ctx) {
        Boolean cached = vibratePermitted;
        if (cached != null) {
            return cached;
        }
        boolean granted;
        try {
            // Any exception from the check counts as not granted and is cached like a real denial.
            granted = ctx.checkCallingOrSelfPermission(Manifest.permission.VIBRATE)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Throwable t) {
            granted = false;
        }
        vibratePermitted = granted;
        return granted;
    }

    /**
     * vibrate reaches this only on API 26 and later; an exception counts as no amplitude control
     * and is cached as such.
     */
    public static boolean hasAmplitudeControl(Vibrator vb) {
        Boolean cached = amplitudeControlSupported;
        if (cached != null) {
            return cached;
        }
        boolean ok = false;
        try {
            ok = vb.hasAmplitudeControl();
        } catch (Throwable t) {
        }
        amplitudeControlSupported = ok;
        return ok;
    }

    /** intensity<85 且 duration>=100：强度通过 ON 占空比表达；其他：单段 ON（强度固定+总时长） */
    public static long[] buildWaveform(int intensity, long duration) {

        // 高强度或短时长：单段震动
        if (intensity >= 85 || duration < 100) {
            return new long[]{0, duration};
        }

        // Roughly one pulse per 50 ms, capped at 20; a duration of at least 100 always yields at
        // least two pulses.
        int pulseCount = (int) (duration / 50);
        if (pulseCount > 20) {
            pulseCount = 20;
        }

        long period = duration / pulseCount;
        // Example: intensity 50 and duration 300 give 6 pulses with a 50 ms period, 25 ms on and
        // 25 ms off; intensity 10 would give 5 ms on, raised to 8, leaving 42 ms off.
        long onMs = period * intensity / 100;
        if (onMs < 8) {
            onMs = 8;
        }

        long offMs = period - onMs;
        // The layout is a leading zero delay followed by on/off pairs, so 6 pulses need 13
        // entries.
        long[] pattern = new long[pulseCount * 2 + 1];
        pattern[0] = 0;
        for (int i = 0; i < pulseCount; i++) {
            pattern[i * 2 + 1] = onMs;
            pattern[i * 2 + 2] = offMs;
        }

        // 最后一段间隔置 0
        pattern[pattern.length - 1] = 0;
        return pattern;
    }

}
