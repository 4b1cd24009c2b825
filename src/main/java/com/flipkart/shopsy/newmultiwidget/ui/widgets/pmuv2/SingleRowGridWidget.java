package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

public class SingleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624428;
    }

    /**
     * There is only a single row, so every position uses the same holder id.
     */
    @Override
    protected int getIdForPosition(int position) {
        return 2131428183;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
