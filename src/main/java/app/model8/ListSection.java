package app.model8;

import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import java.util.List;

/**
 * Generic model class for a list of wrapped items.
 */
public class ListSection<T extends BaseComponent> extends BaseEntity {

    /**
     * Each element wraps one component of type T, and the list keeps items in their given order.
     */
    public List<ValueWrapper<T>> items;
}
