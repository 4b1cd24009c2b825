/*
 * Shows a page for picking variants of a product and its attached items. The first request uses
 * the product id and an optional swatch context from the arguments, plus a location context built
 * from the current pincode. A ParentProductChangedEvent rewrites the aggregate cart request held
 * in the arguments when that feature is enabled. It then cancels pending requests, shows the
 * global loader and re-requests the same layout with a swatch context built from the event.
 * onPageDataReceived refreshes the listing identifier from each response, which the next rewrite
 * uses as the old parent. AggregateRequestEvent lets other components obtain the flow type and
 * aggregate request through a callback.
 */
package com.flipkart.shopsy.wike.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flipkart.logging.AppLogger;
import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.VariantPageContext;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import com.flipkart.rome.datatypes.common.Identifier;
import com.flipkart.rome.datatypes.request.ProductAttachInfo;
import com.flipkart.rome.datatypes.request.cart.CartItemRequest;
import com.flipkart.rome.datatypes.request.cart.v5.AggregateCartRequest;
import app.image.request.ImageRequestBuilder;
import com.flipkart.shopsy.R;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.BaseFragment2.PageDetails;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.init.FlipkartApplication;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.events.CartActionCallback;
import com.flipkart.shopsy.wike.events.ParentProductChangedEvent;
import event.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.events.cart.MinOrderPriceAddToCartEnableEvent;
import com.flipkart.shopsy.wike.utils.BundledCartUtils;
import com.flipkart.shopsy.wike.utils.TransactController;
import com.flipkart.shopsy.wike.widgetbuilder.PageDataResponseContainer;
import com.flipkart.shopsy.wike.widgetbuilder.VariantsWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VariantsPageFragment extends WidgetFragment {

    private ProductListingIdentifier productListingIdentifier;
    private String productId;
    protected PageContextResponse parentPageContextResponse;
    private ImageRequestBuilder satyabhamaBuilder;

    /**
     * Closes the page through the activity's back handling, but only while an activity is attached
     * and not finishing.
     */
    private View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
        }
    };

    @Override
    public RenderableAction getAction() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(getContext()).with(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if (widgetPageContext != null) {
            widgetPageContext.setPageType(PageTypeUtils.AttachVariantsPage);
        }
        // A page view is sent each time onActivityCreated runs.
        OmnitureTracker.sendPageView(getActivity(), PageName.AttachVariants.name(), PageType.AttachVariantsPage);
    }

    protected PageContext createPageContext() {
        Context context = getContext();
        VariantPageContext variantPageContext = new VariantPageContext();
        variantPageContext.productId = productId;
        // The swatch context is deserialized only when the "variant_page_request" argument and a
        // Context are both present; otherwise it is left as VariantPageContext sets it.
        if (getArguments() != null && getArguments().getString("variant_page_request") != null && context != null) {
            String productSwatchContextAsString = getArguments().getString("variant_page_request");
            variantPageContext.productSwatchContext = SerializerProvider.getSerializer(context).deserializeProductSwatchContext(productSwatchContextAsString);
        }
        return variantPageContext;
    }

    protected LocationContext createLocationContext() {
        // Returns null when there is no current pincode, so the request then carries no location.
        return TextUtils.isEmpty(StringUtils.getCurrentPinCode()) ? null : new LocationContext(StringUtils.getCurrentPinCode());
    }

    /**
     * Builds the swatch list with the parent entry first, followed by one entry per selected
     * attach item, each pointing back to the parent. Example: parent P/L with items A and B gives
     * [P (parent), A (parentInfo P/L), B (parentInfo P/L)].
     */
    protected PageContext createPageContext(ParentProductChangedEvent event) {
        VariantPageContext variantPageContext = new VariantPageContext();
        variantPageContext.productId = event.productId;

        List<Identifier> selectedAttachItemIds = event.selectedAttachItemIdList;
        // The capacity is the number of selected items plus one for the parent entry, or 1 when
        // the list is null.
        variantPageContext.productSwatchContext = new ArrayList<>(selectedAttachItemIds == null ? 1 : selectedAttachItemIds.size() + 1);

        ProductAttachInfo parentAttachInfo = new ProductAttachInfo();
        parentAttachInfo.parent = true;
        parentAttachInfo.productId = event.productId;
        parentAttachInfo.listingId = event.listingId;
        parentAttachInfo.parentInfo = null;
        variantPageContext.productSwatchContext.add(parentAttachInfo);
        if (!StringUtils.isNullOrEmpty(selectedAttachItemIds)) {
            for (Identifier identifier : selectedAttachItemIds) {
                ProductAttachInfo attachedInfo = new ProductAttachInfo();
                // In Identifier, id carries the product id and type carries the listing id, both
                // for the item itself and for its parentInfo.
                attachedInfo.productId = identifier.id;
                attachedInfo.listingId = identifier.type;
                attachedInfo.parent = false;
                attachedInfo.parentInfo = new Identifier();
                attachedInfo.parentInfo.id = event.productId;
                attachedInfo.parentInfo.type = event.listingId;
                variantPageContext.productSwatchContext.add(attachedInfo);
            }
        }
        return variantPageContext;
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String pageId, Map<String, WidgetData2> widgetDataOverrideMap) {
        // The override map is not forwarded; this page always requests with a null override map.
        return new WidgetPageRequestData(pageId, createPageContext(), createLocationContext(), null, OmnitureTracker.getTrackingRequestDataProductPage());
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator) {
        // Builds into mContentContainer rather than the fragment's root view.
        return new VariantsWidgetBuilder(satyabhamaBuilder, getPageId(), widgetPageContext, getActivity(), mContentContainer,
                eventBus, getActivity(), idGenerator);
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onBuildPageStart() {

        Bundle bundle = getArguments();
        // Reads the arguments; the parent response is deserialized only for non-empty JSON, so
        // otherwise the field keeps its previous value, which is null on first build, and that
        // value is stored on the context.
        productListingIdentifier = bundle.getParcelable("product_listing_identifier");
        productId = bundle.getString("productId");
        String pageContextResponseJson = bundle.getString("PAGE_CONTEXT_RESPONSE");
        if (!TextUtils.isEmpty(pageContextResponseJson)) {
            parentPageContextResponse = SerializerProvider.getSerializer(getContext()).deserializePageContextResponse(pageContextResponseJson);
        }
        widgetPageContext.setParentPageContextResponse(parentPageContextResponse);
        widgetPageContext.setProductListingIdentifier(productListingIdentifier);
    }

    @Override
    public Fragment createFragment() {
        return new VariantsPageFragment();
    }

    @Override
    protected String getPageId() {
        // The timestamp makes each call return a different id. Example: productId "P1" at 1000 ms
        // gives "attach-variants-P1-1000".
        return "attach-variants-" + productId + "-" + System.currentTimeMillis();
    }

    @Override
    public String getPageName() {
        return "attach-variants";
    }

    @Override
    protected ToolbarState getToolbarState() {
        return ToolbarState.VariantsSelection;
    }

    @Override
    public PageDetails getPageDetails() {
        return new PageDetails(PageType.AttachVariantsPage.name(), PageName.AttachVariants.name());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The toolbar is configured after super has created the view. The cross icon then closes
        // the page, and a FooterHideEvent is posted on the bus.
        initializeToolbar(toolbar, ToolbarState.VariantsSelection);
        toolbar.findViewById(R.id.cross_icon).setOnClickListener(backListener);
        eventBus.post(new FooterHideEvent());
        return root;
    }

    @Override
    protected void onPageDataReceived(PageDataResponseContainer pageDataResponseContainer) {
        super.onPageDataReceived(pageDataResponseContainer);
        // The identifier is rebuilt from the response's listing and product ids;
        // changeAggregateRequest later treats it as the current parent listing to remove.
        productListingIdentifier = new ProductListingIdentifier(pageDataResponseContainer.getPageContextResponse().listingId,
                pageDataResponseContainer.getPageContextResponse().productId);
        widgetPageContext.setProductListingIdentifier(productListingIdentifier);
    }

    @Subscribe
    public void onEvent(ParentProductChangedEvent event) {
        AppLogger.debug("parentProductChangedEvent");
        if (event != null) {
            // The cart request is rewritten before any new page data arrives, while
            // productListingIdentifier still points at the old parent.
            changeAggregateRequest(event);

            // Pending page requests are dropped and the global loader is shown before the request
            // for the new parent is issued.
            widgetPageDataHandler.cancelRequests();
            eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
            Context context = getContext();
            if (context != null) {
                // Reuses the layout id of the page already shown, so this needs a prior page
                // response; the new request carries the event-built swatch context and no override
                // map.
                widgetPageDataHandler.makeWidgetPageRequest(context, new WidgetPageRequestData(pageDataResponseContainer.getLayoutResponseData().getPageLayout().getId(),
                        createPageContext(event), createLocationContext(), null, OmnitureTracker.getTrackingRequestDataProductPage()), null);
            }
        }
    }

    /**
     * Returns early unless the arguments, the aggregate-CTA flag, the flow type, the aggregate
     * request and the current identifier are all present. It removes the old parent listing entry
     * from the request's cart map and passes the map with the new ids to
     * TransactController.changeAttachParent. It then adds an entry holding only the new product id
     * under the new listing id. ADD_TO_CART adds it only if BundledCartUtils.isInCart reports the
     * listing absent, BUY_NOW always adds it, and any other flow adds nothing. Example: old L1,
     * new L2 under BUY_NOW means L1 is removed and L2 is added.
     */
    private void changeAggregateRequest(ParentProductChangedEvent event) {
        if(getArguments() == null || !FlipkartApplication.getConfigManager().isAggregateCTAEnabled()) return;
        Bundle data = getArguments();
        String flowType = data.getString("ACTA_FLOW_TYPE");
        ProductListingIdentifier identifier = productListingIdentifier;
        AggregateCartRequest aggregateRequest = (AggregateCartRequest) data.getSerializable("aggregateRequest");
        if (TextUtils.isEmpty(flowType) || aggregateRequest == null || identifier == null) return;
        String newListingId = event.listingId;
        String newProductId = event.productId;
        Map<String, CartItemRequest> cartItemRequestMap = aggregateRequest.cartItems;
        CartItemRequest cartItemRequest = new CartItemRequest();
        cartItemRequest.productId = newProductId;
        cartItemRequestMap.remove(identifier.listingId);
        TransactController.changeAttachParent(cartItemRequestMap, newListingId, newProductId);
        switch (flowType) {
            case "ADD_TO_CART":
                if (!BundledCartUtils.isInCart(newListingId)) {
                    cartItemRequestMap.put(newListingId, cartItemRequest);
                }
                break;
            case "BUY_NOW":
                cartItemRequestMap.put(newListingId, cartItemRequest);
                break;
        }
    }

    @Subscribe
    public void onEvent(VariantsPageFragment.AggregateRequestEvent event) {
        if(getArguments() == null || !FlipkartApplication.getConfigManager().isAggregateCTAEnabled()) return;
        if (getArguments() != null) {
            Bundle data = getArguments();
            String flowType = data.getString("ACTA_FLOW_TYPE");
            AggregateCartRequest aggregateRequest = (AggregateCartRequest) data.getSerializable("aggregateRequest");
            if(TextUtils.isEmpty(flowType) || aggregateRequest == null) {
                event.callback.onError(null, null);
                return;
            }
            switch (flowType) {
                case "ADD_TO_CART":
                case "BUY_NOW":
                    event.callback.onSuccess(new AggregateFlowData(flowType, aggregateRequest));
                    break;
            }
        }
    }

    @Override
    public void performUpdateOnDataReceived(PageDataResponseContainer pageDataResponseContainer) {
        super.performUpdateOnDataReceived(pageDataResponseContainer);
        // MinOrderPriceAddToCartEnableEvent(1) is posted after every data update, once the base
        // update has run.
        eventBus.post(new MinOrderPriceAddToCartEnableEvent(1));
    }

    /**
     * Carries the callback through which the subscribed fragment returns the aggregate flow data
     * or an error.
     */
    public static class AggregateRequestEvent {
        public CartActionCallback<AggregateFlowData> callback;

        public AggregateRequestEvent(CartActionCallback<AggregateFlowData> callback) {
            this.callback = callback;
        }
    }

    /**
     * Declared as a non-static inner class, so each instance holds a reference to its fragment.
     */
    public class AggregateFlowData {
        public String flowType;
        public AggregateCartRequest aggregateRequest;

        public AggregateFlowData(String flowType, AggregateCartRequest aggregateRequest) {
            this.flowType = flowType;
            this.aggregateRequest = aggregateRequest;
        }
    }

}
