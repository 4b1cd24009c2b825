/*
 * Timer announcement that formats each tick from the seconds alone and ignores the announcement
 * text there. Instead, that text goes into a separate secondary view, which is hidden when the
 * text is empty. The text layout is inflated by the base class, and sub_text is looked up
 * afterwards.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import app.cart.model.ProductPageData;

import app.ui.BaseComponent;
import app.ui.Announcement;

import wrapper.ValueWrapper;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.TimerFormatter;

public class TimerTextAnnouncementWidget extends TimerAnnouncementWidget {
    private TextView secondaryText;

    @Override
    protected CharSequence getTimerText(long totalSeconds, String titleText) {
        return TimerFormatter.getAnnouncementTimerText(totalSeconds);
    }

    @Override
    protected int getLayoutToInflate() {
        return R.layout.timer_announcement_text_layout;
    }

    @Override
    protected void bindWidgetItem(WidgetHost widgetHost, ProductPageData pageData, ValueWrapper<BaseComponent> baseComponent) {
        BaseComponent componentValue = baseComponent.value;
        if(componentValue instanceof Announcement){
            Announcement announcement = (Announcement) componentValue;
            String subtitle = announcement.text;

            // A null or empty text hides the secondary view, and otherwise the view is made
            // visible again, so a rebound view reflects the current slot.
            if (!TextUtils.isEmpty(subtitle)) {
                secondaryText.setVisibility(View.VISIBLE);
                secondaryText.setText(subtitle);
            } else {
                secondaryText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View rootView = super.createView(parent);
        // Looked up only after super.createView has inflated the layout and set rootView.
        secondaryText = rootView.findViewById(R.id.sub_text);
        return rootView;
    }
}
