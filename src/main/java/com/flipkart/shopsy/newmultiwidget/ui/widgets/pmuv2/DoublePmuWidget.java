/*
 * Sets up a paired-rows widget with at most two rows, each placed in one of two holder views in
 * its layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class DoublePmuWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.double_row_widget;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Position 0 goes to the first holder and any other position goes to the second, so
        // out-of-range positions land in the second slot.
        return position == 0 ? R.id.pmu_view_holder1 : R.id.pmu_view_holder2;
    }
}
