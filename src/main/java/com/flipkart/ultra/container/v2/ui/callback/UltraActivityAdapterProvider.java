/*
 * Supplies the activity-level adapter through a single getter.
 */
package com.flipkart.ultra.container.v2.ui.callback;

public interface UltraActivityAdapterProvider {
    public UltraActivityAdapter getUltraV2ActivityAdapter();
}
