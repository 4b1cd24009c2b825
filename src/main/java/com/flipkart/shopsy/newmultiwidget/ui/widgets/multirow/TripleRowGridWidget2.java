/*
 * Sets up MultiRowWidget for three rows, using the triple-row grid layout with holders on
 * list_row1, list_row2 and list_row3.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

import com.flipkart.shopsy.R;

public class TripleRowGridWidget2 extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return R.layout.triple_row_grid_widget;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Positions 1 and 2 map to list_row2 and list_row3. Position 0, and any other value, falls
        // back to list_row1.
        return position == 2 ? R.id.list_row3 : position == 1 ? R.id.list_row2 : R.id.list_row1;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
