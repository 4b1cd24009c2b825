/*
 * Configures RowWidget for three rows: its layout, a count of three, and pmu_first_row,
 * pmu_second_row and pmu_third_row for positions 0 to 2. Any other position resolves to
 * pmu_first_row.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import com.flipkart.shopsy.R;

/**
 * ThreeRow Variation of {@link RowWidget}
 */

public class ThreeRowWidget extends RowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624422;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 2 ? R.id.pmu_third_row : position == 1 ? R.id.pmu_second_row : R.id.pmu_first_row;
    }
}
