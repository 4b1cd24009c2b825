/*
 * Three-row variant that only swaps the layout, keeping the inherited row count and row id
 * mapping.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

public class ThreeRowAltWidget extends ThreeRowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624426;
    }
}
