/*
 * A three-row compact MultiRowWidget. Positions 2 and 1 map to the third and second item views,
 * and position 0 or any other value maps to first_item.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2CompactThreeRowWidget extends MultiRowWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_compact_three_row;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 2 ? R.id.third_item : position == 1 ? R.id.second_item : R.id.first_item;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
