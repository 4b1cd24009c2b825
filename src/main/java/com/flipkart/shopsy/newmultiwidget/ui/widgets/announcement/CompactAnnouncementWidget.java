/*
 * Announcement widget that binds through AnnouncementBaseWidget, supplying only the compact
 * announcement layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import com.flipkart.shopsy.R;

public class CompactAnnouncementWidget extends AnnouncementBaseWidget {
    @Override
    public int getLayout() {
        return R.layout.compact_announcement_layout;
    }
}
