/*
 * Supplies the application-level adapter through a single getter.
 */
package com.flipkart.ultra.container.v2.ui.callback;

public interface UltraApplicationAdapterProvider {
    public UltraApplicationAdapter getUltraV2ApplicationAdapter();
}
