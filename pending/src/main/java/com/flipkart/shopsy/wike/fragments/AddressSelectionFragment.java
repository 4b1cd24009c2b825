/*
 * Hosts the pincode and address selection page inside a bottom sheet owned by the parent fragment.
 * onAttach finds the BottomSheetListener, and onCreate makes the image request builder that
 * createWidgetBuilder later passes on. The listener's loader is shown while the page builds and
 * hidden when data or an error arrives. Widget actions and pincode events are forwarded to the
 * product page's own event bus, and are followed by a PageRefreshEvent. Error events show a toast
 * and remove the sheet. Every listener call is null-checked, because onAttach can leave the
 * listener unset.
 */
package com.flipkart.shopsy.wike.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.RequestParam;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.ProductPageManagerFragmentUsingContentProviders;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.ToastHelper;
import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.wike.events.ErrorResponseEvent;
import com.flipkart.shopsy.wike.events.PageRefreshEvent;
import com.flipkart.shopsy.wike.events.PincodeChangeEvent;
import com.flipkart.shopsy.wike.events.BackPressEvent;
import com.flipkart.shopsy.wike.events.WidgetActionEvent;
import com.flipkart.shopsy.wike.utils.AddressTrackingHelper;
import com.flipkart.shopsy.wike.utils.JsonUtils;
import com.flipkart.shopsy.wike.widgetbuilder.AddressSelectionWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class AddressSelectionFragment extends WidgetFragment {
    /**
     * Bottom sheet host resolved in onAttach, either the parent fragment itself or the current
     * widget fragment of a product page manager parent; stays null when no parent matches.
     */
    private BottomSheetListener listener;
    /**
     * Created in onCreate only when a context exists and handed to AddressSelectionWidgetBuilder,
     * so onCreate has to run before the widget builder is made.
     */
    private ImageRequestBuilder satyabhamaBuilder;

    /**
     * Logs the text as a custom event, then routes a generic ErrorEvent2 through this fragment's
     * own handler, which shows the toast and removes the sheet if a listener is set.
     */
    private void logAndDisplayError(String errorText) {
        AppLogger.logCustomEvents("Address Selection V3", "errorInfo", errorText);
        onEvent(new ErrorEvent2(getContext().getString(R.string.something_went_wrong), false));
    }

    /**
     * Sends the pincode modal page view; the service option falls back to 0 when the response
     * container or its page context response is missing.
     */
    private void sendPageView(PageDataResponseContainer pdrc) {
        int pageContextServiceOption = 0;
        if(pdrc!=null && pdrc.getPageContextResponse()!=null){
            pageContextServiceOption = pdrc.getPageContextResponse().serviceOption;
        }

        Bundle args = getArguments();
        ProductListingIdentifier plistId = null;
        if(args!=null)
            plistId =  args.getParcelable("product_listing_identifier");

        Context context = getContext();

        if(context!=null){
            AddressTrackingHelper.trackPageView(context,PageName.ProductPincodeModal, PageType.ProductPincodeModal,
                    plistId, getMarketplace(), pageContextServiceOption);
        }

    }

    @Override
    protected void buildPage(Bundle savedState) {
        // Shows the host's loader only when state is being restored or no page response is cached
        // yet, and does so before the base class starts building.
        if (savedState != null || pageDataResponseContainer == null) {
            if (listener != null) {
                listener.showLoader();
            }
        }
        super.buildPage(savedState);
    }

    @Override
    public Fragment createFragment() {
        return new AddressSelectionFragment();
    }

    /**
     * Starts from an empty PageContext on every request, which getWidgetPageRequestData sends with
     * the page URI and extra params.
     */
    protected PageContext createPageContext() {
        return new PageContext();
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        return new AddressSelectionWidgetBuilder(this.satyabhamaBuilder, this.getPageId(),
                this.getWidgetPageContext(), getContext(), (ViewGroup) this.getView(), eventBus, getActivity(), idGenerator);
    }

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.ProductPincodeModal.name(), PageName.ProductPincodeModal.name());
    }

    @Override
    protected String getPageId() {
        // Scopes the cached page to the signed-in account: accountId "a" has hashCode 97, giving
        // "address_page97", while no account gives plain "address_page". The hash can be negative,
        // for example "address_page-5".
        String accountId = FlipkartApplication.getSessionManager().getUserAccountId();
        return "address_page" + (!TextUtils.isEmpty(accountId) ? accountId.hashCode() : "");
    }

    @Override
    public String getPageName() {
        return "userAddress";
    }

    @Override
    protected ToolbarState getToolbarState() {
        return null;
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String pageUri, Map<String, RequestParam> additionalParams) {
        return new WidgetPageRequestData(pageUri, createPageContext(), null, additionalParams, null);
    }

    @Override
    public boolean handleBackPress() {
        // Asks for a refresh instead of leaving the page, and returning true tells the caller that
        // the back press was handled here.
        eventBus.post(new PageRefreshEvent());
        return true;
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(widgetPageContext!=null)
            widgetPageContext.setPageType(PageTypeUtils.AddressPage);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Lookup order: a parent that implements BottomSheetListener is used directly. Otherwise,
        // a product page manager parent supplies its current widget fragment. Every other case
        // logs an error and shows the generic error toast.
        Fragment parent = getParentFragment();
        if (null != parent) {
            if (parent instanceof BottomSheetListener) {
                listener = (BottomSheetListener) parent;
            } else {
                if(parent instanceof ProductPageManagerFragmentUsingContentProviders) {
                    ProductPageManagerFragmentUsingContentProviders pmf =  (ProductPageManagerFragmentUsingContentProviders) parent;
                    if(pmf.getCurrentWidgetFragment()!=null) {
                        listener = pmf.getCurrentWidgetFragment();
                    } else {
                        String errorTextFormat = "parent fragment #className must implement BottomSheetListener interface";
                        logAndDisplayError(errorTextFormat.replace("#className", parent.getClass().getName()));
                    }
                } else {
                    String errorTextFormat = "parent fragment #className must implement BottomSheetListener interface";
                    logAndDisplayError(errorTextFormat.replace("#className", parent.getClass().getName()));
                }
            }
        } else {
            logAndDisplayError("parent fragment is null!");
        }

        if(activity!=null) {
            // Resize mode makes the window shrink when the soft keyboard opens, instead of
            // panning.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onBuildPageStart() {
        Bundle extras = getArguments();
        // Copies the listing identifier from the arguments into the page context before the build,
        // so that widgets built from it can see which product is involved.
        if(widgetPageContext!=null && extras!=null)
            widgetPageContext.setProductListingIdentifier((ProductListingIdentifier) extras.getParcelable("product_listing_identifier"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.getContext();
        if (null != context) {
            this.satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(context).with(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.address_layout, container, false);
        this.mLoadingProgressBar = view.findViewById(R.id.page_progress_loader);
        this.mContentContainer = (ViewGroup) view.findViewById(R.id.content_container);
        Drawable progressBarDrawable = null;
        // The loader view is tinted only when it really is a ProgressBar. MULTIPLY blends the
        // toolbar colour with the indeterminate drawable.
        if(this.mLoadingProgressBar instanceof ProgressBar){
            progressBarDrawable = ((ProgressBar) this.mLoadingProgressBar).getIndeterminateDrawable();
        }
        if(progressBarDrawable!=null)
            progressBarDrawable.setColorFilter(getToolbarColor(), PorterDuff.Mode.MULTIPLY);
        return view;
    }

    @Subscribe
    public void onEvent(WidgetActionEvent event) {
        // An empty pincode skips the forward to the product page bus, but the refresh below is
        // posted in every case.
        if (!TextUtils.isEmpty(event.pincode)) {
            if (listener != null)
                listener.getProductPageEventBus().post(new PincodeChangeEvent(event.pincode));
        }
        eventBus.post(new PageRefreshEvent());
    }

    @Override
    @Subscribe
    public void onEvent(PageRefreshEvent event) {
        // Refresh events hide the sheet only when their flag asks for it; all other refreshes are
        // ignored here.
        if (event.hideBottomSheet) {
            if (listener != null){
                listener.hideBottomSheet();
            }
        }
    }

    @Subscribe
    public void onEvent(ErrorResponseEvent errorResponseEvent) {

        Activity activity = getActivity();

        if(activity!=null){

            String errorText = activity.getResources().getString(R.string.generic_address_selection_error);


            // Takes the server's "errorMessage" when it is present and non-empty; otherwise the
            // generic address selection error text is shown.
            if (errorResponseEvent.errorResponse != null) {
                String message = JsonUtils.getPropertyAsString(errorResponseEvent.errorResponse, "errorMessage");
                if (!TextUtils.isEmpty(message))
                    errorText = message;
            }

            ToastHelper.showErrorToastMessage(errorText, activity, false);

        }

    }

    @Subscribe
    public void onEvent(PincodeChangeEvent event) {
        if (listener != null) {
            // Passes the same event object on to the product page's bus rather than a copy.
            listener.getProductPageEventBus().post(event);
        }
    }

    @Subscribe
    public void onEvent(BackPressEvent event) {
        if (eventBus != null)
            eventBus.post(new PageRefreshEvent());
    }

    @Override
    @Subscribe
    public void onEvent(ErrorEvent2 event) {

        Activity activity = getActivity();

        // The toast is skipped when the activity is gone or finishing, but the loader and the
        // sheet are still cleared through the listener.
        if(activity!=null && !activity.isFinishing()){
            ToastHelper.showErrorToastMessage(activity.getResources().getString(R.string.something_went_wrong), activity, false);
        }

        if (listener != null) {
            listener.hideLoader();
            listener.removeBottomSheet();
        }
    }

    @Override
    protected void onPageDataErrorReceived(String error) {
        super.onPageDataErrorReceived(error);
        // The loader is hidden before the toast so that the sheet does not keep spinning after the
        // load has failed.
        if (listener != null) {
            listener.hideLoader();
        }

        Activity activity = getActivity();

        if(activity!=null && !activity.isFinishing()){
            ToastHelper.showErrorToastMessage(activity.getResources().getString(R.string.address_selection_page_load_error), activity, true);
        }

    }

    @Override
    protected void onPageDataReceived(PageDataResponseContainer data) {
        super.onPageDataReceived(data);
        // Hides the loader, then opens the sheet with false, then sends the page view with the
        // received container's service option.
        if (listener != null) {
            listener.hideLoader();
            listener.showBottomSheet(false);
        }
        sendPageView(data);
    }
}
