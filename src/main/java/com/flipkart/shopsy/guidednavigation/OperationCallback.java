/*
 * Called by GuidedOperationListener when an event completes its operation tree.
 */
package com.flipkart.shopsy.guidednavigation;

public interface OperationCallback {
    void onOperationDone();
}
