/*
 * Holds a list of wrapped ReferenceLink values, null until assigned.
 */
package app.catalog;

import java.util.List;

import app.model4.BaseModel;
import wrapper.ValueWrapper;

public class GroupedItems extends BaseModel {
    public List<ValueWrapper<ReferenceLink>> groups;
}
