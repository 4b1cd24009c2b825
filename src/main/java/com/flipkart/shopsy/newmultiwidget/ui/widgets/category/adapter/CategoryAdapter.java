/*
 * Adapts a list of content items into views that each show a title with an image loaded into the
 * TextView as a compound drawable. Each bind sets tracking data, and for items with an action also
 * sets the click tag, the listener and an impression tag. It also sets the title width from an
 * optional dp override and sets edge margins so that only the first and last items get the wider
 * edge spacing. Items without a model are made invisible so they keep their place in the layout.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets.category.adapter;

import com.flipkart.shopsy.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.customwidget.TrackableWidget;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;

import java.util.List;
import java.util.Map;

import wrapper.ValueWrapper;

import app.ui.ContentItem;
import app.ui.ImageComponent;
import app.model4.ListItemModel;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ValueWrapper<ContentItem>> items;
    private TrackableWidget tracker;
    private View.OnClickListener clickListener;
    /**
     * Width in dp; null or a value of zero or less falls back to the category_adapter_item_size
     * dimension.
     */
    private Integer itemWidth;

    public CategoryAdapter(List<ValueWrapper<ContentItem>> items, TrackableWidget tracker, View.OnClickListener clickListener, Integer itemWidth) {
        this.items = items;
        this.tracker = tracker;
        this.clickListener = clickListener;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against a position beyond the list, for example after the list shrinks.
        if (holder instanceof CategoryViewHolder && items != null && items.size() > position) {
            View itemView = holder.itemView;
            ValueWrapper<ContentItem> content = items.get(position);
            ContentItem model = content.value;
            RenderableAction action = content.action;
            Map<String, String> trackingInfo = content.tracking;

            if (model != null) {
                if (trackingInfo != null) {
                    tracker.setTrackingInfo(trackingInfo, itemView);
                }

                // Click and impression tags are set only for items with an action, and the
                // impression tag also needs a non-empty impression id.
                if (action != null) {
                    ImpressionInfo impressionInfo = tracker.getWidgetImpressionId();
                    if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
                        itemView.setTag(R.string.language_widget_info_tag, new WidgetInfo(position, impressionInfo));
                    }
                    itemView.setTag(action);
                    itemView.setOnClickListener(clickListener);
                }

                Context context = itemView.getContext();
                float itemSize = context.getResources().getDimension(R.dimen.category_adapter_item_size);
                // For example, itemWidth 80 at a density of 2 gives 160 px for the title width.
                if(itemWidth != null && itemWidth > 0) {
                    itemSize = ScreenUtils.dpToPx(context, itemWidth.intValue());
                }

                ((CategoryViewHolder) holder).title.setWidth((int) itemSize);
                ((CategoryViewHolder) holder).title.setText(model.title);

                ImageComponent bgImage = model.image;

                Resources resources = context.getResources();

                // With five items, item 0 gets the edge padding on the left and 0 on the right,
                // items 1 to 3 get the gap on the left, and item 4 gets the gap on the left and
                // the edge padding on the right; a single item gets the edge padding on both
                // sides.
                int leftPadding = (int) (position == 0 ? resources.getDimension(R.dimen.category_item_edge_padding) : resources.getDimension(R.dimen.category_item_gap));
                int rightPadding = position == items.size() - 1 ? (int) resources.getDimension(R.dimen.category_item_edge_padding) : 0;


                if(itemView.getLayoutParams() instanceof MarginLayoutParams) {
                    MarginLayoutParams layoutParams= (MarginLayoutParams) itemView.getLayoutParams();
                    // Holders are reused, so the margins are checked on every bind, but the layout
                    // params are set again only when a margin actually changed.
                    if(!(layoutParams.leftMargin == leftPadding && layoutParams.rightMargin == rightPadding)) {
                        layoutParams.leftMargin = leftPadding;
                        layoutParams.rightMargin = rightPadding;
                        itemView.setLayoutParams(layoutParams);
                    }
                }


                FkRukminiRequest rukminiRequest = getFkRukminiRequest(bgImage, context, itemSize);
                // With no request, nothing is loaded and the view's visibility is left as it was.
                if (rukminiRequest != null) {
                    itemView.setVisibility(View.VISIBLE);
                    SatyabhamaProvider
                            .getSatyabhama(context)
                            .with(context)
                            .load(rukminiRequest)
                            .listener(ImageUtils.getImageLoadListener(context))
                            .override(rukminiRequest.getWidth(), rukminiRequest.getHeight())
                            .into(((CategoryViewHolder) holder).title, 1);
                }
            } else {
                // INVISIBLE rather than GONE, so the empty slot still takes up its space in the
                // list.
                itemView.setVisibility(View.INVISIBLE);
            }
        }
    }

    FkRukminiRequest buildSatyaUrl(ImageComponent image, float width, float height, float placeholderId, Context context) {
        return ImageUtils.getSatyaUrl(context, image, width, height, placeholderId);
    }

    /**
     * A size of 0 dp is passed through as 0 instead of being converted, and the same value is used
     * for both width and height.
     */
    FkRukminiRequest buildSatyaUrlWithDp(ImageComponent image, int imageSizeInDp, float placeHolderId, Context context) {
        float imageSize = 0;
        if (imageSizeInDp != 0) {
            imageSize = ScreenUtils.dpToPx(context, imageSizeInDp);
        }
        return buildSatyaUrl(image, imageSize, imageSize, placeHolderId, context);
    }

    /**
     * Returns null for a null image. With a URL, the size is left at 0; without one, the request
     * is built from the image map.
     */
    protected FkRukminiRequest getFkRukminiRequest(ImageComponent image, Context context, float placeHolderId) {
        FkRukminiRequest request = null;
        if (image != null) {
            if (!TextUtils.isEmpty(image.url)) {
                request = buildSatyaUrlWithDp(image, 0, placeHolderId, context);
            } else {
                request = ImageUtils.getImageUrl(context, image.url, image.imageMap, "EXPANDABLE");
            }
        }
        return request;
    }

    /**
     * Holds only the title view, which also shows the item's image.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        CategoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.child_card_item);
        }
    }
}
