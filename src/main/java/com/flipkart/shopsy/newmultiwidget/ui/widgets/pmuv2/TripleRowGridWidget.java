package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv2;

public class TripleRowGridWidget extends MultiRowWidget {
    @Override
    protected int getLayoutId() {
        return 2131624430;
    }

    @Override
    protected int getIdForPosition(int position) {
        // Positions 1 and 2 get their own holder ids. Everything else uses the first.
        return position == 2 ? 2131428185 : position == 1 ? 2131428184 : 2131428183;
    }

    @Override
    protected int getMaxSupportedRows() {
        return 3;
    }
}
