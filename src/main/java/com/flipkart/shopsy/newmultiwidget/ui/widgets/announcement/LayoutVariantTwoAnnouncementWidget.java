package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

/**
 * Supplies only the layout to inflate. All binding is inherited from BaseAnnouncementWidget.
 */
public class LayoutVariantTwoAnnouncementWidget extends BaseAnnouncementWidget{

    @Override
    public int getLayout() {
        return 2131624034;
    }

}
