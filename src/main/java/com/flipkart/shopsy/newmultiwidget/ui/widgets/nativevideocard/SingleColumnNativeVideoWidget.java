/*
 * Specializes the native video widget so it reports one as its maximum supported column count.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

public class SingleColumnNativeVideoWidget extends NativeVideoWidget {
    @Override protected int getMaxSupportedCols() {
        return 1;
    }
}
