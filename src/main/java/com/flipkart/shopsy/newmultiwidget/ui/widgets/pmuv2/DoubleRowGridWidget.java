/*
 * Sets up a multi-row grid widget with at most two rows, mapping each row position to one of two
 * row views.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class DoubleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.double_row_grid_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Position 0 maps to the first row view and every other value maps to the second.
        return position == 0 ? R.id.list_row1 : R.id.list_row2;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
