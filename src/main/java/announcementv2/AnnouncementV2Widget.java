package announcementv2;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement.AnnouncementWidget;

/**
 * Default view of ANNOUNCEMENT_V2, whose curved views 173 and 174 are AnnouncementWidget and its
 * variant: binds and validates as AnnouncementWidget does.
 */
public class AnnouncementV2Widget extends AnnouncementWidget {
}
