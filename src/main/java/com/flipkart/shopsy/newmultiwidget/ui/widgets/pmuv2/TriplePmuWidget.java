/*
 * Sets up a paired-rows widget with at most three rows, each placed in one of three holder views.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class TriplePmuWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.triple_row_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Position 2 maps to the third holder and 1 to the second. Every other value, including 0
        // and negatives, maps to the first.
        return position == 2 ? R.id.pmu_view_holder3 : position == 1 ? R.id.pmu_view_holder2 : R.id.pmu_view_holder1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
