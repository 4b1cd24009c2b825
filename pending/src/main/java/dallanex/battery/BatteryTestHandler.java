/*
 * Decides the battery test outcome from one hardware check on the test's context, marking the test
 * passed on success and failed with a fixed reason otherwise.
 */
package dallanex.battery;

import com.flipkart.dallanex.tests.BaseTest;
import com.flipkart.dallanex.tests.TestHandler;

import hardware.HardwareChecker;

class BatteryTestHandler implements TestHandler {

    @Override
    public void handle(final BaseTest test) {
        if (HardwareChecker.isHardwareOk(test.getContext())) {
            test.testPassed();
        } else {
            // - test failed
            test.testFailed("TEST_FAILED");
        }
    }
}
