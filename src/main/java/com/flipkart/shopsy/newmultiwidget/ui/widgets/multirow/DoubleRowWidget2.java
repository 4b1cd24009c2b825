/*
 * Sets up PairedRowsWidget for two rows, using the double-row layout and the row1 and row2
 * container ids.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class DoubleRowWidget2 extends PairedRowsWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.double_row_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Any position other than 0 resolves to row2.
        return position == 0 ? R.id.row1 : R.id.row2;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
