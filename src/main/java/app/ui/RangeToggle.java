/*
 * Generic pair of wrapped T values, start and end, with a SharedData Boolean enabled.
 */
package app.ui;

import wrapper.ValueWrapper;

public class RangeToggle<T extends BaseComponent> extends BaseComponent {
    public SharedData<Boolean> enabled;
    public ValueWrapper<T> start, end;
}
