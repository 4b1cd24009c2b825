/*
 * Shows products visually similar to an uploaded image file or to a given item, reached by a
 * visual-search entry point. processExtras reads the upload path, resource id, item, product,
 * image URL and tracking data from the arguments, and the first load calls the visualBrowse
 * service with itemId and productId. While that call runs, a progress overlay holds a header with
 * the image thumbnail and result count. visualCallback, built in initDataHandler, turns the
 * response into product and listing identifiers, stores them in fkContext and starts the product
 * fetch, or shows an error panel in the overlay when the list is empty or the call fails. The
 * isFirstTime, isVisualSimilarSearch, progressUpdateLayout, errorView and resultCount fields are
 * shared between these steps.
 */
package com.flipkart.shopsy.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.flipkart.logging.AppLogger;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.ComponentData;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.ProductRenderable;
import com.flipkart.mapi.model.discovery.OmnitureData;
import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.FindingMethodType;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.customviews.CustomRobotoRegularTextView;
import com.flipkart.shopsy.customviews.NullResultViewWidget;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.datagovernance.ImpressionInfo;
import com.flipkart.shopsy.datahandler.param.DataParam;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.FkRukminiRequest;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import network.NetworkDataProvider;
import com.flipkart.shopsy.utils.ImageLoadUtils;
import com.flipkart.shopsy.utils.NetworkUtils;
import com.flipkart.shopsy.utils.ProductInfoResponse;
import com.flipkart.shopsy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Map;

public class VisualResultFragment extends ProductListFragment {

    View errorView;
    /**
     * Number of results shown in the header; zero keeps the count text invisible when the header
     * is built.
     */
    int searchResultCount = 0;
    FrameLayout progressUpdateLayout;
    private String resourceId;
    private View root;
    private View resultTitle;
    private Bitmap thumbnailBitmap;
    private String uploadId;
    /**
     * Stays true until a non-empty visual result has been received, so the overlay is built and
     * the visualBrowse call is made only before that.
     */
    boolean isFirstTime = true;
    private LinearLayout headerLayout = null;
    private ImageView thumbnailImage;
    CustomRobotoRegularTextView resultCount;
    /**
     * Set when the view is recreated from saved state, so that processExtras keeps the restored
     * ids instead of the argument values.
     */
    private boolean isFromKilledState = false;
    private String itemId;
    private String imageUrl;
    OmnitureData omnitureData;
    private String productId;

    /**
     * Decides whether initData issues the visualBrowse call and whether an empty result hides the
     * alternative actions and sends page tracking.
     */
    boolean isVisualSimilarSearch;

    public static VisualResultFragment newInstance(final Bundle bundle) {
        VisualResultFragment fragment = new VisualResultFragment();
        // The caller's bundle is reused and gets the "TAG" entry added to it; only a null bundle
        // is replaced by a new one.
        Bundle args = bundle;
        if (args == null) {
            args = new Bundle();
        }
        args.putString("TAG", "VisualList");
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // uploadId and resId are read back in onCreateView after the process is killed, because
        // the arguments alone would not restore them.
        outState.putString("uploadId", uploadId);
        outState.putString("resId", resourceId);
    }

    @Override
    protected void performPreDataCallTasks() {
        super.performPreDataCallTasks();
        isRefreshing = true;
        // firstTime is the inherited flag, which is separate from this class's isFirstTime field;
        // only a first load without a resource id switches to similar search.
        if (firstTime) {
            // with a resource id the previous search mode is kept
            if (!StringUtils.isNullOrEmpty(resourceId)) {
                return;
            }
            isVisualSimilarSearch = true;
        } else {
            isVisualSimilarSearch = false;
        }
    }

    @Override
    protected void processExtras() {
        isVisualResultPage = true;
        if (fkContext == null) {
            fkContext = new ProductInfoResponse();
        }
        Bundle receivedBundle = getArguments();
        // After a restore, uploadId and resourceId already hold the saved values, and reading the
        // arguments here would overwrite them.
        if (!isFromKilledState) {
            uploadId = receivedBundle.getString("uploadId");
            resourceId = receivedBundle.getString("resId");
        }
        itemId = receivedBundle.getString("itemId");
        imageUrl = receivedBundle.getString("primaryImageUrl");
        String omnitureDataString = receivedBundle.getString("omnitureData");
        if (!TextUtils.isEmpty(omnitureDataString)) {
            omnitureData = SerializerProvider.getSerializer(getContext()).deserializeOmnitureData(omnitureDataString);
        }
        productId = receivedBundle.getString("productId");
        // uploadId is used as a file path: the file is decoded and cropped to a 48 by 48 thumbnail
        // for the header. Any exception is logged and thumbnailBitmap stays null, so the header
        // falls back to imageUrl.
        if (uploadId != null) {
            try {
                thumbnailBitmap = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(uploadId), 48, 48);
            } catch (Exception e) {
                AppLogger.printStackTrace(e);
            }
        }
    }

    /**
     * Builds the overlay shown while results load or when they fail: the thumbnail and count
     * header on top, the category header below, and a hidden error panel. It hides the product
     * list so that only the overlay is visible. It is called again for an empty result, which
     * replaces resultTitle and resultCount with fresh views.
     */
    void buildProgressLayout() {
        View visualProgressLayout = View.inflate(getContext(), R.layout.visual_progress_update_layout, null);
        FrameLayout visualProgressHeaderView = (FrameLayout) visualProgressLayout.findViewById(R.id.visual_progress_header_view);
        FrameLayout visualProgressTitleView = (FrameLayout) visualProgressLayout.findViewById(R.id.visual_progress_title_view);
        errorView = visualProgressLayout.findViewById(R.id.visual_error_layout);
        AppLogger.debug("NetworkType is " + NetworkUtils.getNetworkTypeVerbose(getContext()));
        visualProgressHeaderView.addView(getFirstSectionHeaderView());
        visualProgressTitleView.addView(getFilterAndSortView());
        errorView.setVisibility(View.GONE);
        if (progressUpdateLayout != null) {
            progressUpdateLayout.setVisibility(View.VISIBLE);
            progressUpdateLayout.addView(visualProgressLayout);
        }
        if (browsePageRecyclerView != null) {
            browsePageRecyclerView.setVisibility(View.GONE);
        }
        progressUpdateLayout.bringToFront();
    }

    @Override
    protected View getFilterAndSortView() {
        // Inflates the category header for the overlay and hides its title row.
        filterAndSortLayout = (LinearLayout) layoutInflater.inflate(R.layout.visual_pick_category_header, null);
        LinearLayout headerTitle = (LinearLayout) filterAndSortLayout.findViewById(R.id.category_title_parent);
        AppLogger.debug("VisualResultFragment", "adding header from getFilterAndSortView ");
        headerTitle.setVisibility(View.GONE);
        return filterAndSortLayout;
    }

    @Override
    protected View getFirstSectionHeaderView() {
        resultTitle = layoutInflater.inflate(R.layout.visual_result_title_layout, null);
        resultCount = (CustomRobotoRegularTextView) resultTitle.findViewById(R.id.visual_title_results_count);
        // A count of 12 gives the text 12 followed by the results string resource. Zero uses
        // INVISIBLE rather than GONE, so the title keeps its layout space.
        if (searchResultCount != 0) {
            resultCount.setText(searchResultCount + getString(R.string.results_string));
        } else {
            resultCount.setVisibility(View.INVISIBLE);
        }
        thumbnailImage = (ImageView) resultTitle.findViewById(R.id.visual_title_image);
        // A thumbnail decoded locally from the uploaded file takes precedence. Otherwise the
        // remote image is loaded at the size the network provider gives for product page gallery
        // thumbnails. With neither, the image view is left empty.
        if (uploadId != null && thumbnailBitmap != null) {
            thumbnailImage.setImageBitmap(thumbnailBitmap);
        } else if (imageUrl != null) {
            NetworkDataProvider networkDataProvider = SatyabhamaProvider.getNetworkDataProvider(getContext());
            FkRukminiRequest rukminiRequest = new FkRukminiRequest(imageUrl);
            SatyabhamaProvider.getSatyabhama(getContext()).with(this)
                .load(rukminiRequest)
                .override(networkDataProvider.getWidth("ProductPage image Gallery Thumbnails"), networkDataProvider.getHeight("ProductPage image Gallery Thumbnails"))
                .listener(ImageLoadUtils.getImageLoadListener(getContext()))
                .into(thumbnailImage);
        }
        // This is the same tag that getHeader sets on the list header.
        resultTitle.setTag("headerviewTag");
        return resultTitle;
    }




    @Override
    protected View getHeader() {
        // The list header wraps the pluggable null-result widget, which uses the inherited click
        // listener.
        nullResultViewWidget = (NullResultViewWidget) layoutInflater.inflate(R.layout.null_result_pluggable_view, null);
        nullResultViewWidget.setOnClickOnViews(nullResultViewWidgetOnclickListener);
        headerLayout = (LinearLayout) layoutInflater.inflate(R.layout.list_header, null);
        headerLayout.addView(nullResultViewWidget);
        headerLayout.setTag("headerviewTag");
        return headerLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Restoring these ids and setting the flag before the inherited view setup runs lets
        // processExtras see the saved values.
        if (savedInstanceState != null) {//Edge case null check
            isFromKilledState = true;
            resourceId = savedInstanceState.getString("resId");
            uploadId = savedInstanceState.getString("uploadId");
        }

        root = super.onCreateView(inflater, container, savedInstanceState);
        progressUpdateLayout = (FrameLayout) root.findViewById(R.id.progress_update_layout);

        // The overlay is only needed until the first non-empty result has arrived.
        if (isFirstTime) {
            buildProgressLayout();
        }
        // Clears the preference flag about popping the visual category screen, so it applies only
        // once.
        if (AppPreferences.instance().isPoppingVisualCategoryFragment()) {
            AppPreferences.instance().edit().saveIsPoppingVisualCategoryFragment(false).apply();
        }
        return root;
    }


    @Override
    protected boolean isDuplicateDisable() {
        // initDataHandler passes this value on instead of its own parameter, so duplicate handling
        // is always disabled here.
        return true;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.VisualBrowse.name(), PageName.VisualBrowsePage.name());
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        initializeToolbar(toolbar, ToolbarState.Browse_V3);
    }

    @Override
    protected void initData() {
        // On the first load only the similar search issues a network call, whose response arrives
        // in visualCallback. Later loads skip the call and just hide the overlay, provided
        // fkContext already has product ids.
        if (isFirstTime) {
            if (isVisualSimilarSearch) {
                browsePageRecyclerView.setVisibility(View.VISIBLE);
                AppLogger.debug("VRF initData Calling Visual Browse isVisualSimilarSearch = " + isVisualSimilarSearch);
                AppLogger.debug("VRF initData Calling Visual Browse isVisualSimilarSearch = " + isVisualSimilarSearch);
                FlipkartApplication.getMAPIHttpService().visualBrowse(itemId, productId).enqueue(visualCallback);
            }
        } else if (!StringUtils.isNullOrEmpty(fkContext.getProductIds())) {
            progressUpdateLayout.setVisibility(View.GONE);
            browsePageRecyclerView.setVisibility(View.VISIBLE);
            isRefreshing = false;
        }
    }

    @Override
    protected BaseDGHelper initializeDG(final Bundle savedInstanceState) {
        // The helper builds a navigation context that records the finding method as search and
        // uses this fragment's page name and type. The marketplace is included only when the
        // bundle carries one.
        return new BaseDGHelper(savedInstanceState, getActivity(), getArguments()) {
            @Override
            public void assignNavigationContextValues(Bundle bundle) {
                PageDetails pageDetails = getPageDetails();
                String marketPlace = null;
                if (bundle != null) {
                    marketPlace = bundle.getString("marketplace");
                }

                getContextManager().createNavContext("", new ImpressionInfo("", null, null), FindingMethodType.SEARCH.name(), pageDetails.pageName, pageDetails.pageType, null, marketPlace);
            }

            @Override
            public PageDetails getPageDetails() {
                return VisualResultFragment.this.getPageDetails();
            }
        };
    }


    @Override
    public boolean handleBackPress() {
        // The base class still handles the press, but this fragment always reports it as not
        // consumed.
        super.handleBackPress();
        return false;
    }

    @Override
    protected void initDataHandler(boolean isDuplicateDisable) {
        // Creates a new visualCallback each time it runs, including the call from onSuccess below.
        super.initDataHandler(isDuplicateDisable());
        visualCallback = new ResultCallback2<Map<String, WidgetData>, Object>() {
            @Override
            public void onSuccess(Map<String, WidgetData> map) {
                // Both views are required. onDestroy sets progressUpdateLayout to null, so a
                // response that arrives after destruction does nothing.
                if (browsePageRecyclerView != null && progressUpdateLayout != null) {
                    progressUpdateLayout.setVisibility(View.GONE);
                    browsePageRecyclerView.setVisibility(View.VISIBLE);
                    ArrayList<ComponentData> productListsData = map.get("productList").getData();
                    ProductListingIdentifier productListingIdentifier = null;
                    ArrayList<ProductListingIdentifier> mProductsList = new ArrayList<>();
                    int count = 0, totalCount = productListsData.size();
                    AppLogger.debug("Visual Similar Results recieved count " + totalCount);
                    // Only entries that are non-null, have an action and carry a ProductRenderable
                    // value count. For example, 5 entries with one null and one without an action
                    // give 3 identifiers and the text "3 results".
                    if (!productListsData.isEmpty()) {
                        while (count < totalCount) {
                            ComponentData button = productListsData.get(count);
                            if (button != null) {
                                if (button.getAction() != null) {
                                    ProductRenderable productRenderable = (ProductRenderable) button.getValue();
                                    if (productRenderable != null) {
                                        productListingIdentifier = new ProductListingIdentifier(productRenderable.getProductId(), productRenderable.getListingId());
                                        mProductsList.add(productListingIdentifier);
                                    }
                                }
                            }
                            count++;
                        }
                        if (resultCount != null) {
                            resultCount.setVisibility(View.VISIBLE);
                            searchResultCount = mProductsList.size();
                            resultCount.setText(searchResultCount + " results");
                        }
                        if (fkContext == null) {
                            fkContext = new ProductInfoResponse();
                        }
                        dataParam = new DataParam(mProductsList, null, "Visual Result",
                                PageTypeUtils.valueOf(PageTypeUtils.ProductList.name()));
                        if (dataParam == null) {
                            dataParam = new DataParam(mProductsList, null, "Visual Result",
                                    PageTypeUtils.valueOf(PageTypeUtils.ProductList.name()));
                        }
                        // fkContext carries the identifiers into the product fetch and is marked
                        // as a visual result page. initRealProductInfoCall then shows the list and
                        // requests the products, and clearing isFirstTime keeps later initData
                        // calls from repeating the visualBrowse call.
                        fkContext.setParam(dataParam);
                        progressUpdateLayout.setVisibility(View.GONE);
                        fkContext.setVisualResultPage(true);
                        initDataHandler(isDuplicateDisable());
                        initRealProductInfoCall();
                        isFirstTime = false;

                    } else {
                        // The old overlay content is removed before it is rebuilt, so header and
                        // error views do not stack up. The count is then shown as zero.
                        progressUpdateLayout.removeAllViews();
                        buildProgressLayout();
                        if (resultCount != null) {
                            resultCount.setVisibility(View.VISIBLE);
                            searchResultCount = 0;
                            resultCount.setText(searchResultCount + getString(R.string.results_string));
                        }
                        progressUpdateLayout.setVisibility(View.VISIBLE);
                        errorView.setVisibility(View.VISIBLE);
                        CustomRobotoRegularTextView errorTextView = (CustomRobotoRegularTextView) errorView.findViewById(R.id.visual_error_description);
                        CustomRobotoRegularTextView orError = (CustomRobotoRegularTextView) errorView.findViewById(R.id.visual_error_or_text);
                        CustomRobotoRegularTextView secondaryactionTextView = (CustomRobotoRegularTextView) errorView.findViewById(R.id.visual_error_secondary_action_text);
                        Button primaryButton = (Button) errorView.findViewById(R.id.visual_error_action);
                        errorTextView.setText(R.string.no_result_found_text);
                        if (primaryButton != null) {
                            primaryButton.setText(getString(R.string.change_category_text));
                        }
                        errorTextView.setVisibility(View.VISIBLE);
                        // For a similar search the panel shows only the no-result message. The
                        // change-category button, the "or" text and the secondary action are
                        // hidden.
                        if(isVisualSimilarSearch) {
                            if (primaryButton != null && primaryButton.getVisibility() == View.VISIBLE) {
                                primaryButton.setVisibility(View.GONE);
                            }

                            if (orError != null && orError.getVisibility() == View.VISIBLE) {
                                orError.setVisibility(View.GONE);
                            }
                            if (secondaryactionTextView != null && secondaryactionTextView.getVisibility() == View.VISIBLE) {
                                secondaryactionTextView.setVisibility(View.GONE);
                            }
                        }

                    }
                    // Tracking is sent for similar searches only, with the final count, which is
                    // zero on an empty result.
                    if (isVisualSimilarSearch) {
                        OmnitureTracker.sendProductListPage(omnitureData, "", searchResultCount,
                            PageName.VisualBrowsePage.name(),
                            PageType.VisualBrowse);
                    }
                }
            }

            @Override
            public void errorReceived(ErrorInfo clientError) {

                // Nothing changes in the UI unless all three views exist. The list is hidden, and
                // the overlay is brought in front of it to show only the server-problem message
                // with every action hidden.
                if(browsePageRecyclerView!=null && errorView!=null && progressUpdateLayout!=null) {
                    browsePageRecyclerView.setVisibility(View.INVISIBLE);
                    progressUpdateLayout.setVisibility(View.VISIBLE);
                    progressUpdateLayout.bringToFront();
                    errorView.setVisibility(View.VISIBLE);
                    CustomRobotoRegularTextView errorTextView = (CustomRobotoRegularTextView) errorView.findViewById(R.id.visual_error_description);
                    CustomRobotoRegularTextView orError = (CustomRobotoRegularTextView) errorView.findViewById(R.id.visual_error_or_text);
                    CustomRobotoRegularTextView secondaryactionTextView = (CustomRobotoRegularTextView) errorView.findViewById(R.id.visual_error_secondary_action_text);
                    Button primaryButton = (Button) errorView.findViewById(R.id.visual_error_action);

                    if (primaryButton != null)
                        primaryButton.setVisibility(View.GONE);

                    if (orError != null) {
                        orError.setVisibility(View.GONE);
                    }
                    if (secondaryactionTextView != null) {
                        secondaryactionTextView.setVisibility(View.GONE);
                    }
                    if (errorTextView != null) {
                        errorTextView.setVisibility(View.VISIBLE);
                        errorTextView.setText(getString(R.string.problem_reaching_server_text));
                    }
                }
            }
        };
    }

    /**
     * Brings the product list to the front and ends the refreshing state. A product request is
     * triggered only when fkContext holds no products yet, which avoids fetching again when
     * products are already loaded.
     */
    void initRealProductInfoCall() {
        browsePageRecyclerView.setVisibility(View.VISIBLE);
        browsePageRecyclerView.bringToFront();
        isRefreshing = false;
        if (fkContext != null && fkContext.getProductsCount() == 0) {
            setRefreshFiltersView(true);
            triggerRequestForRCV();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLogger.debug("In on attach VRF");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing this field makes the null checks in visualCallback skip any later response.
        progressUpdateLayout = null;
    }
}
