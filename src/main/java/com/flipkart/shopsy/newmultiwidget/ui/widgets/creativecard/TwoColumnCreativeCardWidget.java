/*
 * Creative card variant with two cells; binding needs at least two items.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

public class TwoColumnCreativeCardWidget extends CreativeCardWidget {
    @Override
    protected int getMaxSupportedCols() {
        return 2;
    }
}
