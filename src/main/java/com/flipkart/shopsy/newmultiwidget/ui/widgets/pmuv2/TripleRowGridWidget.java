/*
 * Sets up a multi-row grid widget with at most three rows, mapping each row position to one of
 * three row views.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class TripleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.triple_row_grid_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Position 2 maps to the third row and 1 to the second. Every other value falls back to
        // the first row.
        return position == 2 ? R.id.list_row3 : position == 1 ? R.id.list_row2 : R.id.list_row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
