package app.page.model;

import app.model.widget.BaseWidgetData;

import entity.TypedEntryList;

/**
 * Wrapper class for a list of widget data.
 * 
 *
 */

public class ComponentWidgetList extends TypedEntryList<BaseWidgetData> {

}
