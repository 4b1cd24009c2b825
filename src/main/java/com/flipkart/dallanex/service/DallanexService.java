/*
 * Bound service that owns the TestManager, which is built in onCreate with an empty test list.
 * Clients reach the manager through ServiceBinder.getService().getTestManager(). Start intents
 * that carry "hardware_type" and "test_status" report a pass or fail result to the manager's
 * current test.
 */
package com.flipkart.dallanex.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;

import java.util.ArrayList;

public class DallanexService extends Service {

    private final IBinder binder = new ServiceBinder();
    private TestManager testManager;

    public DallanexService() {
    }

    /**
     * A result is applied only when the named hardware matches the current test's hardware. For
     * example, "WIFI" arriving while the current test's hardware is "VIBRATION" is dropped. A
     * failure without a reason is reported as "TEST_FAILED".
     */
    private void reportResult(String hardware, Boolean result, String reason) {
        if (!TextUtils.isEmpty(hardware) &&
                testManager.getCurrentTest() != null &&
                hardware.equals(testManager.getCurrentTest().getHardware())) {
            if (result) {
                testManager.getCurrentTest().testPassed();
            } else {
                if (!TextUtils.isEmpty(reason)) {
                    testManager.getCurrentTest().testFailed(reason);
                } else {
                    testManager.getCurrentTest().testFailed("TEST_FAILED");
                }
            }
        }
    }

    public TestManager getTestManager() {
        return testManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //SETUP TEST MANAGER WITH EMPTY VALUES
        ArrayList<HardwareTest> tests = new ArrayList<>();
        testManager = new TestManager(this, tests);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both extras are required. When "failure_reason" is missing, the failure falls back to
        // the default reason.
        if (intent != null && intent.hasExtra("hardware_type") && intent.hasExtra("test_status")) {
            reportResult(intent.getStringExtra("hardware_type"),
                    intent.getBooleanExtra("test_status", true), intent.getStringExtra("failure_reason"));
        }

        // The system does not recreate the service after it is killed, so an undelivered result
        // intent is lost.
        return Service.START_NOT_STICKY;
    }

    public class ServiceBinder extends Binder {
        public DallanexService getService() {
            return DallanexService.this;
        }
    }
}
