/*
 * Base for product-page widget fragments whose content depends on the delivery pincode.
 * onBuildPageStart reads the listing identifier and the ad unit from the arguments, compares the
 * stored pincode with the current one, and records the result in pincodeChanged and the page
 * context. buildPage reuses saved layout state only when the saved pincode matches; on a fresh
 * build it checks the flag after super.buildPage and, if the pincode changed, calls changePincode.
 * changePincode cancels pending requests, stops sending the listing id, and requests the page
 * again.
 */
package com.flipkart.shopsy.wike.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.models.LocationContext;
import com.flipkart.mapi.model.models.PageContext;
import com.flipkart.mapi.model.models.ProductPageContext;
import com.flipkart.mapi.model.models.WidgetData2;
import com.flipkart.mapi.model.models.WidgetPageRequestData;
import app.analytics2.OmnitureTracker;
import com.flipkart.shopsy.cart.CartUtils;
import com.flipkart.shopsy.customviews.enums.ToolbarState;
import com.flipkart.shopsy.fragments.BaseFragment2;
import com.flipkart.shopsy.utils.StringUtils;
import event.ProgressLoaderEvent;
import com.flipkart.shopsy.wike.events.cart.AddToCartSuccessEvent;
import com.evtelin.pla.models.adunit.IndexedBrowseAdUnit;

import java.util.Map;

public abstract class ProductWidgetFragment extends WidgetFragment {

    /**
     * Set in onBuildPageStart, then read and cleared in buildPage.
     */
    private boolean pincodeChanged = false;
    protected ProductListingIdentifier productListingIdentifier;
    protected IndexedBrowseAdUnit indexedBrowseAdUnit;
    protected String pincode;
    /**
     * When true, createPageContext sends the listing id along with the product id.
     * onBuildPageStart sets it to true again, and changePincode sets it to false.
     */
    protected boolean shouldPreserveListing = true;

    @Override
    protected void buildPage(Bundle savedInstanceState) {

        // The saved pincode is compared with the current field: an equal value reuses the saved
        // state, while a different or missing one rebuilds from null.
        if (savedInstanceState != null) {
            String pincodeCache = savedInstanceState.getString("pincode");
            // If pincode didn't change, use cached layout in saved instance state.
            if (pincodeCache != null && pincodeCache.equals(pincode)) {
                super.buildPage(savedInstanceState);
            } else {
                // Don't use cached Layout.
                super.buildPage(null);
            }
        } else {
            // Don't use cached layout when saved instance state is null.
            super.buildPage(null);
            if (pincodeChanged && pageDataResponseContainer != null) {
                changePincode(this.pincode);
                pincodeChanged = false;
            }
        }
    }

    /**
     * Updates the pincode in the field and in the page context, cancels pending page requests, and
     * re-requests the page for the current layout id with only the product id, so that a listing
     * valid for the old pincode is not forced.
     */
    protected void changePincode(String pincode) {
        this.pincode = pincode;
        widgetPageContext.setPincode(this.pincode);

        widgetPageDataHandler.cancelRequests();
        shouldPreserveListing = false;
        Context context = getContext();

        if (context != null) {
            // Needs pageDataResponseContainer with a page layout. Without a context, the pincode
            // is still updated, but no loader is shown and no request is sent.
            eventBus.post(new ProgressLoaderEvent(true, "GLOBAL_PROGRESS_LOADER"));
            final WidgetPageRequestData widgetPageRequestData = getWidgetPageRequestData(pageDataResponseContainer.getLayoutResponseData().getPageLayout().getId(), getWidgetDataIdMap(null));
            widgetPageDataHandler.makeWidgetPageRequest(context, widgetPageRequestData, null);
        }
    }

    @Override
    protected void updateCartCount(int count) {
        super.updateCartCount(count);
        if (aggregatedCTAManager != null) {
            String listingId = null;
            if (widgetPageContext != null && widgetPageContext.getProductListingIdentifier() != null) {
                listingId = widgetPageContext.getProductListingIdentifier().listingId;
            }
            if (!TextUtils.isEmpty(listingId)) {
                aggregatedCTAManager.resetCartAddRequest(CartUtils.getCart(), listingId);
            }
        }
        eventBus.post(new AddToCartSuccessEvent());

    }

    @Override
    protected ToolbarState getToolbarState() {
        return ToolbarState.ProductInternalPage;
    }

    protected LocationContext createLocationContext() {
        return null;
    }

    /**
     * Requires productListingIdentifier to be set, which onBuildPageStart does from the arguments.
     */
    protected PageContext createPageContext() {
        ProductPageContext productPageContext = new ProductPageContext();
        productPageContext.setProductId(productListingIdentifier.productId);
        if (shouldPreserveListing) {
            productPageContext.setListingId(productListingIdentifier.listingId);
        }
        return productPageContext;
    }

    @Override
    protected WidgetPageRequestData getWidgetPageRequestData(String pageId, Map<String, WidgetData2> widgetDataIdMap) {
        return new WidgetPageRequestData(pageId, createPageContext(), createLocationContext(), widgetDataIdMap, OmnitureTracker.getTrackingRequestDataProductPage());
    }

    @Override
    public BaseFragment2.PageDescriptor getPageDescriptor() {
        return null;
    }

    @Override
    public void onBuildPageStart() {
        //get request params
        Bundle args = getArguments();
        // The arguments must be present here, since nothing is checked for null.
        productListingIdentifier = args.getParcelable("product_listing_identifier");
        indexedBrowseAdUnit = args.getParcelable("ad_browse_unit");
        if (indexedBrowseAdUnit != null) {
            widgetPageContext.setIndexedBrowseAdUnit((indexedBrowseAdUnit));
        }
        String curPinCode = StringUtils.getCurrentPinCode();
        // The flag is true for null to a value, for a value to a different value, and for a value
        // to null; it stays false when the value is unchanged or both are null.
        pincodeChanged = ((pincode == null && curPinCode != null) ||
                (pincode != null && !pincode.equals(curPinCode)));
        pincode = curPinCode;
        widgetPageContext.setProductListingIdentifier(productListingIdentifier);
        widgetPageContext.setPincode(pincode);
        // Used to keep listing id preserved
        shouldPreserveListing = true;
    }

    @Override
    public void onSaveInstanceState(Bundle bag) {
        super.onSaveInstanceState(bag);
        // Saved so that buildPage can tell whether the saved layout still matches the pincode on
        // restore.
        bag.putString("pincode", pincode);
    }

    public ProductListingIdentifier getProductListingIdentifier() {
        return productListingIdentifier;
    }
}
