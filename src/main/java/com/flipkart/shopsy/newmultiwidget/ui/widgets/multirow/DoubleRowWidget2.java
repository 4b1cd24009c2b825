package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Two rows: position 0 gets the first id, any other position the second.
 */
public class DoubleRowWidget2 extends PairedRowsWidget {
    @Override
    protected int getLayoutId() {
        return 2131624421;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 0 ? 2131428666 : 2131428667;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
