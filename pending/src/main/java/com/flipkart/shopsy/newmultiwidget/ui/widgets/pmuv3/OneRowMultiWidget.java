/*
 * Configures the multi-row card for a single slot, supplying its layout and the one child view id
 * returned for every position.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

public class OneRowMultiWidget extends MultiRowWidget{
    @Override
    protected int getLayoutId() {
        return 2131624428;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }

    @Override
    protected int getIdForPosition(int position) {
        return 2131428183;
    }
}
