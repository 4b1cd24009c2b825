/*
 * Static helpers that check whether the device has Bluetooth hardware and whether it is switched
 * on. They also ask the user to enable it, from either an Activity or a Fragment.
 */
package bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public class BluetoothHelper {

    // Asks the user to turn Bluetooth on; false if the device has no Bluetooth or no activity can handle the request.
    public static boolean enableBT(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            // The system enable request is launched only when Bluetooth is off; an adapter that is
            // already enabled goes straight to true.
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            try {
                // The answer arrives later in the activity's onActivityResult under request code
                // 6216, so true here means the request was shown or not needed, not that Bluetooth
                // is now on.
                activity.startActivityForResult(intent, 6216);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * False both when there is no adapter and when the adapter is off.
     */
    public static boolean isHardwareEnabled() {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        return defaultAdapter != null && defaultAdapter.isEnabled();
    }

    public static boolean isHardwarePresent(Context context) {
        return context.getPackageManager().hasSystemFeature("android.hardware.bluetooth");
    }

    /**
     * Needs both the declared system feature and a non-null default adapter.
     */
    public static boolean isHardwareWorking(Context context) {
        return isHardwarePresent(context) && BluetoothAdapter.getDefaultAdapter() != null;
    }

    public static boolean enableBT(Fragment fragment) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        if (!adapter.isEnabled()) {
            Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
            try {
                // Same flow as the Activity version, but the result is delivered to the fragment's
                // onActivityResult.
                fragment.startActivityForResult(intent, 6216);
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }
        return true;
    }
}
