package com.flipkart.shopsy.newmultiwidget.ui.widgets.multirow;

/**
 * Three grid rows: positions 2 and 1 get their own ids; 0 and any other value fall to the first.
 */
public class TripleRowGridWidget2 extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624430;
    }

    @Override
    protected int getIdForPosition(int position) {
        return position == 2 ? 2131428185 : position == 1 ? 2131428184 : 2131428183;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
