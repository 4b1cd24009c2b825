/*
 * Shows a message made of rich-text runs and inline images as one spannable text. bindData stores
 * the items, picks the image height from the text size and hands the image list to the fetcher.
 * When the fetcher reports back, applyImages rebuilds the text in item order and places each
 * loaded bitmap as an image span. With no images, the text is built at once, and an image whose
 * bitmap is missing is left out.
 */
package com.flipkart.shopsy.customviews.formattedmessageview;

import app.product.model.ProductContentData;
import app.product.model.ProductGenericDataValue;
import app.product.model.ProductGenericValue;
import app.product.model.ProductValueWrapper;
import app.ui.CalloutData;
import app.ui.ImageComponent;

import app.richtext.RichTextSpans;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.flipkart.shopsy.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FormattedMessageView extends AppCompatTextView
        implements ImageFetcher.FetchListener {

    /**
     * Reused for every rebuild; its text and spans are cleared each time.
     */
    private SpannableStringBuilder builder;
    /**
     * Set by bindData and read again when a fetch completes; before the first bind it is null and
     * applyImages does nothing.
     */
    private List<ProductGenericValue> items;
    private ImageFetcher fetcher;

    public FormattedMessageView(Context context) {
        this(context, null);
    }

    public FormattedMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormattedMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        builder = new SpannableStringBuilder();
        fetcher = new BitmapFetcher(this);
    }

    /**
     * Reached directly with a null map when there are no images, and from bitmapFetchComplete
     * otherwise.
     */
    private void applyImages(Map<String, Bitmap> imageMap) {
        if (items == null) {
            return;
        }
        builder.clear();
        builder.clearSpans();

        for (ProductGenericValue item : items) {
            if (item instanceof ProductGenericDataValue) {
                appendRichText((ProductGenericDataValue) item);
            } else if (item instanceof ProductValueWrapper) {
                appendImage(((ProductValueWrapper) item).value, imageMap);
            }
        }
        setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void appendImage(ImageComponent image, Map<String, Bitmap> imageMap) {
        if (imageMap == null) return;
        // The map is keyed by image URL, the same key BitmapFetcher stores under.
        Bitmap bitmap = imageMap.get(image.url);
        if (bitmap == null) return;
        int start = builder.length();
        // The second of the two spaces is covered by the image span
        builder.append("  ");
        RichTextSpans.setImageSpan(getContext(), builder, start + 1, start + 2, bitmap);
    }

    private void appendRichText(ProductGenericDataValue value) {
        RichTextSpans.handleRichTextSpan(builder, value.value, true);
    }

    /**
     * Takes the style size first, then the plain text size, then 12; the value is in dp and
     * bindData converts it to pixels.
     */
    private int resolveTextSize(CalloutData callout) {
        if (callout.textStyle != null && callout.textStyle.size != null) {
            return callout.textStyle.size;
        } else if (callout.textSize != null) {
            return callout.textSize;
        } else return 12;
    }

    public void bindData(ProductContentData messageData) {
        this.items = messageData.items;
        // Each rich-text item overwrites textSize, so the last one sets the image height; for
        // items text(14), image, text(18), the images are fetched at dpToPx(18).
        int textSize = 12;
        List<ImageComponent> images = new ArrayList<>();

        for (ProductGenericValue item : items) {
            if (item instanceof ProductGenericDataValue) {
                textSize = resolveTextSize(((ProductGenericDataValue) item).value);
            } else if (item instanceof ProductValueWrapper) {
                images.add(((ProductValueWrapper) item).value);
            }
        }
        if (images.size() > 0) {
            // The height is passed in pixels so the inline images match the line height of the
            // text.
            fetcher.fetch(getContext(), images, ScreenUtils.dpToPx(getContext(), textSize));
        } else {
            applyImages(null);
        }
    }

    @Override
    public void bitmapFetchComplete(Map<String, Bitmap> bitmapMap) {
        applyImages(bitmapMap);
    }
}
