/*
 * A two-row PairedRowsWidget. Position 0 maps to row1 and every other position maps to row2, with
 * rows capped at two.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2TwoRowWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_two_rows;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 0 ? R.id.row1 : R.id.row2;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
