/*
 * Behaves as TripleRowWidget but inflates the alternate triple-row layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class TripleRowAltWidget extends TripleRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.triple_row_alt_widget;
    }
}
