package bridge;

import android.os.Bundle;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

/**
 * Callbacks of the pincode entry a page shows: the pincode chosen and the permission events it
 * tracks.
 */
public interface BridgeCallbacks {

    void pinCode(String pinCode, boolean saveOnServer, Bundle pinCodeRelatedInfo);

    void sendPermissionEvent(DGEvent event);
}
