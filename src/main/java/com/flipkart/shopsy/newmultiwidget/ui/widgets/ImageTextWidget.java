/*
 * Binds a single record to an image, a title and a subtitle. createView inflates the layout and
 * caches the three child views, so it must run before bindData, which reads them. bindData walks
 * down from the response payload to a tracked record and sets or hides each text. It then loads
 * the first media item's first thumbnail through the host's image builder.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import media.MediaItem;
import records.ExtendedRecord;
import app.model.screen.TrackingWidget;
import wrapper.ValueWrapper;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

public class ImageTextWidget extends BaseWidget {
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Only the first thumbnail id is used, sized to the request's own width and height. The
     * request is kept in imageTargets.
     */
    private void loadImage(WidgetHost cb, MediaItem mItem, ImageView view) {
        Context cont = getContext();
        // With no thumbnail ids no request is made, and the image view keeps whatever it showed
        // before.
        if (mItem.thumbnailIds != null && !mItem.thumbnailIds.isEmpty()) {
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(mItem.thumbnailIds.get(0));
            imageTargets.add(cb.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                    .listener(ImageUtils.getImageLoadListener(cont))
                    .into(view));
        }
    }

    private void setTextOrHide(TextView tv, String text) {
        setTextOrHideWithCase(tv, text, false);
    }

    /**
     * Empty or null text hides the view instead of leaving a blank line; toUpperCase uses the
     * default locale.
     */
    private void setTextOrHideWithCase(TextView tv, String text, boolean toUpper) {
        if (!TextUtils.isEmpty(text)) {
            String content = toUpper ? text.toUpperCase() : text;
            tv.setText(content);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WidgetDetails data, WidgetPageInfo widgetPageInfo, WidgetHost cb) {
        super.bindData(data, widgetPageInfo, cb);
        ResponseDataEvent response = data.getData_();
        // Each missing level ends the bind silently, leaving the views as an earlier bind set
        // them.
        if (response == null || response.data == null) return;
        // The payload is cast without a check, so it has to be a TrackingWidget here.
        TrackingWidget tw = (TrackingWidget) response.data;
        ValueWrapper attribute = tw.tracker;
        if (attribute == null) return;

        ExtendedRecord value = (ExtendedRecord) attribute.value;
        if (value == null) return;

        setTextOrHide(titleView, value.label);
        setTextOrHide(subtitleView, value.notes);
        if (value.mediaItems != null && !value.mediaItems.isEmpty()) {
            loadImage(cb, value.mediaItems.get(0), imageView);
        }
    }

    /**
     * Returns the same layout that createView inflates; createView names the resource directly
     * instead of calling this method.
     */
    protected int getLayoutId() {
        return R.layout.widget_image_text;
    }

    @Override
    public View createView(ViewGroup parent) {
        rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_image_text, parent, false);
        imageView = rootView.findViewById(R.id.imageView);
        titleView = rootView.findViewById(R.id.title);
        subtitleView = rootView.findViewById(R.id.subtitle);
        return rootView;
    }
}
