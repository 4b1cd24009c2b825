/*
 * Shows a list of wrapped components in one of four layouts picked once by layoutType: 0
 * horizontal product widgets cut off at a view-more slot near position 8, 1 PMU product layouts, 2
 * image-text cards, 3 PmuWidgetView products; any other value gives blank views. Every bound item
 * gets the shared click listener, its navigation data as tag, a WidgetInfo of position and
 * impression id under widget_info, and tracking info when present. For layouts 1 and 3, addItems
 * gathers product ids, and binding then merges the view-more extras, the position and those ids
 * into the item's own navigation extras. currentData is shared between onBindViewHolder and
 * mergePositionData, so it must be set before each merge.
 */
package com.flipkart.shopsy.utils;

import app.cart.model.NavigationData;
import app.cart.model.ProductPageData;
import app.ui.BaseComponent;
import app.model4.BaseModel;
import app.ui.ProductData;

import wrapper.ValueWrapper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.CustomRobotoLightTextView;
import com.flipkart.shopsy.customviews.CustomRobotoMediumTextView;
import com.flipkart.shopsy.customviews.PMUProductLayout;
import com.flipkart.shopsy.customviews.PmuWidgetView;
import com.flipkart.shopsy.customviews.formattedmessageview.FormattedMessageView;
import com.flipkart.shopsy.customwidget.ImageTextCardView;
import com.flipkart.shopsy.customwidget.ProductWidget;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.customwidget.ViewMoreWidget;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiWidgetAdapter extends RecyclerView.Adapter {

    /**
     * Backing list in insertion order; addItems appends and clearItems empties it.
     */
    private ArrayList<ValueWrapper<BaseComponent>> items;

    /**
     * Data for the view-more slot; when null, layout 0 never returns view type 1, and no extras
     * are merged.
     */
    private NavigationData viewMoreData;

    private View.OnClickListener clickListener;

    private Context context;

    /**
     * Must be non-null whenever a product, PMU, image-text or layout-3 holder is bound.
     */
    private TrackableWidget trackingHelper;

    private String sourceId;

    /**
     * Fixed at construction; onCreateViewHolder switches on it, so one adapter makes one kind of
     * holder, apart from layout 0 spacers.
     */
    private int layoutType;

    /**
     * Navigation data of the item most recently bound; scratch state read by mergePositionData.
     */
    private NavigationData currentData;

    /**
     * Grows on every addItems for layouts 1 and 3 and is not emptied by clearItems; the same list
     * object is put into each merged item's extras, and duplicate pids stay.
     */
    private ArrayList<ProductListingIdentifier> productIdentifiers = new ArrayList<>();

    /**
     * May be null; layout 3 then builds views with a new ProductPageData and binds with a null
     * theme.
     */
    private ProductPageData layoutConfig;

    /**
     * Only the layout 0 bind path reads it, to set the first-item margin and the backgrounds.
     */
    private boolean hasDivider;

    /**
     * Delegates with hasDivider false.
     */
    public MultiWidgetAdapter(Context context, View.OnClickListener clickListener, NavigationData viewMoreData, int layoutType, String sourceId, TrackableWidget helper, ProductPageData layoutConfig) {
        this(context, clickListener, viewMoreData, layoutType, sourceId, helper, layoutConfig, false);
    }

    public MultiWidgetAdapter(Context context, View.OnClickListener clickListener, NavigationData viewMoreData, int layoutType, String sourceId, TrackableWidget helper, ProductPageData layoutConfig, boolean hasDivider) {
        items = new ArrayList<>();
        this.context = context;
        this.viewMoreData = viewMoreData;
        this.clickListener = clickListener;
        this.layoutType = layoutType;
        this.sourceId = sourceId;
        this.trackingHelper = helper;
        this.layoutConfig = layoutConfig;
        this.hasDivider = hasDivider;
    }

    /**
     * ViewHolder is abstract, so an empty anonymous subclass wraps a plain View for unsupported
     * layout types.
     */
    private RecyclerView.ViewHolder createEmptyViewHolder() {
        return new RecyclerView.ViewHolder(new View(context)) {
        };
    }

    /**
     * Null items, navigation data or extras are skipped, as is a null or empty "pid"; a non-String
     * pid throws ClassCastException at the cast. Each pid found becomes an identifier with an
     * empty second argument.
     */
    private void collectProductIds(List<? extends ValueWrapper<?>> resultItems) {
        for (int i = 0; i < resultItems.size(); i++) {
            ValueWrapper<?> item = resultItems.get(i);
            if (item != null) {
                NavigationData data = item.navigationData;
                if (data != null) {
                    Map<String, Object> extras = data.extras;
                    if (extras != null) {
                        String pid = (String) extras.get("pid");
                        if (!StringUtils.isNullOrEmpty(pid)) {
                            productIdentifiers.add(new ProductListingIdentifier(pid, ""));
                        }
                    }
                }
            }
        }

    }

    // copies the view-more extras into the bound item's extras along with its position
    private void mergePositionData(int position) {
        // Runs only when both navigation data and both extras maps exist. Entries with an empty
        // key or null value are skipped, and the others overwrite same-named keys in the item's
        // extras in place, so every rebind applies them again.
        if (currentData != null && viewMoreData != null) {
            Map<String, Object> oldExtras = currentData.extras;
            Map<String, Object> newExtras = viewMoreData.extras;
            if (oldExtras != null && newExtras != null) {
                String key;
                for (Map.Entry<String, Object> entry : newExtras.entrySet()) {
                    key = entry.getKey();
                    if (!StringUtils.isNullOrEmpty(key) && entry.getValue() != null) {
                        oldExtras.put(key, entry.getValue());
                    }
                }
                // Position is written after the copied entries, so an item bound at position 3
                // gets "position" = 3 even if viewMoreData has its own "position".
                oldExtras.put("position", position);
                // The id list goes under "product_list_ids" only when the item has no "pids"
                // entry.
                if (!oldExtras.containsKey("pids"))
                    oldExtras.put("product_list_ids", productIdentifiers);
            }
        }
    }

    /**
     * Ids are collected before the items are appended; the raw cast lets the list join items, and
     * notifyDataSetChanged rebinds every visible row.
     */
    public void addItems(List<? extends ValueWrapper<? extends BaseModel>> resultItems) {
        if (layoutType == 1 || layoutType == 3)
            collectProductIds(resultItems);
        items.addAll((List) resultItems);
        notifyDataSetChanged();
    }

    /**
     * No change notification is sent here; a later addItems sends notifyDataSetChanged.
     */
    public void clearItems() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        // items is set in the constructor, so this returns the list size.
        if (items != null) return items.size();
        else return 0;

    }

    @Override
    public int getItemViewType(int position) {
        // view type 1 marks the view-more slot, 2 the items past it
        if (layoutType == 0) {
            // Worked cases: with viewMoreData and 5 items, position 4 (last, under 8) is type 1;
            // with 12 items, position 8 is type 1 and positions 9 to 11 are type 2. Without
            // viewMoreData, positions past 8 are still type 2.
            if (position < 8 && position == getItemCount() - 1 && viewMoreData != null) {
                return 1;
            } else if (position == 8 && viewMoreData != null) {
                return 1;
            } else if (position > 8) {
                return 2;
            }

        }
        // Layouts other than 0, and the remaining layout 0 positions, get the default type 0.
        return super.getItemViewType(position);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder v_holder, int position) {
        // The item is fetched before the holder check, so spacer positions still need a matching
        // item even though no branch binds them.
        ValueWrapper<BaseComponent> renderableContext = items.get(position);
        if (v_holder instanceof ProductWidgetViewHolder) {
            // Set before tagging so the tag carries this item's data, not the previous bind's.
            currentData = renderableContext.navigationData;
            ((ProductWidget) v_holder.itemView).setImageAndTextViewForRCV((ProductData) renderableContext.value, ((ProductWidgetViewHolder) v_holder).itemName, ((ProductWidgetViewHolder) v_holder).ratingLayout, ((ProductWidgetViewHolder) v_holder).thumbnail, ((ProductWidgetViewHolder) v_holder).badge);
            ((ProductWidget) v_holder.itemView).setLayoutViewForRCV((ProductData) renderableContext.value, ((ProductWidgetViewHolder) v_holder).discountedPriceLayout, ((ProductWidgetViewHolder) v_holder).asteriskDescLayout, ((ProductWidgetViewHolder) v_holder).asteriskDesc);
            v_holder.itemView.setOnClickListener(clickListener);
            v_holder.itemView.setTag(currentData);

            // WidgetInfo pairs the adapter position with the helper's current impression id.
            ImpressionInfo impressionInfo = trackingHelper.getWidgetImpressionId();
            WidgetInfo widgetInfo = new WidgetInfo(position, impressionInfo);
            v_holder.itemView.setTag(R.id.widget_info, widgetInfo);

            Map<String, String> trackingInfo = renderableContext.tracking;
            if (trackingInfo != null) {
                trackingHelper.setTrackingInfo(trackingInfo, v_holder.itemView);
            }
            if (hasDivider) {
                ((ViewGroup.MarginLayoutParams) v_holder.itemView.getLayoutParams()).setMargins(position == 0 ? context.getResources().getDimensionPixelSize(R.dimen.first_product_margin) : 0, 0, 0, 0);
                if (widgetInfo.getPosition() == 0) {
                    DrawableHelper.setBackground(v_holder.itemView, R.drawable.selector_products_widget_item);
                } else
                    v_holder.itemView.setBackgroundColor(DrawableHelper.getColor(context, R.color.section_divider));
            }
        } else if (v_holder instanceof PmuProductViewHolder) {
            currentData = renderableContext.navigationData;
            ((PMUProductLayout) v_holder.itemView).setDrawProductLayoutForRCV(renderableContext, ((PmuProductViewHolder) v_holder).headerIcon, ((PmuProductViewHolder) v_holder).headerText, ((PmuProductViewHolder) v_holder).titleView, ((PmuProductViewHolder) v_holder).valueView);
            // Runs after the layout is drawn but before tagging; the tag is the same object, so it
            // carries the merged extras.
            mergePositionData(position);
            v_holder.itemView.setOnClickListener(clickListener);
            v_holder.itemView.setTag(currentData);

            ImpressionInfo impressionInfo = trackingHelper.getWidgetImpressionId();
            WidgetInfo widgetInfo = new WidgetInfo(position, impressionInfo);
            v_holder.itemView.setTag(R.id.widget_info, widgetInfo);

            Map<String, String> trackingInfo = renderableContext.tracking;
            if (trackingInfo != null) {
                trackingHelper.setTrackingInfo(trackingInfo, v_holder.itemView);
            }
        } else if (v_holder instanceof ImageTextViewHolder) {
            currentData = renderableContext.navigationData;
            ((ImageTextCardView) v_holder.itemView).setView(renderableContext, position, ((ImageTextViewHolder) v_holder).thumbnail, ((ImageTextViewHolder) v_holder).title, ((ImageTextViewHolder) v_holder).description);
            v_holder.itemView.setOnClickListener(clickListener);
            v_holder.itemView.setTag(currentData);

            ImpressionInfo impressionInfo = trackingHelper.getWidgetImpressionId();
            WidgetInfo widgetInfo = new WidgetInfo(position, impressionInfo);
            v_holder.itemView.setTag(R.id.widget_info, widgetInfo);

            Map<String, String> trackingInfo = renderableContext.tracking;
            if (trackingInfo != null) {
                trackingHelper.setTrackingInfo(trackingInfo, v_holder.itemView);
            }
        } else if (v_holder instanceof ViewMoreViewHolder) {
            ((ViewMoreWidget) v_holder.itemView).setView(((ViewMoreViewHolder) v_holder).textView);
            // The view-more slot is tagged with viewMoreData instead of an item's data, so a click
            // on it carries the view-more target.
            v_holder.itemView.setOnClickListener(clickListener);
            v_holder.itemView.setTag(viewMoreData);
            v_holder.itemView.setContentDescription(context.getString(R.string.view_more_talkback));
        } else if (v_holder instanceof ProductLayoutViewHolder) {
            currentData = renderableContext.navigationData;
            ((PmuWidgetView) v_holder.itemView).setDrawProductLayoutForRCV(renderableContext, ((ProductLayoutViewHolder) v_holder).thumbnail,
                    ((ProductLayoutViewHolder) v_holder).title, ((ProductLayoutViewHolder) v_holder).description,
                    ((ProductLayoutViewHolder) v_holder).price, ((ProductLayoutViewHolder) v_holder).discountPercentage,
                    ((ProductLayoutViewHolder) v_holder).deliveryInfo, layoutConfig == null ? null : layoutConfig.theme);
            mergePositionData(position);
            v_holder.itemView.setOnClickListener(clickListener);
            v_holder.itemView.setTag(currentData);


            ImpressionInfo impressionInfo = trackingHelper.getWidgetImpressionId();
            WidgetInfo widgetInfo = new WidgetInfo(position, impressionInfo);
            v_holder.itemView.setTag(R.id.widget_info, widgetInfo);

            Map<String, String> trackingInfo = renderableContext.tracking;
            if (trackingInfo != null) {
                trackingHelper.setTrackingInfo(trackingInfo, v_holder.itemView);
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
        // viewType matters only for layout 0, where types 1 and 2 get a blank spacer, so the
        // view-more slot and every position past 8 draw nothing.
        switch (layoutType) {
            case 0: {
                if (viewType == 1 || viewType == 2) {
                    return new SpacerViewHolder(new View(context));
                }
                return new ProductWidgetViewHolder(new ProductWidget(context, "horizontal"));
            }
            case 1: {
                return new PmuProductViewHolder(new PMUProductLayout(context));
            }
            case 2: {
                return new ImageTextViewHolder(new ImageTextCardView(context, sourceId));
            }
            case 3: {
                // A null layoutConfig is replaced by a new ProductPageData for the view.
                return new ProductLayoutViewHolder(new PmuWidgetView(context, layoutConfig == null ? new ProductPageData() : layoutConfig));
            }
            default: {
                return createEmptyViewHolder();
            }
        }
    }

    private static class PmuProductViewHolder extends RecyclerView.ViewHolder {

        TextView headerText, titleView, valueView;
        ImageView headerIcon;

        /**
         * Child views are looked up once at creation so binds do not search the tree; findViewById
         * gives null for an id absent from the layout.
         */
        PmuProductViewHolder(View view) {
            super(view);
            headerIcon = view.findViewById(R.id.productImage);
            headerText = view.findViewById(R.id.productTitle);
            titleView = view.findViewById(R.id.sp);
            valueView = view.findViewById(R.id.struckThroughPriceTextView);
        }
    }

    private static class ProductLayoutViewHolder extends RecyclerView.ViewHolder {

        TextView title, description, price, discountPercentage;
        ImageView thumbnail;
        FormattedMessageView deliveryInfo;

        ProductLayoutViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.item_thumb);
            title = view.findViewById(R.id.tv_item_title);
            description = view.findViewById(R.id.tv_item_description);
            price = view.findViewById(R.id.tv_item_price);
            discountPercentage = view.findViewById(R.id.tv_discounted_percentage);
            deliveryInfo = view.findViewById(R.id.delivery_info_for_item);
        }
    }

    private static class ProductWidgetViewHolder extends RecyclerView.ViewHolder {

        CustomRobotoLightTextView asteriskDesc;
        ImageView thumbnail, badge;
        LinearLayout asteriskDescLayout;
        RelativeLayout discountedPriceLayout, ratingLayout;
        CustomRobotoMediumTextView itemName;

        ProductWidgetViewHolder(View view) {
            super(view);
            itemName = (CustomRobotoMediumTextView) view.findViewById(R.id.tv_item_name);
            ratingLayout = (RelativeLayout) view.findViewById(R.id.rel_rating);
            thumbnail = (ImageView) view.findViewById(R.id.product_item_thumb);
            badge = (ImageView) view.findViewById(R.id.product_badge);
            discountedPriceLayout = (RelativeLayout) view.findViewById(R.id.ll_tv_discounted_price);
            asteriskDescLayout = (LinearLayout) view.findViewById(R.id.rel_asterik_desc);
            asteriskDesc = (CustomRobotoLightTextView) view.findViewById(R.id.tv_asterik_desc);
        }
    }

    private static class ImageTextViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView title, description;

        ImageTextViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.img_itemThumb);
            title = view.findViewById(R.id.tv_title);
            description = view.findViewById(R.id.tv_description);
        }
    }

    /**
     * Holds a blank View; no bind branch matches it, so its row stays empty.
     */
    private static class SpacerViewHolder extends RecyclerView.ViewHolder {

        SpacerViewHolder(View view) {
            super(view);
        }
    }

    private static class ViewMoreViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        protected ViewMoreViewHolder() {
            super(null);
        }
    }

}
