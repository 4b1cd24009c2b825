/*
 * Base pager adapter for the carousel: each page view comes from a subclass's getLayout, is added
 * to the container, serves as its own page key, and is removed again on destroy. It also supplies
 * shared helpers that build image requests from page models, load them through the host's image
 * builder with the configured corner radius, and attach click actions, impression info and
 * tracking to item views. Every page's width comes from the style's scale.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.richcarousel.viewpager;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.ImageUtils;

import java.util.List;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.model4.BaseModel;
import app.model4.Page;
import wrapper.ValueWrapper;

public abstract class CarouselPagerAdapter extends PagerAdapter {

    protected WidgetHost widget;
    protected List<? extends ValueWrapper<? extends BaseModel>> items;
    protected OnClickListener clickListener;
    protected TrackableWidget tracker;
    protected CarouselConfig style;

    public CarouselPagerAdapter(
            WidgetHost widget,
            OnClickListener clickListener,
            TrackableWidget tracker,
            String widgetId,
            List<? extends ValueWrapper<? extends BaseModel>> items,
            CarouselConfig styleObject
    ) {
        this.widget = widget;
        this.clickListener = clickListener;
        this.items = items;
        this.tracker = tracker;
        this.style = styleObject;
    }

    /**
     * Returns null without a context; otherwise sizing is left to ImageUtils.getSatyaUrl.
     */
    FkRukminiRequest buildRequest(Page _page, float _width, float _height, float _scale, Context _context) {
        return (_context != null) ? ImageUtils.getSatyaUrl(_context, _page, _width, _height, _scale) : null;
    }

    FkRukminiRequest buildRequestWithPadding(Page _page, int _padding, float _scale, Context _context) {
        if (_context == null) {
            return null;
        }
        float densityDimen = 0f;
        // Padding is in dp and is used as both width and height; a padding of 0 skips the
        // conversion and passes 0 for both.
        if (_padding != 0) {
            densityDimen = ScreenUtils.dpToPx(_context, _padding);
        }
        return buildRequest(_page, densityDimen, densityDimen, _scale, _context);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
        collection.removeView((View) view);
    }

    /**
     * This is an identity mapping here; subclasses that repeat pages override it to map a page
     * position to an item index.
     */
    public int getAbsolutePosition(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Returns null when the context or the page is null. A page with no subtitle resolves through
     * its label and image map as a banner; otherwise the request is built with zero padding and
     * the height passed as the scale.
     */
    @Nullable
    protected FkRukminiRequest getFkRukminiRequest(Page itemImageViewHolder, float height, Context context) {
        FkRukminiRequest fkRukminiRequest = null;
        if(context == null)
            return null;
        if (itemImageViewHolder != null) {
            if (TextUtils.isEmpty(itemImageViewHolder.subtitle)) {
                fkRukminiRequest = ImageUtils.getImageUrl(context,itemImageViewHolder.label, itemImageViewHolder.imageMap, "BANNER");
            } else {
                fkRukminiRequest = buildRequestWithPadding(itemImageViewHolder, 0, height, context);
            }
        }
        return fkRukminiRequest;
    }

    abstract protected View getLayout(ViewGroup parent, int position);

    @Override
    public float getPageWidth(int position) {
        // PagerAdapter treats this as the fraction of the pager's width that each page takes, so a
        // scale below 1 shows part of the next page.
        return style.scale;

    }

    @Override
    public View instantiateItem(ViewGroup viewGroup, int position) {
        View view = getLayout(viewGroup, position);
        viewGroup.addView(view);
        return view;
    }

    /**
     * imageUrl must be non-null; callers only reach this method after a null check on the request.
     */
    protected void loadImage(FkRukminiRequest imageUrl, ImageView itemImageView) {
        Context context = itemImageView.getContext();
        if (context == null)
            return;

        widget.getSatyabhamaBuilder().load(imageUrl)
                .override(imageUrl.getWidth(), imageUrl.getHeight())
                .withRoundedCorners(context, style.cornerRadius)
                .listener(ImageUtils.getImageLoadListener(context))
                .into(itemImageView);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object == view;
    }

    protected void setClicksAndImpression(int i, ValueWrapper itemValue, View view) {
        RenderableAction action = itemValue.action;
        if (action != null) {
            ImpressionInfo impressionInfo = tracker.getWidgetImpressionId();
            if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId))
                view.setTag(R.string.language_widget_info_tag, new WidgetInfo(i+1, impressionInfo));
            // The action becomes the view's untagged tag, and the shared listener handles the
            // click.
            view.setTag(action);
            view.setOnClickListener(clickListener);
        } else {
            // Without an action, any earlier listener is cleared.
            view.setOnClickListener(null);
        }

        // Tracking is attached whether or not the item has an action.
        if (itemValue.tracking != null) {
            tracker.setTrackingInfo(itemValue.tracking, view);
        }
    }
}
