/*
 * A fragment that shows a list of products as swipeable pages in a view pager, each page drawn by
 * a child widget fragment that a ProductPageWidgetAdapter supplies. When the activity is created,
 * setup restores the product ids and selected index, either from saved state or from a listing
 * response cached under the uuid argument, then builds the adapter and binds it to the pager. As
 * the user swipes, the page-change listener records the index and sends page-view events. Near the
 * end of the list it asks a DataHandler for the next batch, whose callback appends the new items
 * to the adapter, while the isFetching flag keeps a single request in flight. Event-bus events,
 * received between onStart and onStop, change the pincode, toggle swiping and open the image
 * gallery, and most page-contract calls (back press, action, data context, refresh) are forwarded
 * to the adapter's current child fragment.
 */
package com.flipkart.shopsy.fragments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import error.ErrorInfo;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.discovery.FilterInfo;
import com.flipkart.mapi.model.discovery.OmnitureInfo;
import com.flipkart.mapi.model.discovery.DiscoveryProductInfo;
import com.flipkart.mapi.model.discovery.StoreDetails;
import com.flipkart.mapi.model.discovery.StoreInfo;
import com.flipkart.mapi.model.facet.FacetInfo;
import com.flipkart.mapi.model.productInfo.ProductInfo;
import com.flipkart.rome.datatypes.response.common.Action2;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import com.flipkart.shopsy.analytics.AnalyticData;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.analytics.SearchMode;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.config.listener.ConfigListener;
import com.flipkart.shopsy.customviews.NullResultViewWidget;
import com.flipkart.shopsy.customwidget.WidgetActionHandler;
import com.flipkart.shopsy.datagovernance.PageContextHolder;
import com.flipkart.shopsy.datagovernance.events.common.PageViewEvent;
import com.flipkart.shopsy.datahandler.DataHandler;
import com.flipkart.shopsy.datahandler.param.DataParam;
import com.flipkart.shopsy.datahandler.param.SearchDataParam;
import com.flipkart.shopsy.dialogmanager.DialogManager;
import com.flipkart.shopsy.fragments.productgallery.ProductPageImageGalleryFragmentV1;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.newmultiwidget.MultiWidgetCallback;
import com.flipkart.shopsy.newmultiwidget.SearchWidgetCallbacks;
import com.flipkart.shopsy.newmultiwidget.WidgetDispatchInfo;
import com.flipkart.shopsy.newmultiwidget.data.provider.ScreenProvider;
import com.flipkart.shopsy.newmultiwidget.data.provider.sync.ProviderLock;
import com.flipkart.shopsy.newmultiwidget.ui.WidgetDataAsyncTask;
import com.flipkart.shopsy.newwidgetframework.WidgetFrameworkHelper;
import com.flipkart.shopsy.redux.state.ActionState;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.utils.NullResultWidgetState;
import com.flipkart.shopsy.utils.ProductInfoResponse;
import com.flipkart.shopsy.utils.ResponseCache2;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.utils.AsyncRunner;
import com.flipkart.shopsy.wike.adapters.ProductPageWidgetAdapter;
import com.flipkart.shopsy.wike.contracts.BuildPageGate;
import com.flipkart.shopsy.wike.contracts.DataContextHolder;
import com.flipkart.shopsy.wike.contracts.PageFragmentContract;
import com.flipkart.shopsy.wike.customviews.GestureDetectorViewPager;
import com.flipkart.shopsy.wike.events.ImageGalleryEvent;
import com.flipkart.shopsy.wike.events.PincodeChangeEvent;
import com.flipkart.shopsy.wike.events.ShouldSwipeEvent;
import com.flipkart.shopsy.wike.events.args.ProductPageArgs;
import com.flipkart.shopsy.wike.fragments.WidgetFragment;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.evtelin.pla.models.adunit.BrowseAdUnit;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductPageManagerFragment extends FlipkartBaseFragment implements ConfigListener, FacetValueFragment, SearchWidgetCallbacks, PageFragmentContract, BuildPageGate {

    /**
     * Click handler given to the null-result widget; the clicked view's tag decides the outcome. A
     * RenderableAction tag is run through WidgetActionHandler with the barcode page type. The
     * string tag "open_search_page" logs barcode search mode and opens the search page for this
     * fragment's marketplace. Any other tag does nothing.
     */
    private View.OnClickListener nullResultViewWidgetOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            if (view.getTag() instanceof RenderableAction) {
                WidgetActionHandler.performAction((RenderableAction) view.getTag(),
                        getActivity(), PageTypeUtils.ProductPageBarCode, null);
            } else if (view.getTag() instanceof RenderableAction) {
                WidgetActionHandler.performAction((RenderableAction) view.getTag(),
                        getActivity(), PageTypeUtils.ProductPage, null);
            } else if (view.getTag() instanceof String) {
                // The tag string names the state that was chosen when the null-result view was
                // configured.
                String farragotState = (String) view.getTag();
                if (!StringUtils.isNullOrEmpty(farragotState)) {
                    if ("open_search_page".equals(farragotState)) {
                        OmnitureTracker.sendSearchMode(SearchMode.ProductPageBarCode);
                        ((HomeFragmentHolderActivity) getActivity()).openSearchPage(getMarketplace());
                    }
                }
            }
        }
    };
    /**
     * Request parameters read from the cached listing response; initDataHandler hands them to the
     * DataHandler, so they must be read before that call for pagination to repeat the same query.
     */
    private DataParam dataParam;
    /**
     * Listing response looked up in ResponseCache2 by uuid, supplying product ids, per-product
     * info, ad units and the request param. It is not read on the saved-state path, and while it
     * is null, fetchMoreProducts sends no query or session ids and no-result processing returns
     * early.
     */
    private ProductInfoResponse fkProductListContext;
    /**
     * Ad units keyed by listing id, passed to the adapter so pages can show their ad data.
     */
    protected Map<ProductListingIdentifier, IndexedBrowseAdUnit> indexedBrowseAdUnits;
    /**
     * Pager looked up from the inflated layout in setup and bound to the adapter there.
     */
    protected GestureDetectorViewPager viewPager;
    private ArrayList<ProductListingIdentifier> productListingIdentifiers;
    /**
     * Index of the product being shown. It is updated during scrolling and saved in
     * onSaveInstanceState so that a restore reopens the same page.
     */
    protected int selectedProductIndex;
    /**
     * Cache key of the listing response; it is also used to store the response again before the
     * image gallery opens, so the gallery can read the same list.
     */
    protected String uuid;
    /**
     * How near the end of the adapter a selected page must be before the next batch is fetched.
     * With 20 items, positions 15 to 19 leave 5 down to 1 remaining and each triggers a fetch.
     */
    protected int NETWORK_BUFFER_POSITION = 5;
    private DataHandler dataHandler;
    /**
     * Pincode last pushed to the adapter; setup compares it with the stored preference to detect a
     * change.
     */
    protected String pincode;
    private NullResultViewWidget nullResultViewWidget;
    /**
     * Host that receives dispatched widget actions; set in onAttach and cleared in onDetach, so
     * async results that arrive after detach are dropped.
     */
    protected MultiWidgetCallback callback;
    /**
     * Data context accumulated by setDataContext and returned by fetchDataContext; null until the
     * first non-null bundle arrives.
     */
    private Bundle dataContextBundle;

    /**
     * Builds the fragment from the bundle made by the args, falling back to an empty bundle when
     * the args produce none, and tags it "product".
     */
    public static ProductPageManagerFragment newInstance(ProductPageArgs args) {
        ProductPageManagerFragment fragment = new ProductPageManagerFragment();
        Bundle bundle = args.createBundle();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("TAG", "product");
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Owns the child page fragments. It is created once in setup and kept when the view is
     * recreated, then destroyed and nulled in onDestroy.
     */
    protected ProductPageWidgetAdapter productPageWidgetFragmentAdapter;
    /**
     * True while a next-batch request is outstanding. It is set in fetchMoreProducts and cleared
     * by the DataHandler's result, no-result and error callbacks.
     */
    protected boolean isFetching;
    /**
     * Ad unit decoded from the "ad_browse_unit" argument and wrapped with index -1 before being
     * passed to the adapter.
     */
    private IndexedBrowseAdUnit currentAdUnit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WidgetFrameworkHelper.enable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_product_page_manager, container, false);
    }

    /**
     * Called from onActivityCreated. On a first creation it reads the list from the arguments,
     * builds the adapter and sends the first page view. When the adapter already exists (the view
     * was recreated while the instance was kept), it only syncs the pincode and rebinds the pager.
     */
    protected void setup(Bundle savedInstanceState) {
        analyticData = new AnalyticData();
        // An existing adapter or a saved state means the user is returning to a page, so a page
        // view is sent immediately for the current child's product.
        if (productPageWidgetFragmentAdapter != null || savedInstanceState != null) {
            sendProductPageViewEvent(false,
                    productPageWidgetFragmentAdapter != null && productPageWidgetFragmentAdapter.getCurrentFragment() != null ?
                            productPageWidgetFragmentAdapter.getCurrentFragment().getProductListingIdentifier() : null);
        }
        if (productPageWidgetFragmentAdapter == null) {
            if (savedInstanceState != null) {
                // Only the ids and the index are restored here; the listing response, ad units and
                // data param are not read on this path, so the adapter gets no product info map.
                productListingIdentifiers = savedInstanceState.getParcelableArrayList("product_list_key");
                selectedProductIndex = savedInstanceState.getInt("PRODUCT_PAGE_SELECTED_INDEX");
            } else if (getArguments() != null) {
                Bundle arguments = getArguments();
                String adBrowseUnitJson = arguments.getString("ad_browse_unit");
                if(!TextUtils.isEmpty(adBrowseUnitJson)) {
                    // The JSON is turned into an ad unit by the app's serializer; the -1 index is
                    // the value this code gives an ad unit that came from the arguments.
                    BrowseAdUnit adBrowseUnit = SerializerProvider.getSerializer(this.getContext()).deserializeBrowseAdUnit(adBrowseUnitJson);
                    currentAdUnit = new IndexedBrowseAdUnit(-1L, adBrowseUnit);
                }
                selectedProductIndex = arguments.getInt("PRODUCT_PAGE_SELECTED_INDEX");
                uuid = arguments.getString("PRODUCT_PAGE_UUID");
                // A cache miss leaves the listing response null, and the adapter is then built
                // with null ids and a null info map.
                fkProductListContext = (ProductInfoResponse) ResponseCache2.getInstance().getResponse(uuid);
                if (fkProductListContext != null) {
                    productListingIdentifiers = fkProductListContext.getProductIds();
                    indexedBrowseAdUnits = fkProductListContext.getBrowseAdUnits();
                    dataParam = fkProductListContext.getParam();
                    if (analyticData != null) {
                        analyticData.setPageTypeUtils(AppPreferences.instance().getLastPageTypeInPageTypeUtil());
                    }
                }
            }
            // Created after dataParam is assigned so that the handler pages through the same
            // request.
            initDataHandler();
            pincode = AppPreferences.instance().getUserPinCode();
            productPageWidgetFragmentAdapter = new ProductPageWidgetAdapter(getContext(), productListingIdentifiers,
                    fkProductListContext != null ? fkProductListContext.getProductInfoMap() : null, selectedProductIndex, pincode, getChildFragmentManager(), indexedBrowseAdUnits, getArguments(), getMarketplace(), currentAdUnit);
            // A restored fragment already sent its page view above, so only a fresh creation sends
            // one here.
            if (savedInstanceState == null) {
                if (productListingIdentifiers != null) {
                    sendProductPageViewEvent(false, productListingIdentifiers.get(selectedProductIndex));
                } else {
                    sendProductPageViewEvent(false, null);
                }
            }
        } else {
            String pincode = AppPreferences.instance().getUserPinCode();
            // Null-safe comparison: the adapter is updated only when the stored pincode differs
            // from the preference, including a change from null to a value.
            if ((this.pincode == null && pincode != null) || (this.pincode != null && !this.pincode.equals(pincode))) {
                this.pincode = pincode;
                productPageWidgetFragmentAdapter.updatePincode(pincode);
            }
        }
        // Runs on both paths, so a recreated view re-attaches the existing adapter and the
        // listener.
        if (getView() != null) {
            viewPager = (GestureDetectorViewPager) getView().findViewById(R.id.product_page_viewpager);
            viewPager.enableProductToProductSwipe(FlipkartApplication.getConfigManager().isProductToProductSwipeEnabled());
            viewPager.setAdapter(productPageWidgetFragmentAdapter);
            // The index is set on the pager and the adapter before the listener is added, so this
            // initial selection does not reach onPageSelected and is not tracked as a swipe.
            viewPager.setCurrentItem(selectedProductIndex);
            productPageWidgetFragmentAdapter.setCurrentIndex(selectedProductIndex);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // Each setup that finds a view counts as one product page view in preferences.
            AppPreferences.instance().incrementProductPageViewCount();
        }
    }

    /**
     * Creates the DataHandler as an anonymous subclass that acts only on product-info results,
     * no-result responses and errors and ignores the other callbacks. Its context is resolved
     * through this fragment at call time.
     */
    private void initDataHandler() {
        dataHandler = new DataHandler(dataParam, 0) {
            @Override
            protected Context getContext() {
                return ProductPageManagerFragment.this.getContext();
            }

            @Override
            public void resultReceivedProductInfo(int requestId, int errorCode, String message, List<ProductListingIdentifier> pids,
                                                  Map<ProductListingIdentifier, DiscoveryProductInfo> productInfoMap, String referralId
                    , boolean isPartialResultReceived, String queryId, List<IndexedBrowseAdUnit> browseAdUnits) {
                // The flag is cleared first, so the next crossing of the threshold can fetch again
                // even when the adapter is gone.
                isFetching = false;
                // New ids and their info are appended and the pager is refreshed; a null id list
                // adds nothing.
                if (pids != null && productPageWidgetFragmentAdapter != null) {
                    productPageWidgetFragmentAdapter.addItems(pids, productInfoMap);
                    productPageWidgetFragmentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void resultReceivedFilterInfo(int resultSize, ArrayList<FacetInfo> facetInfos, ArrayList<FilterInfo> filterInfos) {
            }

            @Override
            public void updateTotalProductCount(int numFound) {
            }

            @Override
            public void resultReceivedStoreInfo(int storeCount, ArrayList<StoreInfo> storeInfos, ArrayList<StoreInfo> localStoreInfos, String searchTerm, int numberOfProductsInSearch, ArrayList<String> excludedProducts, ArrayList<String> excludedStores, boolean isGrouped, ArrayList<StoreDetails> mLstAlternateClusterDetails, ArrayList<String> excludedGroupsList, String storeId, boolean openNextPolledPage) {

            }

            @Override
            public void resultReceivedNoResultFound(int errorCode, String message) {
                // A no-result response also ends the fetch, then gets barcode-specific handling.
                isFetching = false;
                performNoResultFoundProcessing(errorCode, message);
            }

            @Override
            public void resultReceivedOmnitureInfo(OmnitureInfo omnitureInfo, String productID, String type) {
            }

            @Override
            public void resultReceivedProductDetail(int errorCode, String message, List<ProductListingIdentifier> productID, Map<ProductListingIdentifier, ProductInfo> productInfo,
                                                    boolean isPartialResultReceived, String referralId, List<IndexedBrowseAdUnit> indexedBrowseAdUnits) {
            }

            @Override
            public void errorReceived(int requestId, int errorCode, String errorMessage) {
                // Base error handling runs first, then the flag is cleared so paging can retry.
                super.errorReceived(requestId, errorCode, errorMessage);
                isFetching = false;
            }

            @Override
            protected void showErrorMessage(ErrorInfo clientError) {
                // An error dialog is shown only while the fragment still has both a context and an
                // activity.
                Context context = getContext();
                if (context != null && ProductPageManagerFragment.this.getActivity() != null) {
                    DialogManager dialogManager = ProductPageManagerFragment.this.getDialogManager();
                    if (dialogManager != null) {
                        dialogManager.showErrorMessage(context, clientError, ProductPageManagerFragment.this.getActivity());
                    }
                }

            }
        };
    }

    /**
     * Returns the listing id of the adapter's current child, or null when there is none. The
     * adapter must already exist.
     */
    protected ProductListingIdentifier getCurrentProductListingIdentifier() {
        if (productPageWidgetFragmentAdapter.getCurrentFragment() != null) {
            return productPageWidgetFragmentAdapter.getCurrentFragment().getProductListingIdentifier();
        }
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the ids and the index are saved; setup rebuilds the adapter from them on restore.
        outState.putParcelableArrayList("product_list_key", productListingIdentifiers);
        outState.putInt("PRODUCT_PAGE_SELECTED_INDEX", selectedProductIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((HomeFragmentHolderActivity) getActivity()).lockDrawer();
        // The drawer stays locked for as long as this page has a view and is unlocked in
        // onDestroyView. Setup runs here because it needs both the view and the activity.
        setup(savedInstanceState);
    }

    /**
     * Added to the pager in setup. It drives tracking, pagination and the adapter's current index.
     */
    protected ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The index follows every scroll callback, so the saved index reflects the last page
            // scrolled to.
            selectedProductIndex = position;
        }

        @Override
        public void onPageSelected(int position) {
            // Fragment at the newly selected position. When the adapter has none, the selection is
            // not tracked and no fetch happens.
            WidgetFragment prevFragment = null;
            if (productPageWidgetFragmentAdapter != null) {
                prevFragment = productPageWidgetFragmentAdapter.getFragment(position);
            }
            if (prevFragment != null) {
                // Steps run in order: reset the new page's event tracker, flush batched page
                // events, maybe fetch more, mark the current index, then send a swipe page view.
                // The current index must be set before the page view so that the event reads the
                // new page's listing id.
                prevFragment.resetPageEventsTracker();
                getContextManager().sendPageEventsToBatch();
                fetchMoreProducts(position);
                productPageWidgetFragmentAdapter.setCurrentIndex(position);
                OmnitureTracker.sendProductSwypeUsed();
                sendProductPageViewEvent(true, getCurrentProductListingIdentifier());
                // The first tracked swipe turns off the pager tutorial preference.
                if (AppPreferences.instance().isPagerTutorialEnabled()) {
                    AppPreferences.instance().edit().setPagerTutorialEnabled(false).apply();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Requests the next batch when the selected position is within the buffer of the adapter's end
     * and no fetch is in flight. The query and session ids are sent only when the cached request
     * param is a SearchDataParam.
     */
    protected void fetchMoreProducts(int position) {
        int remainingItems = productPageWidgetFragmentAdapter.getCount() - position;
        if (remainingItems <= NETWORK_BUFFER_POSITION) {
            if (!isFetching) {
                isFetching = true;
                DataParam dataParam = null;
                if (fkProductListContext != null) {
                    dataParam = fkProductListContext.getParam();
                }
                SearchDataParam searchDataParam = null;
                if (dataParam instanceof SearchDataParam) {
                    searchDataParam = (SearchDataParam) dataParam;
                }
                // The adapter count is the starting offset: with 20 items loaded, the request asks
                // for items from offset 20 onward.
                dataHandler.getNextSetFrom(getContext(), productPageWidgetFragmentAdapter.getCount(), pincode, analyticData, 0,
                        (searchDataParam != null ? searchDataParam.getSearchQueryId() : null),
                        (searchDataParam != null ? searchDataParam.getSearchSessionId() : null), null);
            }
        }

    }

    /**
     * Perform any additional processing if no results were found for the current search
     */
    void performNoResultFoundProcessing(int errorCode, String message) {
        // Only searches whose path is "BarCode" react here. They log the barcode failure and
        // switch the null-result widget into its barcode error state, with the click handler above
        // attached.
        if (fkProductListContext == null) {
            return;
        }
        if (fkProductListContext.getParam() instanceof SearchDataParam) {
            String state = ((SearchDataParam) fkProductListContext.getParam()).getPath();
            if (state != null && "BarCode".equals(state)) {
                OmnitureTracker.sendBarCodeFailed();
                if (nullResultViewWidget == null) {
                    // The widget is looked up from the view once and then reused; without a view
                    // the step is skipped.
                    nullResultViewWidget = getView() != null ? (NullResultViewWidget) getView().findViewById(R.id.null_result_pluggable_view) : null;
                }
                if (nullResultViewWidget != null) {
                    nullResultViewWidget.setOnClickOnViews(nullResultViewWidgetOnclickListener);
                    nullResultViewWidget.setState(NullResultWidgetState.ShowBarCodeError, "");
                }
            }
        }
    }

    @Override
    public void onChange(String key) {

    }

    /**
     * Marks cached screen data for a forced reload by updating the screen content provider on a
     * background thread. The update runs with no selection and holds ProviderLock so that it does
     * not overlap other holders of that lock.
     */
    public void invalidateCache(){
        Context context = FlipkartApplication.getAppContext();
        final ContentResolver cResolver = context != null ? context.getContentResolver() : null;
        if (context != null && cResolver != null) {
            AsyncRunner.runAsyncParallel(new Runnable() {
                @Override
                public void run() {
                    // Mark cached screen data so it is reloaded
                    synchronized (ProviderLock.class) {
                        ContentValues vals = new ContentValues();
                        vals.put("force_refresh_data", 1);
                        cResolver.update(ScreenProvider.ScreenUris.contentUri, vals, null, null);
                    }
                }
            });
        }
    }

    @Subscribe
    public void onEvent(PincodeChangeEvent event) {
        // The previous pincode is read before the new one is saved, so the tracker receives both
        // values.
        String currentPinCode = AppPreferences.instance().getUserPinCode();
        pincode = event.getPincode();
        AppPreferences.instance().edit().saveUserPinCode(pincode).apply();
        OmnitureTracker.sendSysPinChanged(currentPinCode, pincode);
        // The adapter gets the new pincode and redraws, then cached screens are flagged for
        // reload.
        productPageWidgetFragmentAdapter.updatePincode(pincode);
        productPageWidgetFragmentAdapter.notifyDataSetChanged();
        invalidateCache();
    }

    @Subscribe
    public void onEvent(ShouldSwipeEvent shouldSwipeEvent) {
        // Child pages post this event to allow or block swiping between products.
        viewPager.setShouldSwipe(shouldSwipeEvent.isShouldSwipe());
    }

    @Subscribe
    public void onEvent(ImageGalleryEvent event) {
        // The listing response is stored under the uuid again so the gallery can read the same
        // list from ResponseCache2.
        ResponseCache2.getInstance().putResponse(uuid, fkProductListContext);
        if (productPageWidgetFragmentAdapter.getCurrentFragment() != null) {
            WidgetPageContext pageContext = productPageWidgetFragmentAdapter.getCurrentFragment().getWidgetPageContext();
            // The gallery receives the current index and the current page's ad unit, listing id
            // and tracker view, and it opens only when a current page exists.
            FlipkartBaseFragment imageGalleryFragment = ProductPageImageGalleryFragmentV1.newInstance(event, uuid, productPageWidgetFragmentAdapter.getCurrentIndex(), pageContext.getIndexedBrowseAdUnit(), pageContext.getProductListingIdentifier(), pageContext.getTrackerView(),getMarketplace());
            ((HomeFragmentHolderActivity) getActivity()).openFlipkartFragment(imageGalleryFragment, imageGalleryFragment.getFragmentTag(), false);
        }
    }


    /**
     * Resolves the action callback from the parent fragment first, then from the host context.
     * Attaching under a host that provides neither throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent instanceof MultiWidgetCallback) {
            callback = (MultiWidgetCallback) parent;
        } else if (context instanceof MultiWidgetCallback) {
            callback = (MultiWidgetCallback) context;
        } else {
            throw new ClassCastException(context.getClass().getName() + " must implement MultiWidgetBaseFragment.Callback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void refreshPage(boolean isLogin) {
        WidgetFragment fragment = getCurrentWidgetFragment();
        if (fragment != null) {
            fragment.reloadPage();
        }
    }

    @Override
    public void removeWidget(long screenUid, long offSet, boolean isStateful) {

    }

    @Override
    public void showCounter(int count) {

    }

    @Override
    public Fragment createFragment() {
        // Returns a new instance with no arguments, so setup finds no list or uuid to read.
        return new ProductPageManagerFragment();
    }

    public WidgetFragment getCurrentWidgetFragment() {
        if (productPageWidgetFragmentAdapter != null) {
            return productPageWidgetFragmentAdapter.getCurrentFragment();
        }
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered only while the fragment is resumed and removed again in
        // onPause.
        FlipkartApplication.getSessionManager().registerOnSharedPreferenceChangeListener(ProductPageManagerFragment.this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FlipkartApplication.getSessionManager().unregisterOnSharedPreferenceChangeListener(ProductPageManagerFragment.this);
    }


    @Override
    public void dispatch(Action2 action, WidgetDispatchInfo info) {
        if (!StringUtils.isNullOrEmpty(action.params) && !action.params.containsKey("marketplace")) {
            action.params.put("marketplace", getMarketplace());
        }
        // The widget position is -1 when the dispatch has no widget info, and it becomes a null
        // position in the ActionState.
        WidgetDataAsyncTask asyncTask = new WidgetDataAsyncTask(getContext(), info.widget, info.widgetInfo != null ? info.widgetInfo.getWidgetPosition() : -1,
                info.pageInfo, info.screen, null, null) {
            @Override
            protected void onPostExecute(RenderableAction action2) {
                super.onPostExecute(action2);
                if (callback != null && action2 != null && isResumed()) {
                    ActionState actionState = new ActionState(action2, this.widgetInfo, position > -1 ? position : null);
                    callback.dispatch(action, actionState);
                }
            }
        };
        asyncTask.execute(action);

    }

    @Override
    protected void sendPageViewEvent() {
    }

    @Override
    protected boolean shouldEnableNavigationView() {
        return false;
    }


    @Override
    public Bundle fetchDataContext() {
        return dataContextBundle;
    }

    public GestureDetectorViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public RenderableAction getAction() {
        if (productPageWidgetFragmentAdapter != null) {
            WidgetFragment widgetFragment = productPageWidgetFragmentAdapter.getCurrentFragment();
            if (widgetFragment != null) {
                return widgetFragment.getAction();
            }
        }
        return null;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        PageDetails details = new PageDetails(PageType.Product.name(), PageName.ProductViewPage.name());
        return details;
    }

    @Override
    public boolean handleBackPress() {
        if (productPageWidgetFragmentAdapter != null) {
            WidgetFragment fragment = productPageWidgetFragmentAdapter.getCurrentFragment();
            if (fragment != null) {
                return fragment.handleBackPress();
            } else if(getContextManager() != null) {
                getContextManager().updateBackwardNavigationFlow(true);
            }
        }
        return false;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onDestroyView() {
        // Undoes the drawer lock set in onActivityCreated.
        if (getActivity() != null) {
            ((HomeFragmentHolderActivity) getActivity()).unlockDrawer();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (productPageWidgetFragmentAdapter != null) {
            productPageWidgetFragmentAdapter.destroy();
            productPageWidgetFragmentAdapter = null;
        }
        if (dataHandler != null) {
            dataHandler.cancelRequests();
            dataHandler = null;
        }
    }

    @Override
    public void onFragmentPopped() {
        super.onFragmentPopped();
        if (getActivity() != null && getActivity() instanceof DataContextHolder && isAdded()) {
            setDataContext(((DataContextHolder) getActivity()).getPersistedDataContext());
            ((DataContextHolder) getActivity()).purgeDataContext();
        }
    }

    @Override
    public void setDataContext(Bundle arguments) {
        if (dataContextBundle == null) {
            dataContextBundle = arguments;
        } else if (arguments != null) {
            dataContextBundle.putAll(arguments);
        }
        if (productPageWidgetFragmentAdapter != null && productPageWidgetFragmentAdapter.getCurrentFragment() != null) {
            productPageWidgetFragmentAdapter.getCurrentFragment().setDataContext(dataContextBundle);
        }
    }

    @Override
    public boolean shouldBuildPage() {
        return false;
    }

    protected void sendProductPageViewEvent(boolean fromSwipe, ProductListingIdentifier pid) {
        // Page views caused by a swipe record the Swipe entry method through PageContextHolder,
        // and all other page views use the default event.
        if (fromSwipe) {
            ((PageContextHolder) getContextManager()).sendPageViewEvent(PageViewEvent.EntryMethod.Swipe);
        } else {
            getContextManager().sendPageViewEvent();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusFactory.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusFactory.getDefault().unregister(this);
    }
}
