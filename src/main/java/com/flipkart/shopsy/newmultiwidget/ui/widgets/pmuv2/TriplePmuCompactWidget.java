package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

/**
 * Same row count and holder ids as TriplePmuWidget; only the layout differs.
 */
public class TriplePmuCompactWidget extends TriplePmuWidget {

    @Override
    protected int getLayoutId() {
        return 2131624426;
    }
}
