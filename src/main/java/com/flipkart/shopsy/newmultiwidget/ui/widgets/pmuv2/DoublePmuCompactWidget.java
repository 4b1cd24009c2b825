package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

/**
 * Same row count and holder ids as DoublePmuWidget; only the layout differs.
 */
public class DoublePmuCompactWidget extends DoublePmuWidget {

    @Override
    protected int getLayoutId() {
        return 2131624425;
    }
}
