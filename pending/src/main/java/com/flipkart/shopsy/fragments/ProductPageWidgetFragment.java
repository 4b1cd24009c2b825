/*
 * Drives a product page built from server widget data, shown first as a placeholder layout read
 * from asset JSON and bound to an optional product summary view model. The placeholder layouts are
 * cached in a static map shared by all instances, and the id generator used to build them is kept
 * so the real widgets get ids that follow on from it. Event bus handlers react to pincode changes,
 * swatch selections, seller data and next-page requests. Refetches go through one multi-widget
 * handler for every page name recorded in `pages`, and a shared callback merges the results into
 * the page and hides the global progress loader. Building can be deferred until the page is
 * visible or a parent gate allows it, and the product view is tracked once the page is both
 * current and loaded.
 */
package com.flipkart.shopsy.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.layoutengine.builder.LayoutBuilder;
import com.flipkart.layoutengine.view.LayoutView;
import com.flipkart.logging.AppLogger;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.ComponentData;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.RecentItemValue;
import com.flipkart.mapi.model.component.data.renderables.WidgetType;
import com.flipkart.mapi.model.discovery.ProductInfoWrapper;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.datagovernance.ContextManager;
import com.flipkart.shopsy.datagovernance.events.productpage.ProductSummaryImpression;
import com.flipkart.shopsy.datahandler.MultiWidgetDataHandler;
import com.flipkart.shopsy.datahandler.PageDataHandler;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.newmultiwidget.ui.widgets.recentlyviewed.helper.RecentItemUpdater;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.utils.ProductLocationUtils;
import com.flipkart.shopsy.utils.AppUiUtils;
import com.flipkart.shopsy.wike.events.CartActionCallback;
import com.flipkart.shopsy.wike.events.MarketplaceRequestEvent;
import com.flipkart.shopsy.wike.events.PincodeChangeEvent;
import com.flipkart.shopsy.wike.events.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.events.RecentItemEvent;
import com.flipkart.shopsy.wike.events.SellerDataEvent;
import com.flipkart.shopsy.wike.events.SwatchSelectionEvent;
import com.flipkart.shopsy.wike.events.SwipeEvent;
import com.flipkart.shopsy.wike.events.VerticalBundleEvent;
import com.flipkart.shopsy.wike.events.actions.AddToCartSuccessEvent;
import com.flipkart.shopsy.wike.fragments.ProductWidgetFragment;
import com.flipkart.shopsy.wike.fragments.WidgetFragment;
import com.flipkart.shopsy.wike.interfaces.BuildPageGate;
import com.flipkart.shopsy.wike.interfaces.PageFragmentContract;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.ProductWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.SwatchWidgetHolder;
import com.flipkart.shopsy.wike.widgetdata.ContextPreservationData;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ProductPageWidgetFragment extends ProductWidgetFragment implements PageFragmentContract {
    /**
     * Shared by every instance and keyed by loading-state asset name; onCreate fills it, so each
     * asset is parsed at most once per process unless the entry is missing.
     */
    private static ConcurrentHashMap<String, JsonObject> sLoadingStateLayoutMap = new ConcurrentHashMap<>(2);
    /**
     * Stays null until the first onPause, then holds whether the app bar was fully expanded so
     * onCreateView can restore it.
     */
    private Boolean mAppBarLayoutRestoreExpandState;
    /**
     * Raised when a swatch selection switches to another product; the next successful response
     * clears it along with the old ad info and sponsored flag, and an error clears only the flag.
     */
    boolean shouldUpdatePLI = false;
    /**
     * Page names refetched by getRequestMap; onCreate seeds it with "product" and each appended
     * next page adds its own name.
     */
    Set<String> pages = new HashSet<>();
    /**
     * Asset name of the placeholder layout; the "loadingStateKey" argument can replace it, and it
     * falls back to the default name when no asset content is found.
     */
    private String CURRENT_LOADING_STATE_FILE_NAME = "LoadingStateDefaultNew";
    private String loadingStateViewModel;
    /**
     * Becomes true only after addInitialLoadingView actually inflates the placeholder;
     * showPageLoadingState and the one-time setup in onCreate both branch on it.
     */
    private boolean hadBuiltFromBrowseContext = false;
    /**
     * Set together with buildDelayed by buildPage, so setUserVisibleHint can tell a skipped build
     * from one that already ran.
     */
    private boolean pageBuilt;
    private boolean buildDelayed;

    private JsonObject loadingStateData;
    /**
     * Generator that produced the placeholder's view ids; it is saved under "ppwf_id_generator"
     * and handed to instantiateIdGenerator so widget ids continue from it.
     */
    private IdGenerator loadingProgressIdGenerator;

    private AppBarLayout mAppBarLayout;

    private String mPageTitle;

    /**
     * Set when the loading view model fails to parse, which stops onCreateView from adding the
     * placeholder.
     */
    private boolean jsonError = false;

    /**
     * Holds only the most recent next-page handler; fetchNextPage cancels the previous one before
     * replacing it.
     */
    private PageDataHandler nextPageDataHandler;
    private ProductInfoWrapper productInfoWrapper;
    private Bundle dataContextBundle;
    private ImageRequestBuilder satyabhamaBuilder;

    /**
     * Keeps sendTrackingEvent to one report until resetPageEventsTracker clears it.
     */
    protected boolean pageEventSent = false;

    /**
     * Serves every full refetch: pincode change, a swatch that switches product, and returning
     * with a changed compare state.
     */
    private MultiWidgetDataHandler multiWidgetPageDataHandler;
    private FlipkartBaseFragment.WishListUpdateReceiver wishListUpdateReceiver;
    /**
     * Set on the first page data; sendTrackingEvent waits for it.
     */
    private boolean hasDataLoaded = false;

    public ProductPageWidgetFragment() {
        multiWidgetPageDataHandler = new MultiWidgetDataHandler();
    }

    /**
     * Shared by all multi-widget refetches; each outcome hides the global progress loader that was
     * shown just before the request was made.
     */
    private CartActionCallback<List<PageDataResponseContainer>> callback = new CartActionCallback<List<PageDataResponseContainer>>() {
        @Override
        public void onCancel() {
            super.onCancel();
            eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
        }

        @Override
        public void onError(Object object, List<PageDataResponseContainer> pageDataResponseContainers) {
            super.onError(object, pageDataResponseContainers);
            eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
        }

        @Override
        public void onSuccess(List<PageDataResponseContainer> pageDataResponseContainers) {
            // Merges the per-page containers into one before updating, and skips the update when
            // no widget builder exists yet.
            if (fkWidgetBuilder != null) {
                fkWidgetBuilder.updatePage(PageDataResponseContainer.merge(serializer, pageDataResponseContainers), getContext(), null);
            }
            // The request that followed a product switch has succeeded, so ad data belonging to
            // the previous listing is dropped.
            if (shouldUpdatePLI) {
                productListingIdentifier.adInfo = null;
                productListingIdentifier.isSponsored = false;
                shouldUpdatePLI = false;
            }
            eventBus.post(new ProgressLoaderEvent(false, "GLOBAL_PROGRESS_LOADER"));
        }
    };

    @Override
    public Map<String, WidgetData> addDataContextObject(Map<String, WidgetData> layoutData) {
        if (dataContextBundle != null) {
            if (layoutData == null) {
                layoutData = new HashMap<>();
            }
            ComponentData<ContextPreservationData> data = new ComponentData<>();
            ContextPreservationData contextPreservationData = new ContextPreservationData();
            contextPreservationData.setDataContextBundle(dataContextBundle);
            data.setValue(contextPreservationData);
            List<ComponentData> components = new ArrayList<>();
            components.add(data);
            WidgetData widgetData = new WidgetData();
            widgetData.setData(components);
            layoutData.put("context_object", widgetData);
        }
        return layoutData;
    }

    @Override
    protected void buildPage(Bundle savedinstanceState) {
        if (shouldBuildPage()) {
            super.buildPage(savedinstanceState);
            pageBuilt = true;
            buildDelayed = false;
        } else {
            buildDelayed = true;
        }
    }

    @Override
    protected void changePincode(String updatedPincode) {
        this.pincode = updatedPincode;
        widgetPageContext.setPincode(pincode);
        widgetPageDataHandler.cancelRequests();
        shouldPreserveListing = false;
        if (multiWidgetPageDataHandler != null) {
            multiWidgetPageDataHandler.cancel();
            eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
            if (getContext() != null)
                multiWidgetPageDataHandler.makeRequest(getContext(), getRequestMap(true), callback);
        }
        EventBusFactory.getDefault().

                post(new PincodeChangeEvent(pincode));
    }

    @Override
    public Fragment createFragment() {
        return new ProductPageWidgetFragment();
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        return new ProductWidgetBuilder(satyabhamaBuilder, mContentContainer, getActivity(), getPageId(), widgetPageContext,
                eventBus, getActivity(), idGenerator);
    }

    @Override
    public Bundle fetchDataContext() {
        return dataContextBundle;
    }

    @Override
    public RenderableAction getAction() {
        try {
            String productId = (null != productListingIdentifier) ? productListingIdentifier.productId : "";
            String listingId = (null != productListingIdentifier) ? productListingIdentifier.listingId : "";
            String productName = (null != widgetPageContext) && (null != widgetPageContext.getPageContextResponse()) ? ((widgetPageContext.getPageContextResponse().getTitles() != null) ? widgetPageContext.getPageContextResponse().getTitles().title : "") : "";
            String cx = (null != widgetPageContext) && (null != widgetPageContext.getPageContextResponse()) ? ((widgetPageContext.getPageContextResponse().getAnalyticsData() != null) ? widgetPageContext.getPageContextResponse().getAnalyticsData().category : "") : "";
            String cy = (null != widgetPageContext) && (null != widgetPageContext.getPageContextResponse()) ? ((widgetPageContext.getPageContextResponse().getAnalyticsData() != null) ? widgetPageContext.getPageContextResponse().getAnalyticsData().subCategory : "") : "";
            return ProductLocationUtils.getProductPageLocation(productId, listingId, productName, cx, cy);

        } catch (Exception ex) {

            return null;
        }
    }

    @Override
    public FlipkartBaseFragment.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public FlipkartBaseFragment.PageDetails getPageDetails() {
        return new FlipkartBaseFragment.PageDetails(PageType.Product.name(), PageName.ProductViewPage.name());
    }

    @Override
    protected String getPageId() {
        return new StringBuilder("ProductPage").append("/").append(productListingIdentifier != null ? productListingIdentifier.productId : "").toString();
    }

    @Override
    public String getPageName() {
        return "product";
    }

    public ProductInfoWrapper getProductInfoWrapper() {
        return productInfoWrapper;
    }

    @Override
    protected ToolbarState getToolbarState() {
        return ToolbarState.Product_Page;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    protected BaseDGHelper initializeDG(Bundle savedInstanceState) {
        return new BaseDGHelper(savedInstanceState, getActivity(), getArguments()) {
            @Override
            public void assignNavigationContextValues(Bundle extras) {
                ContextManager contextManager = getContextManager();
                if (contextManager != null)
                    contextManager.assignNavigationContextFromParent();
            }

            @Override
            public FlipkartBaseFragment.PageDetails getPageDetails() {
                return ProductPageWidgetFragment.this.getPageDetails();
            }
        };
    }

    @Override
    protected IdGenerator instantiateIdGenerator(Bundle savedInstanceState) {
        IdGenerator idGenerator = this.loadingProgressIdGenerator;
        if (idGenerator == null) {
            idGenerator = savedInstanceState != null ? (IdGenerator) savedInstanceState.getParcelable("id_generator_widget_fragment") : null;
        }
        return idGenerator;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The page context is named "ProductPage", while getPageName returns "product", which is
        // the key used in `pages` and in refetches.
        widgetPageContext.setPageName("ProductPage");
        widgetPageContext.setPageType(PageTypeUtils.ProductPage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pages.add(getPageName());
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);

        Bundle arguments = getArguments();

        Serializer serializer = SerializerProvider.getSerializer(getContext());
        String launchLoadingState = arguments.getString("loadingStateKey");
        if (!TextUtils.isEmpty(launchLoadingState))
            CURRENT_LOADING_STATE_FILE_NAME = launchLoadingState;
        if (!sLoadingStateLayoutMap.containsKey(CURRENT_LOADING_STATE_FILE_NAME)) {
            String layoutJson = getLayoutJson(CURRENT_LOADING_STATE_FILE_NAME);
            if (!TextUtils.isEmpty(layoutJson))
                sLoadingStateLayoutMap.put(CURRENT_LOADING_STATE_FILE_NAME, serializer.deserializeJsonObject(layoutJson));
            else
                CURRENT_LOADING_STATE_FILE_NAME = "LoadingStateDefaultNew";
        }

        // Runs only while no placeholder has been built for this instance.
        if (!hadBuiltFromBrowseContext) {

            widgetPageContext.setIsCurrentPage(arguments.getBoolean("current_key"));

            // The default layout is cached whatever key was chosen above, since later lookups may
            // fall back to it.
            if (sLoadingStateLayoutMap.get("LoadingStateDefaultNew") == null)
                sLoadingStateLayoutMap.put("LoadingStateDefaultNew", serializer.deserializeJsonObject(getLayoutJson("LoadingStateDefaultNew")));
            // The view model comes from setLoadingStateViewModel before onCreate, and it becomes
            // the PRODUCT_SUMMARY data bound into the placeholder.
            if (!TextUtils.isEmpty(loadingStateViewModel)) {
                loadingStateData = new JsonObject();
                try {

                    loadingStateData.add(WidgetType.PRODUCT_SUMMARY.name(), serializer.deserializeJsonObject(loadingStateViewModel));
                    JsonObject productSummaryObject = loadingStateData.get(WidgetType.PRODUCT_SUMMARY.name()).getAsJsonObject();
                    // Removes a totalDiscount equal to zero, so 0.0 is removed and 10 is kept; a
                    // missing pricing or totalDiscount is left alone.
                    if (
                            productSummaryObject.get("pricing") != null &&

                                    productSummaryObject.get("pricing").getAsJsonObject().get("totalDiscount") != null &&

                                    productSummaryObject.get("pricing").getAsJsonObject().get("totalDiscount").getAsDouble() == 0) {
                        productSummaryObject.get("pricing").getAsJsonObject().remove("totalDiscount");
                    }
                } catch (Exception e) {
                    jsonError = true;
                }
                // The listing identifier from the arguments is taken only when a loading view
                // model was supplied.
                productListingIdentifier = arguments.getParcelable("product_listing_identifier");
            }
        }
        // The store title is kept for the VerticalBundleEvent answered by onEvent(ValueCallback).
        mPageTitle = (getArguments() != null && getArguments().get("store_title") != null) ? (String) getArguments().get("store_title") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        wishListUpdateReceiver = new FlipkartBaseFragment.WishListUpdateReceiver();
        getActivity().registerReceiver(wishListUpdateReceiver, new IntentFilter("wishlist_items_deleted"));
        // An in-memory generator wins over saved state, and it must be restored before
        // addInitialLoadingView so that placeholder ids carry on.
        this.loadingProgressIdGenerator = this.loadingProgressIdGenerator != null ? this.loadingProgressIdGenerator : (savedInstanceState != null ? savedInstanceState.<IdGenerator>getParcelable("ppwf_id_generator") : null);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Reset before addInitialLoadingView, which sets it back to true only when it inflates a
        // view.
        hadBuiltFromBrowseContext = false;

        if (mContentContainer != null) {

            if (sLoadingStateLayoutMap.size() > 0 && loadingStateData != null && !jsonError)
                addInitialLoadingView(mContentContainer, sLoadingStateLayoutMap.get(CURRENT_LOADING_STATE_FILE_NAME));
        }
        mAppBarLayout = (view != null) ? (AppBarLayout) view.findViewById(R.id.appBar) : null;
        if (mAppBarLayout != null && mAppBarLayoutRestoreExpandState != null) {
            mAppBarLayout.setExpanded(mAppBarLayoutRestoreExpandState);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        try {
            getActivity().unregisterReceiver(wishListUpdateReceiver);
        } catch (Exception e) {
            AppLogger.printStackTrace(e);
        }
        if (multiWidgetPageDataHandler != null) {
            multiWidgetPageDataHandler.cancel();
        }
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(ValueCallback<Object> callback) {
        Bundle bundle = getArguments();
        String vertical = (bundle != null && bundle.get("vertical") != null) ? bundle.getString("vertical") : null;
        bundle = new Bundle();
        bundle.putString("vertical", vertical);
        bundle.putString("store_title", mPageTitle);
        callback.onReceiveValue(new VerticalBundleEvent(bundle));
    }

    @Subscribe
    public void onEvent(AddToCartSuccessEvent event) {
        // Expands the app bar with animation after an item is added to the cart, if the view is
        // still attached.
        AppBarLayout view = (getView() != null) ? (AppBarLayout) getView().findViewById(R.id.appBar) : null;
        if (view != null)
            view.setExpanded(true, true);
    }

    @Subscribe
    public void onEvent(MarketplaceRequestEvent marketplaceRequestEvent) {
        // Answers synchronously with the current marketplace.
        marketplaceRequestEvent.callback.onSuccess(getMarketplace());
    }

    @Subscribe
    public void onEvent(PincodeChangeEvent event) {
        changePincode(event.getPincode());
    }

    @Subscribe
    public void onEvent(SellerDataEvent event) {
        // Updates the listing id in place on the shared identifier; no refetch is started here.
        productListingIdentifier.listingId = event.getSellerData().getListingId();
    }

    @Subscribe
    public void onEvent(RecentItemEvent event) {
        // Only the current page records the recently viewed item, using the page context's
        // identifier rather than the fragment's field.
        if (widgetPageContext != null && widgetPageContext.isCurrentPage() && event != null) {
            RecentItemValue value = event.getValue();
            Context context = getContext();
            if (context == null || value == null) return;
            ProductListingIdentifier listingIdentifier = widgetPageContext.getProductListingIdentifier();
            if (listingIdentifier == null) return;
            RecentItemUpdater.updateRecentItem(context, value, listingIdentifier.productId, listingIdentifier.listingId);
        }
    }

    @Subscribe
    public void onEvent(SwatchSelectionEvent event) {
        widgetPageContext.setIsSwatchSelectionComplete(event.swatchSelectionComplete);
        if (productListingIdentifier.productId.equals(event.productListingIdentifier.productId)) {
            eventBus.post(new SwatchWidgetHolder.SwatchReselectedEvent());
        } else {
            shouldUpdatePLI = true;
            productListingIdentifier.productId = event.productListingIdentifier.productId;
            productListingIdentifier.listingId = event.productListingIdentifier.listingId;
            productListingIdentifier.extraInfo = event.productListingIdentifier.extraInfo;
            if (multiWidgetPageDataHandler != null) {
                multiWidgetPageDataHandler.cancel();
                eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
                if (getContext() != null)
                    multiWidgetPageDataHandler.makeRequest(getContext(), getRequestMap(false), callback);
            }
        }
    }

    @Override
    @Subscribe
    public void onEvent(WidgetFragment.PageCallbackRequest pageCallbackRequest) {
        super.onEvent(pageCallbackRequest);
        fetchNextPage(pageCallbackRequest);
    }

    @Override
    protected void onPageDataErrorReceived(String pageName) {
        super.onPageDataErrorReceived(pageName);
        shouldUpdatePLI = false;
    }

    @Override
    protected void onPageDataReceived(PageDataResponseContainer responsePageDataContainer) {
        super.onPageDataReceived(responsePageDataContainer);
        hasDataLoaded = true;
        String vertical = null;
        if (shouldUpdatePLI) {
            productListingIdentifier.adInfo = null;
            productListingIdentifier.isSponsored = false;
            shouldUpdatePLI = false;
        }
        Bundle bundle = getArguments();
        vertical = (bundle != null && bundle.get("vertical") != null) ? bundle.getString("vertical") : null;
        bundle = new Bundle();
        bundle.putString("vertical", vertical);
        if (!TextUtils.isEmpty(vertical))
            eventBus.post(new VerticalBundleEvent(bundle));
        sendTrackingEvent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Fully expanded means bottom equals height; for example, height 300 and bottom 300 gives
        // true, while a collapsed bottom of 120 gives false.
        if (mAppBarLayout != null) mAppBarLayoutRestoreExpandState = mAppBarLayout.getHeight() - mAppBarLayout.getBottom() == 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when returning from the back stack after the compare state changed, and
        // the flag is cleared first so this happens once.
        if (isFromBackState() && AppPreferences.instance().isCompareStateChanged()) {
            AppPreferences.instance().edit().setCompareStateChanged(false);
            if (multiWidgetPageDataHandler != null) {
                multiWidgetPageDataHandler.cancel();
                eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
                if (getContext() != null)
                    multiWidgetPageDataHandler.makeRequest(getContext(), getRequestMap(false), callback);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreateView can restore the placeholder id generator.
        outState.putParcelable("ppwf_id_generator", loadingProgressIdGenerator);
    }

    public void resetPageEventsTracker() {
        pageEventSent = false;
    }

    @Override
    protected void sendPageViewEvent() {
    }

    @Override
    public void setDataContext(Bundle bundle) {
        if (null == dataContextBundle) {
            dataContextBundle = bundle;
        } else if (bundle != null) {
            dataContextBundle.putAll(bundle);
        }
        addDataContextObject(pageDataResponseContainer != null ? pageDataResponseContainer.getWidgetResponseDataMap() : null);
        eventBus.post(new VerticalBundleEvent(dataContextBundle));
    }

    public void setLoadingStateViewModel(String loadingStateViewModel) {
        this.loadingStateViewModel = loadingStateViewModel;
    }

    public void setProductInfoWrapper(ProductInfoWrapper productInfoWrapper) {
        this.productInfoWrapper = productInfoWrapper;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (shouldBuildPage() && !pageBuilt && buildDelayed) {
            buildPage(null);
        }
    }

    @Override
    protected boolean shouldEnableNavigationView() {
        return false;
    }

    public boolean shouldSwipe(SwipeEvent event) {
        // Returns false until a widget builder exists; the cast assumes it is a
        // ProductWidgetBuilder.
        return fkWidgetBuilder != null && ((ProductWidgetBuilder) fkWidgetBuilder).shouldSwipe(event);
    }

    @Override
    protected void showPageLoadingState() {
        if (!hadBuiltFromBrowseContext)
            super.showPageLoadingState();
        else if (mContentContainer != null) {
            mContentContainer.removeAllViews();
            if (mContentContainer != null && sLoadingStateLayoutMap.size() > 0)
                addInitialLoadingView(mContentContainer, sLoadingStateLayoutMap.get(CURRENT_LOADING_STATE_FILE_NAME));
        }
    }

    public void updatePageSelected(boolean isSelected) {
        // Selecting the page marks it current and may fire tracking; deselecting only clears the
        // flag.
        getWidgetPageContext().setIsCurrentPage(isSelected);
        if (isSelected) {
            sendTrackingEvent();
        }
    }

    private void addInitialLoadingView(ViewGroup parentViewGroup, final JsonObject loadingState) {

        LayoutBuilder layoutBuilder = WidgetBuilder.createLayoutBuilder(getContext(), null, loadingProgressIdGenerator);
        loadingProgressIdGenerator = layoutBuilder.getIdGenerator();
        LayoutView layout = layoutBuilder.build(parentViewGroup, loadingState, loadingStateData, 0, null);
        if (layout != null && layout.getView() != null) {
            parentViewGroup.removeAllViews();
            View progressView = layout.getView();
            ImageView assuredImageView = (ImageView) progressView.findViewWithTag("fk_assured_image_id");
            if (assuredImageView != null) {
                assuredImageView.setImageResource(R.drawable.fk_assured);
            }
            mLoadingProgressBar = progressView.findViewById(layoutBuilder.getUniqueViewId("loader"));
            parentViewGroup.addView(progressView);
            hadBuiltFromBrowseContext = true;
        }
    }

    private PageDataHandler createNextPageDataHandler(final WidgetFragment.PageCallbackRequest pageCallbackRequest) {
        // Each outcome is forwarded to the requesting callback; both error paths report false and
        // a cancel reports onCancel.
        PageDataHandler pageDataHandler = new PageDataHandler() {
            @Override
            public void errorReceived(int code, int logoResourceId, String pageName, PageDataResponseContainer responseDataContainer, String errorCode) {
                super.errorReceived(code, logoResourceId, pageName, responseDataContainer, errorCode);
                pageCallbackRequest.getCallback().onError(pageName, false);
            }

            @Override
            public void errorReceived(int code, int logoResourceId, String pageName, String errorCode) {
                super.errorReceived(code, logoResourceId, pageName, errorCode);
                pageCallbackRequest.getCallback().onError(pageName, false);
            }

            @Override
            public void onCancelRequests() {
                super.onCancelRequests();
                pageCallbackRequest.getCallback().onCancel();
            }

            @Override
            public void onPageResponseReceived(PageDataResponseContainer responseDataContainer) {
                // With a product builder, the response is appended and its page name is recorded
                // so later refetches include it; any other builder replaces the page instead.
                if (fkWidgetBuilder instanceof ProductWidgetBuilder) {
                    ((ProductWidgetBuilder) fkWidgetBuilder).append(responseDataContainer);
                    // the handler's own page name field
                    pages.add(pageName);
                } else if (fkWidgetBuilder != null) {
                    fkWidgetBuilder.updatePage(responseDataContainer, ProductPageWidgetFragment.this.getContext(), null);
                }
                pageCallbackRequest.getCallback().onSuccess(true);
            }

            @Override
            public void performUpdateOnDataReceived(PageDataResponseContainer responseDataContainer) {
            }

        };
        // The handler's page name is the one named by the request, and it is the name added to
        // `pages` on success.
        pageDataHandler.setPageName(pageCallbackRequest.getPageName());
        return pageDataHandler;
    }

    private void fetchNextPage(WidgetFragment.PageCallbackRequest callbackRequest) {
        // Cancelling the previous handler fires its request's onCancel, so only the latest request
        // can deliver.
        if (nextPageDataHandler != null) {
            nextPageDataHandler.cancelRequests();
        }
        nextPageDataHandler = createNextPageDataHandler(callbackRequest);
        Context context = getContext();
        if (context != null)
            nextPageDataHandler.makeWidgetPageRequest(context, getWidgetPageRequestData(null, null), null);
    }

    private String getLayoutJson(String loadingStateKey) {
        // An empty key or empty asset content falls back to the default asset, and the result can
        // still be empty if that asset is empty too.
        String layoutJson = null;
        if (!TextUtils.isEmpty(loadingStateKey))
            layoutJson = AppUiUtils.readConfigFromAssets(loadingStateKey, getContext());

        if (TextUtils.isEmpty(layoutJson))
            layoutJson = AppUiUtils.readConfigFromAssets("LoadingStateDefaultNew", getContext());
        return layoutJson;
    }

    private Map<String, WidgetPageRequestData> getRequestMap(boolean needRefresh) {
        // Builds one entry per recorded page; with pages {"product", "X"} it sends two requests,
        // and only a refresh includes each page's widget data id map.
        Map<String, WidgetPageRequestData> pageRequestData = new HashMap<>();
        for (String pageName : pages) {
            pageRequestData.put(pageName, getWidgetPageRequestData(null, needRefresh ? getWidgetDataIdMap(pageName) : null));
        }
        return pageRequestData;
    }

    private void sendTrackingEvent() {
        // Fires once, only when the page is current and its data has loaded. The lifestyle swatch
        // counts as present only when its key exists and is not JSON null. An impression is
        // ingested only when a page context response exists.
        if (!pageEventSent && widgetPageContext != null && widgetPageContext.isCurrentPage() && hasDataLoaded) {
            boolean hasLifestyleSwatch = pageDataResponseContainer != null && pageDataResponseContainer.getProteusData() != null && pageDataResponseContainer.getProteusData().has("product_lifestyle_swatch_1") && !pageDataResponseContainer.getProteusData().get("product_lifestyle_swatch_1").isJsonNull();
            OmnitureTracker.sendProductViewV3(widgetPageContext.getPageContextResponse(), widgetPageContext.getProductListingIdentifier().isSponsored, hasLifestyleSwatch);
            if (widgetPageContext.getPageContextResponse() != null) {
                ContextManager contextManager = getContextManager();
                if (contextManager != null)
                    contextManager.ingestEvent(new ProductSummaryImpression(widgetPageContext.getPageContextResponse().getFetchId()));
            }
            AppLogger.logMessage("PageViewEvent productId: " + widgetPageContext.getProductListingIdentifier().productId + " listingId: " + widgetPageContext.getProductListingIdentifier().listingId);
            pageEventSent = true;
        }
    }

    private boolean shouldBuildPage() {
        // Without a BuildPageGate parent the gate defaults to true, so the page always builds;
        // with one, it builds only if visible or the gate allows.
        Fragment parentFragment = getParentFragment();
        boolean pageBuildGate = parentFragment instanceof BuildPageGate ? ((BuildPageGate) parentFragment).shouldBuildPage() : true;
        return getUserVisibleHint() || pageBuildGate;
    }

}
