/*
 * Holds the views of one product card, or of a trailing "+N" label, depending on which constructor
 * built it. Image cards load their picture through the host's image loader, carry navigation and
 * tracking data as tags, and show either a caption message or a count badge. The loader target
 * kept by bindImage is released through onRecycled when the view is reused.
 * sendContentImpressionEvent attaches impression info and tracking to a chosen target view.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import app.cart.model.NavigationData;
import app.ui.CalloutData;
import app.widget.model.ImageWidgetData;
import wrapper.ValueWrapper;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.Map;

public class ProductCardHolder {
    private ImageView imageView;
    private TextView messageView;
    private TextView moreCountView;
    private CardView messageContainer;
    private TextView countView;
    private CardView countContainer;
    /**
     * Set by bindImage only when a URL is loaded, and cleared by onRecycled.
     */
    private SatyaViewTarget viewTarget;

    /**
     * Builds an image card; moreCountView stays null, so bindMoreCount does nothing on this
     * holder.
     */
    ProductCardHolder(ImageView imageView, TextView countView, CardView countContainer, CardView messageContainer, TextView messageView) {
        this.imageView = imageView;
        this.countView = countView;
        this.countContainer = countContainer;
        this.messageContainer = messageContainer;
        this.messageView = messageView;
    }

    /**
     * Builds the "+N" label holder; only moreCountView is set, so this holder is meant for
     * bindMoreCount and setClickListener.
     */
    ProductCardHolder(TextView moreCountView) {
        this.moreCountView = moreCountView;
    }

    void bindData(WidgetHost host, ValueWrapper<ImageWidgetData> imageData) {
        ImageWidgetData imageWidgetData = imageData != null ? imageData.value : null;
        if (imageWidgetData != null) {
            // Stays empty when there is no primary media item, which makes bindImage show the
            // placeholder.
            String imageUrl = "";
            if (!StringUtils.isNull(imageWidgetData.media)
                    && !StringUtils.isNullOrEmpty(imageWidgetData.media.primaryItems)) {
                imageUrl = imageWidgetData.media.primaryItems.get(0).name;
            }
            bindImage(imageUrl, host);
            imageView.setTag(imageData.navigationData);
            imageView.setTag(R.string.tag_tracking_object, imageData.tracking);

            // A caption takes priority over the count badge. With no caption, a scale of 2 or more
            // shows as text (scale 3 shows "3"), while a scale of 0 or 1 leaves both views
            // untouched.
            if (imageWidgetData.caption != null && !TextUtils.isEmpty(imageWidgetData.caption.text)) {
                bindMessage(imageWidgetData.caption);
            } else if (imageWidgetData.scale > 1) {
                setTextView(Integer.toString(imageWidgetData.scale), countView);
            }
        }
    }

    void bindMoreCount(int count, NavigationData navigationData) {
        if (moreCountView == null) return;
        // Example: a count of 4 becomes "+ 4", with a space after the plus.
        String countText = "+ " + Integer.toString(count);
        moreCountView.setText(countText);
        // The label carries navigation data so its click listener can read it back.
        moreCountView.setTag(navigationData);
    }

    /**
     * Shows or hides the count container together with the given view; empty or null text hides
     * both.
     */
    protected void setTextView(String text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            countContainer.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            countContainer.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        }
    }

    private void bindMessage(CalloutData callout) {
        // Both message views must exist; callers have already checked that callout is non-null and
        // has text.
        if (messageContainer == null || messageView == null) return;
        Context context = messageView.getContext();
        if (context != null) {
            if (TextUtils.isEmpty(callout.text)) {
                messageContainer.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
            } else {
                int defaultTextColor = context.getResources().getColor(R.color.grey_3);
                int textColor = ColorUtils.parseColor(callout.textColor, defaultTextColor);
                // Example: a textSize of 9 gives 9sp, while null, 0 or a negative value uses sp_8;
                // getDimension already returns that in pixels, hence COMPLEX_UNIT_PX.
                if (callout.textSize != null && callout.textSize > 0) {
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, callout.textSize);
                } else {
                    float defaultSize = context.getResources().getDimension(R.dimen.sp_8);
                    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultSize);
                }
                messageView.setTextColor(textColor);
                messageView.setText(callout.text);
                messageContainer.setVisibility(View.VISIBLE);
                messageView.setVisibility(View.VISIBLE);
            }
        } else {
            messageContainer.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
        }
    }

    private void bindImage(String imageUrl, WidgetHost host) {
        if (imageView != null) {
            if (TextUtils.isEmpty(imageUrl)) {
                // Centered scaling keeps the placeholder at its own size instead of stretching it.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageDrawable(DrawableHelper.getDrawable(imageView.getContext(), R.drawable.default_placeholder_background));
            } else {
                Context context = imageView.getContext();
                FkRukminiRequest rukminiRequest = new FkRukminiRequest(imageUrl);
                // The returned target is kept so onRecycled can clear this request when the view
                // is reused.
                viewTarget = host.getSatyabhamaBuilder().load(rukminiRequest).listener(ImageUtils.getImageLoadListener(context)).into(imageView);
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    void setClickListener(View.OnClickListener listener) {
        // Works only on a holder built with the "+N" label constructor.
        moreCountView.setOnClickListener(listener);
    }

    public void onRecycled(Context context) {
        if (viewTarget != null) {
            if (context != null) {
                // Clearing uses the application context; with no context the target is dropped
                // without being cleared.
                viewTarget.clear(context.getApplicationContext());
            }
            viewTarget = null;
        }
    }

    public void sendContentImpressionEvent(TrackableWidget trackableWidget, ValueWrapper imageData, int wpos, View target) {
        // The widget info pairs the position passed in with the trackable widget's impression id.
        WidgetInfo info = new WidgetInfo(wpos, trackableWidget.getWidgetImpressionId());
        target.setTag(R.string.tag_widget_info, info);
        if (imageData != null && imageData.tracking != null) {
            // Tracking is set only when present, and it is cast to a String map without a check.
            trackableWidget.setTrackingInfo((Map<String, String>) imageData.tracking, target);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Image-card counterpart of setClickListener, which targets the "+N" label instead.
        imageView.setOnClickListener(listener);
    }
}
