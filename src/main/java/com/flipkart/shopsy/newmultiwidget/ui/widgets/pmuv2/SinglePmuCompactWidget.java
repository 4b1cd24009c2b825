/*
 * Supplies an alternative layout for the single-row paired widget, leaving its row behaviour
 * unchanged.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class SinglePmuCompactWidget extends SinglePmuWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.single_row_alt_widget;
    }
}
