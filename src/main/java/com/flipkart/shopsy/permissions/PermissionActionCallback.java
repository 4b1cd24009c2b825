/*
 * Receives a permission dialog's user actions, each with its request code, and its tracking
 * events.
 */
package com.flipkart.shopsy.permissions;

import com.flipkart.shopsy.datagovernance.events.DGEvent;

public interface PermissionActionCallback {
    void actionTaken(int actionType, int requestCode);
    void trackPermissionStatus(DGEvent dgEvent);
}
