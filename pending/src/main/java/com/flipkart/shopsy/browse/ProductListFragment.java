/*
 * Runs a product listing screen. It loads a product cursor and a widget-to-layout map through
 * loaders, downloads the layouts that map names, and shows the rows in a RecyclerView. The
 * RecyclerView's adapter is a HeaderAdapter that wraps a FooterAdapter, which wraps the
 * ProductListInnerAdapter. Loaders start only after the location permission step:
 * startLocationService either starts them directly or, after asking, leaves it to actionTaken. The
 * first non-empty product result builds the adapter chain and starts the layout-map loader, and
 * handleDownloadedLayouts finally attaches the chain. Scrolling near the end asks for more rows
 * through a content resolver update on a background task, with a loading footer shown meanwhile.
 * Subclasses supply the data state, URI, page name and total count, and decide through
 * isStateChanged whether a new result rebuilds the page.
 */
package com.flipkart.shopsy.browse;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flipkart.logging.AppLogger;
import com.flipkart.layoutengine.builder.IdGenerator;
import error.ErrorInfo;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.customwidgetitemvalue.ContentTrackingInfo;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.advertisement.AdUtils;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.browse.layout.LayoutDownloadListener;
import com.flipkart.shopsy.browse.layout.LayoutDownloader;
import com.flipkart.shopsy.browse.data.DataConverter;
import com.flipkart.shopsy.browse.data.ProductDataState;
import com.flipkart.shopsy.browse.data.ProductUriBuilder;
import com.flipkart.shopsy.browse.model.LayoutListData;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.NullResultViewWidget;
import com.flipkart.shopsy.customwidget.RecycleView;
import com.flipkart.shopsy.customwidget.WidgetActionHandler;
import com.flipkart.shopsy.datagovernance.DGEventsController;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datagovernance.NavigationStateHolder;
import com.flipkart.shopsy.datagovernance.events.DGEvent;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick;
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression;
import com.flipkart.shopsy.datagovernance.events.search.Searched;
import com.flipkart.shopsy.datagovernance.events.wishlist.AddToWishListEvent;
import com.flipkart.shopsy.datagovernance.events.wishlist.DeleteFromWishListEvent;
import com.flipkart.shopsy.fragments.FlipkartBaseFragment;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.permissions.PermissionCallback;
import com.flipkart.shopsy.permissions.PermissionGroupType;
import com.flipkart.shopsy.permissions.PermissionUtils2;
import com.flipkart.shopsy.permissions.dialog.PermissionDialog;
import com.flipkart.shopsy.services.LocationService;
import com.flipkart.shopsy.utils.ScreenUtils;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.utils.error.ErrorMessageUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.NullResultWidgetState;
import com.flipkart.shopsy.utils.PinCodeWidgetState;
import share.ShareUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.shopsy.utils.WishListUtils;
import com.flipkart.shopsy.viewtracking.InterceptorLinearLayout;
import com.flipkart.shopsy.wike.events.common.WishListUpdatedEvent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;
import com.evtelin.pla.models.events.AdViewInteractionEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for ProductListing page
 */
public abstract class ProductListFragment extends FlipkartBaseFragment implements LoaderManager.LoaderCallbacks<Cursor>, PinCodeDialogFragment.PinCodeListener, PermissionCallback {
    /**
     * Bundle key for the IdGenerator, written in onSaveInstanceState and read back in onCreateView
     * when the fragment is recreated.
     */
    private static final String PRODUCT_LIST_FRAGMENT_ID_GENERATOR = "product_list_fragment_id_generator";
    /**
     * Bundle key for isPermissionAsked, so a recreated fragment keeps knowing that the location
     * dialog was already offered.
     */
    private static final String PERMISSION_ASK_STATUS = "permission_ask_status";
    /**
     * Static, so it is shared by every instance in the process. Once actionTaken sets it,
     * startLocationService never shows the permission dialog again for any listing fragment.
     */
    public static boolean isLocationAlreadyRequested;
    /**
     * Supplies the scrollable title row that handleDownloadedLayouts and setCurrentViewType
     * register with header type 1002. The base getTitleHeaderLayout returns null, so only
     * subclasses give it content.
     */
    final HeaderAdapter.HeaderViewCreator headerCreator = new HeaderAdapter.HeaderViewCreator() {
        @Override
        public View getHeaderView() {
            return getTitleHeaderLayout();
        }
    };

    /**
     * Footer shown while the next page loads. The scroll listener installs it with footer type
     * 1000, and handleDataResponse removes it with setFooter(null, null) once rows arrive.
     */
    final FooterAdapter.FooterViewCreator loaderFooterCreator = new FooterAdapter.FooterViewCreator() {
        @Override
        public View getFooterView() {
            return LayoutInflater.from(getContext()).inflate(R.layout.footer_loader, null, false);
        }
    };
    /**
     * Set by askForPermission whether or not a dialog was shown, and saved across recreation.
     * askForPermission and startLocationService both check it before offering the dialog.
     */
    public boolean isPermissionAsked = false;
    /**
     * Set in onLoadFinished when the product cursor comes back empty. initPinCodeLayout then takes
     * the no-seller path (code 2014) instead of the normal pincode states.
     */
    public boolean mIsSeller_Error = false;
    /**
     * Set true by the browse-all action and by pincodeNoSellerError. Cleared in initPinCodeLayout
     * when a saved or selected pincode is shown.
     */
    protected boolean browseAllProduct = false;
    protected PinCodeViewWidget mPinCodeViewWidget;
    /**
     * Holds the name of a Searched.ActionTaken value that updateDGParams reports with the search
     * event. onCreateView sets SEARCH for non-filter lists, and pincode and browse-all actions set
     * PINCODE_APPLIED.
     */
    protected String actionTaken = null;
    /**
     * Set through invalidateData and cleared by updateViewType.
     */
    protected boolean isDataInvalidated = false;
    protected LayoutInflater layoutInflater;
    FooterAdapter footerAdapter;
    ProductListInnerAdapter innerAdapter;
    /**
     * Created in onCreateView on the main thread. Background work (updateData) and scroll
     * callbacks post footer changes through it, so adapter updates happen on the UI thread.
     */
    Handler handler;
    /**
     * Inner adapter item count at the moment the last page request was made. The scroll listener
     * skips a new request while the count is still equal to it, so reaching the end once triggers
     * one update. invalidateData and the listener's constructor reset it to 0.
     */
    int lastUpdateCalledPosition;
    /**
     * Outermost adapter. Null means no list has been built yet: handleDataResponse uses that to
     * choose between building the whole chain and just swapping the cursor. invalidateData nulls
     * it to force a rebuild.
     */
    private HeaderAdapter headerAdapter;
    private View loader;
    private RecycleView recyclerView;
    private ProductListScrollListener recyclerScrollListener;
    /**
     * Pixel values filled in by calculateSpanWidth and read by totalNumberOfSpans to derive the
     * column count.
     */
    private double minListWidth, screenWidth, minGridWidth;
    public NullResultViewWidget nullResultViewWidget;
    public LinearLayout filterAndSortLayout;
    public ImageView viewChanger;
    protected ViewGroup sortByFooter;
    View rootView;
    public boolean mIsShowPinWidget;
    public String mSelectedPincode;
    /**
     * Restored from saved state in onCreateView and handed to every ProductWidgetBuilder that
     * getWidgetBuilder creates.
     */
    private IdGenerator idGenerator;
    /**
     * Registered in onStart and unregistered in onStop for the "wishlist_items_deleted" broadcast.
     */
    private WishListUpdateReceiver wishListUpdateReceiver;
    /**
     * Pincode widget views carry a String tag naming their action. Tags not listed in the switch
     * are ignored unless they contain "dismiss_pincodewidget".
     */
    View.OnClickListener mPinCodeWidgetOnclickListener = new View.OnClickListener() {

        public void onClick(View v) {
            if(v.getTag() instanceof String) {
                String eventName = (String) v.getTag();
                if (StringUtils.isNullOrEmpty(eventName)) {
                    return;
                }

                switch (eventName) {
                    case "pincode_clicked":
                    case "showAtAvailablePin":
                        inputPincode();
                        break;
                    case "showAll":
                        showAll();
                        break;
                    default:
                        // This is a substring match, so any tag that contains the marker dismisses
                        // the widget, not only an exact one.
                        if (eventName.contains("dismiss_pincodewidget")) {
                            dissmissPincodeWidget();
                        }
                        break;
                }
            }
        }

    };

    /**
     * Tapping the error footer retries the page fetch. updateData goes through the content
     * resolver, so it runs on an AsyncTask instead of the click thread.
     */
    View.OnClickListener errorFooterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    updateData();
                    return null;
                }
            }.execute();
        }
    };
    /**
     * Error footer, installed with footer type 1001 when updateData throws. bringToFront keeps it
     * drawn above its siblings, and its click retries through errorFooterListener.
     */
    final FooterAdapter.FooterViewCreator errorFooterCreator = new FooterAdapter.FooterViewCreator() {
        @Override
        public View getFooterView() {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.footer_error, null, false);
            v.bringToFront();
            v.setOnClickListener(errorFooterListener);
            return v;
        }
    };
    /**
     * Highest adapter position already reported as an impression. -1 means none yet;
     * invalidateData resets it.
     */
    int positionTillTracked = -1;
    /**
     * Called as rows bind. An impression is sent only for a position beyond positionTillTracked.
     * Example: binding 0, 1, 2 sends three events and leaves the marker at 2; rebinding 1 after
     * scrolling back sends nothing.
     */
    final AnalyticsDataFetcher analyticsDataFetcher = new AnalyticsDataFetcher() {
        @Override
        public void viewBindedWithTrackingData(ContentTrackingInfo contentTrackingInfo, int position) {
            if (contentTrackingInfo != null) {
                if (position > positionTillTracked) {
                    getContextManager().ingestEvent(new DiscoveryContentImpression(position, ImpressionInfo.instantiate(contentTrackingInfo), contentTrackingInfo.getContentType(),null,null));
                    positionTillTracked = position;
                }
            }

        }
    };
    /**
     * First completely visible position, recorded by the scroll listener. It is restored with
     * scrollToPosition whenever the layout manager is replaced.
     */
    int lastScrollPosition = 0;
    /**
     * Makes the "search successful" analytics call happen once per fragment instance, on the first
     * product click in a non-filter list.
     */
    boolean isSearchSuccessful = false;
    /**
     * Handles buttons in the null-result widget. A RenderableAction tag is passed to
     * WidgetActionHandler; a String tag is matched against the fixed action names below.
     */
    protected View.OnClickListener nullResultViewWidgetOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getActivity() == null)
                return;
            if(v.getTag() instanceof RenderableAction){
                WidgetActionHandler.performAction((RenderableAction) v.getTag(),getActivity(), PageTypeUtils.ProductListNullPage,null);
            } else if(v.getTag() instanceof String) {
                String action = (String)v.getTag();
                if(StringUtils.isNullOrEmpty(action)){
                    return;
                }
                // Lowercasing makes both the prefix check and the switch case-insensitive. Any
                // query text after the slash is lowercased as well.
                action  = action.toLowerCase();
                // Example: "open_search_page/shoes" splits into ["open_search_page", "shoes"] and
                // opens search with "shoes", while a bare "open_search_page" opens an empty
                // search. Such strings match no switch case afterwards.
                if(action.startsWith("open_search_page")){
                    OmnitureTracker.sendSearchMode(SearchMode.ProductListNullSearchPage);
                    String[] tokens = action.split("/");
                    if(isActivityInstanceofHFHA()){
                        if(tokens.length > 1 && !StringUtils.isNullOrEmpty(tokens[1])) {
                            ((HomeFragmentHolderActivity) getActivity()).openSearchPageWithQuery(tokens[1], null, null);
                        } else {
                            ((HomeFragmentHolderActivity) getActivity()).openSearchPage(null);
                        }
                    }
                }
                switch (action) {
                    case "browse_all_products":
                        browseAllProduct = true;
                        actionTaken = Searched.ActionTaken.PINCODE_APPLIED.name();
                        // All-null arguments ask the subclass to rebuild its data state with no
                        // pincode, store or filters. The base updateProductDataState ignores the
                        // call.
                        updateProductDataState(null,null,null,null,null,null);
                        break;
                    case "continue_shopping":
                        if(isActivityInstanceofHFHA())
                        ((HomeFragmentHolderActivity)getActivity()).loadHomeFragment();
                        break;
                    case "retry":
                        // Shows the loading state first, then lets the subclass restart its loader
                        // without a data update.
                        setDisplayState(1);
                        restartLoader(false);
                        break;
                }
            }
        }
    };
    /**
     * Loader error callback. It is ignored once the fragment has no activity; otherwise only the
     * ErrorInfo is used, and the Exception is dropped.
     */
    final BrowseErrorListener errorListener = new BrowseErrorListener() {
        @Override
        public void onErrorOccurred(final Exception error, final ErrorInfo clientError) {
            if (getActivity() != null) handleError(clientError);
        }
    };
    /**
     * Layout id of the row whose layout type is 1, taken from handleWidgetMapResponse. Layouts are
     * downloaded only when it is known.
     */
    private String pageLayoutId;
    /**
     * 1 is list, 2 is grid, and any other value is the full-width picture view (3 is reported as
     * "full"). Only 1 and 2 get more than one column in totalNumberOfSpans.
     */
    private int currentViewType = 0;
    /**
     * Passed into the inner adapter. It turns product taps, wishlist toggles and share taps into
     * analytics events, context-manager events and navigation.
     */
    final ProductWidgetClickListener productListWidgetClickListener = new ProductWidgetClickListener() {
        @Override
        public void onProductClicked(int position, ContentTrackingInfo contentTrackingInfo, View v, String moduleName) {
            // Sends an ad tap event only when the tapped view sits inside an ad container.
            sendAdsEventForProductClick(v);

            if (innerAdapter != null)
                OmnitureTracker.sendTotalProductViewed(innerAdapter.getItemCount());

            OmnitureTracker.sendProductClickedOnBrowsePage(position);
            // Search-page click tracking applies only when the list is not a filter list.
            if (!isFilterListCase) {
                OmnitureTracker.sendProductClickedOnSearchPage();
                if (!isSearchSuccessful) {
                    OmnitureTracker.sendSearchSuccessful();
                    isSearchSuccessful = true;
                }
            }
            String contentType = contentTrackingInfo != null ? contentTrackingInfo.getContentType() : null;

            String moduleId = null;
            String module_position = null;
            String widgetType = null;
            ContentTrackingInfo browseTrackingParams;
            // Module id, module position and widget type come from the browse param's tracking
            // params when present; otherwise each stays null.
            if (getProductDataState().getBrowseParam() != null) {
                browseTrackingParams = getProductDataState().getBrowseParam().getTrackingParams(getContext());
                if (browseTrackingParams != null) {
                    moduleId = browseTrackingParams.getModuleId();
                    module_position = browseTrackingParams.getModule_position();
                    widgetType = browseTrackingParams.getWidgetType();
                    OmnitureTracker.setProductFindingMethod(browseTrackingParams.getWidgetType());
                }
            }

            // Recommendation tracking fires only for "reco" widgets and reports a 1-based
            // position: an adapter position of 0 is sent as 1.
            if ("reco".equals(widgetType))
                OmnitureTracker.sendRecommendationInfo(position+1, "hp", moduleId,module_position, null,null);

            ImpressionInfo impressionInfo = ImpressionInfo.instantiate(contentTrackingInfo);
            // The click is ingested with the same ImpressionInfo that is passed on to the product
            // page.
            getContextManager().ingestEvent(new DiscoveryContentClick(position, impressionInfo, contentType, null, null));
            String findingMethod = null;
            if (getContextManager().getNavigationContext() != null && getContextManager().getNavigationContext().getContextInfo() != null) {
                findingMethod = getContextManager().getNavigationContext().getContextInfo().getFindingMethod();
            }
            // Opens the product page only when the host is a HomeFragmentHolderActivity. Otherwise
            // the click is still logged but nothing opens.
            if(isActivityInstanceofHFHA())
            ((HomeFragmentHolderActivity) getActivity()).openProductPageTypeOne(getProductDataState(), position, impressionInfo, findingMethod, "FLIPKART");
        }

        @Override
        public void onRemoveFromWishList(String itemId, String productId, String listingId, int widgetPosition, View view, ContentTrackingInfo contentTrackingInfo) {
            // The wishlist event is sent only when tracking info exists. The removal itself is
            // attempted either way.
            if (contentTrackingInfo != null) {
                getContextManager().ingestEvent(new DeleteFromWishListEvent(itemId, ImpressionInfo.instantiate(contentTrackingInfo)));
            }
            WishListUtils.removeFromWishList(itemId, listingId, view, getActivity());
        }

        @Override
        public void onShareViewClick(String url, String caption) {
            HomeFragmentHolderActivity activity = (HomeFragmentHolderActivity) getActivity();
            ShareUtils.performShare(ShareUtils.getShareDataFromUrl(url, caption, getString(R.string.product_list_share_message), getActivity()), activity, null);
        }

        @Override
        public void onWishListClicked(String itemId, String productId, String listingId, int widgetPosition, View v, ContentTrackingInfo contentTrackingInfo) {
            if (contentTrackingInfo != null) {
                getContextManager().ingestEvent(new AddToWishListEvent(itemId, ImpressionInfo.instantiate(contentTrackingInfo)));
            }
            WishListUtils.addToWishList(itemId, listingId, v, getActivity());
        }
    };
    /**
     * Downloaded layouts are applied only while the fragment is visible; a result that arrives at
     * any other time is dropped.
     */
    private final LayoutDownloadListener layoutDownloadListener = new LayoutDownloadListener() {
        @Override
        public void onLayoutsDownloaded(List<String> layoutIds) {
            if (isVisible()) {
                handleDownloadedLayouts(layoutIds);
            }
        }
    };
    /**
     * Maps widget key to layout id. It is rebuilt on every layout-map response and handed to
     * DataConverter; for duplicate keys, the later row wins.
     */
    private HashMap<String, String> widgetKeyLayoutIdMap;
    /**
     * Per-fragment EventBus created in onCreate. It is given to the inner adapter and carries
     * WishListUpdatedEvent to the product widgets.
     */
    EventBus eventBus;

    /**
     * Shows the location dialog only when it was not asked before and the location group is not
     * yet granted. dialogType is passed straight to PermissionDialog; startLocationService uses 2.
     */
    private void askForPermission(int dialogType) {
        if (!isPermissionAsked && !PermissionUtils2.hasPermissionGroup(getActivity(), PermissionGroupType.ACCESS_LOCATION)) {
            PermissionDialog dialog = new PermissionDialog(PermissionGroupType.ACCESS_LOCATION, "location", 1);
            dialog.setTitle(getActivity().getString(R.string.allow_location_access_title)).setDescription(getActivity().getString(R.string.allow_location_access_permission)).setGoToSettingsTitle(getActivity().getString(R.string.allow_location_access_title)).setGoToSettingsDescription(getActivity().getString(R.string.allow_location_access_permission_settings)).setPermissionDialogType(dialogType);
            dialog.setFragment(this).show();
        }
        // Set even when no dialog was shown, so a granted permission also counts as asked.
        isPermissionAsked = true;
    }

    /**
     * Converts the configured dp widths to pixels and records the full display width, not the
     * RecyclerView width. It must run before totalNumberOfSpans, so initRecyclerView calls it
     * first.
     */
    private void calculateSpanWidth(){
        Context context = getContext();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        //Min width of a column in List View in px
        minListWidth = ScreenUtils.dpToPx(context, FlipkartApplication.getConfigManager().getListViewWidth());
       //Screen Width in px
        screenWidth = metrics.widthPixels;
        //Min width of Grid Column for grid view in px
        minGridWidth = ScreenUtils.dpToPx(context, FlipkartApplication.getConfigManager().getGridVewWidth());
    }

    /**
     * Builds a new builder on every call; each one shares the fragment's idGenerator.
     */
    private ProductWidgetBuilder getWidgetBuilder(){
        return new ProductWidgetBuilder(this, getContext(), idGenerator);
    }

    /**
     * Handles product cursors from loaders 1 and 3. The first non-empty result (headerAdapter
     * null) builds the inner, footer and header adapters without attaching them, then starts
     * loader 2 for the layout map; handleDownloadedLayouts attaches them. Later results call
     * onDataLoaded when the subclass reports a changed state, otherwise switch to the loaded
     * state, and then swap the cursor.
     */
    private void handleDataResponse(ProductCursor productCursor) {
        AppLogger.debug("Total Rows Loaded:" + productCursor.getCount());
        if (productCursor.getCount() > 0) {
            if (headerAdapter == null) {
                lastScrollPosition = 0;
                setRecyclerViewLayoutManager();
                innerAdapter = new ProductListInnerAdapter(getContext(), productCursor, productListWidgetClickListener, currentViewType,analyticsDataFetcher, eventBus);
                // Observers held by the previous footer wrapper are released before a new one is
                // built over the new inner adapter.
                if (footerAdapter != null)
                    footerAdapter.unregisterObservers();

                footerAdapter = new FooterAdapter(innerAdapter);
                if (headerAdapter != null)
                    headerAdapter.unregisterObservers();
                headerAdapter = new HeaderAdapter(footerAdapter);
                // Loader 2 fetches the layout map for getPageName. onLoadFinished passes its
                // result on only when isStateChanged is true.
                getLoaderManager().initLoader(2, null, this);
            } else {
                if(isStateChanged()){
                    onDataLoaded();
                }else {
                    setDisplayState(2);
                }
                headerAdapter.swapCursor(productCursor);
                if(recyclerView.getAdapter() == null){
                    recyclerView.setAdapter(headerAdapter);
                }
            }
            // Clearing the footer removes any loading or error footer once rows have arrived.
            if (footerAdapter != null)
                footerAdapter.setFooter(null, null);
        } else {
            // An empty cursor that is not flagged as an error shows the null-result state through
            // handleError(null). An error cursor is left alone here.
            if(!productCursor.isError()){
                handleError(null);
            }
        }

    }

    /**
     * Reads every row of the layout-map cursor, reusing one LayoutListData re-initialised per row.
     * pageLayoutId is never reset here, so it keeps the last type-1 layout id seen, including one
     * from an earlier response.
     */
    private void handleWidgetMapResponse(Cursor cursor){
        AppLogger.debug("Total Rows Loaded for Layout Map:" + cursor.getCount());
        List<String> layoutIds = new ArrayList<>();
        // On an empty cursor isAfterLast is true, so the loop is skipped and the result depends on
        // any earlier pageLayoutId.
        cursor.moveToFirst();
        widgetKeyLayoutIdMap = new HashMap<>();
        LayoutListData layoutListData = new LayoutListData();
        while (!cursor.isAfterLast()) {
            layoutListData.init(cursor);
            layoutIds.add(layoutListData.getLayoutId());
            if (layoutListData.getLayoutType() == 1)
                pageLayoutId = layoutListData.getLayoutId();
            widgetKeyLayoutIdMap.put(layoutListData.getWidgetKey(),layoutListData.getLayoutId());
            cursor.moveToNext();
        }
        // Layouts are downloaded only when a page layout id is known. Otherwise ErrorInfo 8 is
        // shown through handleError.
        if (pageLayoutId != null) {
            LayoutDownloader downloader = new LayoutDownloader();
            downloader.downloadLayout(getContext(), layoutIds, layoutDownloadListener);
        } else {
            // Error code 8 is routed through handleError, which shows it in the null-result
            // widget.
            handleError(new ErrorInfo<>(8));
        }
    }

    /**
     * Span widths must be known before the layout manager asks totalNumberOfSpans for a count.
     */
    private void initRecyclerView(RecycleView recyclerView) {
        calculateSpanWidth();
        setRecyclerViewLayoutManager();
        // The listener is kept in a field so onDestroyView can remove it.
        recyclerView.addOnScrollListener(recyclerScrollListener = new ProductListScrollListener());
    }

    /**
     * Uses loader id 1 on the first start. When loader 1 already exists it restarts with id 3,
     * which onCreateLoader marks as a back call. Both ids feed handleDataResponse.
     */
    private void initializeLoader(){
        if (getLoaderManager().getLoader(1) == null)
            getLoaderManager().initLoader(1, null, this);
        else
            getLoaderManager().restartLoader(3, null, this);
    }

    /**
     * Requires non-null arguments; a missing key yields false, meaning a search list.
     */
    private void processExtras() {
        isFilterListCase = getArguments().getBoolean("isFilterListCase");
    }

    /**
     * Callback from the permission dialog; it also sets the static flag so no later instance asks
     * again. Request code 4 re-runs startLocationService, which starts the service if location is
     * now granted and then initializes the loader. Codes 0 and 3 initialize the loader directly,
     * and any other code does nothing more.
     */
    @Override
    public void actionTaken(final int requestCode, final int result) {
        AppLogger.debug("FlipkartBaseFragment", " actionTaken! " + requestCode);
        isLocationAlreadyRequested = true;
        switch (requestCode) {
            case 4:
                startLocationService();
                break;
            case 0:
            case 3:
                initializeLoader();
                break;
        }
    }

    /**
     * Persists the dismissal in preferences before clearing and hiding the widget.
     */
    void dissmissPincodeWidget() {
        AppPreferences.instance().edit().saveDismissPincodeWidget(true);
        mPinCodeViewWidget.removeAllViews();
        mPinCodeViewWidget.setVisibility(View.GONE);
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    protected int getCurrentViewType(){
        return currentViewType;
    }

    /**
     * Loader id 1, the same one initializeLoader and handleError look up.
     */
    public int getDataLoaderCode(){
        return 1;
    }

    /**
     * Returns a non sticky widget(can be considered as first widget corresponding to 1st section) which can be shown above all other data, but this should be scrollable
     */
    protected View getFirstSectionHeaderView() {
        return null;
    }

    protected int getFragmentContainer(){
        return R.id.browse_page_container;
    }

    /**
     * Returns a non scrollable header
     */
    protected View getHeader() {
        return null;
    }

    /**
     * Position recorded by the scroll listener, or 0 after a new adapter chain is built in
     * handleDataResponse.
     */
    public int getLastScrollPosition() {
        return lastScrollPosition;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    protected abstract String getPageName();

    protected abstract ProductDataState getProductDataState();

    /**
     * Return the Uri used to update the DataState during creation of the Loader
     */
    protected abstract Uri getProductListUri();

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Returns a non scrollable sticky header widget
     */
    protected View getStickyHeader(LayoutInflater layoutInflater) {
        return null;
    }

    public View getTitleHeaderLayout() {
        return null;
    }

    /**
     * Total rows available for the listing. The scroll listener requests more only while the
     * loaded count is below it, and showCounterAsToast displays it.
     */
    protected abstract int getTotalCount();

    /**
     * Returns 0 before the first non-empty result has created the inner adapter.
     */
    public int getTotalProductViewed() {
        if (innerAdapter != null) {
            return innerAdapter.getItemCount();
        }
        return 0;
    }

    /**
     * Converts the downloaded layouts into nested SparseArrays via DataConverter. If the map is
     * null or no inner adapter exists, nothing is attached and the loading view stays. Otherwise
     * it gives the inner adapter the layouts and a builder, rebuilds the wrappers, attaches them
     * and calls onDataLoaded.
     */
    void handleDownloadedLayouts(List<String> layoutIds){
        DataConverter dataConverter = new DataConverter(this.getContext());
        SparseArray<SparseArray<JsonObject>>  layoutsMap = dataConverter.convertToLayoutMap(pageLayoutId,widgetKeyLayoutIdMap,layoutIds);
        if (layoutsMap != null && innerAdapter != null) {
            innerAdapter.setLayoutMap(layoutsMap);
            innerAdapter.setWidgetBuilder(getWidgetBuilder());
            if(footerAdapter != null)footerAdapter.unregisterObservers();
            footerAdapter = new FooterAdapter(innerAdapter);
            if(headerAdapter != null)
                headerAdapter.unregisterObservers();
            headerAdapter = new HeaderAdapter(footerAdapter);
            // Header type 1002 marks the title row; position 0 always spans the full width in the
            // span lookup.
            headerAdapter.setHeader(headerCreator, 1002);
            recyclerView.setAdapter(headerAdapter);
            onDataLoaded();
        }
    }

    /**
     * Acts only when loader 1 exists. Posting to the main looper lets any thread call this while
     * the view work runs on the UI thread.
     */
    void handleError(final ErrorInfo clientError) {
        final Loader loader = getLoaderManager().getLoader(1);
        if (loader != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Visibility is checked when the runnable runs, not when it is posted, so a
                    // fragment hidden in between shows nothing.
                    if (!isVisible()) {
                        return;
                    }
                    setDisplayState(3);
                    String errorMessage = null;
                    // With a client error, the message comes from ErrorMessageUtils, and
                    // connectivity picks NoConnectionError or ServerError. An empty message leaves
                    // the widget state unchanged.
                    if (clientError != null) {
                        errorMessage = ErrorMessageUtils.getErrorMessage(getContext(), clientError);
                        if (!StringUtils.isNullOrEmpty(errorMessage) && nullResultViewWidget != null) {
                            if(!NetworkUtils.isNetworkPresent(getContext())){
                                nullResultViewWidget.setState(NullResultWidgetState.NoConnectionError, errorMessage);

                            } else {
                                nullResultViewWidget.setState(NullResultWidgetState.ServerError, errorMessage);

                            }
                        }
                    } else {
                        // Without a client error, a non-empty query shows ShowWrongQuery with the
                        // query as its text. Otherwise connectivity picks the state, with an empty
                        // message.
                        errorMessage = getProductDataState().getQuery();
                        if (!StringUtils.isNullOrEmpty(errorMessage)) {
                            nullResultViewWidget.setState(NullResultWidgetState.ShowWrongQuery, errorMessage);
                        } else if (nullResultViewWidget != null) {
                            if(!NetworkUtils.isNetworkPresent(getContext())){
                                nullResultViewWidget.setState(NullResultWidgetState.NoConnectionError, errorMessage);

                            } else {
                                nullResultViewWidget.setState(NullResultWidgetState.ServerError, errorMessage);

                            }
                        }
                    }
                }
            });
        }
    }

    protected void initActionBar() {
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
    }

    /**
     * The seller error takes precedence. Otherwise, with the widget enabled, EnterPin shows when
     * neither a saved nor a selected pincode exists; any pincode shows AvailableAtPin with
     * mSelectedPincode.
     */
    public void initPinCodeLayout() {
        if (mIsSeller_Error) {
            pincodeNoSellerError(2014);
        } else {
            if (mPinCodeViewWidget != null) {
                mPinCodeViewWidget.setOnClickOnViews(mPinCodeWidgetOnclickListener);

                String userPincode = AppPreferences.instance().getUserPinCode();

                if (mIsShowPinWidget) {
                    if (StringUtils.isNullOrEmpty(userPincode) && TextUtils.isEmpty(mSelectedPincode)) {
                        mPinCodeViewWidget.setState(PinCodeWidgetState.EnterPin);
                    } else {
                        browseAllProduct = false;
                        mPinCodeViewWidget.setSelectedPincode(mSelectedPincode);
                        mPinCodeViewWidget.setState(PinCodeWidgetState.AvailableAtPin);
                    }
                    mPinCodeViewWidget.setVisibility(View.VISIBLE);
                } else {
                    mPinCodeViewWidget.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Opens the pincode dialog as a child fragment; the chosen value comes back through pinCode.
     */
    void inputPincode() {
        PinCodeDialogFragment fragment = PinCodeDialogFragment.newInstance();
        fragment.show(getChildFragmentManager().beginTransaction(), "PinCodeDialogFragment");
    }

    /**
     * Resets paging and impression tracking. Nulling headerAdapter makes the next non-empty cursor
     * in handleDataResponse rebuild the whole chain and request the layout map again.
     */
    protected void invalidateData(boolean invalidateData) {
        headerAdapter = null;
        isDataInvalidated = invalidateData;
        lastUpdateCalledPosition = 0;
        positionTillTracked = -1;
    }

    protected abstract boolean isStateChanged();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBusFactory.create();
    }

    /**
     * Loader ids: 1 is the first product load and refreshes the search ids through updateDGParams
     * first; 3 is the reload created by initializeLoader; 2 is the layout map for getPageName. Any
     * other id gets null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        isBackCall = false;
        switch (id) {
            case 1:
                if (!isBackCall)
                    updateDGParams();
                return new ProductDataStateLoader(getContext(), getProductListUri(), null, null, null, null, errorListener);
            case 3:
                isBackCall = true;
                return new ProductDataStateLoader(getContext(), getProductListUri(), null, null, null, null, errorListener);
            case 2:
                ProductUriBuilder productUriBuilder = new ProductUriBuilder();
                return new QueryCursorLoader(getContext(), productUriBuilder.generateUriForLayout(getPageName()), null, null, null, null, errorListener);
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The generator is restored only when this instance has none; a fresh start leaves it
        // null.
        if (idGenerator == null) {
            if (savedInstanceState != null) {
                idGenerator = savedInstanceState.getParcelable(PRODUCT_LIST_FRAGMENT_ID_GENERATOR);
            } else{
                idGenerator = null;
            }
        }
        // Defaults to false on a fresh start, and also when the key is absent.
        isPermissionAsked = savedInstanceState != null && savedInstanceState.getBoolean(PERMISSION_ASK_STATUS);
        rootView = inflater.inflate(R.layout.browse_container, container, false);
        this.layoutInflater = inflater;

        AppLogger.debug("FlipkartBaseFragment", "calling from onCreateView");
        View firstHeaderSectionView = getFirstSectionHeaderView();
        if (firstHeaderSectionView != null) {
            ((ViewGroup) rootView.findViewById(R.id.vg_scrollable_header)).addView(firstHeaderSectionView);
        }

        View stickyHeader = getStickyHeader(inflater);
        if (stickyHeader != null) {
            ((ViewGroup) rootView.findViewById(R.id.vg_header)).addView(stickyHeader);
        }

        View header = getHeader();
        FrameLayout frameLayout = (FrameLayout) rootView.findViewById(R.id.prod_list_framelayout);
        if (header != null) {
            FrameLayout.LayoutParams layoutPrams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frameLayout.addView(header, layoutPrams);
        }

        processExtras();

        // Filter lists keep actionTaken as it is. When it is empty, updateDGParams reuses the
        // current impression id instead of logging a new search.
        if (!isFilterListCase)
            actionTaken = Searched.ActionTaken.SEARCH.name();

        sortByFooter = (ViewGroup) rootView.findViewById(R.id.sort_by_footer_view);
        mPinCodeViewWidget = (PinCodeViewWidget) rootView.findViewById(R.id.pincode_pluggable_view);
        initActionBar();
        wishListUpdateReceiver = new WishListUpdateReceiver();
        // Created on the main thread, since onCreateView runs there, so posted footer updates run
        // on the UI thread.
        handler = new Handler();
        return rootView;
    }

    protected void onDataLoaded(){}

    /**
     * Drops view references so that later calls (display-state updates, pincode handling) find
     * null views. The adapters are kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        recyclerView.removeOnScrollListener(recyclerScrollListener);
        recyclerView = null;
        loader = null;
        nullResultViewWidget = null;
        filterAndSortLayout = null;
        sortByFooter = null;
        viewChanger = null;
        mPinCodeViewWidget = null;
    }

    /**
     * Loader 2 results are processed only when the subclass reports a changed state. Loaders 1 and
     * 3 feed handleDataResponse, and an empty cursor then also marks the seller error.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        AppLogger.debug("Load finished");
        switch(loader.getId()){
            case 2:
                if(isStateChanged())
                    handleWidgetMapResponse(cursor);
                break;
            case 3:
            case 1:
                if(cursor != null) {
                    handleDataResponse((ProductCursor) cursor);
                    if (cursor.getCount() <= 0){
                        mIsSeller_Error = true;
                    }
                }

        }
    }

    /**
     * Swapping in null stops the adapters from reading a cursor the loader is about to release.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        AppLogger.debug("FlipkartBaseFragment", "callback for loader reset");
        if (headerAdapter != null) {
            headerAdapter.swapCursor(null);
        }
    }

    /**
     * Saves the id generator and the permission flag restored in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PRODUCT_LIST_FRAGMENT_ID_GENERATOR, idGenerator);
        outState.putBoolean(PERMISSION_ASK_STATUS, isPermissionAsked);

    }

    /**
     * Registration is paired with unregistration in onStop, so the receiver is active only while
     * the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() != null)
            getActivity().registerReceiver(wishListUpdateReceiver, new IntentFilter("wishlist_items_deleted"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getActivity() != null)
            getActivity().unregisterReceiver(wishListUpdateReceiver);
    }

    /**
     * Finds the list and progress views, shows the loading state, then runs the location step,
     * which eventually starts the loaders.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLogger.debug("FlipkartBaseFragment", "calling from onViewCreated");
        recyclerView = (RecycleView) view.findViewById(R.id.productlistfragment_recyclerView);
        initRecyclerView(recyclerView);

        loader = (View) view.findViewById(R.id.progress_bar);
        setDisplayState(1);
        startLocationService();
    }

    /**
     * Pincode chosen in the dialog: marks the action as PINCODE_APPLIED, hides the widget, saves
     * the pincode, and asks the subclass to rebuild the data state keeping the current store id.
     */
    @Override
    public void pinCode(String pincode, boolean dismissPincode, Bundle hideandSeek_expression_data) {
        actionTaken = Searched.ActionTaken.PINCODE_APPLIED.name();
        if (mPinCodeViewWidget.getVisibility() == View.VISIBLE) {
            mPinCodeViewWidget.setVisibility(View.GONE);
        }
        // apply writes the pincode asynchronously, so a reader later in this call may still see
        // the old value on disk, though the in-memory preferences are updated.
        AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
        updateProductDataState(pincode, getProductDataState().getStoreId(), null, null, null,null);
    }

    /**
     * Acts only for code 2014 while the pincode widget is enabled and present: it switches to
     * NotFoundShowAll and enables browsing all products.
     */
    public void pincodeNoSellerError(int errorMsg) {
        if (mIsShowPinWidget && mPinCodeViewWidget != null && errorMsg == 2014) {
            browseAllProduct = true;
            mPinCodeViewWidget.setState(PinCodeWidgetState.NotFoundShowAll);
            mPinCodeViewWidget.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void restartLoader(boolean shouldUpdate);

    /**
     * Chooses the ad widget kind from the current view type: 2 is GRID_ITEM, 1 is LIST_ITEM,
     * anything else FILL_LIST.
     */
    void sendAdsEventForProductClick(View v) {
        InterceptorLinearLayout adContainer = AdUtils.findAdViewFromParent(v);
        if(adContainer != null) {
            AdViewInteractionEvent.Widget widget;
            if (currentViewType == 2) widget = AdViewInteractionEvent.Widget.GRID_ITEM;
            else if(currentViewType == 1) widget = AdViewInteractionEvent.Widget.LIST_ITEM;
            else widget = AdViewInteractionEvent.Widget.FILL_LIST;

            adContainer.sendAdViewInteractionEvent(widget, AdViewInteractionEvent.Activity.TAP);
        }
    }

    @Override
    public void sendPermissionEvent(DGEvent event) {
        getContextManager().ingestEvent(event);
    }

    /**
     * 1 sends "list", 3 "full", 2 "grid"; any other view type sends an empty string.
     */
    protected void sendToggleViewOmnitureEvent(){
        String analyticsString = "";
        if(currentViewType == 1) analyticsString = "list";
        else if(currentViewType == 3) analyticsString = "full";
        else if(currentViewType == 2) analyticsString = "grid";
        OmnitureTracker.sendBrowsePageToggleView(analyticsString);
    }

    /**
     * Expands the app bar with animation; the scroll listener calls it when the list top is back
     * in view.
     */
    void setAppBarLayoutExpanded(){
        final AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.appBar);
        appBarLayout.setExpanded(true, true);
    }

    /**
     * Unlike updateViewType, this rebuilds and reattaches the whole adapter chain, and requires
     * innerAdapter to exist. The new grid gets its span count from totalNumberOfSpans for the new
     * type.
     */
    protected void setCurrentViewType(int viewType){
        if (recyclerView != null) {
            currentViewType = viewType;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), totalNumberOfSpans());
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 (the title header) and footer positions take every column; all
                    // other rows take one. Example: with 3 columns, position 0 spans 3 while
                    // product rows sit three to a line.
                    if(position == 0 || ((footerAdapter.getFooterView() != null && footerAdapter.getFooterViewType() != null) && position >= footerAdapter.getItemCount()))
                        return totalNumberOfSpans();
                    return 1;
                }
            });

            recyclerView.setLayoutManager(layoutManager);
            innerAdapter.setCurrentViewType(viewType);
            if (footerAdapter != null)
                footerAdapter.unregisterObservers();

            footerAdapter = new FooterAdapter(innerAdapter);
            if (headerAdapter != null)
                headerAdapter.unregisterObservers();
            headerAdapter = new HeaderAdapter(footerAdapter);
            headerAdapter.setHeader(headerCreator, 1002);
            recyclerView.setAdapter(headerAdapter);
            headerAdapter.notifyDataSetChanged();
            // Restores the position recorded by the scroll listener after the adapter swap.
            recyclerView.scrollToPosition(lastScrollPosition);
            setViewChangerImage();
        }
    }

    // 1: loading, 2: loaded, 3: error
    protected void setDisplayState(int state) {
        switch (state) {
            case 1:
                updateLoadingDisplayState();
                break;
            case 2:
                updateLoadedDisplayState();
                break;
            case 3:
                updateErrorDisplayState();
                break;
            default:
                break;
        }
    }

    /**
     * Same span lookup as setCurrentViewType, but it keeps the current adapter. The lookup reads
     * footerAdapter only at layout time, so it sees whichever footer adapter is current then.
     */
    private void setRecyclerViewLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), totalNumberOfSpans());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(position == 0 || ((footerAdapter.getFooterView() != null && footerAdapter.getFooterViewType() != null) && position >= footerAdapter.getItemCount()))
                    return totalNumberOfSpans();
                return 1;
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.scrollToPosition(lastScrollPosition);
        setViewChangerImage();
    }

    /**
     * Requires viewChanger to be set. It shows the list icon for 1, the grid icon for 2, and the
     * picture icon otherwise.
     */
    public void setViewChangerImage(){
        if (currentViewType == 1) viewChanger.setImageResource(R.drawable.listview);
        else if (currentViewType == 2) viewChanger.setImageResource(R.drawable.gridview);
        else viewChanger.setImageResource(R.drawable.pictureview);
    }

    void showAll() {

        if (mPinCodeViewWidget.getState() == PinCodeWidgetState.NotFoundShowAll) {
        }

        // Tracks the click, then asks the subclass to rebuild the data state with no pincode or
        // filters.
        OmnitureTracker.sendShowAllClicked();
        updateProductDataState(null,null,null,null,null,null);

    }

    /**
     * Nothing is shown for a count of zero or less. Example: 1 gives the " Product" suffix and 25
     * gives " Products", each after the count formatted by AppUiUtils.
     */
    protected void showCounterAsToast() {
        int productCount = getTotalCount();
        if (productCount > 0) {
            String toastText;
            if (productCount == 1) {
                toastText = " Product";
            } else {
                toastText = " Products";
            }
            String priceText = AppUiUtils.formatPriceValue(getTotalCount());
            ToastHelper.showToast(getContext(), priceText + toastText, false);
        }
    }

    public void showError(Context context, ErrorInfo clientError) {
        getDialogManager().showErrorMessage(context, clientError, getActivity());
    }

    /**
     * When location is granted, starts LocationService and then initializes the loader. When it is
     * not, and asking is still allowed, it shows the dialog, increments the stored ask count and
     * returns; actionTaken then starts the loader. Otherwise the loader starts without location.
     */
    private void startLocationService(){
        if (PermissionUtils2.hasPermissionGroup(getActivity(), PermissionGroupType.ACCESS_LOCATION)) {
            getActivity().startService(new Intent(getContext(), LocationService.class));
        } else {
            // Asking is allowed only if no instance has received a dialog result, this instance
            // has not asked, and the stored ask count is below the configured maximum.
            if (!isLocationAlreadyRequested && !isPermissionAsked && AppPreferences.instance().getLocationAccessAskCount() < FlipkartApplication.getConfigManager().getMaxLocationAccessAskCount()) {
                askForPermission(2);
                AppPreferences.instance().edit().saveLocationAccessAskCount(AppPreferences.instance().getLocationAccessAskCount() + 1).apply();
                return;
            }
        }
        initializeLoader();
    }

    /**
     * This method determines the total number of columns in recycler view depending on the currentViewType.
     * */
    int totalNumberOfSpans() {
        // Example: width 1080 px with a 300 px minimum grid width gives 3 columns; a list minimum
        // of 600 px gives 1. Picture view always gets 1.
        double minItemWidth = 0;
        switch (currentViewType) {
            case 1:
                minItemWidth = minListWidth;
                break;
            case 2:
                minItemWidth = minGridWidth;
                break;
            default:
                return 1;
        }
        return totalNumberOfCoulmn(minItemWidth, screenWidth);
    }

    /**
     * It returns the total number of columns of recycler view depending on the *inputParam*.
     * @param minWidth minimum width of a column in px
     * @param itemContainerWidth width of recycler view in px
     * @return returns total number of columns
     */
    private int totalNumberOfCoulmn(double minWidth,double itemContainerWidth){
        // A column wider than the screen still yields 2 for grid and 1 for list.
        if (minWidth >= itemContainerWidth)
            return  currentViewType == 2 ? 2 : 1;
        // Floor division gives how many minimum-width columns fit, such as 1080 / 300 = 3.6, which
        // becomes 3.
        int spanCount = (int)Math.floor(itemContainerWidth/minWidth);

        // Grid never drops to one column: 1080 / 700 floors to 1 and is raised to 2.
        if(spanCount == 1 && currentViewType == 2)
            spanCount = 2;

        return spanCount;
    }

    @Override
    public void trackPermissionStatus(DGEvent event) {
        AppLogger.debug("FlipkartBaseFragment", " trackPermissionStatus! ");
        getContextManager().ingestEvent(event);
    }

    /**
     * Chooses the search query id and stores it in the data state. Non-filter lists, and filter
     * lists with an action, get a fresh id and a Searched event. A filter list without an action
     * reuses the current impression id if there is one. Without an activity the id stays empty but
     * is still stored.
     */
    public void updateDGParams() {
        final FragmentActivity activity = getActivity();
        String searchQueryId = "";
        if (activity != null) {
            // Filter lists without a new action keep the impression id already in the navigation
            // state, so no new search event is logged.
            if (isFilterListCase) {
                if (StringUtils.isNullOrEmpty(actionTaken)) {
                    ImpressionInfo impressionInfo = ((HomeFragmentHolderActivity) getActivity()).getNavigationState().getCurrentImpressionInfo();
                    if(impressionInfo != null && !TextUtils.isEmpty(impressionInfo.impressionId)){
                        searchQueryId = impressionInfo.impressionId;
                    }
                } else {
                    searchQueryId = DGEventsController.generateImpressionId();
                    getContextManager().ingestEvent(new Searched(actionTaken, searchQueryId));
                }
            } else {
                searchQueryId = DGEventsController.generateImpressionId();
                getContextManager().ingestEvent(new Searched(actionTaken, searchQueryId));
            }

            getContextManager().sendPageEventsToBatch();
            ((NavigationStateHolder) getActivity()).updateSearchQueryIdInNavigationContext(searchQueryId);
        }
        // Runs even without an activity, leaving an empty id in the data state.
        getProductDataState().setSearchQueryId(searchQueryId);
    }

    /**
     * Runs on a background thread from the scroll listener or the error footer. An update on the
     * product list URI asks the provider for more rows; any exception is caught and shows the
     * error footer.
     */
    void updateData() {
        ContentResolver resolver;
        AppLogger.debug("FlipkartBaseFragment", "calling from updateData");
        try {
            resolver = getContext().getContentResolver();
            resolver.update(getProductListUri(), null, null, null);
        } catch (Exception e) {
            // The footer change is posted to the UI thread, since this method runs in the
            // background.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    AppLogger.debug("setting footer with error type");
                    if (footerAdapter != null)
                        footerAdapter.setFooter(errorFooterCreator, 1001);
                }
            });
        }
    }

    /**
     * Error state: hides the progress bar and list and shows the null-result widget above them.
     * Each view is null-checked because onDestroyView clears them.
     */
    protected void updateErrorDisplayState() {
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }

        if (nullResultViewWidget != null) {
            nullResultViewWidget.setVisibility(View.VISIBLE);
            nullResultViewWidget.bringToFront();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * Loaded state: the list is visible and both the progress bar and the null-result widget are
     * hidden.
     */
    protected void updateLoadedDisplayState() {
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (nullResultViewWidget != null) {
            nullResultViewWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Loading state: only the progress bar is visible.
     */
    protected void updateLoadingDisplayState() {
        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
        if (nullResultViewWidget != null) {
            nullResultViewWidget.setVisibility(View.GONE);
        }

    }

    /**
     * Hook that subclasses use to rebuild the data state; every caller here passes null for values
     * it wants cleared.
     */
    protected void updateProductDataState(String pincode, String storeId, String query, Map<String, String> filterMap, String sortBy, String searchQueryId) {
        /**
         * needs to be overidden in subclass
         */
    }

    /**
     * Changes only the view type and the layout manager, keeping the adapter chain. It clears
     * isDataInvalidated even when no inner adapter exists yet.
     */
    public void updateViewType(int viewType) {
        currentViewType = viewType;
        if (innerAdapter != null) {
            innerAdapter.setCurrentViewType(currentViewType);
            setRecyclerViewLayoutManager();
        }
        isDataInvalidated = false;
    }

    @Override
    protected void updateWishList(ArrayList<String> newWishListIds) {
        // After the base handling, the new wishlist ids are posted on the fragment's EventBus for
        // the product widgets.
        super.updateWishList(newWishListIds);
        eventBus.post(new WishListUpdatedEvent(newWishListIds));
    }

    /**
     * Tracks the scroll position, expands the app bar near the top, and requests the next page
     * near the end.
     */
    private class ProductListScrollListener extends RecyclerView.OnScrollListener {

        /**
         * A new listener starts with no page request recorded.
         */
        public ProductListScrollListener() {
            lastUpdateCalledPosition = 0;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The cast holds because the GridLayoutManager set here extends
                // LinearLayoutManager. An idle list whose first fully visible row is 0 or 1
                // expands the app bar.
                int firstVisibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                if(firstVisibleItemPosition == 1 || firstVisibleItemPosition == 0) {
                    setAppBarLayoutExpanded();
                }
            }
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
            // Counts only the inner adapter's rows; header and footer rows are not included.
            int totalItemCount = innerAdapter.getItemCount();
            // -1 means no row is fully visible, such as one taller than the screen, so the last
            // position is kept.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() != -1) {
                lastScrollPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            }
            // load the next page when the last visible item is within 4 items of the end
            if (layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1 - 4) {
                // Example: 40 rows loaded of 100. Once the last visible position reaches 35, one
                // request is made and the marker becomes 40; further scrolling makes no new
                // request until the count changes. At 100 of 100, no request is made.
                if(totalItemCount < getTotalCount() && lastUpdateCalledPosition != totalItemCount) {
                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected Void doInBackground(Void... params) {
                            updateData();
                            return null;
                        }
                    }.execute();
                    // The loading footer is posted so it is set on the UI thread after the current
                    // scroll callback returns.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.debug("setting footer with load type");
                            footerAdapter.setFooter(loaderFooterCreator, 1000);
                        }
                    });
                    // Recording the count here is what keeps later scroll events from repeating
                    // the same request.
                    lastUpdateCalledPosition = totalItemCount;
                }
            }

        }
    }
}
