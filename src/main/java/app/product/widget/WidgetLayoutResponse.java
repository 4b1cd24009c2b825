/*
 * Gson-mapped object holding a layout id and a map from string keys to WidgetDataRef entries.
 */
package app.product.widget;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class WidgetLayoutResponse {
    @SerializedName("layoutId")
    public String layoutId;
    @SerializedName("widgets")
    public Map<String, WidgetDataRef> widgets;
    public String getLayoutId() {
        return layoutId;
    }

    /**
     * The accessor pair is named widgetHashDataMap, but it reads and writes the widgets field,
     * whose JSON key is widgets.
     */
    public Map<String, WidgetDataRef> getWidgetHashDataMap() {
        return widgets;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public void setWidgetHashDataMap(Map<String, WidgetDataRef> widgetHashDataMap) {
        this.widgets = widgetHashDataMap;
    }
}
