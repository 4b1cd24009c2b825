/*
 * Generic on and off content of type T held in wrappers, with the selected state held in a
 * GenericHolder<Boolean>. A second pair of wrappers holds the selected and unselected content.
 */
package app.model4;

import wrapper.ValueWrapper;

public class Selectable<T extends BaseModel> extends BaseModel {
    public ValueWrapper<T> on;
    public ValueWrapper<T> off;
    public GenericHolder<Boolean> selected;

    public ValueWrapper<T> selectedContentValue;
    public ValueWrapper<T> unSelectedContentValue;
}
