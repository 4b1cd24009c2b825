/*
 * Feeds a ViewPager with product cards built from a list of wrapped models. Pages come from a pool
 * of three PmuV2ItemView instances, and a fresh view is made when all pooled ones are attached.
 * Each instantiated page gets its product drawn, tracking merged in from extraData, the shared
 * click listener, the product action as its tag and widget impression info. Product ids from all
 * items are gathered once at construction and put into each product action's params unless they
 * already hold "pids". Each page is narrower than the screen by a padding dimension, so part of
 * the next page shows.
 */
package com.flipkart.shopsy.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.PmuV2ItemView;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model4.BaseModel;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.tracking4.AnalyticsTrackingData;
import app.cart.model.ProductPageData;
import wrapper.ValueWrapper;

public class ProductPagerAdapter extends PagerAdapter {

    private Context context;
    private ProductPageData productCardConfig;
    private List<ValueWrapper<BaseModel>> items;
    /**
     * Pool of up to three reusable page views, filled lazily by createPageViewAt.
     */
    private View[] pageViews = new View[3];
    private View.OnClickListener clickListener;
    /**
     * Action of the product most recently instantiated. mergeTrackingData and the view tag read
     * it, so it must be set before either runs.
     */
    private RenderableAction currentProductData;
    private RenderableAction extraData;
    /**
     * One shared list: every product's params receive this same list object.
     */
    private ArrayList<ProductListingIdentifier> productIds =  new ArrayList<>();
    private TrackableWidget widgetHelper;

    public ProductPagerAdapter(Context context, View.OnClickListener reviewRatingOnClickListener, ProductPageData productCardConfig, List<ValueWrapper<BaseModel>> items, RenderableAction extraData, TrackableWidget widgetHelper) {
        this.context = context;
        this.productCardConfig = productCardConfig;
        this.items = items;
        this.extraData = extraData;
        this.widgetHelper = widgetHelper;
        this.clickListener = reviewRatingOnClickListener;
        // Ids are collected only here, so later changes to items are not reflected in productIds.
        collectProductIds(items);
    }

    /**
     * Every page view is a PmuV2ItemView, which instantiateItem relies on when it casts.
     */
    private LinearLayout createPageView() {
        return new PmuV2ItemView(context, productCardConfig);
    }

    /**
     * Runs once, from the constructor, so items must be non-null there even though getCount allows
     * null. Empty product ids are skipped.
     */
    private void collectProductIds(List<ValueWrapper<BaseModel>> items) {
        for (int i = 0, itemsSize = items.size(); i < itemsSize; i++) {
            ValueWrapper<BaseModel> item = items.get(i);
            if (item != null && item.action != null && item.action.tracking != null) {
               String pId = item.action.tracking.productId;
               if(!StringUtils.isNullOrEmpty(pId)) {
                   productIds.add(new ProductListingIdentifier(pId, ""));
               }
            }
        }
    }

    @Override
    public float getPageWidth(int position) {
        float screenWidth = ScreenUtils.getScreenWidth(context);
        float paddingStart = context.getResources().getDimensionPixelSize(R.dimen.app_padding_12);
        float pagerPageWidthFraction = 1F - (paddingStart / screenWidth);
        return pagerPageWidthFraction;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int itemCount = getCount();
        // Position is wrapped by the item count, then by the pool size. E.g. with 5 items,
        // position 7 gives item 2 and pool slot 2.
        int itemPosition = position % itemCount;
        int pageViewPosition = itemPosition % 3;
        View convertView = obtainPageView(pageViewPosition);
        ValueWrapper<BaseModel> product = items.get(itemPosition);
        // A null item returns null and adds nothing to the container.
        if (product != null) {
            // Set before mergeTrackingData and setTag, which both read this field.
            currentProductData = product.action;
            PmuV2ItemView pmuV2ItemView = (PmuV2ItemView) convertView;
            pmuV2ItemView.setDrawProductLayoutForRCV(product, (ImageView)
                (convertView.findViewById(R.id.product_image)),
                (TextView) convertView.findViewById(R.id.prod_name),
                (TextView) convertView.findViewById(R.id.prod_price),
                (TextView) convertView.findViewById(R.id.product_discount), (TextView)
                    convertView.findViewById(R.id.product_offer),
                (FormattedMessageView) convertView.findViewById(R.id.review_rating), productCardConfig.x
            );

            // The pager position passed here ends up in the product's tracking data.
            mergeTrackingData(position);
            convertView.setOnClickListener(this.clickListener);
            // The shared click listener receives this view, and its tag holds this product's
            // action.
            convertView.setTag(this.currentProductData);
            ImpressionInfo widgetImpressionId = widgetHelper.getWidgetImpressionId();
            // A second, keyed tag holds the position and the widget's impression id.
            convertView.setTag(R.string.widget_info, new WidgetInfo(position, widgetImpressionId));

            if (product.tracking != null)
                widgetHelper.setTrackingInfo(product.tracking, convertView);

            container.addView(convertView);

            return convertView;

        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in pageViews, so obtainPageView can reuse it.
        container.removeView((View) object);
    }

    /**
     * Returns a view with no parent: the preferred slot if it is free, else the first free slot
     * (creating missing ones), else a new unpooled view. E.g. with slots 0 and 1 attached and slot
     * 2 empty, asking for 0 creates and returns slot 2's view.
     */
    private View obtainPageView(int index) {
        View layout = pageViews[index];
        if (layout == null) {
            layout = createPageViewAt(index);
        }
        if (layout.getParent() != null) {
            for (int i = 0; i < 3; i++) {
                View temp = pageViews[i];
                if (temp == null) {
                    temp = createPageViewAt(i);
                }
                if (temp.getParent() == null) {
                    layout = temp;
                    break;
                }
            }
        }
        // When all three pooled views are attached, a view outside the pool is made, and it is
        // never reused.
        if (layout.getParent() != null) {
            layout = createPageView();
        }
        return layout;
    }

    private View createPageViewAt(int index) {
        View layout = createPageView();
        pageViews[index] = layout;
        return layout;
    }

    /**
     * Writes into the product's own tracking data, so the merged values persist across
     * re-instantiation. Non-null extraData values overwrite the product's; the item position
     * goes with them. The tracking is typed, so the product id list, which it has no field for,
     * goes into the action's params unless they already hold "pids".
     */
    private void mergeTrackingData(int position) {
        // Nothing is merged when there is no current product or no extraData.
        if(currentProductData == null || extraData == null) return;
        AnalyticsTrackingData actionTrackingDate = extraData.tracking;
        AnalyticsTrackingData productTrackingData = currentProductData.tracking;
        if(productTrackingData == null || actionTrackingDate == null) return;
        // Reflection walks every public field of AnalyticsTrackingData. Primitive fields are
        // skipped, because their boxed values are never null and would always overwrite the
        // product's values.
        for (java.lang.reflect.Field field : AnalyticsTrackingData.class.getFields()) {
            try {
                Object value = field.get(actionTrackingDate);
                if (value != null && !field.getType().isPrimitive()) field.set(productTrackingData, value);
            } catch (IllegalAccessException ignored) {
            }
        }
        productTrackingData.position = position;                                                /* send item position */
        if(!currentProductData.params.containsKey("pids")) {
            currentProductData.params.put("product_list_ids", productIds);                      /* Send product ids as ProductListingIdentifier list */
        }
    }
}
