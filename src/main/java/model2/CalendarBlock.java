/*
 * ListSection typed to VideoOnly, adding no members of its own.
 */
package model2;

import app.model8.ListSection;
import app.ui.VideoOnly;

public class CalendarBlock extends ListSection<VideoOnly> {

}
