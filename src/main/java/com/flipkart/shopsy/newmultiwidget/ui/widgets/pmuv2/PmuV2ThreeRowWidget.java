/*
 * A three-row PairedRowsWidget. Positions 2 and 1 map to row3 and row2, and position 0 or any
 * other value maps to row1.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2ThreeRowWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_three_rows;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 2 ? R.id.row3 : position == 1 ? R.id.row2 : R.id.row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
