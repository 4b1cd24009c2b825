/*
 * Registers a test named BATTERY whose run hands all of its work to a BatteryTestHandler.
 */
package dallanex.battery;

import com.flipkart.dallanex.tests.BaseTest;

public class BatteryTest extends BaseTest {
    public BatteryTest() {
        super("BATTERY");
    }

    @Override
    public void startImpl() {
        execute(new BatteryTestHandler());
    }
}
