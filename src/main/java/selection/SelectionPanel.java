/*
 * Selection panel model holding its SelectionGroup list, ranges, title texts, and both plain and
 * wrapped header announcements.
 */
package selection;

import app.model4.AnnouncementValue;
import app.model4.BaseModel;
import wrapper.ValueWrapper;

import java.util.List;

public class SelectionPanel extends BaseModel {
    public List<Range> ranges;
    public String title;
    public List<SelectionGroup> groups;
    public String subtitle;
    public AnnouncementValue announcement;
    public ValueWrapper<AnnouncementValue> headerAnnouncement;
}
