/*
 * Extends BaseItem with a list of ActionData wrappers named queries.
 */
package app.item;

import java.util.List;

import wrapper.ValueWrapper;
import app.model4.ActionData;

public class QueryItem extends BaseItem {
    public List<ValueWrapper<ActionData>> queries;
}
