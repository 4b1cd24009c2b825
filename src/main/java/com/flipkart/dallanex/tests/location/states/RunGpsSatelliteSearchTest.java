package com.flipkart.dallanex.tests.location.states;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

/**
 * Run test to search for satellites within the limits of 10 seconds. If a
 * satellite is found in this time interval, return success. Otherwise return
 * failure.
 * <p/>
 * This test also subscribes to location updates; a location received within
 * the 10 second window also counts as success.
 */
public class RunGpsSatelliteSearchTest implements State2, LocationListener, GpsStatus.Listener {

    private LocationManager locationManager;
    private HardwareTest test;
    private Handler timeoutHandler;

    public RunGpsSatelliteSearchTest(Context androidContext) {
        this.locationManager = (LocationManager) androidContext.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Mark the GPS test as successful. Stop all subscriptions and callbacks,
     * removing this object as a listener and clearing all timeouts.
     */
    private void succeed() {
        // Events that arrive before handle sets the test are dropped without unsubscribing.
        if (test != null) {
            // Unsubscribing first stops the timeout from firing and stops later callbacks from
            // passing again.
            unsubscribe();
            test.testPassed();
        }
    }

    /**
     * If a location timeout was set, clear it. Remove all callbacks related to
     * this object.
     */
    private void cancelTimeout() {
        // removeCallbacksAndMessages(null) clears every pending runnable on this handler,
        // including the timeout.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
    }

    /**
     * Remove the listener for location and satellite-based updates.
     */
    private void removeListeners() {
        if (locationManager != null) {
            // Both registrations made in subscribe are removed here.
            locationManager.removeUpdates(this);
            locationManager.removeGpsStatusListener(this);
        }
    }

    @Override
    public void handle(HardwareTest test) {
        this.test = test;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Any status event of any type counts as success if at least one satellite is listed.
        GpsStatus gpsStatus = locationManager.getGpsStatus(null);
        Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
        int count = 0;
        // The satellites are only an Iterable with no size, so they are counted by walking them.
        for (GpsSatellite s : satellites) {
            count++;
        }
        if (count > 0) {
            succeed();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // A location fix ends the search with success as well.
        succeed();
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

    /**
     * Called to begin the GPS search test. Sets up location and satellite-based
     * listeners. Finding any satellite or a location update returns success.
     * Failing either, the test will be marked as failed after a 10-second
     * timeout.
     */
    public void subscribe() {
        try {
            // Both listeners are registered before the timeout is posted. A SecurityException
            // skips the timeout too.
            locationManager.addGpsStatusListener(this);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            // Bound to the calling thread's looper, so subscribe must run on a thread that has
            // one.
            timeoutHandler = new Handler();
            // 10 * 1000 ms is 10 seconds. Listeners are removed before the failure is reported.
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    unsubscribe();
                    test.testFailed("TEST_FAILED");
                }
            }, 10 * 1000);
        } catch (SecurityException ex) {
            // swallow exception
        }
    }

    /**
     * Cancels the timeout and removes both listeners. It can be called more than once.
     */
    public void unsubscribe() {
        cancelTimeout();
        removeListeners();
    }

}
