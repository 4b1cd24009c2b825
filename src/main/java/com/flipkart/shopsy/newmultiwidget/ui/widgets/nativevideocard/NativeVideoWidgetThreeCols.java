/*
 * Native video widget with three columns; valid data has exactly three items.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

public class NativeVideoWidgetThreeCols extends NativeVideoWidget {

    @Override
    protected int getMaxSupportedCols() {
        return 3;
    }
}
