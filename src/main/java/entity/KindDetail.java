package entity;

import app.model.widget.BaseWidgetData;
import widget.data.WidgetOption;

/**
 * Widget data tagged with a kind string and a detail widget option.
 */
public class KindDetail extends BaseWidgetData {
    public String kind;
    public WidgetOption detail;
}
