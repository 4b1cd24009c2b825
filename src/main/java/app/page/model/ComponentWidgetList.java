package app.page.model;

import app.model.widget.BaseWidgetData;

import entity.TypedEntryList;
import java.util.List;
import wrapper.ValueWrapper;

/**
 * Wrapper class for a list of widget data.
 * 
 *
 */

public class ComponentWidgetList extends TypedEntryList<BaseWidgetData> {

    public List<ValueWrapper<BaseWidgetData>> renderableComponents;
}
