/*
 * Reuses DoubleRowWidget2's two-row behaviour but inflates the alternate double-row layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class DoubleRowAltWidget extends DoubleRowWidget2 {
    @Override
    protected int getLayoutId() {
        return R.layout.double_row_alt_widget;
    }
}
