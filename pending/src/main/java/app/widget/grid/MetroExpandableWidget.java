/*
 * Builds a vertical grid of two-tile rows from a widget's entries, where tapping a tile either
 * logs a click and runs its action or opens a nested list of items directly below that row.
 * createView sets up a container holding a title and one empty row. bindData then queues the
 * entries in pendingItems and binds them pair by pair; each bound entry is removed, so the next
 * pair is always at the head of the queue. The tile fields always point at the most recently
 * inflated row, so a row must be inflated and its views looked up before its tiles are bound.
 * Expanding needs the WidgetDetails stored by bindData and the parent group stored by createView,
 * and only one expanded list stays open at a time.
 */
package app.widget.grid;

import app.model.content.BannerSection;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.database.WidgetDetails;

import app.model4.ItemsValue;
import app.model4.NestedListItem;
import app.model4.Page;
import app.model4.BaseModel;

import app.event.ResponseDataEvent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import wrapper.ValueWrapper;

import entity.TypedEntryList;

public class MetroExpandableWidget extends BaseWidget {

    /**
     * Entries still waiting to be bound. bindItemView removes each entry it binds, and bindData
     * clears and refills the list on every bind.
     */
    private ArrayList<ValueWrapper<BaseModel>> pendingItems = new ArrayList<>();

    /**
     * Views of the current two-tile row. bindItemRowViews repoints all of these at each newly
     * inflated row, so after a bind they refer to the last row.
     */
    private LinearLayout firstItemLayout;
    private LinearLayout secondItemLayout;
    /**
     * Vertical container holding the title, the rows, the dividers and any expanded list;
     * createView also makes it the widget's root view.
     */
    LinearLayout containerLayout;
    private ImageView firstItemImage, secondItemImage;
    private TextView firstItemTitle, secondItemTitle;
    /**
     * WidgetDetails from the latest bindData, copied into the model of each expanded list.
     */
    WidgetDetails widgetData2;
    /**
     * Parent passed to createView, handed on to ExpandedWidget when a list is expanded.
     */
    private ViewGroup parentGroup;

    /**
     * The view's layout params must already be LinearLayout.LayoutParams or the cast fails; the
     * existing params object is changed in place.
     */
    private void setFullWidth(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
    }

    /**
     * Binds two entries as one row only if both pass isValidWidgetItem; otherwise it returns false
     * without touching the layout. With shouldInflateNewRow, a fresh row is inflated and the tile
     * fields are repointed at it before binding, then the row and a divider are appended. Without
     * it, the entries fill the row already in the container and only the divider is appended. Both
     * tiles get the same position, which is the row number.
     */
    private boolean bindItemPair(WidgetHost widgetFactory,ValueWrapper<BaseModel> wrapper1, ValueWrapper<BaseModel> wrapper2, boolean shouldInflateNewRow, int position) {
        boolean isValid = (isValidWidgetItem(wrapper1)) && (isValidWidgetItem(wrapper2));
        Context context = getContext();
        if (isValid) {
            if (shouldInflateNewRow) {
                // bindItemRowViews must run before the two bindItemView calls, since those write
                // into whatever row the fields point at.
                View rowView = bindItemRowViews(LayoutInflater.from(context).inflate(R.layout.entry_two_item_row, containerLayout, false));
                bindItemView(wrapper1, firstItemLayout, firstItemImage, firstItemTitle, position, widgetFactory);
                bindItemView(wrapper2, secondItemLayout, secondItemImage, secondItemTitle, position, widgetFactory);
                containerLayout.addView(rowView);
                containerLayout.addView(onGetDividerView(context, R.color.color_f2f2f2, true));
            } else {
                bindItemView(wrapper1, firstItemLayout, firstItemImage, firstItemTitle, position, widgetFactory);
                bindItemView(wrapper2, secondItemLayout, secondItemImage, secondItemTitle, position, widgetFactory);
                containerLayout.addView(onGetDividerView(context, R.color.color_f2f2f2, true));
            }
        }
        return isValid;
    }


    /**
     * Fills one tile from an ItemsValue entry and wires its click; entries of any other type are
     * left untouched and stay in pendingItems. The action is stored as the layout's plain tag and
     * a WidgetInfo under position_info, and the click listener reads both back.
     */
    private void bindItemView(ValueWrapper<BaseModel> itemWrapper, LinearLayout layoutView, ImageView imageView, TextView titleView, int itemIndex, WidgetHost widgetFactory) {

        if (itemWrapper.value instanceof ItemsValue) {
            ItemsValue itemsValue = (ItemsValue) itemWrapper.value;
            RenderableAction action = itemWrapper.action;
            Page page = itemsValue.page;
            Map<String, String> imageMap = null;
            if(page!=null) {
                imageMap = page.imageMap;
            }
            String titleText = itemsValue.title;
            // Half the screen width, used as the square size of the image request and, for
            // untitled tiles, of the image frame; on a 1080-pixel-wide screen this is 540 by 540.
            int screenWidth = ScreenUtils.getScreenWidth(getContext()) / 2;

            if (imageMap != null) {
                // No image is requested when the entry has no page, no image map, or no URL can be
                // built from them.
                FkRukminiRequest imageUrl = ImageUtils.getImageUrl(getContext(), page.label, imageMap, "METRO_EXPANDABLE");
                if (imageUrl != null) {
                    widgetFactory.getSatyabhamaBuilder().load(imageUrl).override(screenWidth, screenWidth).listener(ImageUtils.getImageLoadListener(getContext())).into(imageView);
                }
            }

            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
                // The expand path in the click listener reads this tag back as the list of nested
                // items to show.
                titleView.setTag(((ItemsValue) itemWrapper.value).action);
            } else {
                // Without a title the image takes the whole tile: padding and elevation are
                // dropped and the image frame is resized to the square size.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                titleView.setVisibility(View.GONE);
                layoutView.setPadding(0, 0, 0, 0);
                imageView.setPadding(0, 0, 0, 0);

                View parentLayout = layoutView.findViewById(R.id.widget_image_parent_layout);
                if (parentLayout instanceof ViewGroup) {

                    ViewGroup.LayoutParams layoutParams = parentLayout.getLayoutParams();
                    layoutParams.width = screenWidth;
                    layoutParams.height = screenWidth;
                }
                setElevation(layoutView, 0);
            }

            layoutView.setTag(action);
            setTrackingInfo(itemWrapper.tracking, layoutView);
            ImpressionInfo impressionId = getWidgetImpressionId();
            layoutView.setTag(R.id.position_info, new WidgetInfo(itemIndex, impressionId));
            layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RenderableAction clickAction = (RenderableAction) view.getTag();

                    // An "expand" action (or a missing one) opens the nested item list below the row
                    if (clickAction == null || getContext() == null || (!StringUtils.isNullOrEmpty(clickAction.type) && "expand".equals(clickAction.type))) {
                        LinearLayout parentView = (LinearLayout) view;
                        TextView titleView = parentView.findViewById(R.id.widget_title);
                        ImageView imageView = parentView.findViewById(R.id.widget_image);
                        if (titleView == null)
                            return;

                        // Removing the old expansion before the row index is measured keeps that
                        // index right when the old expansion sat above this row.
                        View existingView = containerLayout.findViewWithTag("Expanded");
                        if (existingView != null) {
                            containerLayout.removeView(existingView);
                        }

                        if (imageView != null) {
                            View rowView = view;
                            // Climbs from the tile to its ancestor that is a direct child of
                            // containerLayout, which is the row. If the tile is not inside
                            // containerLayout, indexOfChild gives -1 and the list is inserted at
                            // the top.
                            while (rowView.getParent() != containerLayout && rowView.getParent() instanceof View) {
                                rowView = (View) rowView.getParent();
                            }
                            int rowIndex = containerLayout.indexOfChild(rowView);
                            ArrayList<ValueWrapper<NestedListItem>> list = (ArrayList<ValueWrapper<NestedListItem>>) titleView.getTag();
                            View expandedView = createExpandedView(list, widgetFactory);
                            if (expandedView != null) {
                                // rowIndex + 1 places the list directly below the tapped row.
                                containerLayout.addView(expandedView, rowIndex + 1);
                                expandedView.setFocusableInTouchMode(true);
                                expandedView.requestFocus();
                            }
                        }
                    } else {
                        // Click events report a 1-based position; a WidgetInfo marked as content
                        // logs a content click, otherwise a widget click is logged.
                        if (view.getTag(R.id.position_info) != null && view.getTag(R.id.position_info) instanceof WidgetInfo) {
                            WidgetInfo widgetInfo = (WidgetInfo) view.getTag(R.id.position_info);
                            TrackingParams impressionHelper = new TrackingParams(clickAction.params);
                            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(impressionHelper,pageInfo);
                            if (widgetInfo.isContent()) {
                                ingestEvent(new DiscoveryContentClick(widgetInfo.getPosition() + 1, impressionInfo, impressionHelper.getContentType() , widgetInfo.getParentImpressionId(),navigationImpressionInfo));
                            } else {
                                ingestEvent(new DiscoveryWidgetClick(widgetInfo.getPosition() + 1, impressionInfo, widgetInfo.getWidgetDataKey(),navigationImpressionInfo));
                            }
                        }
                        if (widgetInteractionCallback != null) {
                            // The stored last page type is used as an index into
                            // PageTypeUtils.values().
                            performAction(clickAction, PageTypeUtils.values()[AppPreferences.instance().getLastPageType()], null);
                        }
                    }
                }

            });
            // Removing the bound entry is what moves the next entry to the head of pendingItems
            // for bindData's loops.
            pendingItems.remove(itemWrapper);
        }
    }

    /**
     * Binds the lone first entry of an odd-sized list into the left tile of the current row,
     * stretched to full width, at position 0.
     */
    private void bindSingleItem(ValueWrapper<BaseModel> singleItemWrapper, WidgetHost widgetFactory) {
        setFullWidth(firstItemLayout);
        bindItemView(singleItemWrapper, firstItemLayout, firstItemImage, firstItemTitle, 0, widgetFactory);
    }

    /**
     * Repoints the six tile fields at the two tiles of the given row and returns that same view,
     * so a caller can inflate, look up and add a row in one expression.
     */
    private View bindItemRowViews(View containerView) {
        firstItemLayout = (LinearLayout) containerView.findViewById(R.id.left_tile);
        secondItemLayout = (LinearLayout) containerView.findViewById(R.id.right_tile);
        firstItemImage = (ImageView) firstItemLayout.findViewById(R.id.widget_image);
        secondItemImage = (ImageView) secondItemLayout.findViewById(R.id.widget_image);
        firstItemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        secondItemImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        firstItemTitle = (TextView) firstItemLayout.findViewById(R.id.widget_title);
        secondItemTitle = (TextView) secondItemLayout.findViewById(R.id.widget_title);
        return containerView;
    }


    /**
     * Returns null for a null or empty list. Otherwise wraps the items as the entries of a
     * BannerSection inside an EXPANDABLE ResponseDataEvent, and builds a WidgetDetails that copies
     * the bound widget's fields with that event as its data, so widgetData2 must have been set by
     * bindData first. The resulting view is tagged "Expanded" so a later click can find and remove
     * it.
     */
    View createExpandedView(ArrayList<ValueWrapper<NestedListItem>> items, WidgetHost widgetFactory) {
        if (items != null && !items.isEmpty()) {
            TypedEntryList bannerSection = new BannerSection();
            bannerSection.entries = items;
            ResponseDataEvent envelope = new ResponseDataEvent("EXPANDABLE", bannerSection);
            WidgetDetails widgetModel = new WidgetDetails(widgetData2.get_id(), widgetData2.getScreen_id(), widgetData2.getWidget_id(), widgetData2.getWidget_type(), null, widgetData2.getLast_updated(),
                    widgetData2.getTtl(), widgetData2.getHard_ttl(), widgetData2.getData_provider(), envelope, widgetData2.getSharedData(), widgetData2.getWidget_data_id(), null, null, widgetData2.getWidget_params(),
                    widgetData2.getWidget_tracking(), null, widgetData2.getWidget_view_type(), widgetData2.getWidget_behavior(), widgetData2.getLayout_id(), widgetData2.getTransient_state(), widgetData2.getWidget_position(),
                    widgetData2.getExpanded_from(), widgetData2.getColumn_span(), widgetData2.getSticker_mapping(), widgetData2.is_prefetch_index(), null, null, widgetData2.is_stored_on_local_file());

            ExpandedWidget expandedWidget = new ExpandedWidget(parentGroup, widgetModel, widgetFactory);
            View element = expandedWidget.getView();
            if (element != null)
                element.setTag("Expanded");

            return element;
        }
        return null;
    }


    @Override
    public boolean isValidWidgetItem(ValueWrapper<BaseModel> itemWrapper) {
        // Narrows the base check to non-null wrappers holding an ItemsValue, so every entry that
        // passes is one bindItemView will bind and remove.
        return super.isValidWidgetItem(itemWrapper) && (itemWrapper != null && itemWrapper.value instanceof ItemsValue);
    }

    @Override
    public void bindData(WidgetDetails widgetData1, WidgetPageInfo rData1, WidgetHost widgetFactory) {
        super.bindData(widgetData1, rData1, widgetFactory);
        this.widgetData2 = widgetData1;
        List<ValueWrapper<BaseModel>> entries = getWidgetDataList(widgetData1);
        if (entries != null && !entries.isEmpty()) {
            // createView leaves two children, a title and one row, so more than two means an
            // earlier bind added rows; the layout is then rebuilt as a fresh title and one empty
            // row.
            int childCount = containerLayout.getChildCount();
            pendingItems.clear();
            boolean incompleteBindings = false;
            if (childCount > 2) {
                containerLayout.removeAllViews();
                Context context = getContext();
                View titleView = LayoutInflater.from(context).inflate(R.layout.title_base_widget, containerLayout, false);
                containerLayout.addView(titleView);
                setUpTitle(containerLayout);
                View rowView = bindItemRowViews(LayoutInflater.from(context).inflate(R.layout.entry_two_item_row, containerLayout, false));
                containerLayout.addView(rowView);
            }

            bindDataToTitle(widgetData1.getWidget_header(), widgetData1.getWidget_attributes(), widgetFactory);
            pendingItems.addAll(entries);
            // Example: 5 entries give pairCount 2, with the first entry alone at position 0 and
            // pairs at positions 1 and 2. 4 entries give pairs at positions 0 and 1, the first
            // pair filling the existing row.
            int pairCount = pendingItems.size() / 2;

            // Bound items are removed from pendingItems, so the next pair is always at 0 and 1
            if (pendingItems.size() % 2 == 0) {
                for (int index = 0; index < pairCount; index++) {
                    // Only the first pair reuses the row from createView or the rebuild; each
                    // later pair inflates its own.
                    boolean success = bindItemPair(widgetFactory, pendingItems.get(0), pendingItems.get(1), index > 0, index);
                    if (!success) {
                        incompleteBindings = true;
                        break;
                    }
                }
            } else {
                // An odd count puts the first item alone in a full-width row
                bindSingleItem(pendingItems.get(0), widgetFactory);
                // Every pair here inflates a new row, since the existing row holds the single
                // entry. If that entry was not an ItemsValue it stays at the head of pendingItems,
                // so when there is a pair, the first one fails validation and the widget is
                // removed.
                for (int index = 0; index < pairCount; index++) {
                    boolean success = bindItemPair(widgetFactory, pendingItems.get(0), pendingItems.get(1), true, index + 1);
                    if (!success) {
                        incompleteBindings = true;
                        break;
                    }
                }
            }

            if (incompleteBindings) {
                removeWidget(widgetData1.get_id(), widgetData1.getScreen_id());
            }
        } else {
            // No entries, so the widget is hidden and asked to be removed.
            rootView.setVisibility(View.GONE);
            removeWidget(widgetData1.get_id(), widgetData1.getScreen_id());
        }
    }

    @Override
    public View createView(ViewGroup parentView) {
        Context context = parentView.getContext();
        // The container starts with a hidden title and one empty two-tile row that the tile fields
        // point at; bindData relies on this two-child starting layout.
        containerLayout = new LinearLayoutViewTracker(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        containerLayout.setLayoutParams(layoutParams);
        containerLayout.setOrientation(LinearLayout.VERTICAL);
        rootView = containerLayout;
        View titleContainer = LayoutInflater.from(context).inflate(R.layout.title_base_widget, parentView, false);
        containerLayout.addView(titleContainer);
        titleContainer.setVisibility(View.GONE);
        setUpTitle(containerLayout);
        titleContainer = LayoutInflater.from(context).inflate(R.layout.entry_two_item_row, parentView, false);
        titleContainer = bindItemRowViews(titleContainer);
        containerLayout.addView(titleContainer);
        // Kept for createExpandedView, which passes it to ExpandedWidget.
        parentGroup = parentView;
        return containerLayout;
    }


}
