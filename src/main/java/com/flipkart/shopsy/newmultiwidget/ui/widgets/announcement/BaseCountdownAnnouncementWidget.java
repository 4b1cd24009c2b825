/*
 * Shared base for announcement cards whose title view shows a live countdown. bindData checks that
 * the first data entry is an AnnouncementValue, lets the subclass bind its own parts through
 * bindWidgetItem, sets the click action, tracking map and background color, and last starts a
 * one-second CountDownTimer whose text comes from getTimerText. Only one timer is held per widget:
 * each new start cancels the previous one, and recycling the view cancels it too. When the end
 * time is missing or has already passed, the widget asks for its own removal instead of counting.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.announcement;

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

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.cart.model.ProductPageData;

import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import app.model4.BaseModel;
import app.model4.AnnouncementValue;
import app.model4.Page;
import wrapper.ValueWrapper;

public abstract class BaseCountdownAnnouncementWidget extends BaseWidget {

    /**
     * Package-visible so subclasses can color it and place images on it; it holds both the
     * countdown text and the tracking map tag.
     */
    TextView titleView;
    /**
     * The running timer, or null when none runs; kept so a rebind or recycle can cancel it before
     * it writes into a reused view.
     */
    private CountDownTimer titleCountdownTimer;

    /**
     * Needs both endTime and remainingTime; if either is null the widget is removed rather than
     * shown without a time.
     */
    private void startCountdown(AnnouncementValue announcementValue, Long lastUpdated, long widgetId, long screenId) {
        if (announcementValue.endTime == null || announcementValue.remainingTime == null) {
            removeWidget(widgetId, screenId);
            return;
        }

        // endTime - remainingTime is the server's time when the data was made, so drift is the
        // server clock less the local one and diff = remainingTime - (now - lastUpdated). For
        // example, endTime 100000, remainingTime 60000 and lastUpdated 30000 give drift 10000.
        // At now 50000, diff is 40000 ms, a 40 s countdown. lastUpdated is unboxed here, so it
        // must not be null.
        long drift = announcementValue.endTime - announcementValue.remainingTime - lastUpdated;
        long diff = announcementValue.endTime - System.currentTimeMillis() - drift;

        // Cancelling the old timer first keeps two timers from writing into the same title view
        // after a rebind.
        if (titleCountdownTimer != null) {
            titleCountdownTimer.cancel();
            titleCountdownTimer = null;
        }

        // The timer runs for diff ms and ticks every 1000 ms; a diff of zero or less means the end
        // time has passed, so the widget is removed instead.
        if (diff > 0) {
            titleCountdownTimer = new CountDownTimer(diff, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remainder: 40000 ms gives 40 seconds, 39999 ms
                    // gives 39.
                    long totalSeconds = millisUntilFinished / 1000;
                    CharSequence timerText = getTimerText(totalSeconds, announcementValue.title);
                    titleView.setText(timerText);
                }

                @Override
                public void onFinish() {
                    // On finish the timer is only released, so the title keeps the text from the
                    // last tick.
                    cancelCountdown();
                }
            };
            titleCountdownTimer.start();
        } else {
            removeWidget(widgetId, screenId);
        }
    }

    /**
     * Does nothing when no timer is held; otherwise stops it and drops the reference.
     */
    void cancelCountdown() {
        if (titleCountdownTimer != null) {
            titleCountdownTimer.cancel();
            titleCountdownTimer = null;
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        super.bindData(data, widgetPageInfo, widgetHost);

        List<ValueWrapper<BaseModel>> widgetDataList = getWidgetDataList(data);
        // An empty or missing list returns without touching the views or requesting removal.
        if (widgetDataList == null || widgetDataList.isEmpty()) {
            return;
        }

        applyLayoutDetailsToWidget(data.getLayout_details());

        ValueWrapper wrapper = widgetDataList.get(0);
        // A null first entry or a value other than AnnouncementValue removes the widget.
        if (!(wrapper != null && wrapper.value instanceof AnnouncementValue)) {
            removeWidget(data.get_id(), data.getScreen_id());
            return;
        }

        ProductPageData widgetAttributes = data.getWidget_attributes();
        // The subclass binding runs before the tags, background and timer are set.
        bindWidgetItem(widgetHost, widgetAttributes, wrapper);

        RenderableAction action = wrapper.action;
        // The action tag is set or cleared on every bind so a reused view does not keep an older
        // action.
        if (action != null) {
            rootView.setTag(action);

            WidgetInfo widgetInfo = new WidgetInfo(0, getWidgetImpressionId());
            rootView.setTag(R.string.language_widget_info_tag, widgetInfo);
        } else {
            rootView.setTag(null);
        }

        Map<String, String> trackingInfo = wrapper.tracking;
        if (trackingInfo != null) {
            // Tracking data is attached to the title view here, not to the root.
            setTrackingInfo(trackingInfo, titleView);
        } else {
            titleView.setTag(R.id.attribute_track_map, null);
        }

        int defaultColor = getContext().getResources().getColor(R.color.product_summary_rating_text);
        // Absent attributes use the default color outright; otherwise parseColor receives it as
        // the fallback.
        int bgColor = (widgetAttributes == null)? defaultColor :
                ColorUtils.parseColor(widgetAttributes.backgroundColor, defaultColor);
        rootView.setBackgroundColor(bgColor);

        startCountdown((AnnouncementValue) wrapper.value, data.getLast_updated(), data.get_id(), data.getScreen_id());
    }

    @Override
    public View createView(ViewGroup parent) {
        // The inflated layout must contain tv_announcement_time, since the timer, tags and images
        // all go through titleView.
        rootView = LayoutInflater.from(parent.getContext()).inflate(getLayoutToInflate(), parent, false);
        titleView = rootView.findViewById(R.id.tv_announcement_time);
        rootView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onViewRecycled() {
        cancelCountdown();
        super.onViewRecycled();
    }

    /**
     * Called from bindData with the first entry, which is already known to hold an
     * AnnouncementValue.
     */
    protected abstract void bindWidgetItem(WidgetHost widgetHost, ProductPageData widgetAttributes, ValueWrapper<BaseModel> wrapper);


    /**
     * Loads the announcement image onto titleView through the host's image builder, sized by the
     * request's own width and height; getSatyaUrl builds that request from the page and the
     * language_nudge_widget_image_size dimension. With no image the title's compound drawables are
     * cleared, so none is left from a previous bind.
     */
    protected void setupDrawableImage(WidgetHost widgetHost, AnnouncementValue announcementValue) {
        Page page = announcementValue.image;
        if (page != null) {
            float originalLeft = getContext().getResources().getDimension(R.dimen.language_nudge_widget_image_size);
            FkRukminiRequest fkRukminiRequest = getSatyaUrl(page, 0, originalLeft);
            if (fkRukminiRequest != null) {
                imageTargets.add(widgetHost.getSatyabhamaBuilder()
                        .load(fkRukminiRequest)
                        .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                        .listener(ImageUtils.getImageLoadListener(getContext()))
                        .into(titleView, 0));
            }
        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    protected abstract int getLayoutToInflate();

    /**
     * Turns the remaining whole seconds and the announcement title into the text written on each
     * tick.
     */
    protected abstract CharSequence getTimerText(long totalSeconds, String contextText);

}
