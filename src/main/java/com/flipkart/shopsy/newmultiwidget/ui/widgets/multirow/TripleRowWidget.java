/*
 * Sets up PairedRowsWidget for three rows, using the triple-row layout and the row1, row2 and row3
 * container ids.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class TripleRowWidget extends PairedRowsWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.triple_row_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Positions 1 and 2 map to row2 and row3. Position 0, and any other value, falls back to
        // row1.
        return position == 2 ? R.id.row3 : position == 1 ? R.id.row2 : R.id.row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
