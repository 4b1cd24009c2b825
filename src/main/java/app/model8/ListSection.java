package app.model8;

import app.ui.BaseComponent;

import entity.TypedEntryList;

/**
 * Generic model class for a list of wrapped items, kept in entries in their given order.
 */
public class ListSection<T extends BaseComponent> extends TypedEntryList<T> {

}
