/*
 * Countdown announcement whose timer text includes the announcement title, with a navigation icon
 * shown only when the entry has an action and an image loaded onto the timer view. Dark or light
 * colors for the timer text and the icon follow the theme attribute.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import com.flipkart.shopsy.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.TimerFormatter;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import app.cart.model.ProductPageData;

import app.model4.BaseModel;
import app.model4.AnnouncementValue;
import wrapper.ValueWrapper;

public class ImageCountdownAnnouncementWidget extends BaseCountdownAnnouncementWidget {

    private ImageView iconView;

    /**
     * Only the exact string DARK picks the dark scheme; missing attributes or any other theme fall
     * to light.
     */
    @Override
    protected void bindWidgetItem(WidgetHost widgetHost, ProductPageData widgetAttributes, ValueWrapper<BaseModel> wrapper) {

        // Theme
        if (widgetAttributes != null && "DARK".equals(widgetAttributes.theme)) {
            // Dark theme
            titleView.setTextColor(DrawableUtils.getColor(getContext(), R.color.product_summary_rating_text));
            iconView.setImageResource(R.drawable.announcement_dark_icon);
        } else {
            // Light theme
            titleView.setTextColor(DrawableUtils.getColor(getContext(), R.color.image_review_status_bar));
            iconView.setImageResource(R.drawable.announcement_light_icon);
        }

        if (wrapper.action != null) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        // The type is checked again here, though bindData only calls this method with an
        // AnnouncementValue.
        if (wrapper.value instanceof AnnouncementValue) {
            setupDrawableImage(widgetHost, (AnnouncementValue) wrapper.value);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);

        // iv_navigate is looked up after the base inflates the layout, so bindWidgetItem can reach
        // it.
        iconView = view.findViewById(R.id.iv_navigate);

        return rootView;
    }

    @Override
    protected CharSequence getTimerText(long totalSeconds, String contextText) {
        return TimerFormatter.getTimerAsTextNewFormat(totalSeconds, true, contextText, null);
    }

    @Override
    protected int getLayoutToInflate() {
        return R.layout.image_countdown_announcement_widget;
    }

}
