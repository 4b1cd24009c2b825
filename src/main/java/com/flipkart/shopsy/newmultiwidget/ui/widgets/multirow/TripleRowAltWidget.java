package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Same rows and view ids as TripleRowWidget; only the layout differs.
 */
public class TripleRowAltWidget extends TripleRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624426;
    }
}
