package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Same row count and view id as SingleRowWidget; only the layout differs.
 */
public class SingleRowAltWidget extends SingleRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624424;
    }
}
