/*
 * Supplies a different layout resource for the two-row paired widget, leaving its row behaviour
 * unchanged.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class DoublePmuCompactWidget extends DoublePmuWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.double_row_alt_widget;
    }
}
