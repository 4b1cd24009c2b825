/*
 * Two-row variant that only replaces the layout; the row count and id mapping come from
 * TwoRowWidget.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.pmuv3;

public class TwoRowAltWidget extends TwoRowWidget {

    @Override
    protected int getLayoutId() {
        return 2131624425;
    }
}
