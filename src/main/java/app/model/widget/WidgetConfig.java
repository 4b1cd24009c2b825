package app.model.widget;

import app.item.TextItem;
import app.model4.Page;
import app.model4.TimerBannerData;

/**
 * Widget configuration extending BaseWidgetData. Its priority and limit are boxed Integers, so
 * each may be null instead of defaulting to zero.
 */
public class WidgetConfig extends BaseWidgetData {
    public String key;
    public Page start;
    public Page end;
    public TimerBannerData style;
    public Integer priority;
    public TextItem action;
    public String message;
    public Integer limit;
}
