/*
 * Handles the report popup's selection by dispatching the stored navigation data through the
 * owning fragment, tagged with the product review full-screen page type.
 */
package com.flipkart.shopsy.newmultiwidget;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;

class ReportAbuseMenuListener implements PopupMenu.OnMenuItemClickListener {

    final ReportAbuseClickListener clickListener;

    ReportAbuseMenuListener(ReportAbuseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        boolean ret;
        // Returns true only for the report item, marking the click consumed; any other item is
        // left unhandled.
        switch (menuItem.getItemId()) {
            case R.id.pr_report_abuse_menu_item:
                clickListener.fragment.dispatch(clickListener.navigationData, new WidgetPageContext2(PageTypeUtils.ProductReviewFullScreenPage, null, null, null));
                ret = true;
                break;
            default:
                ret = false;
        }
        return ret;
    }
}
