/*
 * Announcement widget that uses AnnouncementBaseWidget's binding unchanged and supplies only the
 * standard announcement layout resource.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import com.flipkart.shopsy.R;

/**
 * Display announcement
 */
public class StandardAnnouncementWidget extends AnnouncementBaseWidget {

    @Override
    public int getLayout() {
        return R.layout.standard_announcement_layout;
    }
}
