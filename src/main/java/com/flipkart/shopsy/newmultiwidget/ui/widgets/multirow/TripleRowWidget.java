package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Three rows: positions 2 and 1 get their own ids; 0 and any other value fall to the first.
 */
public class TripleRowWidget extends PairedRowsWidget {
    @Override
    protected int getLayoutId() {
        return 2131624422;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 2 ? 2131428668 : position == 1 ? 2131428667 : 2131428666;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
