/*
 * Lists the kinds of call-out a product listing can show, each carrying a layout key string. It
 * offers two ways to turn a constant's name back into the constant.
 */
package com.flipkart.mapi.model.component.data.renderables;

import java.util.HashMap;
import java.util.Map;

public enum CallOutType {
    COD("product_listing_cod_default"), EMI("product_listing_emi_default"),
    FASTER_DELIVERY("product_listing_delivery_default"), RETURN("product_listing_returns_default"),
    OFFER("product_listing_offers_default"), GENERIC("product_listing_generic_default"),
    SCHEDULED_DELIVERY("product_listing_slotted_delivery_default"), REPLACEMENT(
        "product_listing_replacement_default"),
    NO_RETURN("product_listing_no_returns_default"), EXCHANGE("product_listing_exchange_default"),
    NBFC_OFFER("product_listing_nbfc_offers_default"), PAE_EMI("product_listing_pae_offers_default"),
    INSTALLATION("product_listing_installation");

    public String layoutKey;

    CallOutType(final String layoutKey) {
        this.layoutKey = layoutKey;
    }

    /**
     * Filled once by the static block below, which runs after every constant exists. Each constant
     * is keyed by name(), so "EMI" maps to EMI.
     */
    public static Map<String, CallOutType> callOutTypeMap = new HashMap<>();

    static {
        for (CallOutType callOutType : values()) {
            callOutTypeMap.put(callOutType.name(), callOutType);
        }
    }

    /**
     * A case-sensitive map lookup: "emi", an unknown name or null all give null.
     */
    public static CallOutType getCalloutType(String name) {
        return callOutTypeMap.get(name);
    }

    /**
     * Gives the same result as getCalloutType for known and unknown names, but through
     * Enum.valueOf: the IllegalArgumentException for an unknown name is turned into null. A null
     * name makes valueOf throw NullPointerException, which is not caught here.
     */
    public static CallOutType lookUp(String name) {
        try {
            return Enum.valueOf(CallOutType.class, name);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    public String getLayoutKey() {
        return layoutKey;
    }
}
