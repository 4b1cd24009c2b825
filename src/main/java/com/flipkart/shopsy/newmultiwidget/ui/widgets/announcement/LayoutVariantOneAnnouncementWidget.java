/*
 * Announcement widget that reuses BaseAnnouncementWidget's binding and only chooses which layout
 * to inflate.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import com.flipkart.shopsy.R;

public class LayoutVariantOneAnnouncementWidget extends BaseAnnouncementWidget {

    @Override
    public int getLayout() {
        return R.layout.layout_variant_one_announcement_widget;
    }
}
