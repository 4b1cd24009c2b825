/*
 * Receives the Bluetooth permission outcome. If granted, it continues to the enabled check. If
 * denied, it fails with PERMISSION_DENIED rather than the default TEST_FAILED.
 */
package com.flipkart.dallanex.tests.bluetooth.states;

import com.flipkart.dallanex.tests.HardwareTest;
import com.flipkart.dallanex.tests.ResultState;

public class BluetoothPermissionResultState extends ResultState {

    @Override
    protected void handleFailure(HardwareTest test) {
        test.testFailed("PERMISSION_DENIED");
    }

    @Override
    protected void handleSuccess(HardwareTest test) {
        test.execute(new BluetoothCheckState());
    }

}
