package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

/**
 * Same row count and holder ids as SinglePmuWidget; only the layout differs.
 */
public class SinglePmuCompactWidget extends SinglePmuWidget {

    @Override
    protected int getLayoutId() {
        return 2131624424;
    }
}
