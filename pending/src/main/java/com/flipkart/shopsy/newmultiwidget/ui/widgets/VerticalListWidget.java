/*
 * Builds a vertical list of tappable rows from the NestedListItem entries of a widget's data list.
 * createView makes a LinearLayoutViewTracker that serves as both the container and the root view.
 * Each bindData clears the old rows and image loads, then addItemViews inflates one row per item
 * through createItemView. Leaf rows with an action log a FlyoutMenuItemClick when a store name can
 * be derived, then forward the click to onClick. The page set through setSelectedPage is compared
 * against a PageKey built from each row's action to pick the highlighted row.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.datagovernance.events.common.FlyoutMenuItemClick;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.fragments.ProductPageFragment;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.model4.BaseModel;
import app.model4.NestedListItem;
import app.model4.Page;
import network.NetworkDataProvider;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import layout.LayoutDetails;
import app.database.WidgetDetails;
import wrapper.ValueWrapper;

/**
 * Displays a vertical list of rows. Each row shows an optional left image
 * (from NestedListItem.page), a text label and a chevron when the item is flagged for it.
 * The row matching the selected page gets a highlighted background.
 */
public class VerticalListWidget extends BaseWidget {

    /** Container for this widget. */
    private LinearLayout container;

    /**
     * Inflates a row for the given item. Rows without children that carry an action
     * log a flyout menu click and forward the click to the widget.
     */
    private View createItemView(WidgetHost host, NestedListItem item, RenderableAction itemAction, int horizontalPaddingStart, ViewGroup parent) {
        Context ctx = getContext();
        LinearLayout view = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.multiwidget_icon_item_layout, parent, false);

        Page page = item.page;
        if (page != null) {
            // The image request is built from the page's label and image map; a null request keeps
            // the row's icon hidden.
            FkRukminiRequest rukminiRequest = ImageUtils.getImageUrl(ctx, page.label, page.imageMap, "EXPANDABLE");
            if (rukminiRequest != null) {
                ImageView itemIcon = view.findViewById(R.id.item_icon);
                itemIcon.setVisibility(View.VISIBLE);
                rukminiRequest.setDefaultResourceId(R.drawable.ic_product_placeholder_for_orders);
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(ctx);
                // Width and height come from the network data provider for the request's config id
                // rather than from fixed dimensions.
                imageTargets.add(
                        host.getSatyabhamaBuilder().load(rukminiRequest)
                                .override(networkDataProvider.getWidth(rukminiRequest.getConfigId()), networkDataProvider.getHeight(rukminiRequest.getConfigId()))
                                .listener(ImageUtils.getImageLoadListener(ctx))
                                .into(itemIcon));
            }
        }

        TextView itemText = view.findViewById(R.id.item_text);
        itemText.setText(item.text);
        itemText.setTextColor(DrawableUtils.getColor(ctx, R.color.black));
        // Expanded rows show a right chevron with a small padding; other rows get no drawable and
        // zero padding.
        if (item.expanded) {
            itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_right_black_24dp, 0);
            itemText.setCompoundDrawablePadding(itemText.getResources().getDimensionPixelSize(R.dimen.padding_xxsmall));
        } else {
            itemText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            itemText.setCompoundDrawablePadding(0);
        }

        RelativeLayout rippler = view.findViewById(R.id.view_holder_ripple);
        // Only the start padding is set, to the value the caller passes; top, end and bottom
        // become 0.
        rippler.setPadding(horizontalPaddingStart, 0, 0, 0);
        // Rows with children, or without an action, get no listener and no tag, so tapping them
        // does nothing here.
        if (item.children.isEmpty() && itemAction != null) {
            rippler.setTag(itemAction);
            rippler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index tag is read as a comma-separated list: "0,3" gives [0, 3], and no
                    // tag gives an empty list.
                    List<Integer> indexes = new ArrayList<>();
                    String idxStr = (String) v.getTag(R.id.index);
                    if (idxStr != null) {
                        for (String idx : idxStr.split(",")) {
                            indexes.add(Integer.parseInt(idx));
                        }
                    }

                    // The marketplace is the "store" param when it is a non-empty String.
                    // Otherwise, for a "webview" action in any letter case, the action url is
                    // used: with no store and type "WebView", the url becomes the marketplace.
                    Object storeObj = itemAction.params.get("store");
                    String marketplace = storeObj instanceof String ? (String) storeObj : null;
                    if (TextUtils.isEmpty(marketplace) && "webview".equalsIgnoreCase(itemAction.type)) {
                        marketplace = itemAction.url;
                    }

                    TrackingParams helper = new TrackingParams(itemAction.impressionParams);
                    final String impressionId = helper.getImpressionId();

                    // No event is logged when no marketplace could be found, but the click is
                    // still forwarded below.
                    FlyoutMenuItemClick dgEvent = (StringUtils.isNullOrEmpty(marketplace) ? null : new FlyoutMenuItemClick(marketplace, indexes, impressionId));
                    if (dgEvent != null) {
                        ingestEvent(dgEvent);
                    }
                    // The view passed on carries itemAction as its tag, set above.
                    triggerClick(v);
                }
            });
        }
        return view;
    }


    /**
     * Forwards a row click to the widget's own click handling.
     */
    void triggerClick(View v) {
        // Package-private entry point that routes a row click through the widget's onClick with
        // the row's view.
        onClick(v);
    }

    /** Builds a page key from an item action. */
    private ProductPageFragment.PageKey buildPageKey(RenderableAction action) {
        // Each field reads a String param, and missing or non-String values become null; the "url"
        // param fills the page index slot and "dataKey" fills the page key slot.
        Map<String, Object> params = action.params;
        String layout   = getStringValue(params, "layout");
        String pageKey  = getStringValue(params, "dataKey");
        String type     = action.type;
        String pageTitle  = getStringValue(params, "screenName");
        String pageIndex  = getStringValue(params, "url");
        return new ProductPageFragment.PageKey(layout, pageKey, type, pageTitle, pageIndex);
    }

    /**
     * Returns null for a missing key or for a value of any other type, so callers get no
     * ClassCastException from this lookup.
     */
    private static String getStringValue(Map<String, Object> params, String key) {
        Object value = params.get(key);
        return value instanceof String ? (String) value : null;
    }

    /** Creates views for all NestedListItems and adds them to the container. */
    private void addItemViews(WidgetHost host, List<ValueWrapper<BaseModel>> widgetData) {
        Context ctx = getContext();
        boolean isFirstItem = true;
        for (ValueWrapper<BaseModel> itemWrapper : widgetData) {
            // Null wrappers and values of other types are skipped and produce no row.
            if (itemWrapper != null && itemWrapper.value instanceof NestedListItem) {
                NestedListItem item = (NestedListItem) itemWrapper.value;
                // Every row gets the same start padding.
                int padding = ctx.getResources().getDimensionPixelSize(R.dimen.sixteen_dp);
                View itemView = createItemView(host, item, itemWrapper.action, padding, container);
                // Highlight the row whose page key matches the selected page;
                // once a match is found, later rows are no longer checked.
                if (isFirstItem && itemWrapper.action != null) {
                    // Rows without an action are not compared and do not end the search. Example:
                    // if the second of four rows matches, the first is compared without effect,
                    // the second gets the grey background, and the third and fourth keep the
                    // default.
                    ProductPageFragment.PageKey itemKey = buildPageKey(itemWrapper.action);
                    boolean isSelected = itemKey.equals(selectedPage);
                    if (isSelected) {
                        itemView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    }
                    isFirstItem = !isSelected;
                }
                container.addView(itemView);
            }
        }
    }

    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost host) {
        super.bindData(widgetData, pageInfo, host);
        List<ValueWrapper<BaseModel>> list = getWidgetDataList(widgetData);
        // A null or empty list hides the root view and asks for the widget's removal without
        // clearing earlier rows.
        if (list == null || list.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
            return;
        }
        // Old rows and their pending image loads are cleared before new rows are added, so a
        // rebind does not stack rows.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
            clearImageResources();
        }
        LayoutDetails layoutDetails = widgetData.getLayout_details();
        // A null LayoutDetails adds no rows; a null visible flag counts as visible, and only an
        // explicit false skips the rows.
        if (layoutDetails != null && (layoutDetails.visible == null || layoutDetails.visible)) {
            applyLayoutDetailsToWidget(layoutDetails);
            addItemViews(host, list);
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        // The view tracker is both the container and the root view, so rows are direct children of
        // rootView.
        container = new LinearLayoutViewTracker(parent.getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = container;
        container.setOrientation(LinearLayout.VERTICAL);
        return rootView;
    }

    /**
     * The page key of the selected row; the row with a matching key is highlighted in {@link #bindData}.
     */
    private ProductPageFragment.PageKey selectedPage;

    /**
     * Sets the page whose row gets the selected background on the next {@link #bindData}.
     */
    public void setSelectedPage(ProductPageFragment.PageKey selectedPage) {
        // Only stores the key; rows already built keep their current background.
        this.selectedPage = selectedPage;
    }

}
