/*
 * SelectionPanel with extra wrapped announcements for error and footer positions.
 */
package selection;

import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;

public class ExtendedSelectionPanel extends SelectionPanel {
    public ValueWrapper<AnnouncementValue> errorAnnouncement;
    public ValueWrapper<AnnouncementValue> footerAnnouncement;
}
