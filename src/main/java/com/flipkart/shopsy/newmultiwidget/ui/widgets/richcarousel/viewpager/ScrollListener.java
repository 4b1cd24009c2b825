/*
 * Callback contract receiving a time and a last position on scroll.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

public interface ScrollListener {
    void scrolled(long time, int lastPosition);
}
