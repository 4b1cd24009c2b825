/*
 * Checks that BluetoothHelper.enableBT returns false when Robolectric reports no Bluetooth
 * support, using an activity that setup() takes through its full lifecycle.
 */
package bluetooth;

import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * On a device without Bluetooth the default adapter is null.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothHelperTest {

    @Test
    public void enableBtReturnsFalseWithoutBluetooth() {
        // Must be set before enableBT runs, since it decides whether a default adapter exists.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertFalse(BluetoothHelper.enableBT(activity));
    }
}
