/*
 * Extends ExtendedItem with three Action slots, an active flag, int start and end, and nullable
 * Integer type and priority.
 */
package app.item;

import app.model4.Action;

public class DetailedItem extends ExtendedItem {
    public Action action;
    public Action action2;
    public Action action3;
    public boolean active;
    public int end;
    public int start;
    public Integer type;
    public Integer priority;
}
