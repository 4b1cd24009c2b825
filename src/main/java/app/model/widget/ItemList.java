package app.model.widget;

import app.model4.BaseModel;

import wrapper.ValueWrapper;

import java.util.List;

/**
 * Model holding a list of wrapped PriceWidgetData entries.
 */
public class ItemList extends BaseModel {
    public List<ValueWrapper<PriceWidgetData>> items;
}
