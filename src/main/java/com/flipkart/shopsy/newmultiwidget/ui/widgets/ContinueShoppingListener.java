/*
 * Callback with one no-argument method to continue shopping.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

public interface ContinueShoppingListener {
    void continueShopping();
}
