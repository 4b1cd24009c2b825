package app.widget3;

import app.json.JsonField;

/**
 * Holds the single pin-widget toggle, serialized under the key "showPinWidget".
 */
public class WidgetSettings {

    @JsonField("showPinWidget")
    public boolean showPinWidget;

    public boolean isShowPinWidget() {
        return showPinWidget;
    }

    public void setShowPinWidget(boolean showPinWidget) {
        this.showPinWidget = showPinWidget;
    }
}
