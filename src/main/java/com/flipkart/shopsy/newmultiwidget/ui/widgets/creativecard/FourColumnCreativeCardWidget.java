/*
 * Creative card variant with four cells; binding needs at least four items.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

public class FourColumnCreativeCardWidget extends CreativeCardWidget {
    @Override
    protected int getMaxSupportedCols() {
        return 4;
    }
}
