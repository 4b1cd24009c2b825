/*
 * Renders category groups as an expandable list inside a widget. createView inflates the layout,
 * prepares a vertical RecyclerView and loads the chevron icons and typeface that the group holders
 * later read. bindData takes the entries from the widget data, which is either an
 * OfferListResponse or a MetaBlock, and reads an optional limit from the MetaBlock "L2" field. It
 * then refreshes the existing ExpandableAdapter or installs a new one; when there are no entries
 * it hides and removes the widget instead. Groups use GroupViewHolder; children use
 * HorizontalViewHolder for "NAV_HORIZONTAL" and ChildViewHolder otherwise. Child clicks come back
 * to this widget's onClick, so createView must run before bindData.
 */
package app.widget.category;

import app.cart.model.NavigationData;
import app.cart.model.ProfileInfo;

import expandable.ChildViewHolderBase;
import expandable.ExpandableAdapterBase;
import expandable.GroupClickListener;
import expandable.GroupViewHolderBase;
import expandable.ItemSource;

import app.ui.ContentItem;
import app.model4.WidgetHeader;

import app.model8.BaseEntity;

import app.model.widget.OfferListResponse;

import model2.MetaBlock;

import app.analytics2.OmnitureTracker;

import app.database.WidgetDetails;

import wrapper.ValueWrapper;

import network.NetworkDataProvider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentEngagement;
import com.flipkart.shopsy.datagovernance.utils.WidgetInfo;
import com.flipkart.shopsy.datagovernance.utils.WidgetPageInfo;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.BaseWidget;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.WidgetHost;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.category.adapter.CategoryAdapter;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.FontCache;
import com.flipkart.shopsy.utils.ImageUtils;
import com.flipkart.shopsy.utils.RippleUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.flipkart.shopsy.utils.drawable.DrawableHelper;

import java.util.List;
import java.util.Map;

public class CategoryWidget extends BaseWidget {

    private RecyclerView recyclerView;
    /**
     * Chevron shown on an expanded group. It is shared by every GroupViewHolder and stays null
     * until createView has run.
     */
    Drawable expandedIcon;
    /**
     * Chevron shown on a collapsed group. Like expandedIcon, it is set only in createView.
     */
    Drawable collapsedIcon;
    /**
     * Title typeface that expand and collapse both apply, so a group title ends up with the same
     * face in either state.
     */
    Typeface typeface;


    /**
     * Builds the view and binds it at once. The page info passed on is the inherited
     * widgetPageInfo field as it stands at this point, not a parameter.
     */
    public CategoryWidget(ViewGroup container, WidgetDetails widgetItem, WidgetHost widgetHost) {
        createView(container);
        bindData(widgetItem, widgetPageInfo, widgetHost);
    }

    /**
     * Leaves rootView and recyclerView unset, so the caller must call createView before bindData.
     */
    public CategoryWidget() {}

    @Override
    public View createView(ViewGroup container) {
        container.getContext().getResources();
        rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_expandable_category_widget, container, false);

        recyclerView = rootView.findViewById(R.id.rv_categories);
        Context context = container.getContext();
        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Turns off nested scrolling, so the category list does not take part in nested scroll
        // gestures with the screen that holds it.
        recyclerView.setNestedScrollingEnabled(false);
        setUpTitle(rootView);
        RippleUtils.setRippleDrawable(recyclerView, Color.WHITE);

        // Icons are loaded once per view and reused by every group holder on each bind and state
        // change.
        expandedIcon = DrawableHelper.getDrawable(context, R.drawable.ic_chevron_up);
        collapsedIcon = DrawableHelper.getDrawable(context, R.drawable.ic_chevron_down);
        Typeface mediumTypeface = FontCache.getMediumTypeface(getContext());
        typeface =  Typeface.create("sans-serif", Typeface.NORMAL);
        return rootView;
    }

    @Override
    public void bindData(WidgetDetails widgetItem, WidgetPageInfo widgetPageInfo, WidgetHost widgetHost) {
        // The base binding runs first, so inherited widget state is in place before the title and
        // holders use it.
        super.bindData(widgetItem, widgetPageInfo, widgetHost);
        long widgetId = widgetItem.get_id();
        long screenId = widgetItem.getScreen_id();
        String widgetViewType = widgetItem.getWidget_view_type();
        final List<ValueWrapper<ContentItem>> items = extractItems(widgetItem);
        // The limit comes only from a MetaBlock whose fields map has an "L2" entry; in every other
        // case it stays null. It reaches the child holders, and HorizontalViewHolder passes it on
        // to CategoryAdapter.
        BaseEntity entity = widgetItem.getData_() != null ? widgetItem.getData_().data : null;
        Integer limit = null;
        if(entity instanceof MetaBlock && ((MetaBlock) entity).fields != null){
            ProfileInfo meta = ((MetaBlock) entity).fields.get("L2");
            limit = meta != null ? meta.order : null;


        }
            // Binding goes ahead only with a non-null entry list that StringUtils.isNullOrEmpty
            // accepts as non-empty.
            if (items != null && !StringUtils.isNullOrEmpty(items)) {
            ValueWrapper<WidgetHeader> widgetHeaderModel = widgetItem.getWidget_header();

            applyLayoutDetailsToWidget(widgetItem.getLayout_details());

            bindDataToTitle(widgetHeaderModel, widgetItem.getWidget_attributes(), widgetHost);

            RecyclerView.Adapter mAdapter = this.recyclerView.getAdapter();

            // On rebind, the adapter already attached is given the new entries, view type and
            // limit in place. The early return stops a second adapter from replacing it.
            if (mAdapter instanceof ExpandableAdapter) {
                ((ExpandableAdapter) mAdapter).update(items, widgetViewType, limit);
                return;
            }

            this.recyclerView.setAdapter(new ExpandableAdapter(items, widgetViewType, limit));
        } else {
            // With no entries, the widget is hidden and its host is asked to drop it by widget id
            // and screen id.
            rootView.setVisibility(View.GONE);
            removeWidget(widgetItem.get_id(), widgetItem.getScreen_id());
        }
    }

    /**
     * Returns the entries of either supported response type. It returns null for any other data,
     * for missing data and for a null widgetItem.
     */
    private List<ValueWrapper<ContentItem>> extractItems(WidgetDetails widgetItem) {
        BaseEntity data = widgetItem != null && widgetItem.getData_() != null ? widgetItem.getData_().data : null;
        if (data instanceof OfferListResponse) {
            return ((OfferListResponse) data).entries;
        } else if (data instanceof MetaBlock) {
            return ((MetaBlock) data).entries;
        }

        return null;
    }

    @Override
    public void onClick(View view) {
        // The NavigationData tag is set by ChildViewHolder and HorizontalViewHolder. Its headers
        // go to subcategory tracking before the base click handling runs.
        Object tag = view.getTag();
        if (tag instanceof NavigationData) {
            OmnitureTracker.sendSubCategoryTracking(((NavigationData)tag).headers);
        }
        super.onClick(view);
    }

    /**
     * Presents the entry list as an ItemSource for the expandable base adapter. The list must be
     * non-null, which bindData ensures before it builds an adapter.
     */
    private static class ItemList implements ItemSource<ValueWrapper<ContentItem>>{
        List<ValueWrapper<ContentItem>> items;

        ItemList(List<ValueWrapper<ContentItem>> items){
            this.items = items;
        }

        @Override
        public int size() {
            return items.size();
        }

        @Override
        public int getGroupSize(int index) {
            // A group's size is its number of children, so a group with three children reports 3.
            // A null wrapper, null value or null children list gives 0.
            ContentItem item = (get(index) != null && get(index).value != null) ? get(index).value : null;
            return item != null && item.children != null ? item.children.size() : 0;
        }

        @Override
        public ValueWrapper<ContentItem> get(int pos) {
            return items.get(pos);
        }

        // Matches groups by their wrapped value rather than by wrapper identity.
        @Override
        public int indexOf(ValueWrapper<ContentItem> item) {
            // A wrapper with a value finds the first entry whose value is equal to it, even when
            // that entry is a different wrapper. A wrapper that is null or has a null value finds
            // the first entry with a null value. No match returns -1.
            if (item != null && item.value != null) {
                for (int index = 0; index < items.size(); index++) {
                    if (item.value.equals(items.get(index).value)) {
                        return index;
                    }
                }

            }else {
                for (int index = 0; index < items.size(); index++) {
                    if (items.get(index).value == null) {
                        return index;
                    }
                }
            }

            return -1;
        }
    }


    /**
     * Binds groups and their children from the entry list. It keeps its own ItemList beside the
     * one given to the base class so it can work out the last-position flags.
     */
    private class ExpandableAdapter extends ExpandableAdapterBase<GroupViewHolder, ChildViewHolderBase, ValueWrapper<ContentItem>>  {

        String widgetViewType;
        Integer limit;
        ItemList itemSource;

        ExpandableAdapter(List<ValueWrapper<ContentItem>> items, String widgetViewType, Integer limit){
            super(new ItemList(items));
            // This is a second ItemList over the same list. The last-position checks use its raw
            // list, so List.indexOf and ValueWrapper's equals decide the matches, not
            // ItemList.indexOf.
            this.itemSource = new ItemList(items);
            this.widgetViewType = widgetViewType;
            this.limit = limit;
        }

        @Override
        public ChildViewHolderBase onCreateChildViewHolder(ViewGroup parent, int viewType) {
            // The holder type depends only on widgetViewType. A null or empty value falls through
            // to the plain ChildViewHolder, just as unknown values do.
            if(!TextUtils.isEmpty(widgetViewType)){
                switch (widgetViewType){
                    case "NAV_HORIZONTAL" : {
                        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_horizontal_view, parent, false);
                        return new HorizontalViewHolder(child);
                    }

                    default: {
                        View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_view, parent, false);
                        return new ChildViewHolder(child);
                    }

                }
            }
            View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_view, parent, false);
            return new ChildViewHolder(child);
        }

        @Override
        public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            View child = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_expandable_category_view, parent, false);
            return new GroupViewHolder(child);
        }

        @Override
        public void onBindChildViewHolder(ChildViewHolderBase holder, int groupPosition, ValueWrapper<ContentItem> parent, int childPosition) {
            ContentItem item = parent.value;
            if (item != null && item.children != null && !item.children.isEmpty()) {
                // showDivider is true only for the last child of a group that is not the last
                // group. With three groups and four children in group 0, child 3 of group 0 gets a
                // divider; no child of group 2 does.
                holder.bind(item.children.get(childPosition) , childPosition, itemSource.items.indexOf(parent) < itemSource.items.size() - 1 && item.children.size() == childPosition+1, limit);
            }
        }

        @Override
        public void onBindGroupViewHolder(GroupViewHolder holder, int groupPosition, ValueWrapper<ContentItem> item,
                GroupClickListener groupClickListener) {
            // isLastGroup holds when the group's position plus one equals the list size. With five
            // groups, only the one at index 4 qualifies. A group not found gives -1 and so is
            // never last in a non-empty list.
            holder.bind(item, groupPosition, itemSource.items.size() == itemSource.items.indexOf(item) + 1, groupClickListener);
        }

        /**
         * itemSource is replaced before super.update, so the last-position checks use the new
         * list. widgetViewType and limit are assigned only after super.update returns.
         */
        public void update(List<ValueWrapper<ContentItem>> items, String widgetViewType, Integer limit) {
            this.itemSource = new ItemList(items);
            super.update(itemSource);
            this.widgetViewType = widgetViewType;
            this.limit = limit;
        }


    }


    private class GroupViewHolder extends GroupViewHolderBase {

        private TextView titleView;
        private TextView descriptionView;
        private ImageView iconView;
        private TextView toggleView;
        private View dividerView;

        GroupViewHolder(View mainView) {
            super(mainView);
            this.titleView = mainView.findViewById(R.id.title_view);
            this.descriptionView =  mainView.findViewById(R.id.description_view);
            this.iconView = mainView.findViewById(R.id.icon_view);
            this.toggleView = mainView.findViewById(R.id.expand_collapse_view);
            this.dividerView = mainView.findViewById(R.id.divider);
            // A recycled holder may have been hidden by a null item, so visibility is reset when
            // the holder is created.
            itemView.setVisibility(View.VISIBLE);
        }

        public void bind(ValueWrapper<ContentItem> mainItem,  int index, boolean isLastGroup, GroupClickListener groupClickListener) {

            // A missing wrapper or value hides the row and skips every other step, so tags and
            // listeners from an earlier bind stay on the view.
            if (mainItem == null || mainItem.value == null) {
                itemView.setVisibility(View.GONE);
                return;
            }

            ContentItem item = mainItem.value;

            NavigationData navigationData = mainItem.navigationData;

            // setTextView hides the title or description when its text is null or empty.
            setTextView(item.title, titleView);
            setTextView(item.description, descriptionView);

            // Without an image, or when ImageUtils returns no request for the "EXPANDABLE" config,
            // the icon is hidden. Otherwise the image is loaded at the width and height the
            // network data provider gives for the request's config id, converted from dp to px.
            FkRukminiRequest fkRukminiRequest = item.image != null ? ImageUtils.getImageUrl(iconView.getContext(), item.image.url, item.image.imageMap, "EXPANDABLE") : null;
            if (fkRukminiRequest != null) {

                iconView.setVisibility(View.VISIBLE);
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(iconView.getContext());

                SatyabhamaProvider.getSatyabhama(iconView.getContext()).with(iconView.getContext())
                        .load(fkRukminiRequest)
                        .override(ScreenUtils.dpToPx(iconView.getContext(), networkDataProvider.getWidth(fkRukminiRequest.getConfigId())), ScreenUtils.dpToPx(getContext(), networkDataProvider.getHeight(fkRukminiRequest.getConfigId())))
                        .listener(ImageUtils.getImageLoadListener(iconView.getContext()))
                        .into(iconView);

            } else {
                iconView.setVisibility(View.GONE);
            }

            // The tracking map on the toggle view is what trackSubCategoryClick and
            // trackContentEngagement read later. Navigation headers win over the wrapper's own
            // tracking map.
            if (navigationData != null) {
                toggleView.setTag(R.id.tracking_data, navigationData.headers);
            } else {
                toggleView.setTag(R.id.tracking_data, mainItem.tracking);
            }

            // An impression event is sent on every bind of a non-null group, with the group
            // position.
            sendContentImpressionEvent(CategoryWidget.this, mainItem, index, itemView);

            // The "IS_EXPANDABLE" tag is the marker that expand and collapse check. Without it
            // both do nothing. The chevron matches the item's expanded flag at bind time.
            if (item.expandable) {
                toggleView.setTag("IS_EXPANDABLE");

                if (item.expanded) {
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedIcon, null);
                } else {
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedIcon, null);
                }

                // A tap on an expandable group goes to the base adapter's group listener with this
                // group's position, and that listener decides the expand or collapse.
                itemView.setOnClickListener(v -> handleGroupClick(groupClickListener, index, v));
            } else {
                toggleView.setTag(null);
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                // A non-expandable group with navigation data navigates straight to its target on
                // tap, after sending subcategory tracking with the navigation headers.
                if(navigationData != null){
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            OmnitureTracker.sendSubCategoryTracking(navigationData.headers);
                            performAction(navigationData, PageTypeUtils.HomePage,null);
                        }
                    });
                }

            }
            // The Boolean put on itemView is read back by collapse to restore the divider, so
            // collapse needs bind to have run first.
            dividerView.setVisibility(isLastGroup ? View.GONE : View.VISIBLE);
            itemView.setTag(isLastGroup);
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public void expand() {
            // The icon becomes INVISIBLE rather than GONE, so it keeps its space and the title
            // does not shift. The divider and description are hidden while the children are shown.
            if (toggleView.getTag() instanceof String && toggleView.getTag().equals("IS_EXPANDABLE")) {
                iconView.setVisibility(View.INVISIBLE);
                titleView.setTypeface(typeface);
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, expandedIcon, null);
                dividerView.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                // Expanding sends subcategory tracking and a MENU_EXPAND engagement. Collapsing
                // sends only the engagement.
                trackSubCategoryClick(toggleView);
                trackContentEngagement(toggleView, DiscoveryContentEngagement.INTERACTION_TYPE.MENU_EXPAND);
            }
        }

        @Override
        public void collapse() {
            if (toggleView.getTag() instanceof String && toggleView.getTag().equals("IS_EXPANDABLE")) {
                iconView.setVisibility(View.VISIBLE);
                titleView.setTypeface(typeface);
                toggleView.setCompoundDrawablesWithIntrinsicBounds(null, null, collapsedIcon, null);
                // The divider comes back only when this is not the last group, using the flag that
                // bind stored on itemView.
                dividerView.setVisibility((Boolean) itemView.getTag() ? View.GONE : View.VISIBLE);
                // setTextView is applied again to the text the view still holds, so the
                // description reappears only when that text is non-empty.
                String desc = descriptionView.getText() != null ?  descriptionView.getText().toString() : null;
                setTextView(desc, descriptionView);
                trackContentEngagement(toggleView, DiscoveryContentEngagement.INTERACTION_TYPE.MENU_COLLAPSE);
            }
        }

        private void handleGroupClick(GroupClickListener groupClickListener,int index, View view) {
            groupClickListener.onGroupClick(index);
        }

    }

    /**
     * Null or empty text hides the view and leaves its old text in place. Any other text is set
     * and shown.
     */
    public static void setTextView(String text, TextView textView) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for one child category in the vertical layout. Rows with navigation data become
     * clickable and are routed to the widget's onClick.
     */
    private class ChildViewHolder extends ChildViewHolderBase {

        private TextView titleView;
        private ImageView iconView;
        private TextView badgeView;
        private View dividerView;

        ChildViewHolder(View mainView) {
            super(mainView);
            this.titleView = mainView.findViewById(R.id.title_view);
            this.iconView = mainView.findViewById(R.id.icon_view);
            this.badgeView = mainView.findViewById(R.id.expandable_cat_cell_expand);
            this.dividerView = mainView.findViewById(R.id.category_divider_view);
            itemView.setVisibility(View.VISIBLE);
        }

        @Override
        public void bind(ValueWrapper<ContentItem> mainItem, int index, boolean showDivider, Integer limit) {
            if (mainItem == null || mainItem.value == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            ContentItem item = mainItem.value;
            NavigationData navigationData = mainItem.navigationData;


            // The title is always set, even to null, so a recycled row never shows the previous
            // title.
            titleView.setText(item != null ? item.title : "");

            FkRukminiRequest fkRukminiRequest = item != null && item.image != null ? ImageUtils.getImageUrl(iconView.getContext(), item.image.url, item.image.imageMap, "EXPANDABLE") : null;
            if (fkRukminiRequest != null) {

                iconView.setVisibility(View.VISIBLE);
                NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(iconView.getContext());

                SatyabhamaProvider.getSatyabhama(iconView.getContext()).with(iconView.getContext())
                        .load(fkRukminiRequest)
                        .override(ScreenUtils.dpToPx(iconView.getContext(), networkDataProvider.getWidth(fkRukminiRequest.getConfigId())), ScreenUtils.dpToPx(getContext(), networkDataProvider.getHeight(fkRukminiRequest.getConfigId())))
                        .listener(ImageUtils.getImageLoadListener(iconView.getContext()))
                        .into(iconView);

            } else {
                // Without an image request, a default drawable is shown, so the icon stays visible
                // for every child.
                iconView.setImageResource(R.drawable.ic_wid_radi);
            }

            iconView.setVisibility(View.VISIBLE);
            // The badge is always invisible here but still takes its layout space.
            badgeView.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            Map<String,String> trackingInfo = mainItem.tracking;
            if (trackingInfo != null) {
                setTrackingInfo(trackingInfo, itemView);
            }
            // With navigation data, position and impression details are attached under the
            // widget-info tag, but only when the impression id is non-empty. The navigation object
            // becomes the view tag that onClick looks for.
            if (navigationData != null) {
                ImpressionInfo impressionInfo = getWidgetImpressionId();
                if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
                    WidgetInfo info = new WidgetInfo(index, impressionInfo);
                    itemView.setTag(R.string.language_widget_info_tag, info);
                }

                itemView.setTag(navigationData);
                itemView.setOnClickListener(CategoryWidget.this);
            } else {
                // Without navigation data, the tag and listener are cleared, so a recycled row
                // cannot fire an earlier child's navigation.
                itemView.setTag(null);
                itemView.setOnClickListener(null);
            }
            itemView.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Holder for one child shown as a titled row with an action link and a horizontal strip of
     * that child's own children.
     */
    private class HorizontalViewHolder extends ChildViewHolderBase {

        private TextView titleView;
        private TextView actionView;
        private RecyclerView subItemsView;
        private View dividerView;

        HorizontalViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.child_item_title);
            this.actionView = itemView.findViewById(R.id.action_view);
            this.subItemsView = itemView.findViewById(R.id.category_list_view);
            this.dividerView = itemView.findViewById(R.id.category_divider_view);

        }

        @Override
        public void bind(ValueWrapper<ContentItem> mainItem, int index, boolean showDivider, Integer limit) {

            if (mainItem == null || mainItem.value == null) {
                itemView.setVisibility(View.GONE);
                return;
            }

            titleView.setText(TextUtils.isEmpty(mainItem.value.title) ? "" : mainItem.value.title);
            NavigationData navigationData = mainItem.navigationData;
            Map<String,String> trackingInfo = mainItem.tracking;
            if (trackingInfo != null) {
                setTrackingInfo(trackingInfo, itemView);
            } else {
                // The tracking tag is cleared when there is no tracking map, so a recycled row
                // does not keep the previous child's data.
                itemView.setTag(R.id.tracking_data, null);
            }
            actionView.setText(TextUtils.isEmpty(mainItem.value.actionText) ? "" : mainItem.value.actionText);
            // Only the action link is clickable here; its tag and click go through the widget's
            // onClick. Without navigation data only the listener is removed.
            if (navigationData != null) {
                ImpressionInfo impressionInfo = getWidgetImpressionId();
                if (impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)) {
                    WidgetInfo info = new WidgetInfo(index, impressionInfo);
                    actionView.setTag(R.string.language_widget_info_tag, info);
                }
                actionView.setTag(navigationData);
                actionView.setOnClickListener(CategoryWidget.this);
            } else {
                actionView.setOnClickListener(null);
            }

            // A new horizontal layout manager is created on every bind, because the strip's
            // adapter is also rebuilt each time.
            subItemsView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            subItemsView.setNestedScrollingEnabled(false);
            // Any earlier CategoryAdapter is detached before the new one is attached. The new
            // adapter gets this child's children, the widget for callbacks and the limit read in
            // bindData.
            if (subItemsView.getAdapter() instanceof CategoryAdapter) {
                subItemsView.setAdapter(null);
            }
            subItemsView.setAdapter(new CategoryAdapter(mainItem.value instanceof ContentItem ? mainItem.value.children : null, CategoryWidget.this, CategoryWidget.this, limit));

            dividerView.setVisibility(showDivider ? View.VISIBLE : View.GONE);
            itemView.setVisibility(View.VISIBLE);
        }
    }

    // Sends a content engagement event built from the tracking data tagged on the view.
    void trackContentEngagement(View view, int eventActionKey) {
        // Works only when the tracking tag is a Map. Position and content type come from
        // TrackingParams, the impression is built from those params and contextName, and the event
        // is stamped with viewSessionId and the given interaction type.
        Object tagObj = view.getTag(R.id.tracking_data);
        if (tagObj instanceof Map) {
            Map<String, String> trackingData = (Map<String, String>) tagObj;
            TrackingParams params = new TrackingParams(trackingData);

            ImpressionInfo info = ImpressionInfo.instantiate(params, contextName);

            ingestEvent(new DiscoveryContentEngagement(params.getPosition(), info, null, info,
                    params.getContentType(), viewSessionId, eventActionKey, null));
        }
    }

    /**
     * Called from expand only. It forwards the toggle view's tracking map as subcategory tracking
     * and does nothing when the tag is not a Map.
     */
    void trackSubCategoryClick(View view) {
        Object tagObj = view.getTag(R.id.tracking_data);
        if (tagObj instanceof Map) {
            Map<String, String> trackingData = (Map<String, String>) tagObj;
            OmnitureTracker.sendSubCategoryTracking(trackingData);
        }
    }
}
