/*
 * A ModelBase that adds a second AnnouncementValue field, announcement.
 */
package app.model6;

import app.model4.AnnouncementValue;

public class DefaultModel extends ModelBase {

    public AnnouncementValue announcement;
}
