/*
 * Grants location permissions, enables the network provider and creates LocationService. It runs
 * onHandleIntent on a worker thread while the main thread keeps sending the same network fix and
 * running the main looper. This goes on until the worker ends or 5 s pass. The test then checks
 * that the fix was written into the tracking map as latitude, longitude and provider.
 */
package com.flipkart.shopsy.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import app.analytics2.OmnitureTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The one-shot location fetch: started, it waits for the first fix and reports it. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

    @Test
    public void theFirstFixIsReportedAsLatitudeLongitudeAndProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        LocationService service = Robolectric.buildIntentService(LocationService.class, new Intent(app, LocationService.class)).create().get();
        // The handler runs off the main thread so the loop below can feed fixes while it is alive.
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent(app, LocationService.class)));
        worker.start();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(12.5);
        fix.setLongitude(77.25);
        for (long end = System.currentTimeMillis() + 5000; worker.isAlive() && System.currentTimeMillis() < end; Thread.sleep(50)) {
            // The fix is resent each pass, so a listener registered after an earlier pass still
            // receives one.
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        worker.join(1000);
        // 12.5 and 77.25 joined with commas to the network provider's name, "network".
        assertEquals("12.5,77.25,network", OmnitureTracker.getTrackingBuilder().getTrackingMap().get("gpsLocation"));
    }
}
