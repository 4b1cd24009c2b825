/*
 * Sets up MultiRowWidget for one row, using the single-row grid layout with its holder on
 * list_row1.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class SingleRowGridWidget extends MultiRowWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.single_row_grid_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Every position resolves to list_row1, and only position 0 is asked for because the
        // maximum is 1.
        return R.id.list_row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
