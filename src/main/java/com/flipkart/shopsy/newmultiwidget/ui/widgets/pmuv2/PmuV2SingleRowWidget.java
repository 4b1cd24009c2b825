/*
 * A one-row PairedRowsWidget that caps rows at one and maps every position to the row1 container.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2SingleRowWidget extends PairedRowsWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_single_row;
    }

    @Override
    protected int getIdForPosition(int position) {
        return R.id.row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
