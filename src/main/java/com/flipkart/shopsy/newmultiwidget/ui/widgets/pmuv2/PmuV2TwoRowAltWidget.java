/*
 * Keeps PmuV2TwoRowWidget's two-row mapping and cap but inflates a different layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class PmuV2TwoRowAltWidget extends PmuV2TwoRowWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.vp_pmu_v2_two_rows_alt;
    }
}
