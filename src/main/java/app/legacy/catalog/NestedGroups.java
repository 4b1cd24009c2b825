/*
 * Serializable holder for a list of ItemDetailsWithPayload values, each wrapped in ValueWrapper.
 */
package app.legacy.catalog;

import app.section.ItemDetailsWithPayload;

import java.io.Serializable;
import java.util.List;

import wrapper.ValueWrapper;

public class NestedGroups implements Serializable{
    public List<ValueWrapper<ItemDetailsWithPayload>> groups;
}
