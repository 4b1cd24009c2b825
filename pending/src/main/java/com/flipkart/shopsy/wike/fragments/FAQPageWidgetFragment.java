/*
 * Shows a product's questions and answers as a widget page, loaded one page at a time. The widget
 * builder is given a load-more listener. Each load reads the next-page uri from the
 * FaqWidgetBuilder and makes one MAPI call, showing a secondary loader while it runs.
 * performUpdate deserializes the response into FAQ widget data, and onSuccess binds that data
 * through the builder. Both the success and the error paths hide the loader and clear the stored
 * call so the next load can start; the fragment also sets the FAQ page type and locks the drawer
 * of a HomeFragmentHolderActivity host.
 */
package com.flipkart.shopsy.wike.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flipkart.layoutengine.builder.IdGenerator;
import app.session.Call2;
import app.network3.ResultCallback2;
import error.ErrorInfo;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.WidgetData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.FaqWidgetData;
import app.cart.model.ApiEnvelope;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.fragments.BaseFragment2;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.URLUtils;
import event.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.widgetbuilder.FaqWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;
import app.image.request.ImageRequestBuilder;
import com.google.gson.JsonObject;

import retrofit2.Response;

public class FAQPageWidgetFragment extends ProductWidgetFragment {


    /**
     * Holds the call in flight; a non-null value blocks further load-more requests until the
     * callback clears it.
     */
    Call2<ApiEnvelope<JsonObject>, ApiEnvelope<Object>> responseWrapperFkCall;

    Uri uri = null;

    /**
     * Widget data from the latest response, written by performUpdate and read by onSuccess.
     */
    WidgetData<FaqWidgetData> faqWidgetData;

    private ImageRequestBuilder satyabhamaBuilder;

    /**
     * Returns null unless the argument exists and holds a ProductListingIdentifier, so a wrong
     * type yields null instead of a cast failure.
     */
    private ProductListingIdentifier getProductListingIdentifierFromArgs() {
        if (getArguments() != null && getArguments().containsKey("product_listing_identifier") &&
                getArguments().get("product_listing_identifier") instanceof ProductListingIdentifier) {
            return (ProductListingIdentifier) getArguments().get("product_listing_identifier");
        } else {
            return null;
        }
    }

    public static FAQPageWidgetFragment newInstance() {
        return new FAQPageWidgetFragment();
    }

    @Override
    public Fragment createFragment() {
        return new FAQPageWidgetFragment();
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator2) {
        // The load-more listener is a field initializer, so it already exists when the builder is
        // created.
        return new FaqWidgetBuilder(satyabhamaBuilder,getPageId(),widgetPageContext, getActivity(), (ViewGroup) getView(), eventBus,getActivity(),
                idGenerator2, mInfiniteWidgetizable);
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public BaseFragment2.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new BaseFragment2.PageDetails(PageType.AllQuestions.name(), PageName.AllQuestions.name());
    }

    @Override
    protected String getPageId() {
        ProductListingIdentifier productListingIdentifier = getProductListingIdentifierFromArgs();
        // A missing identifier leaves the id as QnaPage/ with an empty product part.
        return "QnaPage/"+(productListingIdentifier!=null?productListingIdentifier.productId:"");
    }

    @Override
    public String getPageName() {
        return "product-qna";
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    public void initActionBar() {
        Context context = getContext();
        // Falls back to an empty title when the fragment has no context.
        initActionBar(context != null ? context.getString(R.string.qna_page_title) : "");
        makeToolbarSticky();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(widgetPageContext != null)
            widgetPageContext.setPageType(PageTypeUtils.FAQPage);

        Activity activity = getActivity();
        // The drawer is locked only when the host is a HomeFragmentHolderActivity that is not
        // finishing.
        if (activity instanceof HomeFragmentHolderActivity && !activity.isFinishing()) {
            ((HomeFragmentHolderActivity) activity).lockDrawer();
        }
    }

    @Override
    public void onBuildPageStart() {
        super.onBuildPageStart();
        initActionBar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The FAQ page view is reported once per creation, with the current marketplace.
        OmnitureTracker.sendFaqPage(getMarketplace());
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);
    }

    /**
     * Passed to FaqWidgetBuilder; a call to loadMore fetches the next FAQ page.
     */
    public interface LoadMoreListener {
        void loadMore();
    }

    FAQPageWidgetFragment.LoadMoreListener mInfiniteWidgetizable = new FAQPageWidgetFragment.LoadMoreListener() {
        @Override
        public void loadMore() {

            // The uri is read from the builder on each call, so the page fetched is whichever one
            // the builder currently holds.
            uri = ((FaqWidgetBuilder) fkWidgetBuilder).uri;
            // Only one page request at a time
            if (uri != null && responseWrapperFkCall == null) {

                // The uri is split into its base URL and its query parameters for the service
                // call.
                responseWrapperFkCall = FlipkartApplication.getMAPIHttpService().getFaqData(URLUtils.getUrl((uri)), URLUtils.getQueryParams(uri));
                eventBus.post(new ProgressLoaderEvent(true, "progress_loader_2"));
                responseWrapperFkCall.enqueue(new ResultCallback2<JsonObject, Object>() {
                    @Override
                    public void errorReceived(ErrorInfo<ApiEnvelope<Object>> clientError) {
                        super.errorReceived(clientError);
                        // The error is routed through this fragment's own ErrorEvent2 handler and
                        // not posted on the bus.
                        FAQPageWidgetFragment.this.onEvent(new WidgetFragment.ErrorEvent2(clientError.detail));
                        eventBus.post(new ProgressLoaderEvent(false, "progress_loader_2"));
                        // Clearing the call lets a later loadMore retry.
                        responseWrapperFkCall = null;
                    }

                    @Override
                    public void onSuccess(JsonObject faqData) {
                        // Binding happens only when performUpdate has produced widget data;
                        // otherwise only the loader is hidden.
                        if (faqWidgetData != null)
                            ((FaqWidgetBuilder) getfkWidgetBuilder()).bindData(faqData,faqWidgetData);
                        eventBus.post(new ProgressLoaderEvent(false, "progress_loader_2"));
                        responseWrapperFkCall = null;
                    }

                    @Override
                    public void performUpdate(Response<ApiEnvelope<JsonObject>> response) {
                        super.performUpdate(response);
                        if (response != null && response.body() != null) {
                            if (response.body().data != null) {
                                // The response envelope's data is turned into typed FAQ widget
                                // data with the app serializer.
                                faqWidgetData = SerializerProvider.getSerializer(getContext()).deserializeWidgetData$FaqWidgetData$(response.body().data);
                            }
                        }
                    }
                });
            }
        }
    };

}
