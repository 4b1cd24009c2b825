package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Two grid rows: position 0 gets the first id, any other the second.
 */
public class DoubleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624429;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 0 ? 2131428183 : 2131428184;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 2;
    }
}
