/*
 * Specializes the native video widget so it reports two as its maximum supported column count.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

public class TwoColumnNativeVideoWidget extends NativeVideoWidget {
    @Override protected int getMaxSupportedCols() {
        return 2;
    }
}
