/*
 * A two-row compact MultiRowWidget. Position 0 maps to first_item, and every other position,
 * including 1, maps to second_item.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2CompactTwoRowWidget extends MultiRowWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_compact_two_row;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 0 ? R.id.first_item : R.id.second_item;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
