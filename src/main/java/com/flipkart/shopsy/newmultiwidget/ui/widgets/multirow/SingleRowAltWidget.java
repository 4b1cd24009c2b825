/*
 * Behaves as SingleRowWidget but inflates the alternate single-row layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class SingleRowAltWidget extends SingleRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.single_row_alt_widget;
    }
}
