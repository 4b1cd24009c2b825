/*
 * Renders a widget's items as a header followed by rows of two image-and-title cards. When the
 * item count is odd, a single full-width card comes first. createView builds the vertical root
 * with a header and one empty row. bindData then fills that row and inflates further rows, binding
 * each card through bindItem, which removes the item from pendingItems. Tapping a card whose
 * navigation type is not "expand" logs a click event and navigates; otherwise the card's sub-list
 * is rendered by CategoryWidget through buildExpandedView and inserted right below the card's row,
 * replacing any earlier expanded row. buildExpandedView relies on widgetData and parentGroup, so
 * createView and bindData must both have run before a card is tapped.
 */
package app.widget.category;

import app.event.ResponseDataEvent;

import app.ui.BaseComponent;
import app.ui.ContentItem;
import app.ui.ImageComponent;
import app.ui.RowComponentData;

import app.cart.model.NavigationData;
import app.database.WidgetDetails;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetClick;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.viewabilitytracker.views.LinearLayoutViewTracker;

import app.model.widget.OfferListResponse;

import wrapper.ValueWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExpandableMetroWidget extends BaseWidget {

    /**
     * Vertical root whose first child is the header, followed by card rows, dividers and at most
     * one view tagged "Expanded".
     */
    LinearLayout rootLayout;

    /**
     * These slot fields point at the row most recently passed to bindRowViews, and bindItem writes
     * into whichever row they point at, so a new row must be bound here before its cards are
     * filled.
     */
    private LinearLayout firstItemLayout, secondItemLayout;

    private ImageView firstItemImage, secondItemImage;

    private TextView firstItemTitle, secondItemTitle;

    /**
     * Refilled on each bindData; an item still left here after bindData was never bound.
     */
    private ArrayList<ValueWrapper<BaseComponent>> pendingItems = new ArrayList<>();

    /**
     * Kept from bindData as the template that buildExpandedView copies for the expanded row.
     */
    WidgetDetails widgetData;

    /**
     * The parent given to createView, reused as the parent of the CategoryWidget built on expand.
     */
    private ViewGroup parentGroup;

    /**
     * Casts to LinearLayout params, so v must already carry LinearLayout layout params.
     */
    private void setFullWidth(View v) {
        ((LinearLayout.LayoutParams) v.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Binds nothing and returns false unless both items pass isValidWidgetItem; bindData then
     * stops laying out and removes the widget. With needDivider false, the pair fills the row
     * already in rootLayout and only a divider is added. With true, a new row is inflated, filled
     * and added, followed by a divider. The index i becomes the cards' stored position for click
     * events.
     */
    private boolean addRowPair(WidgetHost host, ValueWrapper<BaseComponent> item1, ValueWrapper<BaseComponent> item2, boolean needDivider, int i) {
        boolean isBound = isValidWidgetItem(item1) && isValidWidgetItem(item2);
        Context c = getContext();
        if (isBound) {
            if (needDivider) {
                LayoutInflater layoutInflater = LayoutInflater.from(c);
                // bindRowViews must run before bindItem so the slot fields point at this new row
                // rather than the previous one.
                View row = bindRowViews(layoutInflater.inflate(R.layout.metro_layout_row_with_header, rootLayout, false));
                bindItem(item1, firstItemLayout, firstItemImage, firstItemTitle, i, host);
                bindItem(item2, secondItemLayout, secondItemImage, secondItemTitle, i, host);
                rootLayout.addView(row);
                rootLayout.addView(onGetDividerView(c, R.color.smoke_grey, true));
            } else {
                bindItem(item1, firstItemLayout, firstItemImage, firstItemTitle, i, host);
                bindItem(item2, secondItemLayout, secondItemImage, secondItemTitle, i, host);
                rootLayout.addView(onGetDividerView(c, R.color.smoke_grey, true));
            }

        }
        return isBound;
    }


    /**
     * Items whose value is not RowComponentData are skipped without being removed from
     * pendingItems. With a title, the title view also carries the item's sub-list as its tag for
     * the expand path. Without a title, the card shows only the image, unpadded, with its
     * R.id.root view sized to a square and no elevation.
     */
    private void bindItem(final ValueWrapper<BaseComponent> item, LinearLayout container,
                          ImageView image, TextView text, int position, WidgetHost parentWidget) {

        if (!(item.value instanceof RowComponentData)) {
            return;
        }

        RowComponentData rowComponent = (RowComponentData) item.value;
        final NavigationData action = item.navigationData;

        ImageComponent imageComponent = rowComponent.image;
        Map<String, String> imgMap = imageComponent != null ? imageComponent.imageMap : null;
        String title = rowComponent.title;

        // Half the screen width is used as a square size, e.g. 540 x 540 px on a 1080 px wide
        // screen, both for the image request and for titleless cards.
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) / 2;
        if (imgMap != null) {
            FkRukminiRequest request = ImageUtils.getImageUrl(getContext(), imageComponent.url, imgMap, "METRO_EXPANDABLE");
            if (request != null) {
                parentWidget.getSatyabhamaBuilder().load(request).
                        override(screenWidth, screenWidth).
                        listener(ImageUtils.getImageLoadListener(getContext())).
                        into(image);
            }
        }
        if (!TextUtils.isEmpty(title)) {
            text.setText(title);
            // This tag is the sub-list read back on expand; cards without a title do not set it
            // here, so expanding them inserts nothing.
            text.setTag(((RowComponentData) item.value).items);
        } else {
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            text.setVisibility(View.GONE);
            container.setPadding(0, 0, 0, 0);
            image.setPadding(0, 0, 0, 0);

            View v = container.findViewById(R.id.root);
            if(v instanceof ViewGroup) {
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = screenWidth;
            }

            setElevation(container, 0);
        }
        // The click listener reads the navigation data back from this tag, and the WidgetInfo tag
        // supplies the position for the click event.
        container.setTag(action);
        setTrackingInfo(item.tracking, container);
        ImpressionInfo parentImpressionId = getWidgetImpressionId();
        container.setTag(R.id.primary_widget_data_position, new WidgetInfo(position, parentImpressionId));
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expand path further down is taken when the type is "expand", and also when
                // there is no navigation data or no context.
                final NavigationData navigationData = (NavigationData) v.getTag();
                if (navigationData != null && getContext() != null) {
                    String actionType = navigationData.type;
                    // Non-expand action: a content or widget click is reported with a 1-based
                    // position (stored position 0 is sent as 1), then navigation runs with the
                    // last page type.
                    if (StringUtils.isNullOrEmpty(actionType) || !"expand".equals(actionType)) {
                        if ((v.getTag(R.id.primary_widget_data_position)) != null && (v.getTag(R.id.primary_widget_data_position)) instanceof WidgetInfo) {
                            WidgetInfo previousWidgetInfo = (WidgetInfo) v.getTag(R.id.primary_widget_data_position);
                            TrackingParams trackingParams = new TrackingParams(navigationData.headers);
                            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(trackingParams, contextName);
                            if (previousWidgetInfo.isContent()) {
                                ingestEvent(new DiscoveryContentClick(previousWidgetInfo.getPosition() + 1, impressionInfo, trackingParams.getContentType(), previousWidgetInfo.getParentImpressionId(), widgetPageInfo != null ? widgetPageInfo.getTabImpressionId() : null));
                            } else {
                                ingestEvent(new DiscoveryWidgetClick(previousWidgetInfo.getPosition() + 1, impressionInfo, previousWidgetInfo.getWidgetDataKey(), widgetPageInfo != null ? widgetPageInfo.getTabImpressionId() : null));
                            }
                        }

                        // Navigation needs a widget callback, but the click event above is logged
                        // either way.
                        if (widgetInterfaceCallback != null)
                            performAction(navigationData, PageTypeUtils.values()[AppPreferences.instance().getLastPageType()], null);
                        return;
                    }
                }

                // Expand: show the item's sub-list as a row right below the clicked card
                ViewGroup containerLayout = (ViewGroup) v;
                // A card needs both a title view and an arrow image to expand; without the title
                // view the click does nothing.
                TextView title = containerLayout.findViewById(R.id.text);
                ImageView arrow = containerLayout.findViewById(R.id.tool_tip_image);
                if (title == null)
                    return;

                // Only one expanded row is kept: any earlier one is removed before the new one is
                // added.
                View oldView = rootLayout.findViewWithTag("Expanded");
                if (oldView != null) {
                    rootLayout.removeView(oldView);
                }

                if (arrow != null) {
                    // Climbs from the card to its ancestor that is a direct child of rootLayout,
                    // i.e. its row, so the sub-list goes after the whole row. If no such ancestor
                    // exists, cardIndex is -1 and nothing is inserted.
                    View row = v;
                    while (row.getParent() instanceof View && row.getParent() != rootLayout) {
                        row = (View) row.getParent();
                    }
                    int cardIndex = rootLayout.indexOfChild(row);
                    ArrayList<ValueWrapper<ContentItem>> widgetList = (ArrayList<ValueWrapper<ContentItem>>) title.getTag();
                    View expandedRow = buildExpandedView(widgetList, parentWidget);
                    if (expandedRow != null && cardIndex >= 0) {
                        rootLayout.addView(expandedRow, cardIndex + 1);
                        // Focusable in touch mode so that requestFocus can take effect on a touch
                        // screen.
                        expandedRow.setFocusableInTouchMode(true);
                        expandedRow.requestFocus();
                    }
                }
            }
        });
        // Removes the first matching entry, so the next unbound pair is found at index 0 again.
        pendingItems.remove(item);
    }

    /**
     * Used for the odd leftover item: it fills the first slot of the existing row, stretched to
     * full width, with position 0.
     */
    private void bindSingleItem(ValueWrapper<BaseComponent> item, WidgetHost hostWidget) {
        setFullWidth(firstItemLayout);
        bindItem(item, firstItemLayout, firstItemImage, firstItemTitle, 0, hostWidget);
    }


    /**
     * Points the slot fields at the two card containers in v and at their image and title views.
     * It returns v so the call can wrap the inflation.
     */
    private View bindRowViews(View v) {
        firstItemLayout = v.findViewById(R.id.item_list_1);
        secondItemLayout = v.findViewById(R.id.item_list_2);

        firstItemImage = firstItemLayout.findViewById(R.id.tool_tip_image);
        secondItemImage = secondItemLayout.findViewById(R.id.tool_tip_image);

        firstItemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        secondItemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);


        firstItemTitle = firstItemLayout.findViewById(R.id.text);
        secondItemTitle = secondItemLayout.findViewById(R.id.text);
        return v;
    }

    /**
     * Returns null for a null or empty sub-list, and then nothing is inserted. Otherwise the
     * sub-list is wrapped as the data of a copy of the current widget details and rendered through
     * CategoryWidget. bindData and createView must have run first, since widgetData and
     * parentGroup come from them.
     */
    View buildExpandedView(ArrayList<ValueWrapper<ContentItem>> itemList, WidgetHost wHost) {
        if (itemList == null || itemList.isEmpty())
            return null;
        OfferListResponse offerResponse = new OfferListResponse();
        offerResponse.entries = itemList;
        ResponseDataEvent responseDataEvent = new ResponseDataEvent("EXPANDABLE", offerResponse);
        // A copy of widgetData whose data is the sub-list wrapped as an "EXPANDABLE" response,
        // with several fields passed as null.
        WidgetDetails tempWidget = new WidgetDetails(widgetData.get_id(), widgetData.getScreen_id(), widgetData.getWidget_id(),
                widgetData.getWidget_type(), null, widgetData.getLast_updated(),
                widgetData.getTtl(), widgetData.getHard_ttl(), widgetData.getData_provider(),
                responseDataEvent, widgetData.getSharedData(), widgetData.getWidget_data_id(), null, null,
                widgetData.getWidget_params(), widgetData.getWidget_tracking(), null, widgetData.getWidget_view_type(),
                widgetData.getWidget_behavior(), widgetData.getLayout_id(), widgetData.getTransient_state(),
                widgetData.getWidget_position(), widgetData.getExpanded_from(), widgetData.getColumn_span(),
                widgetData.getSticker_mapping(), widgetData.is_prefetch_index(), null, null,
                widgetData.is_stored_on_local_file());
        CategoryWidget expandableWidget = new CategoryWidget(parentGroup, tempWidget, wHost);
        View v = expandableWidget.getView();
        // The tag lets the click listener find and remove this view on the next expand.
        if (v != null)
            v.setTag("Expanded");
        return v;
    }

    /**
     * With no items, the widget is hidden and removed. For 4 items, rowCount is 2: the pair at
     * position 0 fills the existing row and the pair at position 1 gets a new row. For 5 items,
     * the first item goes full width into the existing row and the two pairs get positions 1 and 2
     * in new rows.
     */
    @Override
    public void bindData(WidgetDetails widgetData, WidgetPageInfo pageInfo, WidgetHost widgetHost) {
        super.bindData(widgetData, pageInfo, widgetHost);
        this.widgetData = widgetData;

        List<ValueWrapper<BaseComponent>> multiWidgetItems = getWidgetDataList(widgetData);

        if (multiWidgetItems == null || multiWidgetItems.isEmpty()) {
            rootView.setVisibility(View.GONE);
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
            return;
        }

        // createView leaves exactly the header and one row, so more children mean an earlier bind
        // added rows or dividers, and the layout is rebuilt.
        boolean needsReset = rootLayout.getChildCount() > 2;
        pendingItems.clear();
        if (needsReset) {
            // rebuild the header and the first row from scratch
            LayoutInflater layoutInflater;
            Context c = getContext();
            layoutInflater = LayoutInflater.from(c);
            rootLayout.removeAllViews();
            View v = layoutInflater.inflate(R.layout.metro_widget_header_layout, rootLayout, false);
            rootLayout.addView(v);
            setUpTitle(rootLayout);
            rootLayout.addView(bindRowViews(layoutInflater.inflate(R.layout.metro_layout_row_with_header, rootLayout, false)));
        }
        bindDataToTitle(widgetData.getWidget_header(), widgetData.getWidget_attributes(), widgetHost);

        pendingItems.addAll(multiWidgetItems);


        // bound items are removed from pendingItems, so the next pair is always at 0 and 1
        int rowCount = pendingItems.size() / 2;
        boolean shouldRemoveWidget = false;
        if (pendingItems.size() % 2 == 0) {
            for (int i = 0; i < rowCount; i++) {
                if (!addRowPair(widgetHost, pendingItems.get(0), pendingItems.get(1), i > 0, i)) {
                    shouldRemoveWidget = true;
                    break;
                }
            }
        } else {
            bindSingleItem(pendingItems.get(0), widgetHost);
            for (int i = 0; i < rowCount; i++) {
                if (!addRowPair(widgetHost, pendingItems.get(0), pendingItems.get(1), true, i + 1)) {
                    shouldRemoveWidget = true;
                    break;
                }
            }
        }

        if (shouldRemoveWidget) {
            removeWidget(widgetData.get_id(), widgetData.getScreen_id());
        }

    }

    /**
     * Builds the vertical root with the header, hidden here, and one empty two-card row whose
     * slots bindRowViews records. The parent only supplies inflation parameters (attachToRoot
     * false) and is kept in parentGroup.
     */
    @Override
    public View createView(ViewGroup parent) {
        LinearLayoutViewTracker layoutViewTracker;
        Context c = parent.getContext();
        LayoutInflater layoutInflater;
        rootLayout = layoutViewTracker = new LinearLayoutViewTracker(c);
        layoutViewTracker.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutViewTracker.setOrientation(LinearLayout.VERTICAL);
        rootView = layoutViewTracker;
        layoutInflater = LayoutInflater.from(c);
        View v = layoutInflater.inflate(R.layout.metro_widget_header_layout, parent, false);
        layoutViewTracker.addView(v);
        v.setVisibility(View.GONE);
        setUpTitle(layoutViewTracker);
        layoutViewTracker.addView(bindRowViews(layoutInflater.inflate(R.layout.metro_layout_row_with_header, parent, false)));
        parentGroup = parent;
        return layoutViewTracker;
    }

    /**
     * Accepts only non-null items whose value is RowComponentData and that also pass the base
     * class check.
     */
    @Override
    public boolean isValidWidgetItem(ValueWrapper item) {
        return super.isValidWidgetItem(item) && item != null && item.value instanceof RowComponentData;
    }
}
