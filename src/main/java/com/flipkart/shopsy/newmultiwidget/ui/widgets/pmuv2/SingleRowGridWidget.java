/*
 * Sets up a multi-row grid widget limited to one row, shown in its first row view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class SingleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.single_row_grid_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Every position maps to the one row view, since at most one row is shown.
        return R.id.list_row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
