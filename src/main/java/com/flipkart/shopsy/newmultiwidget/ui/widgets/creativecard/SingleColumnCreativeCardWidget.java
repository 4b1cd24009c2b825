package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

/**
 * Subclasses represents various creative card widgets
 * */
public class SingleColumnCreativeCardWidget extends CreativeCardWidget {
    /**
     * One cell, so any non-empty data list fills it.
     */
    @Override
    protected int getMaxSupportedCols() {
        return 1;
    }
}
