/*
 * Creative card variant with three cells; binding needs at least three items.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

public class ThreeColumnCreativeCardWidget extends CreativeCardWidget {
    @Override
    protected int getMaxSupportedCols() {
        return 3;
    }
}
