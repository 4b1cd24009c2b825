/*
 * Gson model of a layout: its id plus a map from widget key to WidgetDataRef, read from JSON key
 * widgets.
 */
package app.page.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class LayoutData2 {
    
    @SerializedName("layoutId")
    public String layoutId;
    
    /**
     * Nothing initializes this map, so it stays null when widgets is absent.
     */
    @SerializedName("widgets")
    public Map<String, WidgetDataRef> widgetHashDataMap;

    public LayoutData2() { }

    public String getLayoutId() {
        return layoutId;
    }

    public Map<String, WidgetDataRef> getWidgetHashDataMap() {
        return widgetHashDataMap;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setWidgetHashDataMap(Map<String, WidgetDataRef> widgetHashDataMap) {
        this.widgetHashDataMap = widgetHashDataMap;
    }

}
