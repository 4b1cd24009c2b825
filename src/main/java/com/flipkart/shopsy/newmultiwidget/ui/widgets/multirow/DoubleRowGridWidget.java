/*
 * Sets up MultiRowWidget for two rows, using the double-row grid layout with row holders on
 * list_row1 and list_row2.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class DoubleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.double_row_grid_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Any position other than 0 resolves to list_row2. MultiRowWidget only asks for positions
        // 0 and 1 here, because the maximum is 2.
        return position == 0 ? R.id.list_row1 : R.id.list_row2;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
