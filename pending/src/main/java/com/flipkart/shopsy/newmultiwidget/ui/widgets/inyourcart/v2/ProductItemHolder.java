/*
 * Holds the views of one tile in the cart summary row. A tile is either a product tile with image,
 * quantity badge and info callout, or an overflow tile that shows only a "+N" count. The
 * constructor used decides which methods apply: bind, loadImage and setOnClickListener use the
 * product fields, while bindMoreCount and setClickListener use moreCountView. loadImage keeps the
 * image request's target so onRecycled can clear it when the row is recycled.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.inyourcart.v2;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.flipkart.satyabhama.models.SatyaViewTarget;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;

import cart.ProductItemData;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import app.model4.Action;

import wrapper.ValueWrapper;

public class ProductItemHolder {

    private ImageView imageView;
    private TextView countView;
    private CardView countContainer;
    private TextView moreCountView;

    private CardView infoContainer;
    private TextView infoTextView;

    /**
     * Target of the current image load, kept so onRecycled can clear it; null before any load and
     * after clearing.
     */
    private SatyaViewTarget imageTarget;

    /**
     * Overflow tile: only moreCountView is set, and every product field stays null.
     */
    ProductItemHolder(TextView moreCountView) {
        this.moreCountView = moreCountView;
    }

    /**
     * Product tile: textView is the quantity badge text inside countContainer, and infoContainer
     * wraps the callout text.
     */
    ProductItemHolder(ImageView imageView, TextView textView, CardView countContainer, CardView infoContainer, TextView infoTextView) {
        this.imageView = imageView;
        this.countView = textView;
        this.countContainer = countContainer;
        this.infoContainer = infoContainer;
        this.infoTextView = infoTextView;
    }

    /**
     * The caller must pass a non-null callout; bind calls this only when the callout's text is
     * non-empty.
     */
    private void bindInfo(Action infoCallout) {
        if (infoContainer != null && infoTextView != null) {
            Context context = infoTextView.getContext();
            if (context != null) {
                if (!TextUtils.isEmpty(infoCallout.text)) {
                    // dark_gray_51 is passed as the fallback colour for the callout's text colour.
                    int defaultColor = ColorUtils.parseColor(infoCallout.textColor, context.getResources().getColor(R.color.dark_gray_51));
                    // A positive size from the data is applied in sp; otherwise the text_size_8
                    // dimension is applied in pixels.
                    if (infoCallout.textSize != null && infoCallout.textSize > 0) {
                        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, infoCallout.textSize);
                    } else {
                        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_8));
                    }
                    infoTextView.setTextColor(defaultColor);

                    infoTextView.setText(infoCallout.text);
                    infoContainer.setVisibility(View.VISIBLE);
                    infoTextView.setVisibility(View.VISIBLE);
                } else {
                    infoContainer.setVisibility(View.GONE);
                    infoTextView.setVisibility(View.GONE);
                }
            } else {
                infoContainer.setVisibility(View.GONE);
                infoTextView.setVisibility(View.GONE);
            }
        }
    }

    private void loadImage(@Nullable String imageUrl, WidgetHost host) {
        if (imageView != null) {
            // An empty URL shows a centred placeholder and starts no load, leaving any earlier
            // target in imageTarget.
            if (TextUtils.isEmpty(imageUrl)) {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setImageDrawable(DrawableUtils.getDrawable(imageView.getContext(), R.drawable.ic_no_image_avatar));
            } else {
                Context context = imageView.getContext();
                FkRukminiRequest request = new FkRukminiRequest(imageUrl);
                // The load goes through the host's image builder, and the returned target is
                // stored so it can be cleared on recycle.
                imageTarget = host.getSatyabhamaBuilder().load(request).listener(ImageUtils.getImageLoadListener(context)).into(imageView);
            }
            imageView.setVisibility(View.VISIBLE);
        }
    }

    void bind(WidgetHost host, @Nullable ValueWrapper<ProductItemData> productItemData) {
        ProductItemData itemData = productItemData != null ? productItemData.value : null;
        if (itemData != null) {
            // Uses the first image URL, or an empty string, which leads to the placeholder.
            String imageUrl = StringUtils.isNull(itemData.media) || StringUtils.isNullOrEmpty(itemData.media.images) ? "" : itemData.media.images.get(0).url;
            loadImage(imageUrl, host);
            imageView.setTag(productItemData.action);
            imageView.setTag(R.string.ab_tracker, productItemData.tracking);

            // The info callout takes the place of the quantity badge when present
            if (itemData.infoCallout != null && !TextUtils.isEmpty(itemData.infoCallout.text)) {
                bindInfo(itemData.infoCallout);
            } else {
                // A quantity of 1 or less leaves the badge as it was.
                if (itemData.quantity > 1) {
                    setTextView(Integer.toString(itemData.quantity), countView);
                }
            }
        }
    }

    void bindMoreCount(int productCount, RenderableAction action) {
        if (moreCountView != null) {
            // Example: a productCount of 4 shows "+ 4".
            String text = "+ " + Integer.toString(productCount);
            moreCountView.setText(text);
            moreCountView.setTag(action);
        }
    }

    void setClickListener(View.OnClickListener listener) {
        // Applies to overflow tiles only; moreCountView is set only by the one-argument
        // constructor.
        moreCountView.setOnClickListener(listener);
    }

    public void onRecycled(Context context) {
        if (imageTarget != null) {
            if (context != null) {
                // Clears with the application context; the target is dropped even without a
                // context, so a second call does nothing.
                imageTarget.clear(context.getApplicationContext());
            }
            imageTarget = null;
        }
    }

    public void sendContentImpressionEvent(@NonNull TrackableWidget trackableWidget, ValueWrapper<ProductItemData> valueWrapper, int position, View renderedView) {
        // Attaches the position and the widget's impression id to the view for impression
        // tracking; tracking data is forwarded only when present.
        renderedView.setTag(R.string.tag_widget_info, new WidgetInfo(position, trackableWidget.getWidgetImpressionId()));
        if (valueWrapper != null && valueWrapper.tracking != null) {
            trackableWidget.setTrackingInfo(valueWrapper.tracking, renderedView);
        }
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Applies to product tiles only; imageView is set only by the five-argument constructor.
        imageView.setOnClickListener(listener);
    }

    /**
     * Shows or hides the badge container and its text together, so countContainer must be set.
     */
    protected void setTextView(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            countContainer.setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            countContainer.setVisibility(View.GONE);
            textView.setVisibility(View.GONE);
        }
    }
}
