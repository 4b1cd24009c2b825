package badges;

import java.util.List;

import entity.RecordMarker;
import wrapper.ValueWrapper;

/**
 * priority is boxed, so null stays distinct from a priority of 0.
 */
public class BadgeMarker extends RecordMarker {
    public Integer priority;
    public BadgeContainer badge;
    public List<ValueWrapper<badgeitems.BadgeItem>> items;
}
