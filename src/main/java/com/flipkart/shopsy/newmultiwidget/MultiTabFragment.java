/*
 * Builds and runs a two-level tab screen from the first component given to checkAndBuildTabData.
 * That component becomes a TabInfo tree: its top-level children are shown as TabLayout tabs backed
 * by a TabPagerAdapter, and L2 keys are passed down to the adapter for the pages. The selected
 * path (l0, l1, l2) is read from the selectedPathInfo argument in processExtras, changed by tab
 * selection and bottom-sheet actions, and written back into that argument map on save. Paging and
 * L2 colors come from the MetaBlock fields read in handleData. Tab clicks and tab impressions go
 * out as data-governance events through the context manager, and impressions come from a
 * viewability tracker that is attached in onStart, paused in onStop and released in onDestroyView.
 */
package com.flipkart.shopsy.newmultiwidget;

import app.analytics2.PageViewTracking;
import wrapper.ValueWrapper;
import app.database.WidgetDetails;
import app.event.ResponseDataEvent;
import app.log.Logger2;
import model2.MetaBlock;
import app.cart.model.NavigationData;
import app.cart.model.ProfileInfo;
import app.serialization.provider.JsonUtils2;
import app.tabs.L1TabFragment;
import app.tabs.TabInfo;
import app.tabs.TabPagerAdapter;
import app.tabs.TabViewFactory;
import app.ui.BaseComponent;
import app.ui.ContentItem;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.newmultiwidget.utils.BottomSheetCallbacks;
import com.flipkart.shopsy.newmultiwidget.data.provider.WidgetModelCursor;
import com.flipkart.shopsy.redux.state.ModuleAction;
import com.flipkart.viewabilitytracker.ViewabilityEvent;
import com.flipkart.viewabilitytracker.ViewabilityListener;
import com.flipkart.viewabilitytracker.ViewabilityTracker;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.richnavigation.CustomViewPager;
import com.flipkart.shopsy.utils.ColorUtils;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.TrackingParams;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTabFragment extends TabBaseFragment implements BottomSheetCallbacks, L1TabFragment.TabChangeListener {

    /**
     * The medium face marks the header of a selected L1 tab, and the regular face on the next line
     * restores it when the tab is unselected.
     */
    static final Typeface typefaceMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    static final Typeface typefaceRegular = Typeface.create("sans-serif", Typeface.NORMAL);
    /**
     * Parent impression for tab impression events. It is set from the first component's headers in
     * checkAndBuildTabData and keeps its earlier value when that component has no navigation data.
     */
    protected ImpressionInfo widgetImpressionId = null;
    /**
     * Impression info built from the root tab's action tracking in setupTabs; it is passed as the
     * widget context of L2 click events.
     */
    ImpressionInfo widgetImpressionInfo;
    /**
     * Read from ARG_TOOLBAR_STATE in processExtras. fetchToolBarState falls back to None, so this
     * is not null once processExtras has run.
     */
    private ToolbarState toolbarState;
    /**
     * selectedLevel1 is matched against top-level tab keys and selectedLevel2 against child keys.
     * Both start from selectedPathInfo and are updated by tab selection and bottom-sheet actions.
     */
    String selectedLevel1;
    String selectedLevel2;
    /**
     * Taken from the title of the "L2" MetaBlock entry and used as a color string for L2 tabs;
     * while it is null, selected L2 tabs use the default background drawable.
     */
    String l2ThemeColor = null;
    /**
     * Read from ARG_NAV_BAR_STICKY and used only to choose the layout in getLayoutToInflate.
     */
    private boolean isNavBarSticky;
    private ProfileInfo l1RenderAttributes;
    /**
     * Only bottom-sheet actions whose l0 equals this value are handled in this fragment; all other
     * actions are forwarded to the callback.
     */
    private String selectedLevel0;
    /**
     * MetaBlock fields keyed by level name, filled in handleData and given to a newly created
     * TabPagerAdapter.
     */
    private Map<String, ProfileInfo> renderAttributesMap;
    /**
     * Obtained from the application in onStart and handed back with the default listener in
     * onDestroyView.
     */
    private ViewabilityTracker viewabilityTracker;
    private ViewabilityListener viewabilityListener;

    /**
     * <p>
     * Builds the recursive {@link TabInfo} tree used by the {@link TabLayout} and the
     * {@link TabPagerAdapter}, holding the tab key, the fragment arguments and the child tabs
     * copied from {@link ContentItem#children}.
     * </p>
     *
     * @see TabInfo
     */
    private TabInfo buildTabDataRecursively(final ContentItem contentItem, final String tabKey, NavigationData navigationData) {
        //Fetch the passing params value first
        Bundle fragmentBundle = null;
        String curScreen;
        String curScreenStore;
        String currentMarketPlace;
        // Fragment arguments are built only when navigation data exists, the item has a title and
        // a tab key, and either a screen name or a store is present; in every other case the
        // TabInfo gets null args.
        if (navigationData != null) {
            Map<String, Object> paramsMap = navigationData.extras;
            curScreen = StringUtils.fetchString(paramsMap, "screenName");
            curScreenStore = StringUtils.fetchString(paramsMap, "store");
            if (!TextUtils.isEmpty(contentItem.title) && !TextUtils.isEmpty(tabKey)
                    && (!TextUtils.isEmpty(curScreen) || !TextUtils.isEmpty(curScreenStore))) {
                fragmentBundle = new Bundle();
                TrackingParams trackingParams = new TrackingParams(navigationData.headers);
                currentMarketPlace = StringUtils.fetchString(paramsMap, "marketplace");
                String screenTitle = trackingParams.getTitlePrimary();
                // putSerializable needs a Serializable map, so headers that are not already a
                // HashMap are copied into one.
                fragmentBundle.putSerializable("tracking_params",
                        navigationData.headers instanceof HashMap ? (HashMap) navigationData.headers : new HashMap<>(navigationData.headers));
                fragmentBundle.putString("OMNITURE_DATA", trackingParams.getOTracker());

                String nagerViewId = trackingParams.getFindingMethod();
                String dgPageName = trackingParams.getDGPageName();
                String dgPageType = trackingParams.getDGPageType();
                fragmentBundle.putString("OMNITURE_DATA", trackingParams.getOTracker());
                fragmentBundle.putString("DG_PAGE_NAME", dgPageName);
                fragmentBundle.putString("DG_PAGE_TYPE", dgPageType);
                fragmentBundle.putString("DG_FINDING_METHOD", nagerViewId);
                fragmentBundle.putString("marketplace", currentMarketPlace);

                // Chains the tab's impression id to baseImpressionId; updateBundle then stores it
                // in the same arguments for the child fragment.
                ImpressionInfo impressionInfo = new ImpressionInfo(trackingParams.getImpressionId(),
                        baseImpressionId, trackingParams.getUseBaseImpression());
                DGEventsController.updateBundle(fragmentBundle, impressionInfo);

                fragmentBundle.putString("marketplace", currentMarketPlace);
                fragmentBundle.putString("MULTI_WIDGET_SCREEN_NAME", curScreen);
                fragmentBundle.putString("KEY_SCREEN_ID", curScreenStore);
                fragmentBundle.putString("KEY_TITLE_PRIMARY", screenTitle);
                fragmentBundle.putString("page_url", navigationData.screenName);
                fragmentBundle.putBoolean("KEY_FILL_ACTION_BAR", false);
                fragmentBundle.putBoolean("KEY_SHOW_TOOL_BAR", false);
                fragmentBundle.putString("tabKey", tabKey);
                // The fragment tag joins the screen name and store, skipping empty parts. For
                // example, screen name "abc" with no store gives "componentScreenabc".
                fragmentBundle.putString("TAG", "componentScreen" + (TextUtils.isEmpty(curScreen) ? "" : curScreen) + (TextUtils.isEmpty(curScreenStore) ? "" : curScreenStore));
            }
        }
        final List<TabInfo> children;
        boolean hasChildren = false;
        // Children are built depth-first by calling this method again with each child's own key
        // and navigation data.
        if (!contentItem.children.isEmpty()) {
            int size = contentItem.children.size();
            children = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                final ValueWrapper wrapper = contentItem.children.get(i);
                // Entries with a null wrapper, a null value or a null tab key are skipped, so the
                // built list can be shorter than the source list.
                if (wrapper != null && wrapper.value != null && ((ContentItem) wrapper.value).tabKey != null) {
                    final ContentItem child = (ContentItem) wrapper.value;
                    TabInfo tabInfo = buildTabDataRecursively(child, child.tabKey, wrapper.navigationData);
                    children.add(tabInfo);
                }
            }
            // hasChildren follows the raw child list, so it is true even when every child was
            // skipped and the built list is empty.
            hasChildren = true;
        } else {
            children = null;
        }
        // A missing tab type becomes an empty string, which matches neither "L1" nor "L2" in the
        // selection listener.
        return new TabInfo(tabKey, contentItem, navigationData, fragmentBundle, children,
                contentItem.tabType != null ? contentItem.tabType : "", hasChildren);

    }

    /**
     * <p>This method is used for fallback implementation while in case if toolbar state is found null
     * The {@link ToolbarState#None}  be the default tool bar state for this widget</p>
     */
    private ToolbarState fetchToolBarState(String string) {
        // Both an empty name and a name that getToolBarState does not recognize fall back to
        // ToolbarState.None.
        if (TextUtils.isEmpty(string)) {
            return ToolbarState.None;
        }
        ToolbarState state = ToolbarState.getToolBarState(string);
        return state == null ? ToolbarState.None : state;
    }

    /*  In this method the data from the renderable entity is iterated and put into several different lists.
    *   And at the end the tab layout is "set up" with the result.
     */
    private void setupTabs(TabInfo tabInfo) {

        //Add the tab itself as its only child if it has no children.
        if (tabInfo != null && (tabInfo.children == null || tabInfo.children.isEmpty())) {
            // A tab without children gets a copy of itself as its single "L1" child, so the pager
            // always has at least one page.
            tabInfo.children = new ArrayList<>();
            tabInfo.children.add(new TabInfo(tabInfo.id, tabInfo.source, tabInfo.action, tabInfo.args, null, "L1", false));
        }

        // Tabs cannot be set up without both views, so nothing happens once onDestroyView has
        // cleared them.
        if (mViewPager == null || mTabLayout == null || tabInfo == null || tabInfo.children == null || tabInfo.children.isEmpty()) {
            return;
        }

        getChildFragmentManager();

        // The root action is converted only to read its tracking data into widgetImpressionInfo; a
        // failed conversion leaves the previous value.
        if (tabInfo.action != null) {
            RenderableAction action = JsonUtils2.getSerializer(getContext()).convert(tabInfo.action);
            if (action != null) {
                widgetImpressionInfo = ImpressionInfo.instantiate(action.tracking);
            }
        }
        int size = tabInfo.children.size();
        // Maps each top-level key to its pager index. If two keys are the same, the map keeps the
        // last index, while tabKeyList.indexOf returns the first.
        HashMap<String, Integer> tabKeyVsIndexMap = new HashMap<String, Integer>(size);

        //The tabs are stuck only when no child tab has children of its own
        boolean showSelectedLevel1OnFragmentLoad = true;
        // tabKeyList is not cleared here; checkAndBuildTabData clears it before each build, so it
        // lines up with the pager positions.
        for (int i = 0; i < size; i++) {
            TabInfo entity = tabInfo.children.get(i);
            String key = entity.id;
            tabKeyList.add(key);
            tabKeyVsIndexMap.put(key, i);

            // A leaf child has null children, so sticking stays enabled only when no top-level tab
            // has a second level.
            if (entity.children != null && showSelectedLevel1OnFragmentLoad) {
                showSelectedLevel1OnFragmentLoad = false;
            }
        }

        TabPagerAdapter adapter;
        // Reusing the existing adapter through swap keeps the pager's fragments in place across
        // rebuilds; a new adapter is created only on the first build.
        PagerAdapter pagerAdapter = mViewPager.getAdapter();
        if (pagerAdapter instanceof TabPagerAdapter) {
            adapter = (TabPagerAdapter) pagerAdapter;
            adapter.swap(tabInfo.children, tabKeyVsIndexMap);
        } else {
            adapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), tabInfo.children, tabKeyVsIndexMap, selectedLevel2, renderAttributesMap);
            mViewPager.setAdapter(adapter);
        }
        // With autoRefresh set to true, the TabLayout repopulates its tabs whenever the adapter's
        // data changes.
        mTabLayout.setupWithViewPager(mViewPager, true);
        TabViewFactory.setTabLayoutParams(getContext(), mTabLayout, l1RenderAttributes);
        // Only when every top-level tab is a leaf, so a single-level bar is stuck.
        if (showSelectedLevel1OnFragmentLoad) {
            TabViewFactory.stickTab(mTabLayout);
        }
        // This is for set tag on tab info to handle selection of tab in better way.
        for (int position = 0; position < mTabLayout.getTabCount(); position++) {
            // The adapter attaches each tab's TabInfo to the tab; the selection listener reads it
            // back with getTag to tell L1 tabs from L2 tabs.
            TabLayout.Tab newTab = mTabLayout.getTabAt(position);
            if (newTab != null) {
                adapter.setTabInfo(newTab, position);
            }
        }

        // The position defaults to the first tab. For example, with tabKeyList [a, b, c] and
        // selectedLevel1 "b" the position is 1; an unknown key keeps 0 but still passes
        // selectedLevel2 down.
        int setSelectedPosition = 0;
        if (!TextUtils.isEmpty(selectedLevel1)) {
            if (tabKeyList.contains(selectedLevel1)) {
                setSelectedPosition = tabKeyList.indexOf(selectedLevel1);
            }
            updateChildSelectedNode(setSelectedPosition, selectedLevel2);

        } else if (TextUtils.isEmpty(selectedLevel1) && !TextUtils.isEmpty(selectedLevel2)) {
            // When only an L2 key is known, it is looked up among the top-level keys, because a
            // single-level tree lists its tabs at the top level.
            if (tabKeyList.contains(selectedLevel2)) {
                setSelectedPosition = tabKeyList.indexOf(selectedLevel2);
                mViewPager.setCurrentItem(setSelectedPosition);
            }
        }

        // The listener is called directly so the chosen tab's styling and selectedLevel1 are
        // applied even when no selection event fires. Nothing happens if
        // getOnSelectionChangedListener has not created the listener yet.
        TabLayout.Tab selectedTab = mTabLayout.getTabAt(setSelectedPosition);
        if (selectedTab != null) {
            if (pageChangedListener != null) {
                pageChangedListener.onTabSelected(selectedTab);
            }
        }

        // The root TabInfo's selected flag alone decides whether the tab bar is shown.
        if (!tabInfo.selected) {
            mTabLayout.setVisibility(View.GONE);
        } else {
            mTabLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the pager to the L1 position and then asks the adapter to select the L2 key inside
     * that page, keyed by the pager's view id.
     */
    private void updateChildSelectedNode(int setSelectedPosition, String selectedLevel2) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(setSelectedPosition);
            PagerAdapter pagerAdapter = mViewPager.getAdapter();
            if (pagerAdapter instanceof TabPagerAdapter) {
                ((TabPagerAdapter) pagerAdapter).updateSelectedChildNode(mViewPager.getId(), setSelectedPosition, selectedLevel2);
            }
        }
    }

    @Override
    public void bottomSheetDispatch(NavigationData params, ModuleAction action) {

        // The action is assumed to be non-null, and its params carry the path the bottom sheet
        // selected.
        RenderableAction actionObj = action.getAction();
        Logger2.debug(actionObj.toString());
        Map<String, Object> paramsMap = actionObj.getParams();

        // With null params the action is neither handled nor forwarded.
        if (paramsMap != null) {
            Object selectedPathInfo = paramsMap.get("selectedPathInfo");
            if (selectedPathInfo instanceof Map) {
                String l0 = (String) ((Map) selectedPathInfo).get("l0");
                // A matching l0 means the path targets this screen, so it is applied locally. If
                // neither l1 nor l2 is found among the top-level keys, nothing is forwarded.
                if (l0 != null && l0.equals(selectedLevel0)) {
                    String l1 = (String) ((Map) selectedPathInfo).get("l1");
                    String l2 = (String) ((Map) selectedPathInfo).get("l2");

                    // Only selectedLevel1 is stored here; the L2 key goes to the adapter through
                    // updateChildSelectedNode and is not kept in selectedLevel2.
                    if (!TextUtils.isEmpty(l1)) {
                        if (tabKeyList.contains(l1)) {
                            selectedLevel1 = l1;
                            updateChildSelectedNode(tabKeyList.indexOf(l1), l2);
                        }
                    } else if (TextUtils.isEmpty(l1) && !TextUtils.isEmpty(l2)) {
                        // As in setupTabs, an L2 key with no l1 is treated as a top-level tab key.
                        if (tabKeyList.contains(l2)) {
                            selectedLevel1 = l2;
                            if (mViewPager != null) {
                                int setSelectedPosition = tabKeyList.indexOf(l2);
                                mViewPager.setCurrentItem(setSelectedPosition);
                            }
                        }
                    }
                } else {
                    // A path for another l0, or a missing path, goes to the callback unchanged.
                    if (callback != null) {
                        callback.dispatch(params, action);
                    }
                }
            } else {
                if (callback != null) {
                    callback.dispatch(params, action);
                }
            }
        }

    }

    @Override
    protected void checkAndBuildTabData(List<ValueWrapper<BaseComponent>> components) {
        // Clearing first stops keys from a previous build from piling up, since setupTabs appends
        // to this list.
        tabKeyList.clear();
        //Build a child hierarchy pattern object to be used as data set
        if (components != null && !components.isEmpty()) {
            // Only the first component is read, and it must be a ContentItem with a tab key;
            // anything else leaves the tabs as they were.
            ValueWrapper wrapper = components.get(0);
            //Check if the wrapped value is a ContentItem
            if (wrapper != null && wrapper.value instanceof ContentItem) {
                ContentItem contentItem = (ContentItem) wrapper.value;
                if (contentItem.tabKey != null) {
                    // The widget impression is refreshed only when the component has navigation
                    // data.
                    if (wrapper.navigationData != null)
                        widgetImpressionId = ImpressionInfo.instantiate(new TrackingParams(wrapper.navigationData.headers), baseImpressionId);
                    final TabInfo tabInfo = buildTabDataRecursively(contentItem, contentItem.tabKey, wrapper.navigationData);
                    setupTabs(tabInfo);
                }
            }
        }
    }

    @Override
    protected ToolbarState getDefaultToolBarState(boolean setTitle) {
        // Returns the state resolved in processExtras, whatever the setTitle flag is.
        return toolbarState;
    }

    @Override
    protected int getLayoutToInflate() {
        // The sticky flag from the arguments picks one of two layouts; without the flag the
        // non-sticky layout is used.
        return isNavBarSticky ? R.layout.multi_tab_fragment_sticky : R.layout.multi_tab_fragment;
    }

    @Override
    public void changeTitle() {
    }

    @Override
    public boolean isPageViewTracked() {
        // Page views are not tracked by this fragment, and sendEventsOnPageView below sends
        // nothing.
        return false;
    }

    @Override
    protected void sendEventsOnPageView(PageViewTracking pv) {

    }

    @Override
    public TabLayout.OnTabSelectedListener getOnSelectionChangedListener() {
        // The listener is created once and cached, so setupTabs and the TabLayout share the same
        // instance.
        if (pageChangedListener == null) {
            pageChangedListener = getPageChangedListener();
        }
        return pageChangedListener;
    }

    @Override
    protected TabLayout.OnTabSelectedListener getPageChangedListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //Update the selected tab's view and the selected level
                Object tabInfoObj = tab.getTag();
                // Styling needs the tab's custom view, while the selection state updates below run
                // even if there is no custom view.
                View v = tab.getCustomView();
                if (tabInfoObj != null && tabInfoObj instanceof TabInfo) {
                    TabInfo tabInfo = (TabInfo) tabInfoObj;
                    // An L1 selection highlights the tab, switches its header to the medium face
                    // and records the tab key as selectedLevel1.
                    if ("L1".equals(tabInfo.tabType)) {
                        if (v != null) {
                            v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.product_summary_rating_text));
                            TextView tv = v.findViewById(R.id.productHeader);
                            if (tv != null)
                                tv.setTypeface(typefaceMedium);
                        }
                        selectedLevel1 = tabInfo.id;

                    } else if ("L2".equals(tabInfo.tabType)) {
                        // A selected L2 tab shows accent-colored text on a background tinted with
                        // l2ThemeColor and given a 2dp corner radius. Without a theme color it
                        // uses the default level-nav drawable.
                        if (v != null) {
                            TextView levelNavText = v.findViewById(R.id.tabLevelTextNav);
                            levelNavText.setTextColor(ContextCompat.getColor(getContext(), R.color.product_summary_rating_text));
                            if (!TextUtils.isEmpty(l2ThemeColor)) {
                                ((GradientDrawable) levelNavText.getBackground()).setColor(ColorUtils.parseColor(levelNavText.getContext(),
                                        l2ThemeColor, R.color.multi_tab_l2_default));
                                ((GradientDrawable) levelNavText.getBackground()).setCornerRadius(ScreenUtils.dpToPx(getContext(), 2));
                            } else {
                                levelNavText.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.multi_tab_level_nav_background));
                            }
                        }

                        // A click event is sent and the adapter notified only when the tab belongs
                        // to the current L1 page, is not already selectedLevel2 and has an action,
                        // so reselecting the same L2 key sends nothing.
                        if (isChildOfSelectedTab(tabInfo.id) && !tabInfo.id.equals(selectedLevel2) && tabInfo.action != null) {
                            TrackingParams trackingParams = new TrackingParams(tabInfo.action.headers);
                            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(trackingParams, MultiTabFragment.this.baseImpressionId);
                            ContextManager contextManager = MultiTabFragment.this.getContextManager();
                            if (contextManager != null) {
                                contextManager.ingestEvent(new DiscoveryContentClick(tab.getPosition(), impressionInfo,
                                        trackingParams.getContentType(), MultiTabFragment.this.widgetImpressionInfo, null));
                            }
                            // The key is stored before notifying, and the adapter receives it
                            // together with the current L1 page index.
                            selectedLevel2 = tabInfo.id;
                            if (mViewPager != null)
                                notifyOnTabSelected(mViewPager.getCurrentItem(), selectedLevel2);
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //Reset the tab's view to its unselected state
                final View v = tab.getCustomView();
                // Unselect styling needs both a custom view and a TabInfo tag, otherwise the tab
                // is left as it is.
                final Object tagObj = tab.getTag();
                if (v != null && tagObj != null && tagObj instanceof TabInfo) {

                    TabInfo tabInfo = (TabInfo) tagObj;
                    // An L1 tab returns to the unselected background and the regular face.
                    if ("L1".equals(tabInfo.tabType)) {
                        //Update the l1 unselected state
                        v.setBackgroundColor(ContextCompat.getColor(MultiTabFragment.this.getContext(), R.color.multi_tab_l1_unselected));
                        TextView tv = v.findViewById(R.id.productHeader);
                        if (tv != null)
                            tv.setTypeface(typefaceRegular);
                    } else if ("L2".equals(tabInfo.tabType)) {
                        TextView levelNavText = v.findViewById(R.id.tabLevelTextNav);
                        // Unselect swaps the L2 colors: text takes the theme color, with
                        // multi_tab_l2_default as fallback, and the background takes the accent
                        // color that the selected text used.
                        levelNavText.setTextColor(ColorUtils.parseColor(levelNavText.getContext(),
                                l2ThemeColor, R.color.multi_tab_l2_default));
                        ((GradientDrawable) levelNavText.getBackground()).setColor(ContextCompat.getColor(getContext(), R.color.product_summary_rating_text));
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
    }

    @Override
    protected void handleData(WidgetModelCursor cursor) {
        // Only the first row of the cursor is read.
        if (cursor != null && cursor.moveToFirst()) {
            WidgetDetails widgetDetails = cursor.getWidget();
            ResponseDataEvent responseDataEvent = widgetDetails != null ? widgetDetails.getData_() : null;
            if (responseDataEvent != null && responseDataEvent.data instanceof MetaBlock) {
                MetaBlock metaBlock = (MetaBlock) responseDataEvent.data;
                // The "L1" entry sets tab layout params and paging, and the title of the "L2"
                // entry is kept as the L2 color string.
                renderAttributesMap = metaBlock.fields;
                if (renderAttributesMap != null) {
                    l1RenderAttributes = renderAttributesMap.get("L1");
                    ProfileInfo l2RenderAttributes1 = renderAttributesMap.get("L2");
                    l2ThemeColor = l2RenderAttributes1 != null ? l2RenderAttributes1.title : null;

                    // Swiping between pages is enabled only when the L1 entry exists and its
                    // enabled flag is set; a missing entry or a null flag turns paging off.
                    if (mViewPager instanceof CustomViewPager) {
                        if (l1RenderAttributes != null) {
                            if (l1RenderAttributes.enabled != null) {
                                ((CustomViewPager) mViewPager).setPagingEnabled(l1RenderAttributes.enabled);
                            } else {
                                ((CustomViewPager) mViewPager).setPagingEnabled(false);
                            }
                        } else {
                            ((CustomViewPager) mViewPager).setPagingEnabled(false);
                        }
                    }
                }
            }
        }
        // The superclass still receives the cursor after the attributes are stored, including when
        // no MetaBlock was found.
        super.handleData(cursor);
    }

    /*
    * This method is used for check the view is either child of currently selected Tab or not
     */
    boolean isChildOfSelectedTab(String tabKey) {
        if (mViewPager != null) {
            final PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter instanceof TabPagerAdapter) {
                // Checks the children of the TabInfo on the pager's current page; it returns false
                // when there is no adapter, no such page or no children.
                int currentIndex = mViewPager.getCurrentItem();
                TabInfo tabInfo = ((TabPagerAdapter) adapter).getTabInfo(currentIndex);
                if (tabInfo != null && tabInfo.children != null) {
                    for (TabInfo child : tabInfo.children) {
                        // Child ids are assumed to be non-null, because equals is called on them.
                        if (child.id.equals(tabKey)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /*
     * This method is used for notifying on tab selected callback to the child fragment
     * based on tab position and the tab key
     */
    void notifyOnTabSelected(int position, String tabKey) {
        // Forwards the selection to the adapter with the pager's view id; before a view exists or
        // after it is destroyed, this does nothing.
        if (mViewPager != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter instanceof TabPagerAdapter) {
                ((TabPagerAdapter) adapter).onTabSelected(mViewPager.getId(), position, tabKey);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is created here, but it is attached to the tracker only in onStart.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        viewabilityListener = new ViewabilityListener() {
            @Override
            public void viewAbilityStarted(View view) {

            }

            @Override
            public void viewAbilityEnded(View view, ViewabilityEvent viewabilityEvent) {
                // Of the four callbacks, only the end of a viewability span records anything; the
                // others are ignored.
                recordTabImpression(view, viewabilityEvent);
            }

            @Override
            public void viewStarted(View view) {

            }

            @Override
            public void viewEnded(View view) {

            }
        };
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and clearing the view fields means later calls, such as
        // notifyOnTabSelected, find null and do nothing.
        if (mViewPager != null) {
            mViewPager.setAdapter(null);
            mViewPager = null;
        }
        // The shared tracker gets the application's default listener back before this fragment
        // lets go of it, so it no longer calls into this fragment.
        if (viewabilityTracker != null) {
            viewabilityTracker.setViewabilityListener(FlipkartApplication.getDefaultViewAbilityListener());
            viewabilityTracker = null;
        }
        if (viewabilityListener != null) {
            viewabilityListener = null;
        }
        // The tab layout is unlinked from the pager before being cleared.
        if (mTabLayout != null) {
            mTabLayout.setupWithViewPager(null);
            mTabLayout = null;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The current path is written into the map stored in the arguments rather than into
        // outState, and empty levels leave their earlier entries untouched.
        Bundle bundle = getArguments();
        Serializable selectedPathInfoObj = bundle != null ? bundle.getSerializable("selectedPathInfo") : null;
        if (selectedPathInfoObj instanceof Map) {
            Map<String, Object> pathInfo = (Map<String, Object>) selectedPathInfoObj;
            if (!TextUtils.isEmpty(selectedLevel0)) {
                pathInfo.put("l0", selectedLevel0);
            }
            if (!TextUtils.isEmpty(selectedLevel1)) {
                pathInfo.put("l1", selectedLevel1);
            }
            if (!TextUtils.isEmpty(selectedLevel2)) {
                pathInfo.put("l2", selectedLevel2);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tracker is fetched once per view lifetime, because onDestroyView sets it back to
        // null; the listener is attached only if onCreateView created one.
        if (viewabilityTracker == null) {
            Context context = getContext();
            if (context != null) {
                viewabilityTracker = ((FlipkartApplication) context.getApplicationContext()).getViewabilityTracker(context);
                if (viewabilityTracker != null &&
                        viewabilityListener != null) {
                    viewabilityTracker.setViewabilityListener(viewabilityListener);
                }
            }
        }
        // Global scroll tracking runs only while the fragment is started; onStop turns it off
        // again.
        if (viewabilityTracker != null) {
            viewabilityTracker.enableGlobalScroll();
        }
    }

    @Override
    public void onStop() {
        // Scroll tracking is turned off before the superclass stops the fragment, mirroring the
        // order in onStart.
        if (viewabilityTracker != null) {
            viewabilityTracker.disableGlobalScroll();
        }
        super.onStop();
    }


    @Override
    protected void processExtras() {
        super.processExtras();
        //FETCH the nav bar sticky flag from extras
        final Bundle bundle = getArguments();
        // A missing bundle or a missing flag both mean not sticky.
        isNavBarSticky = bundle != null && bundle.getBoolean("ARG_NAV_BAR_STICKY", false);
        //Fetch and save the tool bar state
        String toolBarState = bundle != null ? bundle.getString("ARG_TOOLBAR_STATE", null) : null;
        toolbarState = fetchToolBarState(toolBarState);

        Serializable selectedPathInfoObj = bundle != null ? bundle.getSerializable("selectedPathInfo") : null;
        // The path is read only while selectedLevel0 is still empty, so a later call does not
        // overwrite a path that is already set. Each level is assigned only if its key is present.
        if (selectedPathInfoObj instanceof Map && TextUtils.isEmpty(selectedLevel0)) {
            Map<String, Object> pathInfo = (Map<String, Object>) selectedPathInfoObj;
            if (pathInfo.containsKey("l0")) {
                selectedLevel0 = (String) pathInfo.get("l0");
            }
            if (pathInfo.containsKey("l1")) {
                selectedLevel1 = (String) pathInfo.get("l1");
            }
            if (pathInfo.containsKey("l2")) {
                selectedLevel2 = (String) pathInfo.get("l2");
            }
        }
    }


    void recordTabImpression(View view, ViewabilityEvent viewabilityEvent) {
        // Only views tagged under view_ability_tag_id with a TabInfo, whose action is not null,
        // produce an impression.
        Object tagObj = view.getTag(R.id.view_ability_tag_id);
        if (tagObj instanceof TabInfo) {
            TabInfo tabInfo = (TabInfo) tagObj;
            if (tabInfo.action != null) {
                TrackingParams trackingParams = new TrackingParams(tabInfo.action.headers);
                ImpressionInfo impressionInfo = ImpressionInfo.instantiate(trackingParams, MultiTabFragment.this.baseImpressionId);
                ContextManager contextManager = MultiTabFragment.this.getContextManager();
                if (contextManager != null) {
                    // The position comes from the tab's tracking params and the parent from
                    // widgetImpressionId. The maximum visible percentage is cut to a whole number,
                    // so 87.6 becomes 87.
                    DiscoveryContentImpression event = new DiscoveryContentImpression(trackingParams.getPosition(), impressionInfo,
                            trackingParams.getContentType(), widgetImpressionId, viewabilityEvent.startTime,
                            (long) viewabilityEvent.maxVisiblePercentage, false, null, null, null);
                    contextManager.ingestEvent(event);
                }
            }
        }
    }

    @Override
    public boolean handleBottomSheetDismiss() {
        // Returning false leaves bottom-sheet dismissal to other handlers, and state changes below
        // are ignored.
        return false;
    }

    @Override
    public void handleBottomSheetStateChange(int newState) {

    }
}
