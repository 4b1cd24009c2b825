/*
 * Configures RowWidget for two rows with its own layout. Position 0 resolves to pmu_first_row and
 * every other position to pmu_second_row, so with a count of two only indices 0 and 1 occur.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

import com.flipkart.shopsy.R;

/**
 * A Variation of {@link RowWidget} with two rows
 *
 */

public class TwoRowWidget extends RowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624421;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 0 ? R.id.pmu_first_row : R.id.pmu_second_row;
    }

}
