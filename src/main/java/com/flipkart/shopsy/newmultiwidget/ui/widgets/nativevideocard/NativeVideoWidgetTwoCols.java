/*
 * Native video widget with two columns; valid data has exactly two items.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

public class NativeVideoWidgetTwoCols extends NativeVideoWidget {

    @Override
    protected int getMaxSupportedCols() {
        return 2;
    }
}
