package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * One grid row on MultiRowWidget; getIdForPosition ignores position.
 */
public class SingleRowGridWidget extends MultiRowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624428;
    }

    @Override
    protected int getIdForPosition(int position) {
        return 2131428183;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
