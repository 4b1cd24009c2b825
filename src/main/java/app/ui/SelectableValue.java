/*
 * Holds two contents of type T, one for each selection state, plus a shared selection flag.
 */
package app.ui;

import java.io.Serializable;
import wrapper.ValueWrapper;

/**
 * Model read and written by SelectableValueAdapter.
 */
public class SelectableValue<T> implements Serializable {
    public String type;
    public SharedData<Boolean> selected;
    public ValueWrapper<T> unSelectedContentValue;
    public ValueWrapper<T> selectedContentValue;
}
