/*
 * Turns accelerometer readings into a single shake callback. setShakeListener stores the threshold
 * and listener, clears the fired flag and tries to register for sensor updates. onAttachedToWindow
 * registers again when the view is attached later, and onDetachedFromWindow unregisters.
 * onSensorChanged compares each reading's distance from gravity with the threshold.
 */
package com.pribefen.ads.uw.base.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Shake hint of the interstitial templates. While it is attached and a listener is set it reads
 * the accelerometer, and a shake stronger than the threshold (m/s², gravity removed) is reported
 * once with the three axis values.
 */
public class ShakeView extends FrameLayout implements SensorEventListener {
    private ShakeListener listener;
    private int threshold;
    /**
     * This flag is only stored; the view's own clickability is set to its inverse in setCallback.
     */
    private boolean clickable = true;
    /**
     * Set on the first shake over the threshold, so later readings report nothing. Only
     * setShakeListener clears it.
     */
    private boolean fired;

    public interface ShakeListener {
        void onShake(int x, int y, int z);
    }

    public ShakeView(Context context) {
        super(context);
    }

    public ShakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether taps on the hint pass to the views under it.
     */
    public void setCallback(boolean clickable) {
        this.clickable = clickable;
        // The inverse is intended: a non-clickable view does not consume taps, so passing true
        // lets taps reach the views beneath.
        setClickable(!clickable);
    }

    public void setShakeListener(int threshold, ShakeListener listener) {
        this.threshold = threshold;
        this.listener = listener;
        this.fired = false;
        register();
    }

    private SensorManager sensorManager() {
        return (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    }

    private void register() {
        SensorManager sm = sensorManager();
        // Registration needs a listener and an attached view. When either is missing here,
        // onAttachedToWindow registers later.
        if (sm == null || listener == null || !isAttachedToWindow()) {
            return;
        }
        Sensor sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SensorManager sm = sensorManager();
        if (sm != null) {
            sm.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // This is the length of the acceleration vector minus standard gravity, taken as a
        // magnitude. Example: x=3, y=4, z=12 gives a length of 13 and a force of about 13 - 9.81 =
        // 3.19, which fires with threshold 3 but not with 4. A device at rest gives a force near
        // 0.
        double force = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        if (!fired && listener != null && force > threshold) {
            fired = true;
            // Axis values are truncated toward zero, so 3.9 is reported as 3.
            listener.onShake((int) x, (int) y, (int) z);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
