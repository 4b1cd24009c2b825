/*
 * Extends ExtendedItem with an Action, a list of RequestParams wrappers in groups, and a single
 * request wrapper.
 */
package app.item;

import java.util.List;

import wrapper.ValueWrapper;
import app.model4.Action;
import request.RequestParams;

public class GroupedItem extends ExtendedItem {
    public Action action;
    public List<ValueWrapper<RequestParams>> groups;
    public ValueWrapper<RequestParams> request;
}
