package app.model.widget;

import app.model.tags.TagGroup;
import app.model4.BaseModel;

import wrapper.ValueWrapper;

import java.util.List;
import java.util.Map;

/**
 * Page model holding display settings, a flags map keyed by TagGroup, and two lists of wrapped
 * widgets: WidgetItem entries and BaseWidgetData entries. Unset, visible is false and the int
 * fields are 0.
 */
public class WidgetPage extends BaseModel {
    public boolean visible;
    public String id;
    public String name;
    public String type;
    public String layout;
    public int columns;
    public int rows;
    public int spacing;
    public String theme;
    public String pageTitle;

    public Map<TagGroup, Boolean> flags;
    public List<ValueWrapper<WidgetItem>> widgets;
    public List<ValueWrapper<BaseWidgetData>> extraWidgets;
}
