/*
 * Native video widget with one column, so exactly one item validates.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

public class NativeVideoWidgetOneCol extends NativeVideoWidget {

    @Override
    protected int getMaxSupportedCols() {
        return 1;
    }
}
