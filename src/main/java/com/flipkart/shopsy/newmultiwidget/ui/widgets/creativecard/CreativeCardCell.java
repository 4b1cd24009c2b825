/*
 * Binds one creative-card item onto a single TextView. fillRow runs bindContent first, which
 * records tracking data and then, for an AnchorRecord whose image has a URL, loads the image into
 * the view. It then either shows the record's tag as text or shrinks the view to the image height.
 * fillRow then attaches the navigation tags and the click listener. The else branches clear the
 * tracking tag, the navigation tag and the listener, so rebinding the cell with new data doesn't
 * carry them over from the previous item.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.creativecard;

import app.cart.model.NavigationData;
import app.ui.AnchorRecord;
import app.ui.BaseComponent;
import app.ui.ImageComponent;
import wrapper.ValueWrapper;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.Map;

public class CreativeCardCell {
    /**
     * The only view this cell writes to: it receives the loaded image, the tag text, the tracking
     * and navigation tags, and the click listener.
     */
    private TextView textView;

    CreativeCardCell(TextView textView) {
        this.textView = textView;
    }

    /**
     * valueWrapper.value must be a BaseComponent, or the cast fails. Only an AnchorRecord whose
     * anchor image has a non-null URL gets an image request; every other case sets the view to
     * GONE.
     */
    private void bindContent(Context context, WidgetHost host, ValueWrapper valueWrapper, float width, TrackableWidget trackableWidget) {
        bindTracking(valueWrapper, trackableWidget);
        BaseComponent baseComponent = (BaseComponent) valueWrapper.value;
        if (baseComponent instanceof AnchorRecord) {
            AnchorRecord anchorRecord = (AnchorRecord) baseComponent;
            ImageComponent imageComponent = anchorRecord.anchor;
            if (imageComponent != null && imageComponent.url != null) {
                // The request is sized from the given cell width. If no request comes back, no
                // image is loaded, and the no-tag branch leaves the view's height as it was.
                FkRukminiRequest fkRukminiRequest = ImageUtils.getSatyaUrl(context, imageComponent, 0, 0, width);
                if (fkRukminiRequest != null) {
                    // overrideAsIs reuses the request's own width and height, so the drawn image
                    // keeps the dimensions ImageUtils computed.
                    host.getSatyabhamaBuilder().load(fkRukminiRequest).overrideAsIs(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight()).scaleType("fx").listener(ImageUtils.getImageLoadListener(textView.getContext())).into(textView, 1);
                }
                if (!TextUtils.isEmpty(anchorRecord.tag)) {
                    Resources resources = context.getResources();
                    ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                    // Undoes a fixed height that the no-tag branch may have set on an earlier
                    // bind, so the image plus text can size itself. The check skips
                    // setLayoutParams, and the layout request it triggers, when the height is
                    // already WRAP_CONTENT.
                    if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        textView.setLayoutParams(layoutParams);
                    }
                    textView.setText(anchorRecord.tag);
                    textView.setTextSize(resources.getDimension(R.dimen.d14));
                    textView.setVisibility(View.VISIBLE);
                    textView.setCompoundDrawablePadding((int) resources.getDimension(R.dimen.d4));
                } else {
                    if (fkRukminiRequest != null) {
                        // Without a tag, the view takes exactly the image height, with zero text
                        // size and zero drawable padding, so no empty text line adds space beside
                        // the image.
                        textView.setHeight(fkRukminiRequest.getHeight());
                    }
                    textView.setCompoundDrawablePadding(0);
                    textView.setTextSize(0);
                }
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void bindTracking(ValueWrapper valueWrapper, TrackableWidget trackableWidget) {
        // A null map clears the tracking_info tag, so a rebound view doesn't report the previous
        // item's tracking.
        Map<String, String> tracking = valueWrapper.tracking;
        if (tracking != null) {
            trackableWidget.setTrackingInfo(tracking, textView);
        } else {
            textView.setTag(R.id.tracking_info, null);
        }
    }

    /**
     * Called once per column by CreativeCardWidget.bindRows. There, widgetPosition is the column
     * index and width is the per-cell width that bindRows computed.
     */
    public void fillRow(Context context, WidgetHost host, ValueWrapper<BaseComponent> valueWrapper, int widgetPosition, float width, TrackableWidget trackableWidget, View.OnClickListener onClickListener) {
        bindContent(context, host, valueWrapper, width, trackableWidget);
        NavigationData navigationData = valueWrapper.navigationData;
        // With navigation data, the view carries it as its default tag plus a WidgetInfo holding
        // the position and impression id, and the shared listener is attached. Without it, the
        // default tag and the listener are removed, so no click handler fires.
        if (navigationData != null) {
            textView.setTag(navigationData);
            WidgetInfo widgetInfo = new WidgetInfo(widgetPosition, trackableWidget.getWidgetImpressionId());
            textView.setTag(R.id.widget_info, widgetInfo);
            textView.setOnClickListener(onClickListener);
        } else {
            textView.setTag(null);
            textView.setOnClickListener(null);
        }
    }

}
