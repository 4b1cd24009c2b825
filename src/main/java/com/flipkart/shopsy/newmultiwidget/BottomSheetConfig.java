/*
 * Serializable bottom sheet settings parsed by BottomSheetConfigTypeAdapter; isHideable stays true
 * when the JSON omits it.
 */
package com.flipkart.shopsy.newmultiwidget;

import java.io.Serializable;

public class BottomSheetConfig implements Serializable {
    public String contentMode;
    @Deprecated
    public Double peekPercentage;
    public Float peekHeight;
    public boolean isHideable = true;
    public String backgroundColor;
}
