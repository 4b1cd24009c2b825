/*
 * Receives taps on aspect buttons as an item key, a target URL and a button index.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

public interface AspectClickListener {
    void onAspectClicked(String key, String url, int aspectPosition);
}
