/*
 * Supplies an alternative layout for the three-row paired widget, leaving its row behaviour
 * unchanged.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

import com.flipkart.shopsy.R;

public class TriplePmuCompactWidget extends TriplePmuWidget {

    @Override
    protected int getLayoutId() {
        return R.layout.triple_row_alt_widget;
    }
}
