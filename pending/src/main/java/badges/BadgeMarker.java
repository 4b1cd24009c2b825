/*
 * Entity that pairs a nullable priority with a badge container and a list of wrapped badge items.
 */
package badges;

import java.util.List;

import app.model8.BaseEntity;
import wrapper.ValueWrapper;

public class BadgeMarker extends BaseEntity {
    public Integer priority;
    public BadgeContainer badge;
    public List<ValueWrapper<badgeitems.BadgeItem>> items;
}
