/*
 * Uses the same one-row paired setup as PmuV2SingleRowWidget but inflates a different layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2SingleRowAltWidget extends PmuV2SingleRowWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_single_row_alt;
    }
}
