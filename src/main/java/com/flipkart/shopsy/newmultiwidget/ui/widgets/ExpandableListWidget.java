/*
 * Renders a vertical list of tappable rows from the widget's data list and highlights the first
 * row whose page matches the page set through setSelectedPage. createView must run first, because
 * it creates the LinearLayoutViewTracker that serves as both the root view and the row container.
 * Each bindData call clears earlier rows and image loads, then addItemViews builds one row per
 * ContentItem through createItemView. A row click records a FlyoutMenuItemClick event when a store
 * or screen name is found, then goes through dispatchClick to the base widget's onClick.
 */
package com.flipkart.shopsy.newmultiwidget.ui.widgets;

import app.cart.model.NavigationData;
import app.ui.BaseComponent;
import app.ui.ContentItem;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import layout.LayoutDetails;
import network.NetworkDataProvider;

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
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.drawable.DrawableUtils;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandableListWidget extends BaseWidget {

    /**
     * Created in createView and filled by addItemViews; bindData empties it before rebinding.
     */
    private LinearLayout listContainer;
    /**
     * Compared with each row's PageDescriptor; set it before bindData for the highlight to apply.
     */
    private FlipkartBaseFragment.PageDescriptor selectedPage;

    /**
     * Inflates one row, loads its optional image into imageTargets so it is released with the
     * widget's other images, and shows a right arrow only for expandable items.
     */
    private View createItemView(final WidgetHost host, ContentItem item, final NavigationData navigationData, int leftPadding, ViewGroup root) {
        Context context = getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.new_widget_expandable_list_item, root, false);
        if (item.image != null) {
            FkRukminiRequest fkRukminiRequest = ImageUtils.getImageUrl(context, item.image.url, item.image.imageMap, "EXPANDABLE");
            // getImageUrl may return null, in which case the image view keeps its layout
            // visibility and no load is started.
            if(fkRukminiRequest!=null) {
                ImageView imageView = view.findViewById(R.id.iv_image);
                imageView.setVisibility(View.VISIBLE);
                fkRukminiRequest.setDefaultResourceId(R.drawable.ic_no_picture_image_bg);
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(context);
                // The load is sized to the width and height the network data provider gives for
                // this request's config id.
                imageTargets.add(host.getSatyabhamaBuilder().load(fkRukminiRequest).override(networkDataProvider.getWidth(fkRukminiRequest.getConfigId()), networkDataProvider.getHeight(fkRukminiRequest.getConfigId()))
                        .listener(ImageUtils.getImageLoadListener(context)).into(imageView));
            }
        }

        TextView textView = view.findViewById(R.id.tv_text);

        textView.setTextColor(DrawableUtils.getColor(context, R.color.product_black));
        textView.setText(item.title);
        if (item.expandable) {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_settings_arrow, 0);
            textView.setCompoundDrawablePadding(textView.getResources().getDimensionPixelSize(R.dimen.dp4));
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textView.setCompoundDrawablePadding(0);
        }

        RelativeLayout itemLayout = (RelativeLayout) view.findViewById(R.id.layoutItem);
        // Only the left edge is padded; addItemViews passes dp16 for every row.
        itemLayout.setPadding(leftPadding
                , 0
                , 0
                , 0);

        // Rows with children, or without navigation, get no listener. children must be non-null
        // here.
        if (item.children.isEmpty() && navigationData != null) {
            // The navigation data is kept on the row so the base click handling can read it from
            // the view.
            itemLayout.setTag(navigationData);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Integer> path = new ArrayList<>();
                    // A comma-separated position tag becomes the event path, so "2,0,1" gives [2,
                    // 0, 1]; without the tag the path stays empty, and a non-numeric part makes
                    // parseInt throw.
                    String pathStr = (String) v.getTag(R.id.multi_widget_hierarchical_position);
                    if (pathStr != null) {
                        String[] components = pathStr.split(",");
                        for (String component : components) {
                            path.add(Integer.parseInt(component));
                        }
                    }

                    Object intentName = navigationData.extras.get("store");
                    String intentNameStr = intentName instanceof String ? (String) intentName : null;
                    // Falls back to the screen name only when the store extra is missing or empty
                    // and the navigation title is "webview", in any letter case.
                    if (TextUtils.isEmpty(intentNameStr) && "webview".equalsIgnoreCase(navigationData.title)) {
                        intentNameStr = navigationData.screenName;
                    }

                    String impId = new TrackingParams(navigationData.headers).getImpressionId();

                    // No event is recorded without a name, but the click is still dispatched
                    // below.
                    FlyoutMenuItemClick flyoutMenuItemClick = StringUtils.isNullOrEmpty(intentNameStr) ? null : new FlyoutMenuItemClick(intentNameStr, path, impId);
                    if (flyoutMenuItemClick != null) {
                        ingestEvent(flyoutMenuItemClick);
                    }
                    dispatchClick(v);
                }
            });
        }
        return view;
    }

    /**
     * Builds the descriptor that is compared with selectedPage from the layout, dataKey,
     * screenName and url extras plus the navigation title.
     */
    private FlipkartBaseFragment.PageDescriptor buildPageDetails(NavigationData navigationData) {
        Map<String, Object> extras = navigationData.extras;
        String layout_ = getStringValue(extras, "layout");
        String dataKey = getStringValue(extras, "dataKey");
        String title = navigationData.title;
        String screeName = getStringValue(extras, "screenName");
        String url = getStringValue(extras, "url");
        return new FlipkartBaseFragment.PageDescriptor(layout_,
                dataKey,
                title,
                screeName,
                url);
    }

    /**
     * Returns null when the key is missing or its value is not a String, so no cast can fail.
     */
    private static String getStringValue(Map<String, Object> extras, String key) {
        Object layout = extras.get(key);
        return layout instanceof String ? (String) layout : null;
    }

    /**
     * Skips null wrappers and any value that is not a ContentItem.
     */
    private void addItemViews(WidgetHost host, List<ValueWrapper<BaseComponent>> list) {
        Context context = getContext();
        boolean setDefaultSelectedPage = true;

        for (ValueWrapper<BaseComponent> valueWrapper : list) {
            if (valueWrapper != null) {
                BaseComponent value = valueWrapper.value;
                if (value instanceof ContentItem) {
                    View childView = createItemView(host, (ContentItem) value, valueWrapper.navigationData, context.getResources().getDimensionPixelSize(R.dimen.dp16), listContainer);
                    // Once a row matches, the flag turns false, so later rows are not compared and
                    // at most one row is highlighted; with rows A, B and C where B matches, only B
                    // turns grey.
                    if (setDefaultSelectedPage && valueWrapper.navigationData != null) {
                        boolean isSelected = buildPageDetails(valueWrapper.navigationData).equals(selectedPage);
                        if (isSelected) {
                            childView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                        }
                        setDefaultSelectedPage = !isSelected;
                    }
                    listContainer.addView(childView);
                }
            }
        }
    }

    /**
     * calls onclick for the child view
     */
    void dispatchClick(View theView) {
        onClick(theView);
    }

    @Override
    public void bindData(WidgetDetails widgetDetails, WidgetPageInfo widgetPageInfo, WidgetHost host) {
        super.bindData(widgetDetails, widgetPageInfo, host);
        List<ValueWrapper<BaseComponent>> items = getWidgetDataList(widgetDetails);

        // An empty or missing list hides the widget and asks for its removal, so no rows are
        // built.
        if (items == null || items.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetDetails.get_id(), widgetDetails.getScreen_id());
            return;
        }

        // Removing old rows and releasing their image loads keeps a rebind from stacking rows on
        // top of the previous ones.
        if (listContainer.getChildCount() > 0) {
            listContainer.removeAllViews();
            clearImageResources();
        }

        LayoutDetails layoutDetails = widgetDetails.getLayout_details();
        // Returning here leaves the container empty, since it was cleared above.
        if (layoutDetails == null) {
            return;
        }

        Boolean deliveryFree = layoutDetails.visible;
        // An explicit false hides every row, while null counts as visible.
        if (deliveryFree != null && !deliveryFree) {
            return;
        }

        applyLayoutDetailsToWidget(layoutDetails);

        addItemViews(host, items);
    }

    @Override
    public View createView(ViewGroup viewGroup) {
        // The tracker view is used as the container so that row impressions can be tracked on it.
        listContainer = new LinearLayoutViewTracker(viewGroup.getContext());
        listContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootView = listContainer;
        listContainer.setOrientation(LinearLayout.VERTICAL);
        return rootView;
    }

    public void setSelectedPage(FlipkartBaseFragment.PageDescriptor selectedPage) {
        this.selectedPage = selectedPage;
    }
}
