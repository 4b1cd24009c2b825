/*
 * Configures the RowWidget base for one row: its layout, a row count of one, and the pmu_first_row
 * id returned for every position.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import com.flipkart.shopsy.R;

/**
 * Single row pmu
 *
 */

public class SingleRowWidget extends RowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624420;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }

    @Override
    protected int getIdForPosition(int position) {
        return R.id.pmu_first_row;
    }
}
