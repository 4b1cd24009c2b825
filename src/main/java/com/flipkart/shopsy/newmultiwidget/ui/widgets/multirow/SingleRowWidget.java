package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * A single row; getIdForPosition ignores position.
 */
public class SingleRowWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return 2131624420;
    }

    @Override
    protected int getIdForPosition(int position) {
        return 2131428666;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
