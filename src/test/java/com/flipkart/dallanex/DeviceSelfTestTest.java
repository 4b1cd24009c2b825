/*
 * Drives TestManager through a battery test and a GPS test. A shared listener starts each test as
 * soon as it is selected and calls start again when a test finishes, so a run moves through the
 * chosen tests in list order. The battery test reads a sticky ACTION_BATTERY_CHANGED broadcast
 * that is sent before the manager starts. The GPS test runs with the location permission granted,
 * GPS hardware present and the GPS provider off, and is checked for the state it is left waiting
 * in.
 */
package com.flipkart.dallanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.BatteryManager;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.location.states.GpsEnabledState;

import java.util.Arrays;

import app.hardware.TestFactory;
import app.hardware2.HardwareTestResult;
import app.hardware2.TestOutcome;
import listeners.HardwareTestListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device self-test runs its tests one after another; the battery test reads the battery state
 * the system broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSelfTestTest {

    /** Starts each selected test, and the next one once a test has finished, as the test screens do. */
    private static final HardwareTestListener ONE_AFTER_ANOTHER = new HardwareTestListener() {
        // Calling start again after a finish moves the manager on to the next selected test. This
        // is how the battery run reaches VOLUME_BUTTON.
        @Override
        public void onHardwareTestFinished(TestManager testManager, HardwareTest test, TestOutcome outcome) {
            testManager.start();
        }

        @Override
        public void onHardwareTestSelected(TestManager testManager, HardwareTest test) {
            // Runs the test that was just selected right away, where a screen would otherwise wait
            // for the user.
            testManager.startTest();
        }
    };

    @Test
    public void batteryTestReportsTheBatteryHealth() {
        Context context = RuntimeEnvironment.getApplication();
        // The broadcast is sticky, so it is still there when the battery test reads the battery
        // state after the manager starts. The battery is present at level 80 with overheat health.
        // The checks below expect a failed result that still carries level 80.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_OVERHEAT));
        TestManager manager = new TestManager(context);
        // The tests are named by strings, and they run in this order: BATTERY first, then
        // VOLUME_BUTTON.
        manager.setTests(Arrays.asList("BATTERY", "VOLUME_BUTTON"));
        manager.addListener(ONE_AFTER_ANOTHER);

        // The battery test completes with no user input, and the listener then starts
        // VOLUME_BUTTON, which stays STARTED. That is why exactly one result has been recorded
        // when start returns.
        manager.start();

        HardwareTestResult battery = manager.getResult().get(0);
        assertEquals("BATTERY", battery.getHardware());
        // Overheat health fails the test even though the level is read and reported as the string
        // 80.
        assertFalse(battery.getResult().isStatus());
        assertEquals("80", battery.getData().get("level"));
        assertEquals(1, manager.getResult().size());
        assertEquals("VOLUME_BUTTON", manager.getCurrentTest().getHardware());
        assertTrue(manager.getTestState() == TestManager.TestState.STARTED);
    }

    @Test
    public void gpsTestWithTheLocationPermissionAlreadyGrantedWaitsForGpsToBeTurnedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // With the permission already granted, GPS hardware present and its provider disabled, the
        // GPS test is expected to end up in GpsEnabledState, waiting for GPS to be turned on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION_GPS, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        TestManager manager = new TestManager(app);
        manager.setTests(Arrays.asList("GPS"));
        manager.addListener(ONE_AFTER_ANOTHER);

        manager.start();

        assertTrue(manager.getCurrentTest().getCurrentState() instanceof GpsEnabledState);
    }
}
