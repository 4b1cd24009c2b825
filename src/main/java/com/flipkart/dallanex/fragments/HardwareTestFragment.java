/*
 * Connects one hardware's test screen to the TestManager. On start it registers with that
 * hardware's test and with the manager, and on stop it unregisters from both. Events whose test
 * has a different hardware name are ignored. If the fragment starts while the manager is waiting
 * on this hardware's test that has not been selected here yet, it replays the selection itself.
 */
package com.flipkart.dallanex.fragments;

import android.os.Bundle;
import android.view.View;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.State2;
import app.hardware2.TestOutcome;

/**
 * Base class for the test UI fragments for individual tests
 */

public abstract class HardwareTestFragment extends BaseTestFragment {

    /**
     * True from selection until finish; it keeps onStart from replaying a selection already
     * handled.
     */
    private boolean hardwareSelected;

    protected abstract String getHardwareName();

    protected abstract void onTestFinished(TestManager testManager, HardwareTest test, TestOutcome testOutcome);

    protected abstract void onTestSelected(TestManager testManager, HardwareTest test);

    @Override
    public abstract void onSubStateFinished(State2 subState);

    @Override
    public abstract void onSubStatePreExecute(State2 subState);

    @Override
    public void onHardwareTestFinished(TestManager testManager, HardwareTest test, TestOutcome testOutcome) {
        // Events for other hardware are dropped by comparing getHardwareName() with the test's
        // hardware.
        if (getHardwareName().equals(test.getHardware())) {
            hardwareSelected = false;
            // Unregisters from the finished test so no more of its callbacks reach this fragment.
            test.removeListener(this);
            onTestFinished(testManager, test, testOutcome);
        }
    }

    @Override
    public void onHardwareTestSelected(TestManager testManager, HardwareTest test) {
        if (getHardwareName().equals(test.getHardware())) {
            hardwareSelected = true;
            onTestSelected(testManager, test);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the listener found in onAttach; if the manager is null, nothing is registered and
        // no selection is replayed.
        if (listener.getTestManager() != null) {
            final TestManager testManager = listener.getTestManager();

            final HardwareTest test = testManager.getTest(getHardwareName());
            if (test != null) {
                test.addListener(this);
            }
            testManager.addListener(this);

            // For example, if the manager already selected the "GPS" test and is in WAITING when
            // GpsTestFragment starts, this calls onHardwareTestSelected so the screen still starts
            // that test.
            if (!hardwareSelected && testManager.getCurrentTest() != null && getHardwareName().equals(testManager.getCurrentTest().getHardware()) && testManager.getTestState() == TestManager.TestState.WAITING) {
                onHardwareTestSelected(testManager, testManager.getCurrentTest());
            }
        }
    }

    @Override
    public void onStop() {
        // Undoes the registrations made in onStart, as long as the manager is still available.
        if (listener.getTestManager() != null) {
            final HardwareTest test = listener.getTestManager().getTest(getHardwareName());
            if (test != null) {
                test.removeListener(this);
            }
            listener.getTestManager().removeListener(this);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
