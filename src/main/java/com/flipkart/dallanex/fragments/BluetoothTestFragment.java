/*
 * Bluetooth test screen that reacts to two sub-states. It asks for the BLUETOOTH permission or for
 * Bluetooth to be turned on, and passes the answer back to the waiting state. The latest sub-state
 * is kept in currentState, so the permission and activity results, which arrive later through the
 * fragment callbacks, can find the state that is waiting for them.
 */
package com.flipkart.dallanex.fragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import bluetooth.BluetoothHelper;
import app.hardware.DrawableIds;
import app.hardware.StringIds;
import com.flipkart.dallanex.tests.State2;
import com.flipkart.dallanex.tests.bluetooth.states.BluetoothEnableWaitState;
import com.flipkart.dallanex.tests.bluetooth.states.BluetoothPermissionResultState;

public class BluetoothTestFragment extends AnimatedTestFragment {

    /**
     * Set in onSubStatePreExecute; the result callbacks continue a state only if it is still the
     * current one and of the matching type.
     */
    private State2 currentState;

    public static BluetoothTestFragment newInstance() {
        return new BluetoothTestFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 6216 resumes the enable-wait state, and resultCode is not looked at
        // before continuing.
        if (requestCode == 6216) {
            if (currentState instanceof BluetoothEnableWaitState) {
                ((BluetoothEnableWaitState) currentState).continueTests();
            }
        }
    }

    /**
     * Looks up the BLUETOOTH entry case-insensitively. For example, permissions
     * ["android.permission.BLUETOOTH"] with grantResults [0] gives index 0, and the state
     * continues with true. If no entry matches, the index ends equal to the array length and
     * nothing continues.
     */
    private void handlePermissionResult(String[] permissions, int[] grantResults) {
        if (permissions != null) {
            int indexOfPreference;
            for (indexOfPreference = 0; indexOfPreference < permissions.length; indexOfPreference++) {
                if (permissions[indexOfPreference].equalsIgnoreCase(Manifest.permission.BLUETOOTH)) {
                    break;
                }
            }
            if (indexOfPreference < permissions.length && currentState instanceof BluetoothPermissionResultState) {
                ((BluetoothPermissionResultState) currentState).continueTest(grantResults[indexOfPreference] == PackageManager.PERMISSION_GRANTED);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The request code is not checked, so any permission result that contains BLUETOOTH
        // continues the waiting state.
        handlePermissionResult(permissions, grantResults);
    }

    @Override
    public void onSubStateFinished(State2 state) {

    }

    @Override
    public void onSubStatePreExecute(State2 state) {
        currentState = state;

        if (state instanceof BluetoothPermissionResultState) {
            // Permissions are requested only while the fragment is attached; otherwise the
            // permission state is left waiting.
            if (!isDetached()) {
                requestPermissions(new String[]{Manifest.permission.BLUETOOTH}, 3762);
            }
        } else if (state instanceof BluetoothEnableWaitState) {
            // When enableBT returns true, nothing happens here and the state waits for
            // onActivityResult. When it returns false, the state continues at once.
            if (BluetoothHelper.enableBT(this)) {
                // intent request has been launched
            } else {
                ((BluetoothEnableWaitState) state).continueTests();
            }
        }
    }

    @Override
    protected void setupViews(ImageView icon, TextView title, TextView body) {
        icon.setImageResource(DrawableIds.ic_bluetooth_white_24dp);
        title.setText(StringIds.title_bluetooth);
        body.setText(StringIds.description_bluetooth);
    }

    @Override
    protected String getHardwareName() {
        return "BLUETOOTH";
    }
}
