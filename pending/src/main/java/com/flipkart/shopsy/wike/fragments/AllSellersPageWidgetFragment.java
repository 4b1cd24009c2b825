/*
 * Shows every seller of one product as a widget page built by the parent product widget fragment.
 * Each request carries a product page context (product id plus optional filters from the
 * arguments) and a location context from the current pincode. A pincode change event saves the
 * pincode to preferences and reports it to analytics. It then cancels pending requests and asks
 * again for the same page layout under a global loader. The page id combines the product id with a
 * hash of the filters, and the fragment answers marketplace queries sent over the event bus.
 */
package com.flipkart.shopsy.wike.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.flipkart.layoutengine.builder.IdGenerator;
import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.ProductPageContext;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.image.request.ImageRequestBuilder;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;
import com.flipkart.shopsy.fragments.BaseFragment2;
import com.flipkart.shopsy.satyabhama.SatyabhamaProvider;
import com.flipkart.shopsy.utils.StringUtils;
import com.flipkart.shopsy.wike.events.MarketplaceRequestEvent;
import com.flipkart.shopsy.wike.events.PincodeChangeEvent;
import event.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.widgetbuilder.AllSellersWidgetBuilder;
import com.flipkart.shopsy.wike.widgetbuilder.WidgetBuilder;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class AllSellersPageWidgetFragment extends ProductWidgetFragment {

    private ImageRequestBuilder satyabhamaBuilder;

    @Override
    protected void changePincode(String pinCode) {
        // The field is updated first because createLocationContext, reached through
        // getWidgetPageRequestData, reads it to build the new request.
        this.pincode = pinCode;
        if(widgetPageContext != null)
            widgetPageContext.setPincode(pincode);
        // Pending requests are cancelled before the new request goes out, so requests made for the
        // earlier pincode are dropped.
        widgetPageDataHandler.cancelRequests();
        Context context = getContext();
        // If the context, layout response, page layout or layout id is missing, no request is made
        // and no loader is shown.
        if (context != null && pageDataResponseContainer != null) {
            if (pageDataResponseContainer.getLayoutResponseData() != null) {
                LayoutData layoutData = pageDataResponseContainer.getLayoutResponseData().getPageLayout();
                if (layoutData != null) {
                    String layoutId = layoutData.getId();
                    if (layoutId != null) {
                        eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
                        // The request reuses the layout id of the page already loaded, so only the
                        // data is fetched again under the new pincode.
                        widgetPageDataHandler.makeWidgetPageRequest(context, getWidgetPageRequestData(layoutId, getWidgetDataIdMap(null)), null);
                    }
                }
            }
        }
    }

    @Override
    public Fragment createFragment() {
        return new AllSellersPageWidgetFragment();
    }

    @Override
    protected LocationContext createLocationContext() {
        // With no pincode there is no location context, and the request then carries null in its
        // place.
        return pincode != null ? new LocationContext(pincode) : null;
    }

    @Override
    protected PageContext createPageContext() {
        ProductPageContext productPageContext = new ProductPageContext();
        if (productListingIdentifier != null) {
            productPageContext.setProductId(productListingIdentifier.productId);

            // Filters arrive as a serialized map in the arguments and are read only when a product
            // identifier exists.
            HashMap<String, String> filters = (HashMap) getArguments().getSerializable("filters");
            // A null or empty filter map is left off the page context, so the request then names
            // the product id alone.
            if (!StringUtils.isNullOrEmpty(filters))
                productPageContext.setFilters(filters);
        }
        return productPageContext;
    }

    @Override
    protected WidgetBuilder createWidgetBuilder(IdGenerator idGenerator2) {
        return new AllSellersWidgetBuilder(satyabhamaBuilder,getArguments().getString("filters"),getPageId(),widgetPageContext, getActivity(), (ViewGroup) getView(), eventBus,getActivity(),
                idGenerator2);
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
        return new BaseFragment2.PageDetails(PageType.ProductSeller.name(), PageName.ProductMultipleSellerPage.name());
    }

    @Override
    protected String getPageId() {
        // With no product identifier the id holds the literal text null, and with no filters the
        // hash part is dropped, for example SellerPage/P1.
        HashMap<String,String> filters = (HashMap<String,String>) getArguments().getSerializable("filters");
       // The filters' hash keeps pages with different filters apart
       return "SellerPage/"+(productListingIdentifier!= null ? productListingIdentifier.productId:"null")+(filters != null ? "/" + String.valueOf(filters.hashCode()):"");
    }

    @Override
    public String getPageName() {
        return "product-sellers";
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String id, Map<String, WidgetData2> widgetDataMap) {
        // Both contexts are built fresh on each call, so every request picks up the latest pincode
        // and filters.
        return new WidgetPageRequestData(id, createPageContext(), createLocationContext(), widgetDataMap, null);
    }

    @Override
    public boolean handleOnClick() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Name and type are set only after super has run, and only when a page context exists.
        if (widgetPageContext != null) {
            widgetPageContext.setPageName("SellerPage");
            widgetPageContext.setPageType(PageTypeUtils.ProductMoreSellerPage);
        }

    }

    @Override
    public void onBuildPageStart() {
        super.onBuildPageStart();
        initActionBar("All Sellers");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Without a context the image builder stays null and is passed as null to the widget
        // builder.
        if (context != null)
            satyabhamaBuilder = SatyabhamaProvider.getSatyabhama(context).with(this);
    }

    @Subscribe
    public void onEvent(MarketplaceRequestEvent event) {
        // Answers synchronously through the event's callback with this fragment's marketplace.
        event.callback.onSuccess(getMarketplace());
    }

    @Subscribe
    public void onEvent(PincodeChangeEvent event) {
        // The stored pincode is read before the new one is saved, so the tracker still gets the
        // previous value.
        String prevPincode = AppPreferences.instance().getUserPinCode();
        AppPreferences.instance().edit().saveUserPinCode(event.getPincode()).apply();
        OmnitureTracker.sendSysPinChanged(prevPincode,pincode);
        changePincode(event.getPincode());
    }
}
