/*
 * Configures the multi-row card for three slots with its own layout. Positions 0, 1 and 2 map to
 * three child ids, and any other position falls through to the id for position 0.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

public class ThreeRowMultiWidget extends MultiRowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624430;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 2 ? 2131428185 : position == 1 ? 2131428184 : 2131428183;
    }
}
