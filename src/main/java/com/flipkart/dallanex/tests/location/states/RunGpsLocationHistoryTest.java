package com.flipkart.dallanex.tests.location.states;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;

/**
 * Run the GPS hardware test. Begin with a check for last known location of a
 * device. Failing that, continue with the satellite search to ensure that
 * GPS can be searched.
 */
public class RunGpsLocationHistoryTest implements State2 {

    private final LocationManager locationManager;

    public RunGpsLocationHistoryTest(Context androidContext) {
        this.locationManager = (LocationManager) androidContext.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void handle(HardwareTest test) {
        try {
            // Any cached GPS fix counts as a pass, without waiting for a live search.
            Location lastlocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (lastlocation != null) {
                test.execute(new GpsPassedState());
            } else {
                // With no cached fix it falls back to the live search. That state does nothing
                // until its subscribe is called.
                test.execute(new RunGpsSatelliteSearchTest(test.getContext()));
            }
        } catch (SecurityException ex) {
            test.testFailed("TEST_FAILED");
        }

    }

}
