/*
 * Watches the default proximity sensor and tells one listener when its reading changes. subscribe
 * stores the listener and registers for sensor events at the normal rate. onSensorChanged keeps
 * the first reading as a baseline, and on the first later reading that differs it calls the
 * listener and then unsubscribe. unsubscribe unregisters from the sensor manager and clears the
 * listener.
 */
package com.flipkart.dallanex.tests.proximity.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ProximityAnalyzer implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor proximitySensor;
    /**
     * Baseline reading; null until the first event arrives after subscribing.
     */
    private Float lastValue;

    public interface ProximityListener {
        void onProximityValueChanged();
    }

    private ProximityListener listener;

    public ProximityAnalyzer(Context context) {
        sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String lastValueStr = "";
        if (lastValue != null) {
            lastValueStr += lastValue;
        } else {
            lastValueStr += "null";
        }
        String valueOfEventStr = "";
        if (event != null) {
            valueOfEventStr += event.values[0];
        }

        // The first reading is only stored; any later differing reading counts as a change
        if (lastValue == null && event != null) {
            lastValue = event.values[0];

        } else {
            // lastValue is unboxed here, so readings compare by value: a baseline of 5.0 followed
            // by 0.0 fires the callback, while repeated 5.0 readings do not.
            if ((event != null && lastValue != event.values[0]) == true) {
                synchronized (this) {
                    if (listener != null) {
                        listener.onProximityValueChanged();
                    }
                    // Unregistering and clearing the listener right after notifying stops further
                    // change reports. lastValue is not reset, so a later subscribe compares new
                    // readings against this old baseline.
                    unsubscribe();
                }

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void subscribe(ProximityListener listener) {
        this.listener = listener;
        sensorManager.registerListener(this, proximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unsubscribe() {
        sensorManager.unregisterListener(this);
        listener = null;
    }

}
