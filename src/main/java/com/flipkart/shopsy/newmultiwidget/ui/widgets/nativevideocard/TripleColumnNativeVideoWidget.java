/*
 * Specializes the native video widget so it reports three as its maximum supported column count.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.nativevideocard;

public class TripleColumnNativeVideoWidget extends NativeVideoWidget {
    @Override protected int getMaxSupportedCols() {
        return 3;
    }
}
