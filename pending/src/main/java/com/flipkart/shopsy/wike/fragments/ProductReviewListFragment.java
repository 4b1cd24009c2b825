/*
 * Shows a product's reviews as an infinitely scrolling list built from server-driven widget
 * layouts. newInstance packs the layout container, the request parameters and the product id into
 * the arguments. onCreateView builds the page through DefaultWidgetBuilder, and
 * reviewBuilderListener, handed to that builder, wires the list and its load-more loader.
 * onActivityCreated sends the first reviews request, whose success creates the adapter and records
 * the total review count; scrolling then calls loadMore for further pages. mApiCallProgress keeps
 * requests from overlapping, and mCurrent_page with mCount gives each request's "start" offset.
 */
package com.flipkart.shopsy.wike.fragments;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.session.Call2;
import error.ErrorInfo;
import app.network3.ResultCallback2;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.LayoutResponseData;
import com.flipkart.mapi.model.component.data.ComponentData;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.Renderable;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import app.cart.model.ApiEnvelope;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.datagovernance.BaseDGHelper;
import com.flipkart.shopsy.fragments.BaseFragment2;
import com.flipkart.shopsy.fragments.FlipkartBaseFragmentV3;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.EventBusFactory;
import com.flipkart.shopsy.wike.adapters.WidgetAdapter;
import com.flipkart.shopsy.wike.model.WidgetPageContext;
import com.flipkart.shopsy.wike.utils.EndlessRecyclerViewScrollListener;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.widgets.DefaultWidgetBuilder;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public class ProductReviewListFragment extends FlipkartBaseFragmentV3 {

    RecyclerView mRecyclerView;
    private ImageRequestBuilder satyabhamaBuilder;
    WidgetBuilder mFKWidgetBuilder;
    PageDataResponseContainer pageDataResponseContainer;
    EventBus mEventBus;
    /**
     * Latest reviews request; the first-page call and every load-more call reassign it.
     */
    private Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> mResponseWrapperFkCall;
    /**
     * Set to true before the first request (in onActivityCreated) and before each load-more
     * request, and cleared in their callbacks; loadMore does nothing while it is true.
     */
    boolean mApiCallProgress;
    ProgressBar mProgressBar;
    /**
     * Query parameters sent with every getReviews call; getReviewData replaces this map with the
     * one from the arguments, and loadMore rewrites only "start".
     */
    Map<String, String> mFilterParamMap = new HashMap<String, String>();
    /**
     * Page size, sent as "count"; with the zero-based mCurrent_page it gives start = page * 10,
     * e.g. page 2 gives start 20.
     */
    int mCount = 10;
    int mCurrent_page = 0;
    WidgetAdapter<Renderable> mProductWidgetAdapter = null;
    /**
     * Taken from "totalCount" in the first response; loadMore asks for another page only while the
     * adapter holds fewer items than this, so it stays 0 and stops paging when that value is
     * absent.
     */
    int mTotalIteamCount = 0;
    /**
     * Loader inside the built layout; it is visible only while a load-more request is in flight.
     */
    View mLoadMoreProgressBar;
    /**
     * Callback passed to DefaultWidgetBuilder in onCreateView; it finds the list and the loader by
     * the ids the layout builder generates from the layout keys.
     */
    ReviewBuilderListener reviewBuilderListener = new ReviewBuilderListener() {
        @Override
        public void createLayout(ViewGroup pageContainer) {
            mRecyclerView = pageContainer.findViewById(mFKWidgetBuilder.getLayoutBuilder().getUniqueViewId("review_network_1"));
            mLoadMoreProgressBar = pageContainer.findViewById(mFKWidgetBuilder.getLayoutBuilder().getUniqueViewId("progress_loader_2"));
            // Moves the full-page progress bar from the inflated view into the built page
            // container; it must first be removed from its old parent, because Android rejects
            // adding a view that already has a parent.
            if(mProgressBar!=null && pageContainer!=null)
            {
                if(mProgressBar.getParent()!=null)
                    ((ViewGroup)mProgressBar.getParent()).removeView(mProgressBar);
                pageContainer.addView(mProgressBar);
                mProgressBar.setVisibility(View.GONE);
            }
            Drawable progressDrawable = null;
            // The loader is tinted only when it is a ProgressBar, multiplying its drawable by the
            // toolbar colour.
            if(mLoadMoreProgressBar instanceof ProgressBar){
                progressDrawable = ((ProgressBar)mLoadMoreProgressBar).getIndeterminateDrawable();
            }
            if (progressDrawable != null) {
                progressDrawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);
            }
            if (mRecyclerView != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                mRecyclerView.setItemAnimator(new DefaultItemAnimator());
                mRecyclerView.setHasFixedSize(false);
                // Reaching the end of the list calls loadMore, which itself rejects requests that
                // overlap or go past the total.
                mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager()) {
                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }
                });
            }
        }
    };

    /**
     * Builds the first-page query from the "request_param" map that newInstance stored: it drops
     * "displayText", adds the product id, and sets start 0, count 10 and infinite scroll before
     * sending the request. If the bundle or the map is missing, no request is sent.
     */
    private void getReviewData(Bundle bundle) {
        if (bundle != null) {
            mFilterParamMap = (Map<String, String>) bundle.getSerializable("request_param");
            if (mFilterParamMap != null) {
                mFilterParamMap.remove("displayText");
                mFilterParamMap.put("productId", bundle.getString("productId",""));
                mFilterParamMap.put("start", String.valueOf(mCurrent_page * mCount));
                mFilterParamMap.put("count", String.valueOf(mCount));
                mFilterParamMap.put("infiniteScroll", String.valueOf(true));
                makeProductReviewListCall();
            }
        }
    }

    /**
     * Reads the "params" object from requestParams into a new map, adds the layout container, and
     * adds the product id as arguments. When there is no "params" object, "request_param" is left
     * unset and the fragment never requests reviews.
     */
    public static ProductReviewListFragment newInstance(JsonElement requestParams, PageDataResponseContainer pageDataResponseContainer, String productId) {

        ProductReviewListFragment fragment = new ProductReviewListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("layout_map", pageDataResponseContainer);
        Map<String, String> params = null;
        if (requestParams != null && requestParams.isJsonObject()) {
            JsonObject paramsJson = JsonUtils.getPropertyAsJsonObject(requestParams.getAsJsonObject(), "params");
            if (paramsJson != null) {
                params = new HashMap<>(JsonUtils.getMapFromJson(paramsJson));
            }
        }
        if (params != null) {
            // values().removeAll with a collection holding only null removes every entry whose
            // value is null, e.g. {sort=recent, filter=null} becomes {sort=recent}.
            Collection<String> nullCol = new ArrayList<>();
            nullCol.add(null);
            params.values().removeAll(nullCol);
            bundle.putSerializable("request_param", (Serializable) params);
        }
        bundle.putString("productId", productId);
        fragment.setArguments(bundle);
        return fragment;

    }

    /**
     * Finds the row templates for the adapter: the layout entry keyed "review_network_1" supplies
     * an id, that id selects a cached proteus layout from the application-wide cache, and the
     * layout's "children" array is returned. Any missing link along the way yields null.
     */
    JsonArray getWidgetList() {
        Map<String, ProteusLayoutResponse> proteusLayoutResponseCache = FlipkartApplication.getProteusLayoutResponseCache();
        JsonArray widgetList = null;
        if (mFKWidgetBuilder != null
                && mFKWidgetBuilder.getWidgetPageContext() != null
                && proteusLayoutResponseCache != null
                && mFKWidgetBuilder.getWidgetPageContext().getLayoutResponseData() != null
                && mFKWidgetBuilder.getWidgetPageContext().getLayoutResponseData().getWidgetLayoutMap() != null) {
            LayoutData layoutData = mFKWidgetBuilder.getWidgetPageContext().getLayoutResponseData().getWidgetLayoutMap().get("review_network_1");
            String proteusLayoutResponseId = null;
            if (layoutData != null)
                proteusLayoutResponseId = layoutData.getId();

            if (!TextUtils.isEmpty(proteusLayoutResponseId)) {
                ProteusLayoutResponse layoutResponse = proteusLayoutResponseCache.get(proteusLayoutResponseId);
                if (layoutResponse != null && layoutResponse.layout != null) {
                    widgetList = layoutResponse.layout.getAsJsonArray("children");
                }
            }
        }
        return widgetList;
    }

    @Override
    protected BaseDGHelper initializeDG(Bundle bundle) {
        // The data-governance helper takes its page details from this fragment, which returns
        // null, and copies its navigation context from the parent.
        return new BaseDGHelper(bundle, getActivity(), getArguments()) {
            @Override
            public PageDetails getPageDetails() {
                return ProductReviewListFragment.this.getPageDetails();
            }

            @Override
            public void assignNavigationContextValues(Bundle savedInstanceState) {
                this.getContextManager().assignNavigationContextFromParent();
            }
        };
    }

    /**
     * Fetches the next page when no request is running and the adapter holds fewer items than
     * mTotalIteamCount. The page index is advanced before the offset is computed, so page 0
     * becomes 1 and start becomes 10. On failure the index is stepped back, so the next scroll
     * retries the same offset.
     */
    void loadMore() {
        if (!mApiCallProgress)
            if (mProductWidgetAdapter.getItemCount() < mTotalIteamCount) {
                if (mLoadMoreProgressBar != null) {
                    mLoadMoreProgressBar.setVisibility(View.VISIBLE);
                }
                mCurrent_page = mCurrent_page + 1;
                mApiCallProgress = true;
                int start = mCurrent_page * mCount;
                mFilterParamMap.put("start", String.valueOf(start));
                mResponseWrapperFkCall = FlipkartApplication.getMAPIHttpService().getReviews(getPageName(), mFilterParamMap);
                mResponseWrapperFkCall.enqueue(new ResultCallback2<JsonObject, Object>() {
                    // Filled by performUpdate from the raw envelope only when its "data" array is
                    // non-empty; onSuccess acts only if it is non-null.
                    WidgetData<Renderable> widgetData = null;

                    @Override
                    public void performUpdate(Response<ApiEnvelope<JsonObject>> response) {
                        super.performUpdate(response);
                        if (response != null && response.body() != null && response.body().response != null) {
                            JsonObject data = response.body().response;
                            JsonArray reviewDataJsonArray = JsonUtils.getPropertyAsJsonArray(data, "data");
                            if (reviewDataJsonArray != null && reviewDataJsonArray.size() > 0) {
                                widgetData = SerializerProvider.getSerializer(getContext()).deserializeWidgetData$ReviewData$(data);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(JsonObject feedModel) {
                        mApiCallProgress = false;
                        if (mLoadMoreProgressBar != null) {
                            mLoadMoreProgressBar.setVisibility(View.GONE);
                        }
                        if (feedModel != null && widgetData != null) {
                            JsonArray reviewData = feedModel.getAsJsonArray("data");
                            if (reviewData != null && reviewData.size() > 0) {
                                if (mProductWidgetAdapter != null) {
                                    mergeWidgetData(mProductWidgetAdapter, widgetData.getData(), reviewData);
                                    // With mCount 10, page 1 gives insert position 10 and page 2
                                    // gives position 20, each for 10 items.
                                    mProductWidgetAdapter.notifyItemRangeInserted(mCurrent_page * mCount, mCount);
                                }
                            }
                        }
                    }

                    @Override
                    public void errorReceived(ErrorInfo error) {
                        mApiCallProgress = false;
                        mCurrent_page = mCurrent_page - 1;
                        if (mLoadMoreProgressBar != null) {
                            mLoadMoreProgressBar.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // Once everything is loaded, the toast appears only when the fragment is visible
                // to the user and the list holds at least one full page (10 or more items), so a
                // list that was short from the start shows nothing.
                if (getUserVisibleHint() && mRecyclerView != null && mRecyclerView.getAdapter() != null && mCount <= mRecyclerView.getAdapter().getItemCount()) {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_more_review), Toast.LENGTH_SHORT).show();
                }
            }
    }

    /**
     * Sends the first-page request and shows the full-page progress bar. On success it creates a
     * new WidgetAdapter from the templates of getWidgetList, the review array, the widget builder
     * and the event bus, replacing any earlier adapter. On error it shows an error view whose
     * retry sends the same request again.
     */
    void makeProductReviewListCall() {
        if (mProgressBar != null) mProgressBar.setVisibility(View.VISIBLE);
        mResponseWrapperFkCall = FlipkartApplication.getMAPIHttpService().getReviews(getPageName(), mFilterParamMap);
        mResponseWrapperFkCall.enqueue(new ResultCallback2<JsonObject, Object>() {
            WidgetData<Renderable> widgetData = null;

            @Override
            public void performUpdate(Response<ApiEnvelope<JsonObject>> response) {
                super.performUpdate(response);
                if (response != null && response.body() != null && response.body().response != null) {
                    JsonObject data = response.body().response;
                    JsonArray reviewDataJsonArray = JsonUtils.getPropertyAsJsonArray(data, "data");
                    if (reviewDataJsonArray != null && reviewDataJsonArray.size() > 0) {
                        widgetData = SerializerProvider.getSerializer(getContext()).deserializeWidgetData$ReviewData$(data);
                    }
                }
            }

            @Override
            public void onSuccess(JsonObject feedModel) {
                // Results that arrive after the fragment has left its activity are ignored.
                if (getActivity() != null) {
                    mApiCallProgress = false;
                    if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                    if (feedModel != null && widgetData != null) {
                        JsonArray reviewData = JsonUtils.getPropertyAsJsonArray(feedModel, "data");
                        mProductWidgetAdapter = new WidgetAdapter<>(getWidgetList(), reviewData, mFKWidgetBuilder, mEventBus);
                        mProductWidgetAdapter.setWidgetResponseData(widgetData.getData());
                        if (mRecyclerView != null) {
                            mRecyclerView.setAdapter(mProductWidgetAdapter);
                        }

                        if (widgetData.getWidgetParamsData() != null) {
                            // Read once, from the first page only; later pages do not update it.
                            mTotalIteamCount = ((JsonObject) widgetData.getWidgetParamsData()).get("totalCount").getAsInt();
                        }
                    }
                }
            }

            @Override
            public void errorReceived(ErrorInfo error) {
                mApiCallProgress = false;
                if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
                // The retry first removes the error layout from the root view, so repeated
                // failures do not stack error views, and then resends with the unchanged
                // parameters.
                showError(getView(), error.errorCode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getView() != null) {
                            View errorView = getView().findViewById(R.id.error_layout);
                            if (errorView != null) {
                                ((ViewGroup) getView()).removeView(errorView);
                            }
                        }
                        makeProductReviewListCall();

                    }
                }, false, ToolbarState.ProductInternalPage);
            }
        });
    }

    /**
     * Appends the newly parsed components to the adapter's response list and passes widgetList,
     * the raw review array, on to the adapter's JSON array. It does nothing when the adapter has
     * no response list.
     */
    void mergeWidgetData(WidgetAdapter<Renderable> widgetAdapter, List<ComponentData<Renderable>> updatedData, JsonArray widgetList) {
        if (widgetAdapter.getWidgetResponseData() != null) {
            widgetAdapter.getWidgetResponseData().addAll(updatedData);
            widgetAdapter.getProteusJsonArray().a(widgetList);
        }
    }

    /**
     * The event bus and the image request builder are created here, because onCreateView passes
     * both to DefaultWidgetBuilder.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus = EventBusFactory.create();
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is raised before the first request, so loadMore cannot start a page while that
        // request is in flight.
        if (!mApiCallProgress) {
            mApiCallProgress = true;
            getReviewData(getArguments());
        }

    }

    @Override
    public Fragment createFragment() {
        return new ProductReviewListFragment();
    }

    /**
     * Detaches the adapter and drops the references to the views, the builder, the bus and the
     * parameters.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecyclerView != null) {
            mRecyclerView.setAdapter(null);
            mRecyclerView.addOnScrollListener(null);
            mRecyclerView = null;
        }
        if (mProductWidgetAdapter != null)
            mProductWidgetAdapter = null;
        if (mFKWidgetBuilder != null) {
            mFKWidgetBuilder = null;
        }
        if (mEventBus != null) {
            mEventBus = null;
        }
        if (mFilterParamMap != null) {
            mFilterParamMap = null;
        }
    }

    /**
     * Page id passed to DefaultWidgetBuilder when the page is built.
     */
    protected String getPageId() {
        return "/reviews_infinitescroll_default";
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the page and builds it from the "layout_map" container. A new
        // LayoutResponseData takes the "review_page_1" entry as its page layout and keeps the full
        // widget map, so the builder renders the review page from the shared layouts. Missing
        // arguments or layout data are logged, and the page then stays unbuilt.
        View view = inflater.inflate(R.layout.product_review_fragment, container, false);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar2);
         Bundle arguments = getArguments();

        if (arguments != null) {
            pageDataResponseContainer = arguments.getParcelable("layout_map");
            if (pageDataResponseContainer != null && pageDataResponseContainer.getLayoutResponseData() != null && pageDataResponseContainer.getLayoutResponseData().getWidgetLayoutMap() != null) {
                LayoutResponseData localResponseData = new LayoutResponseData();
                localResponseData.setPageLayout(pageDataResponseContainer.getLayoutResponseData().getWidgetLayoutMap().get("review_page_1"));
                localResponseData.setWidgetLayoutMap(pageDataResponseContainer.getLayoutResponseData().getWidgetLayoutMap());
                pageDataResponseContainer.setLayoutResponseData(localResponseData);
                //set widget response data map
                pageDataResponseContainer.setWidgetResponseDataMap(pageDataResponseContainer.getWidgetResponseDataMap());
                //set page context
                pageDataResponseContainer.setPageContextResponse(pageDataResponseContainer.getPageContextResponse());

                WidgetPageContext widgetPageContext = new WidgetPageContext(getActivity());
                mFKWidgetBuilder = new DefaultWidgetBuilder(satyabhamaBuilder, (ViewGroup) view, getActivity(), getPageId(), widgetPageContext, mEventBus, getActivity(), reviewBuilderListener);
                widgetPageContext.setFkWidgetBuilder(mFKWidgetBuilder);
                mFKWidgetBuilder.createPageWidgets(pageDataResponseContainer);
                mFKWidgetBuilder.createLayout((ViewGroup) view, FlipkartApplication.getProteusLayoutResponseCache(), savedInstanceState);
            } else {
                // Log page build failure.
                String errorMessage = "Cannot build page without page response container.";
                AppLogger.error("FlipkartBaseFragment", errorMessage);
            }
        } else {
            // Log page build failure.
            String errorMessage = "Bundle is null.";
            AppLogger.error("FlipkartBaseFragment", errorMessage);
        }

        // The full-page progress bar is tinted with the toolbar colour, as the load-more loader
        // is.
        Drawable progressDrawable = mProgressBar.getIndeterminateDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);
        }

        return view;

    }

    /**
     * Path passed to getReviews in both the first-page and the load-more requests.
     */
    public String getPageName() {
        return "3/product/reviews";
    }


    @Override
    public BaseFragment2.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return null;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    /**
     * Lets the widget builder hand the built page container back to the fragment, so views can be
     * looked up by generated id.
     */
    public interface ReviewBuilderListener {
        void createLayout(ViewGroup pageContainer);
    }
}
