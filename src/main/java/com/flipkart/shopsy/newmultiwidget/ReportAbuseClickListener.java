/*
 * Click listener for a review's report button; it opens a popup menu whose selection
 * ReportAbuseMenuListener handles, reading this listener's fragment and navigation data.
 */
package com.flipkart.shopsy.newmultiwidget;

import com.flipkart.shopsy.R;
import android.view.View;
import android.widget.PopupMenu;

import app.cart.model.NavigationData;

class ReportAbuseClickListener implements View.OnClickListener {

    final ImageReviewPagerFragment fragment;
    final NavigationData navigationData;

    ReportAbuseClickListener(ImageReviewPagerFragment fragment, NavigationData navigationData) {
        this.fragment = fragment;
        this.navigationData = navigationData;
    }

    @Override
    public void onClick(View view) {
        // Without navigation data the click does nothing and no menu appears.
        if (navigationData != null) {
            PopupMenu popupMenu = new PopupMenu(fragment.getContext(), view);
            popupMenu.setOnMenuItemClickListener(new ReportAbuseMenuListener(this));
            popupMenu.inflate(R.menu.report_abuse_click_listener_popup_menu);
            popupMenu.show();
        }
    }
}
