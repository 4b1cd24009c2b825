/*
 * Creative card variant with five cells; binding needs at least five items.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

public class FiveColumnCreativeCardWidget extends CreativeCardWidget {
    @Override
    protected int getMaxSupportedCols() {
        return 5;
    }
}
