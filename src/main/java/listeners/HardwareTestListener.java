package listeners;

import app.hardware2.TestOutcome;

import com.flipkart.dallanex.TestManager;
import com.flipkart.dallanex.tests.HardwareTest;

/**
 * Told by the TestManager when one of its tests is selected and when it finishes.
 */
public interface HardwareTestListener {
    void onHardwareTestFinished(TestManager testManager, HardwareTest test, TestOutcome outcome);

    void onHardwareTestSelected(TestManager testManager, HardwareTest test);
}
