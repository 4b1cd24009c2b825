/*
 * Callback telling a listener whether a search widget is attached.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

public interface SearchWidgetCallback {
    void searchWidgetAttached(boolean isAttached);
}
