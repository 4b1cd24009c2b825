/*
 * Holds one flag, showPinWidget, which is false until set or parsed.
 */
package com.flipkart.mapi.model.discovery;

public class PinWidget {
    public boolean showPinWidget;

    public boolean isShowPinWidget() {
        return showPinWidget;
    }

    public void setShowPinWidget(boolean showPinWidget) {
        this.showPinWidget = showPinWidget;
    }
}
