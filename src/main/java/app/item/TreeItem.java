/*
 * Extends ExtendedItem with a list of RequestParams wrappers and an IntegerHolder state.
 */
package app.item;

import java.util.List;

import wrapper.ValueWrapper;
import request.IntegerHolder;
import request.RequestParams;

public class TreeItem extends ExtendedItem {
    public List<ValueWrapper<RequestParams>> groups;
    public IntegerHolder state;
}
