/*
 * A one-row compact MultiRowWidget with its own layout and a one-row cap; every position maps to
 * the first_item view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2CompactSingleRowWidget extends MultiRowWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_compact_single_row;
    }

    @Override
    protected int getIdForPosition(int position) {
        return R.id.first_item;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 1;
    }
}
