package battery.test;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.flipkart.dallanex.tests.HardwareTest;

/**
 * Battery test, reported as "BATTERY": reads the battery state the system last broadcast. It
 * passes when the battery is present and its health is good, and records level and health.
 */
public class BatteryTest extends HardwareTest {

    public BatteryTest() {
        super("BATTERY");
    }

    @Override
    public void startImpl() {
        Intent battery = getContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null || !battery.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false)) {
            testFailed("BATTERY_NOT_PRESENT");
            return;
        }
        int health = battery.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        addResultData("level", String.valueOf(battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)));
        addResultData("health", String.valueOf(health));
        if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            testPassed();
        } else {
            testFailed("BATTERY_HEALTH_" + health);
        }
    }
}
