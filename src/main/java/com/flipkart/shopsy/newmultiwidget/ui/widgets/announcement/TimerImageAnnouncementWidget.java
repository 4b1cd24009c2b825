/*
 * Timer announcement whose tick text comes from TimerFormatter's new format, combined with the
 * announcement text. It also shows a trailing arrow only when the slot has navigation, plus an
 * image drawn on the timer text. The theme follows the attributes' tag: "DARK" gives white timer
 * text and the light arrow, and anything else gives the darker text color and the black chevron.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import app.cart.model.ProductPageData;

import app.ui.Announcement;
import app.ui.BaseComponent;

import wrapper.ValueWrapper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.utils.TimerFormatter;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

public class TimerImageAnnouncementWidget extends TimerAnnouncementWidget {
    private ImageView iconView;

    @Override
    protected CharSequence getTimerText(long totalSeconds, String titleText) {
        return TimerFormatter.getTimerAsTextNewFormat(totalSeconds, true, titleText, null);
    }

    @Override
    protected int getLayoutToInflate() {
        return R.layout.timer_announcement_image_layout;
    }

    @Override
    protected void bindWidgetItem(WidgetHost widgetHost, ProductPageData pageData, ValueWrapper<BaseComponent> baseComponent) {
        if (pageData != null && "DARK".equals(pageData.tag)) {
            timerTextView.setTextColor(DrawableHelper.getColor(getContext(), R.color.white));
            iconView.setImageResource(R.drawable.ic_arrow_right);
        } else {
            timerTextView.setTextColor(DrawableHelper.getColor(getContext(), R.color.text_2E2E4));
            iconView.setImageResource(R.drawable.ic_chevron_right_black);
        }
        if (baseComponent.navigationData != null) {
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        BaseComponent componentValue = baseComponent.value;
        if(componentValue instanceof Announcement){
            Announcement announcement = (Announcement) componentValue;
            setupDrawableImage(widgetHost, announcement);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // super.createView assigns the rootView field, so the local variable and the returned
        // field are the same view. iconView must be found here, before bindData uses it.
        View rootView = super.createView(parent);
        iconView = rootView.findViewById(R.id.image_view);
        return this.rootView;
    }
}
