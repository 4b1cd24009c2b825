package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

public class DoubleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624429;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Position 0 gets the first holder id, and any other position gets the second.
        return position == 0 ? 2131428183 : 2131428184;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
