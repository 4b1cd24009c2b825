/*
 * Sets up a paired-rows widget limited to one row, placed in the first holder view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class SinglePmuWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.single_row_widget;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }

    @Override
    protected int getIdForPosition(int position) {
        // The position is ignored because only one row is supported.
        return R.id.pmu_view_holder1;
    }
}
