/*
 * Base for announcements that count down and redraw a timer text once per second. createView
 * inflates the subclass layout and finds timer_text. bindData removes the widget unless the first
 * slot holds an Announcement, then lets the subclass bind its extra views through bindWidgetItem.
 * It then sets navigation, tracking and background, and starts the countdown. Each widget holds
 * one CountDownTimer: every start cancels the previous one, and recycling the view stops it.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;

import app.ui.Announcement;
import app.ui.BaseComponent;
import app.ui.ImageComponent;

import wrapper.ValueWrapper;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.database.WidgetDetails;

public abstract class TimerAnnouncementWidget extends BaseWidget {
    /**
     * Holds at most one running timer, which is replaced on each bind and cleared by
     * stopCountdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * This field is package-private so subclasses in this package can color it and attach images
     * to it.
     */
    TextView timerTextView;

    /**
     * Produces the text shown on each tick from the whole seconds left and the announcement's
     * text.
     */
    abstract protected CharSequence getTimerText(long totalSecondsRemaining, String titleText);

    abstract protected int getLayoutToInflate();

    /**
     * Called from bindData before tags and background are set, after the slot has been checked to
     * hold an Announcement.
     */
    abstract protected void bindWidgetItem(WidgetHost widgetHost, ProductPageData pageData, ValueWrapper<BaseComponent> slot);

    private void startCountdown(final Announcement announcement, Long updateTimestamp, long widgetId, long screenId) {
        // Without both a start and an end time no countdown is computed, so the widget is removed.
        if (announcement.endTime == null || announcement.startTime == null) {
            removeWidget(widgetId, screenId);
            return;
        }
        final long limitedTime = announcement.endTime - announcement.startTime;
        // Subtracting limitedTime cancels the endTime term, so timeRemaining equals startTime plus
        // updateTimestamp minus now. For example, startTime 30000, updateTimestamp 1000000 and now
        // 1010000 give 20000 ms, a 20-second countdown.
        final long timeRemaining = announcement.endTime - System.currentTimeMillis() - limitedTime + updateTimestamp;
        // The earlier timer is cancelled first, so a rebound view never has two timers writing the
        // same text.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        // A zero or negative result removes the widget instead of starting a timer.
        if (timeRemaining > 0) {
            this.countDownTimer = new CountDownTimer(timeRemaining, TimeUnit.SECONDS.toMillis(1)) { // 1 second.
                @Override
                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished is truncated to whole seconds, so 20999 ms is passed as
                    // 20.
                    CharSequence timer = getTimerText(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished), announcement.text);
                    timerTextView.setText(timer);
                }

                @Override
                public void onFinish() {
                    // On finish the timer is only released, and the text from the last tick stays
                    // on screen.
                    stopCountdown();
                }
            }.start();
        } else {
            removeWidget(widgetId, screenId);
        }
    }

    void stopCountdown() {
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(widgetDetails, widgetPageInfo, widgetHost);
        List<ValueWrapper<BaseComponent>> widgetDataList = getWidgetDataList(widgetDetails);

        // An absent or empty list returns early, before layout details are applied and without
        // removing the widget.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            return;
        }

        applyLayoutDetailsToWidget(widgetDetails.getLayout_details());
        ValueWrapper<BaseComponent> slot = widgetDataList.get(0);
        if (slot == null || !(slot.value instanceof Announcement)) {
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }

        ProductPageData productPageData = widgetDetails.getWidget_attributes();
        bindWidgetItem(widgetHost, productPageData, slot);

        NavigationData navigationData = slot.navigationData;
        // Navigation becomes the root's tag along with a WidgetInfo of index 0. Otherwise the tag
        // is cleared, so a recycled view drops the previous target.
        if (navigationData != null) {
            rootView.setTag(navigationData);
            WidgetInfo mWidgetInfo = new WidgetInfo(0, getWidgetImpressionId());
            rootView.setTag(R.id.widget_info, mWidgetInfo);
        } else {
            rootView.setTag(null);
        }

        Map<String, String> trackingInfo = slot.tracking;
        // Tracking is attached to the timer text, or that view's tracking tag is cleared.
        if (trackingInfo != null) {
            setTrackingInfo(trackingInfo, timerTextView);
        } else {
            timerTextView.setTag(R.id.tracking_info, null);
        }

        int defaultColor = getContext().getResources().getColor(R.color.white);
        // The background comes from the attributes' kind field, falling back to white, as in the
        // non-timer announcements.
        int color = (productPageData != null) ? ColorUtils.parseColor(productPageData.kind, defaultColor) : defaultColor;
        rootView.setBackgroundColor(color);

        // The widget's last-updated value becomes updateTimestamp in the remaining-time formula.
        startCountdown((Announcement) slot.value, widgetDetails.getLast_updated(), widgetDetails.get_id(), widgetDetails.getScreen_id());
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutToInflate(), parent, false);
        timerTextView = rootView.findViewById(R.id.timer_text);
        // Root taps go to this widget, which pairs with the navigation tag set in bindData.
        rootView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onViewRecycled() {
        // The timer is stopped before the base recycling, so ticks no longer write into a view
        // that may be rebound to another item.
        stopCountdown();
        super.onViewRecycled();
    }

    /**
     * Loads the announcement image, sized from rex_service_icon_size, into the timer text view at
     * index 0. Without an image all four compound drawables are cleared, so a recycled view drops
     * an earlier icon.
     */
    protected void setupDrawableImage(WidgetHost widgetHost, Announcement announcement) {
        ImageComponent image = announcement.image;
        if (image != null) {
            float width = getContext().getResources().getDimension(R.dimen.rex_service_icon_size);
            FkRukminiRequest fkRukminiRequest = getSatyaUrl(image, 0, width);
            if (fkRukminiRequest != null) {
                imageTargets.add(widgetHost.getSatyabhamaBuilder()
                        .load(fkRukminiRequest)
                        .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(timerTextView,0));
            }
        } else {
            timerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
}
