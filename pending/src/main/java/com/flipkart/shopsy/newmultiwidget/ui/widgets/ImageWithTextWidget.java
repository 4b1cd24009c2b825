/*
 * Binds one image-and-text item into a layout holding an image and two text lines. createView must
 * run first: it inflates the layout and caches the three views that bindData later fills. bindData
 * takes the ContentElement in the data marker and reads its content value as ImageTextData. It
 * shows or hides the title and subtitle, then loads the first URL of the first image variant
 * through the host's image builder. Any missing link in that chain ends binding early, and views
 * already set stay as they are.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import elements.ContentElement;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;

import imagetext.ImageTextData;

import media.MediaVariant;

import app.database.WidgetDetails;

import app.event.ResponseDataEvent;

public class ImageWithTextWidget extends BaseWidget {

    private ImageView productImageView;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * Only the first URL is used, and the image is sized to the width and height the request
     * itself reports. A null or empty URL list skips the load, so the view keeps its earlier
     * image. The target returned by into() is kept in the inherited imageTargets list.
     */
    private void loadImage(WidgetHost eventListener, MediaVariant imageDetail, ImageView imageView) {
        Context context = getContext();

        if (imageDetail.urls != null && !imageDetail.urls.isEmpty()) {
            FkRukminiRequest fkRukminiRequest = new FkRukminiRequest(imageDetail.urls.get(0));
            imageTargets.add(eventListener.getSatyabhamaBuilder()
                    .load(fkRukminiRequest)
                    .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                    .listener(ImageUtils.getImageLoadListener(context))
                    .into(imageView));

        }

    }

    /**
     * Helper method to set TextView text and visibility.
     * If text is empty, the view is hidden.
     */
    private void setTextOrHide(TextView textView, String text) {
        setTextOrHideWithCase(textView, text, false);
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no space: "" gives GONE and "Sale"
     * gives VISIBLE. The upper-case branch uses the default locale, but it is never taken here
     * because setTextOrHide always passes false.
     */
    private void setTextOrHideWithCase(TextView textView, String text, boolean toUpperCase) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(toUpperCase ? text.toUpperCase() : text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo widgetPageInfo, WidgetHost eventListener) {
        // The base binding runs before the early returns below, so it happens even when the
        // payload is missing.
        super.bindData(widgetData, widgetPageInfo, eventListener);
        ResponseDataEvent widgetDataEnvelope = widgetData.getData_();
        if (widgetDataEnvelope == null || widgetDataEnvelope.marker == null) {
            return;
        }
        // The marker must be a ContentElement and the content value must be an ImageTextData. Any
        // other type makes these casts throw ClassCastException.
        ContentElement imageWithTextElement = (ContentElement) widgetDataEnvelope.marker;
        // ImageWithText has single widget data
        if (imageWithTextElement.content == null || imageWithTextElement.content.value == null ) {
            return;
        }
        ImageTextData imageTextData = (ImageTextData) imageWithTextElement.content.value;

        setTextOrHide(titleView, imageTextData.title);
        setTextOrHide(subtitleView, imageTextData.subtitle);
        // Check before accessing variants to avoid NPE
        if (imageTextData.variants != null && !imageTextData.variants.isEmpty()) {
            // Only the first variant is loaded. With no variants, the image view keeps whatever it
            // showed before.
            loadImage(eventListener, imageTextData.variants.get(0), productImageView);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        rootView = inflater.inflate(R.layout.dynamic_widget_image_with_text, parent, false);

        productImageView = rootView.findViewById(2131428865);
        titleView = rootView.findViewById(R.id.tv_title);
        subtitleView = rootView.findViewById(R.id.subtitle);

        return rootView;
    }

    /**
     * Returns the same layout that createView inflates.
     */
    protected int getLayoutId() {
        return R.layout.dynamic_widget_image_with_text;
    }
}
