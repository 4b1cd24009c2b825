/*
 * Single-row widget with an alternate layout; the row count and row id are inherited.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

public class SingleRowAltWidget extends SingleRowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624424;
    }
}
