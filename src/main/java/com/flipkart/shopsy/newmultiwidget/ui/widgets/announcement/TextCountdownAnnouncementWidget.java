/*
 * Countdown announcement that shows only a formatted time in the timer view and puts the
 * announcement's title text into a separate description view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.TimerFormatter;

import app.cart.model.ProductPageData;

import app.model4.BaseModel;
import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;

public class TextCountdownAnnouncementWidget extends BaseCountdownAnnouncementWidget {

    private TextView subtitleView;

    @Override
    protected void bindWidgetItem(WidgetHost widgetHost, ProductPageData widgetAttributes, ValueWrapper<BaseModel> wrapper) {
        // Empty text hides the description view and any text makes it visible again, so a reused
        // view follows the current entry.
        if(wrapper.value instanceof AnnouncementValue) {
            // Subtitle
            String subTitle = ((AnnouncementValue) wrapper.value).title;
            if (!TextUtils.isEmpty(subTitle)) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(subTitle);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);

        // desc is looked up after the base inflates the layout.
        subtitleView = view.findViewById(R.id.desc);

        return view;
    }

    @Override
    protected CharSequence getTimerText(long totalSeconds, String contextText) {
        // Unlike the image variant, the title is not passed to the formatter, so the timer view
        // holds only the time.
        return TimerFormatter.getAnnouncementTimerText(totalSeconds);
    }

    @Override
    protected int getLayoutToInflate() {
        return R.layout.text_countdown_announcement_widget;
    }

}
