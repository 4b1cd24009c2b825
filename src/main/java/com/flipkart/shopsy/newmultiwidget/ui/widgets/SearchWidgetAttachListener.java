package com.flipkart.shopsy.newmultiwidget.ui.widgets;

/**
 * Implemented by the hosting context; SearchWidget calls it on every bind.
 */
public interface SearchWidgetAttachListener {
    /**
     * shown is always true from SearchWidget.
     */
    void searchWidgetAttached(boolean shown);
}
