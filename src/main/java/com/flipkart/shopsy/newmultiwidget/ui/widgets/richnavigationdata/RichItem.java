/*
 * Pairs a page key with its wrapped aspect rating; the adapter reads both fields directly to build
 * one pager page.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigationdata;

import wrapper.ValueWrapper;

import app.ui.AspectRating;

public class RichItem {
    String key;
    ValueWrapper<AspectRating> widget;

    public RichItem(String key, ValueWrapper<AspectRating> widget) {
        this.key = key;
        this.widget = widget;

    }
}
