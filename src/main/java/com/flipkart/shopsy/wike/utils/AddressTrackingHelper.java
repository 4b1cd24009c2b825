/*
 * Formats address and pincode analytics values and passes them to OmnitureTracker's send methods.
 * Two private builders produce the shared strings: a product variable from a listing identifier
 * and marketplace, and a pincode-change property from the pincode, address count and position.
 * Each public track method chooses its inputs and calls one tracker method.
 */
package com.flipkart.shopsy.wike.utils;

import android.content.Context;
import android.text.TextUtils;

import com.flipkart.mapi.model.ads.ProductListingIdentifier;
import com.flipkart.mapi.model.component.PageContextResponse;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.wike.model.WidgetPageContext;

import app.analytics2.OmnitureTracker;

/*
 * Helper class for analytics
 */
public class AddressTrackingHelper {

    /**
     * With productId P1 and marketplace M this returns ";P1;;;;eVar93=M". A null identifier gives
     * the empty string, not null.
     */
    private static String buildProductVar(ProductListingIdentifier identifier, String marketplace) {

        if(identifier != null) {
            return ";" + identifier.productId +
                    ";;;;eVar93=" + marketplace;
        } else {
            return "";
        }
    }


    /**
     * Pincode 560001 with 3 addresses at position 2 gives "PP_PincodeChange_560001_N3_P2". A null
     * pincode is written as the text null.
     */
    private static String buildProp62(String pincode, int numAddresses, int position) {

        return "PP_PincodeChange_" + pincode + "_N" + numAddresses + "_P" + position;
    }


    public static void trackInvalidPinEntry(String location, String pincode) {
        OmnitureTracker.sendWrongPincodeEntered(location, buildProp62(pincode, 0, 0));
    }

    public static void trackPageView(Context context, PageName pageName, PageType pageType, ProductListingIdentifier identifier, String marketPlace, int numAddresses) {
        String productVar = buildProductVar(identifier, marketPlace);
        OmnitureTracker.sendAddressPageView(context,
                numAddresses, marketPlace, pageName, pageType, productVar);
    }

    public static void trackPinChange(String location, String pincode, WidgetPageContext pageContext, boolean serviceable, int position) {

        String prop9 = buildProductVar(pageContext);
        // pageContext must be non-null, and a missing page response counts as zero addresses.
        String prop62 = buildProp62(pincode,
                pageContext.getPageContextResponse()!=null ? pageContext.getPageContextResponse().addressCount : 0, position);
        OmnitureTracker.sendPincodeServiceableEvent(location, prop62, serviceable, true, prop9);
    }


    private static String buildProductVar(WidgetPageContext pageContext) {
        ProductListingIdentifier identifier = pageContext.getProductListingIdentifier();
        PageContextResponse pageContextResponse = pageContext.getPageContextResponse();
        // Falls back to the hard-coded default marketplace when the response is missing or its
        // marketplace is null or empty.
        String marketplace = pageContextResponse != null ? pageContext.getPageContextResponse().getMarketplace() : "FLIPKART";
        if(TextUtils.isEmpty(marketplace)) marketplace = "FLIPKART";
        return buildProductVar(identifier, marketplace);
    }

    public static void trackUnserviceable() {
        OmnitureTracker.sendNoSellerAvailableForPinCode();
    }
}
