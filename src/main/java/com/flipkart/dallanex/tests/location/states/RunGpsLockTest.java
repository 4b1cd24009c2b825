/*
 * Waits up to 15 seconds for a GPS fix. subscribe() registers for GPS updates with zero minimum
 * time and distance and posts the timeout, while handle() stores the test that the first fix
 * passes. If the timeout fires first, it removes the updates and fails the test with TEST_FAILED.
 */
package com.flipkart.dallanex.tests.location.states;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

/**
 * Attempt to get GPS lock but only for 15 seconds. If within 15 seconds a lock
 * is achieved, this test succeeds, otherwise fails.
 */
public class RunGpsLockTest implements State2, LocationListener {

    private LocationManager locationManager;
    private HardwareTest test;
    private Handler timeoutHandler;

    public RunGpsLockTest(Context androidContext) {
        this.locationManager = (LocationManager) androidContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void handle(HardwareTest test) {
        this.test = test;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A fix that arrives before handle() is ignored, and the updates stay registered. The
        // timeout is left posted, but once the test has passed, a later testFailed returns early
        // because the result is already set.
        if (test != null) {
            locationManager.removeUpdates(this);
            test.testPassed();
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    public void subscribe() {
        try {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            // The handler is created here, so the timeout runs on the looper of the thread that
            // calls subscribe().
            timeoutHandler = new Handler();
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationManager.removeUpdates(RunGpsLockTest.this);
                    test.testFailed("TEST_FAILED");
                }
            }, 15 * 1000);
        } catch (SecurityException ex) {
            // fail silently and swallow the exception
        }
    }

    public void unsubscribe() {
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if(locationManager!=null) {
            locationManager.removeUpdates(this);
        }
    }
}
