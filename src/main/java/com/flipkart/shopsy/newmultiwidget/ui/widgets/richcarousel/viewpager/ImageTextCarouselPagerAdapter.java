/*
 * Builds one page per item from an inflated image-and-text layout. The image is sized to the
 * style's item width and height. For banner content, the text block is bound and the page image is
 * requested and loaded. Items of any other model type produce the inflated layout unbound.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

import app.model4.Action;
import app.model4.BannerContent;
import app.model4.BaseModel;
import app.model4.ImageTextBlock;
import wrapper.ValueWrapper;

public class ImageTextCarouselPagerAdapter extends CarouselPagerAdapter {

    public ImageTextCarouselPagerAdapter(WidgetHost widget, OnClickListener clickListener, TrackableWidget tracker, String widgetId, List<? extends ValueWrapper<? extends BaseModel>> items, CarouselConfig styleObject) {
        super(widget, clickListener, tracker, widgetId, items, styleObject);
    }

    /**
     * A null block or a missing context hides the text view entirely.
     */
    private void bindTextView(TextView textView, ImageTextBlock itemTextHolder) {

        Context context = textView.getContext();
        if (itemTextHolder != null && context != null) {
            // The block's image is loaded onto the text view itself through the host's image
            // builder; with no image, the compound drawables are cleared.
            if(null!= itemTextHolder.image) {
                float height = context.getResources().getDimension(R.dimen.image_text_carousel_pager_adapter_height);
                FkRukminiRequest fkRukminiRequest = getFkRukminiRequest(itemTextHolder.image, height, context);

                if(fkRukminiRequest!=null)
                widget.getSatyabhamaBuilder().load(fkRukminiRequest)
                        .override(fkRukminiRequest.getWidth(), fkRukminiRequest.getHeight())
                        .listener(ImageUtils.getImageLoadListener(context))
                        .into(textView, 0);

            }
            else  textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            // title is read without a null check, so every non-null block must carry one.
            Action action = itemTextHolder.title;
            if(!TextUtils.isEmpty(action.textColor))
                textView.setTextColor(ColorUtils.parseColor(action.textColor));
            else
                textView.setTextColor(ContextCompat.getColor(context, R.color.image_text_carousel_text_default));

            Integer fontSize = action.textSize;
            // A positive size is taken as sp; a null or non-positive size falls back to a
            // dimension resource, which getDimension already returns in pixels, hence
            // COMPLEX_UNIT_PX.
            if (fontSize != null&&fontSize>0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
            else
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.image_text_carousel_text_size));

            textView.setText(action.text);
            textView.setVisibility(View.VISIBLE);
        }
        else textView.setVisibility(View.GONE);
    }

    protected View getImageTextItemView(ViewGroup parent, int position) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.image_text_carousel_page, parent, false);
        // The page position is mapped through getAbsolutePosition, so subclasses that repeat pages
        // reuse the same items.
        int absolutePosition = getAbsolutePosition(position);
        ValueWrapper<? extends BaseModel> item = items.get(absolutePosition);
        ImageView imageView = view.findViewById(R.id.img);
        TextView metaTextView = view.findViewById(R.id.text);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // The size comes from the style, so every page's image has the same footprint whatever the
        // image is.
        layoutParams.width = style.itemWidth;
        layoutParams.height = style.itemHeight;
        imageView.setLayoutParams(layoutParams);
        imageView.setClipToOutline(true);
        BaseModel itemModel = item.value;

        if (itemModel instanceof BannerContent) {
            BannerContent carouselItemEntityModel = (BannerContent) itemModel;
            bindTextView(metaTextView, carouselItemEntityModel.imageText);
            // style.itemWidth is passed as the height argument, which ends up as the request's
            // scale.
            FkRukminiRequest fkRukminiRequest = getFkRukminiRequest(
                    carouselItemEntityModel.page, style.itemWidth, imageView.getContext()
            );
            // Without a request, the image stays empty and no click or impression is attached,
            // though the text is still bound.
            if (fkRukminiRequest != null) {
                loadImage(fkRukminiRequest, imageView);
                setClicksAndImpression(absolutePosition, item, imageView);
            }
        }
        return view;
    }

    @Override
    protected View getLayout(ViewGroup parent, int position) {
        return getImageTextItemView(parent, position);
    }
}
