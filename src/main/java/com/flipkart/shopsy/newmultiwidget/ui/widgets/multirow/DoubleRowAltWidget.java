package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Same rows and view ids as DoubleRowWidget2; only the layout differs.
 */
public class DoubleRowAltWidget extends DoubleRowWidget2 {
    @Override
    protected int getLayoutId() {
        return 2131624425;
    }
}
