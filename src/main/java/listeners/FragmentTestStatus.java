package listeners;

import app.hardware2.TestOutcome;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;

/**
 * The host of the device test pages: owns the TestManager and is told when a page's test ends.
 */
public interface FragmentTestStatus {
    TestManager getTestManager();

    void onTestFinished(HardwareTest test, TestOutcome outcome);
}
