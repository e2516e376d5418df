/*
 * Turns accelerometer readings into shake callbacks. start registers this object for the default
 * accelerometer at UI rate, and stop unregisters it. Between the two, each reading's magnitude
 * minus standard gravity is compared with the threshold. With no sensor service or accelerometer,
 * start does nothing.
 */
package com.norrinix;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hears the phone being shaken: an acceleration beyond the threshold (m/s², gravity left out)
 * counts as a shake.
 */
public class ShakeSensorUtils implements SensorEventListener {

    public interface SensorListener {
        void onSensorChanged();
    }

    private final SensorManager mSensorManager;
    private float mThreshold = 10;
    private SensorListener mListener;

    public ShakeSensorUtils(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setThreshold(float threshold) {
        mThreshold = threshold;
    }

    public void setSensorListener(SensorListener listener) {
        mListener = listener;
    }

    public void start() {
        Sensor sensor = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // A phone at rest reads a magnitude of about 9.81, so force stays near 0. A reading of (0,
        // 0, 25) gives about 15.2, which passes the default threshold of 10.
        double force = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        // Because the absolute value is taken, a drop toward free fall (force near -9.8) also
        // counts, but only when the threshold is below about 9.8.
        if (Math.abs(force) > mThreshold && mListener != null) {
            mListener.onSensorChanged();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
