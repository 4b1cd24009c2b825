/*
 * BaseEntity for a named event with start and end millisecond values and a wrapped BaseComponent
 * for each end.
 */
package app.response;

import app.model8.BaseEntity;
import app.ui.BaseComponent;
import wrapper.ValueWrapper;

public class TimedEvent extends BaseEntity {

    public long startMillis;

    public long endMillis;

    public String name;

    public ValueWrapper<BaseComponent> startEvent;

    public ValueWrapper<BaseComponent> endEvent;
}
