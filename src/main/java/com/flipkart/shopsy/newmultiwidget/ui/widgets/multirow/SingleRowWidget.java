/*
 * Sets up PairedRowsWidget for one row, using the single-row layout and the row1 container id.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class SingleRowWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.single_row_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Every position resolves to row1, whatever value is passed.
        return R.id.row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
