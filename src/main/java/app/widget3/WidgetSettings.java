/*
 * Gson-mapped flag for whether a pin widget shows, with a getter and a setter over the public
 * field.
 */
package app.widget3;

import com.google.gson.annotations.SerializedName;

public class WidgetSettings {

    /**
     * If the JSON has no such key, the flag stays false.
     */
    @SerializedName("showPinWidget")
    public boolean showPinWidget;

    public boolean isShowPinWidget() {
        return showPinWidget;
    }

    public void setShowPinWidget(boolean showPinWidget) {
        this.showPinWidget = showPinWidget;
    }
}
