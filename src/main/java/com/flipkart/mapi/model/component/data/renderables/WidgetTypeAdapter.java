/*
 * Converts WidgetType enum constants to and from plain JSON strings for Gson, through two static
 * lookup tables that are filled once when the class is initialized. Reading takes the next JSON
 * token and looks it up in typesByName. Writing looks the constant up in namesByType and writes
 * the resulting string. Both tables are written only inside the static initializer and only read
 * afterwards, so every adapter instance shares the same mappings. A name or constant missing from
 * the relevant table comes out as null rather than raising an error, so the two tables must be
 * kept in step when constants are added or renamed.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

/**
 * Gson adapter that maps WidgetType constants to and from their JSON names.
 */
public final class WidgetTypeAdapter extends TypeAdapter<WidgetType> {
    /**
     * Lookup table used by read, keyed by the exact JSON string. Matching is case-sensitive and
     * exact, so "product_summary" or " PRODUCT_SUMMARY" yields null. With the default load factor
     * of 0.75, an initial capacity of 187 becomes a 256-slot table with a resize threshold of 192.
     * The 187 entries put below therefore fit without any rehash.
     */
    private static final HashMap<String, WidgetType> typesByName = new HashMap<>(187);
    /**
     * Reverse table used by write, keyed by enum constant. It is filled independently of
     * typesByName rather than derived from it, so each side has its own put list. A constant that
     * appears in only one list round-trips in one direction only. Its capacity of 187 sizes it
     * like typesByName: a 256-slot table that holds the 187 entries below without resizing.
     */
    private static final HashMap<WidgetType, String> namesByType = new HashMap<>(187);

    /**
     * Instances hold no fields of their own. Every adapter reads the static tables, so creating
     * several adapters costs nothing extra and they all behave identically.
     */
    public WidgetTypeAdapter(Gson gson) {
    }

    /**
     * Serializes one constant as a JSON string. It never throws for an unmapped constant. It
     * simply writes JSON null in that case.
     */
    @Override
    public void write(JsonWriter out, WidgetType value) throws IOException {
        // The ternary is typed as String, so JsonWriter.value(String) is the overload called. That
        // overload emits a JSON null when given null. A null constant takes that path without a
        // lookup, and so does a constant with no entry in namesByType, since HashMap.get returns
        // null. Inside an object, the writer's serializeNulls setting decides whether such a field
        // is written as null or dropped. Example: PRODUCT_SUMMARY writes "PRODUCT_SUMMARY", and
        // null writes null.
        out.value(value == null ? null : namesByType.get(value));
    }

    /**
     * Deserializes one token into a constant, or into null for a JSON null or any string not in
     * typesByName. It consumes exactly one token in every non-throwing path, which keeps the
     * surrounding reader correctly positioned for the next field or array element.
     */
    @Override
    public WidgetType read(JsonReader in) throws IOException {
        // peek only inspects the next token without consuming it. That lets the code choose
        // between the string path and the null path before committing to either one.
        if (in.peek() != JsonToken.NULL) {
            // JsonReader.nextString also accepts a number token and returns its text, so 5 is
            // looked up as the string "5" and yields null. An object, array or boolean token makes
            // nextString throw IllegalStateException. Lookup is by exact key: "PRODUCT_SUMMARY_V2"
            // maps to its own constant and never falls back to PRODUCT_SUMMARY.
            return typesByName.get(in.nextString());
        }
        // The null token has to be consumed explicitly. If it were left in place, the enclosing
        // reader would still be positioned on it and would misread the next name or value.
        in.nextNull();
        // A JSON null becomes a Java null, mirroring write, which emits null for a null constant.
        return null;
    }

    static {
        // These locals point at the same map objects as the static fields, so every put below
        // fills the shared tables. The static fields are declared above this block, which in Java
        // means they are initialized first. Both maps therefore already exist when this code runs.
        HashMap<WidgetType, String> namesByType = WidgetTypeAdapter.namesByType;
        // Java guarantees that class initialization finishes before read or write can run. As a
        // result, neither method can observe a partly filled table.
        HashMap<String, WidgetType> typesByName = WidgetTypeAdapter.typesByName;
        TypeToken.get(WidgetType.class);

        // Each entry pairs a JSON string with the enum constant of the same spelling. Insertion
        // order has no effect on lookups because HashMap ignores it. Putting the same key twice
        // would silently replace the earlier value, so a new name needs a key not already listed
        // here.
        typesByName.put("PRODUCT_FIRSTFOLD_WIDGET", WidgetType.PRODUCT_FIRSTFOLD_WIDGET);
        typesByName.put("PRODUCT_CERTIFICATION", WidgetType.PRODUCT_CERTIFICATION);
        typesByName.put("POPUP_MANAGER_WIDGET", WidgetType.POPUP_MANAGER_WIDGET);
        typesByName.put("REVIEW_LOADER_WIDGET", WidgetType.REVIEW_LOADER_WIDGET);
        typesByName.put("PRODUCT_ASPECT_RATING_WIDGET", WidgetType.PRODUCT_ASPECT_RATING_WIDGET);
        typesByName.put("QNA_SOLICIT_ANSWER_WIDGET", WidgetType.QNA_SOLICIT_ANSWER_WIDGET);
        typesByName.put("PROGRESS_WIDGET", WidgetType.PROGRESS_WIDGET);
        // Suffixed names such as "ATTACH_PRODUCT_CARD_V2" are separate keys. There is no stripping
        // of version suffixes, so an input like "ATTACH_PRODUCT_CARD_V3" finds nothing and reads
        // as null.
        typesByName.put("ATTACH_PRODUCT_CARD_V2", WidgetType.ATTACH_PRODUCT_CARD_V2);
        typesByName.put("SUCCESS_PAGE_WIDGET", WidgetType.SUCCESS_PAGE_WIDGET);
        typesByName.put("PRODUCT_LISTING_TAB_HOLDER_WIDGET", WidgetType.PRODUCT_LISTING_TAB_HOLDER_WIDGET);
        typesByName.put("CALLOUT_WIDGET", WidgetType.CALLOUT_WIDGET);
        typesByName.put("SWATCH_POPUP_WIDGET", WidgetType.SWATCH_POPUP_WIDGET);
        typesByName.put("VAS_STORE_PARENT_WIDGET", WidgetType.VAS_STORE_PARENT_WIDGET);
        typesByName.put("PRODUCT_DETAILS_CALLOUT", WidgetType.PRODUCT_DETAILS_CALLOUT);
        typesByName.put("PRODUCT_SWATCH_WIDGET", WidgetType.PRODUCT_SWATCH_WIDGET);
        typesByName.put("PRODUCT_RICH_HIGHLIGHTS", WidgetType.PRODUCT_RICH_HIGHLIGHTS);
        typesByName.put("TERMS_AND_CONDITIONS_TAB_WIDGET", WidgetType.TERMS_AND_CONDITIONS_TAB_WIDGET);
        typesByName.put("PRODUCT_SELLER_WIDGET", WidgetType.PRODUCT_SELLER_WIDGET);
        // "PRODUCT_SUMMARY", "PRODUCT_SUMMARY_V2" and "PRODUCT_SUMMARY_V3" each map to a distinct
        // constant. Changing one of these keys affects only its own constant, not the others.
        typesByName.put("PRODUCT_SUMMARY_V2", WidgetType.PRODUCT_SUMMARY_V2);
        typesByName.put("TAB_PAGER_WIDGET", WidgetType.TAB_PAGER_WIDGET);
        typesByName.put("CART_WIDGET", WidgetType.CART_WIDGET);
        typesByName.put("PRODUCT_SUMMARY_V3", WidgetType.PRODUCT_SUMMARY_V3);
        typesByName.put("PROMOTIONS", WidgetType.PROMOTIONS);
        typesByName.put("PRODUCT_KEY_SPECIFICATION_WIDGET", WidgetType.PRODUCT_KEY_SPECIFICATION_WIDGET);
        typesByName.put("WARRANTY_WIDGET", WidgetType.WARRANTY_WIDGET);
        typesByName.put("ATTACH_V2_BUNDLED_CART_BUY_NOW", WidgetType.ATTACH_V2_BUNDLED_CART_BUY_NOW);
        typesByName.put("PRODUCT_ATTACH_V2", WidgetType.PRODUCT_ATTACH_V2);
        typesByName.put("PAYMENTS", WidgetType.PAYMENTS);
        typesByName.put("ADDRESS_SIGN_IN_ANNOUNCEMENT", WidgetType.ADDRESS_SIGN_IN_ANNOUNCEMENT);
        typesByName.put("ATTACH_VARIANTS_WIDGET", WidgetType.ATTACH_VARIANTS_WIDGET);
        typesByName.put("FULL_SCREEN_POPUP_WIDGET", WidgetType.FULL_SCREEN_POPUP_WIDGET);
        typesByName.put("PRODUCT_CROSS_SELL", WidgetType.PRODUCT_CROSS_SELL);
        typesByName.put("BOTTOM_BAR_MORE_ICON_WIDGET", WidgetType.BOTTOM_BAR_MORE_ICON_WIDGET);
        typesByName.put("PRODUCT_RECENTLY_VIEWED_WIDGET", WidgetType.PRODUCT_RECENTLY_VIEWED_WIDGET);
        // This key and "DELIVERY_INSTALLATION", put further down, are two distinct strings mapped
        // to two distinct constants. JSON carrying either spelling reads back as its own constant,
        // and write keeps the spelling of whichever constant it is given.
        typesByName.put("DELIVERY_INSTALLTION", WidgetType.DELIVERY_INSTALLTION);
        typesByName.put("PRODUCT_FAQ_RECYCLEABLE_WIDGET", WidgetType.PRODUCT_FAQ_RECYCLEABLE_WIDGET);
        typesByName.put("VIEW_MORE_WIDGET", WidgetType.VIEW_MORE_WIDGET);
        typesByName.put("PINCODE_DIALOG_MANAGER_WIDGET", WidgetType.PINCODE_DIALOG_MANAGER_WIDGET);
        typesByName.put("PRODUCT_SMALL_DESCRIPTION_WIDGET", WidgetType.PRODUCT_SMALL_DESCRIPTION_WIDGET);
        typesByName.put("SELLER_FILTER_WIDGET", WidgetType.SELLER_FILTER_WIDGET);
        typesByName.put("PRODUCT_SELLERS_TAB_WIDGET", WidgetType.PRODUCT_SELLERS_TAB_WIDGET);
        typesByName.put("VAS_PRODUCT_SWATCH_WIDGET", WidgetType.VAS_PRODUCT_SWATCH_WIDGET);
        typesByName.put("NEXT_PAGE_WIDGET", WidgetType.NEXT_PAGE_WIDGET);
        typesByName.put("DISMISSABLE_MESSAGE_WIDGET", WidgetType.DISMISSABLE_MESSAGE_WIDGET);
        typesByName.put("SUBMIT_ANSWER_WIDGET", WidgetType.SUBMIT_ANSWER_WIDGET);
        typesByName.put("REVIEW_FILTER_WIDGET", WidgetType.REVIEW_FILTER_WIDGET);
        typesByName.put("PRODUCT_SPOTLIGHT", WidgetType.PRODUCT_SPOTLIGHT);
        typesByName.put("REVIEW_RECYCLEABLE_WIDGET", WidgetType.REVIEW_RECYCLEABLE_WIDGET);
        typesByName.put("ATTACH_V2_BUNDLED_CART_BASE_WIDGET", WidgetType.ATTACH_V2_BUNDLED_CART_BASE_WIDGET);
        typesByName.put("BFW_POPUP_WIDGET", WidgetType.BFW_POPUP_WIDGET);
        typesByName.put("SELLER_CHAT_WIDGET", WidgetType.SELLER_CHAT_WIDGET);
        typesByName.put("VAS_CART_WIDGET", WidgetType.VAS_CART_WIDGET);
        typesByName.put("ANNOUNCEMENT_WIDGET", WidgetType.ANNOUNCEMENT_WIDGET);
        typesByName.put("PRODUCT_REVIEW_TAB_WIDGET", WidgetType.PRODUCT_REVIEW_TAB_WIDGET);
        typesByName.put("VAS_STORE_RECYCLABLE_WIDGET", WidgetType.VAS_STORE_RECYCLABLE_WIDGET);
        typesByName.put("QUESTION_WITH_USER_ANSWER", WidgetType.QUESTION_WITH_USER_ANSWER);
        typesByName.put("SHOW_ALL_ADDRESSES_HOLDER_WIDGET", WidgetType.SHOW_ALL_ADDRESSES_HOLDER_WIDGET);
        typesByName.put("SELLER_PARENT_WIDGET", WidgetType.SELLER_PARENT_WIDGET);
        typesByName.put("PRODUCT_BOTTOM_BAR_WIDGET", WidgetType.PRODUCT_BOTTOM_BAR_WIDGET);
        typesByName.put("SELLER_CHAT_ANNOUNCEMENT", WidgetType.SELLER_CHAT_ANNOUNCEMENT);
        typesByName.put("UGC_IMAGE_SUMMARY", WidgetType.UGC_IMAGE_SUMMARY);
        typesByName.put("INNER_PAGE_SUMMARY_WIDGET", WidgetType.INNER_PAGE_SUMMARY_WIDGET);
        typesByName.put("SCROLL_TOP_WIDGET", WidgetType.SCROLL_TOP_WIDGET);
        typesByName.put("DIGITAL_ATTACH", WidgetType.DIGITAL_ATTACH);
        // Short keys are matched exactly like long ones, including case. Lower-case or padded
        // input returns null.
        typesByName.put("ASM", WidgetType.ASM);
        typesByName.put("PRODUCT_SPECIFICATION_WIDGET", WidgetType.PRODUCT_SPECIFICATION_WIDGET);
        typesByName.put("BUNDLED_CART_WIDGET", WidgetType.BUNDLED_CART_WIDGET);
        typesByName.put("PRODUCT_RECOMMENDATIONS", WidgetType.PRODUCT_RECOMMENDATIONS);
        typesByName.put("RICH_HIGHLIGHTS", WidgetType.RICH_HIGHLIGHTS);
        typesByName.put("VAS_STORE_HEADER_WIDGET", WidgetType.VAS_STORE_HEADER_WIDGET);
        typesByName.put("PRODUCT_LIFESTYLE_SUMMARY_HOLDER_WIDGET", WidgetType.PRODUCT_LIFESTYLE_SUMMARY_HOLDER_WIDGET);
        typesByName.put("SRS_TAB_HOLDER_WIDGET", WidgetType.SRS_TAB_HOLDER_WIDGET);
        typesByName.put("QNA_TOOLBAR", WidgetType.QNA_TOOLBAR);
        typesByName.put("PRODUCT_PAGE_ABB", WidgetType.PRODUCT_PAGE_ABB);
        typesByName.put("REVIEW_SORT_WIDGET", WidgetType.REVIEW_SORT_WIDGET);
        typesByName.put("SWATCH_CONTAINER_WIDGET", WidgetType.SWATCH_CONTAINER_WIDGET);
        typesByName.put("PRODUCT_RPD_WIDGET", WidgetType.PRODUCT_RPD_WIDGET);
        typesByName.put("DELIVERY_DETAILS_WIDGET", WidgetType.DELIVERY_DETAILS_WIDGET);
        typesByName.put("VAS_STORE_WIDGET", WidgetType.VAS_STORE_WIDGET);
        typesByName.put("QNA_ERROR_PAGE_WIDGET", WidgetType.QNA_ERROR_PAGE_WIDGET);
        typesByName.put("FREQUENTLY_ASKED_QUESTION_WIDGET", WidgetType.FREQUENTLY_ASKED_QUESTION_WIDGET);
        typesByName.put("PRODUCT_SUMMARY", WidgetType.PRODUCT_SUMMARY);
        typesByName.put("PRODUCT_VARIANT_SUMMARY", WidgetType.PRODUCT_VARIANT_SUMMARY);
        typesByName.put("PRODUCT_PRIMARY_ACTION_WIDGET", WidgetType.PRODUCT_PRIMARY_ACTION_WIDGET);
        typesByName.put("FILTER_BOTTOMBAR_WIDGET", WidgetType.FILTER_BOTTOMBAR_WIDGET);
        typesByName.put("PRODUCT_LIST_WIDGET", WidgetType.PRODUCT_LIST_WIDGET);
        typesByName.put("PRODUCT_MULTIMEDIA_WIDGET_V2", WidgetType.PRODUCT_MULTIMEDIA_WIDGET_V2);
        typesByName.put("PRODUCT_MORE_INFO_TAB_WIDGET", WidgetType.PRODUCT_MORE_INFO_TAB_WIDGET);
        typesByName.put("PRODUCT_BFW_WIDGET", WidgetType.PRODUCT_BFW_WIDGET);
        typesByName.put("PRODUCT_SECONDARY_ACTION_WIDGET", WidgetType.PRODUCT_SECONDARY_ACTION_WIDGET);
        typesByName.put("AGGREGATED_PRICING_WIDGET", WidgetType.AGGREGATED_PRICING_WIDGET);
        typesByName.put("PRODUCT_LIFESTYLE_SWATCH_WIDGET", WidgetType.PRODUCT_LIFESTYLE_SWATCH_WIDGET);
        typesByName.put("BOTTOM_SHEET_TITLE_WIDGET", WidgetType.BOTTOM_SHEET_TITLE_WIDGET);
        typesByName.put("PRODUCT_SELLER_V2", WidgetType.PRODUCT_SELLER_V2);
        typesByName.put("NOTIFY_ALERT_WIDGET", WidgetType.NOTIFY_ALERT_WIDGET);
        typesByName.put("RATE_THE_APP_LIKE_WIDGET", WidgetType.RATE_THE_APP_LIKE_WIDGET);
        typesByName.put("ATTACH_VARIANTS_CARD_WIDGET", WidgetType.ATTACH_VARIANTS_CARD_WIDGET);
        typesByName.put("SPEC_ASSURED", WidgetType.SPEC_ASSURED);
        typesByName.put("PRICING_AID_HOLDER", WidgetType.PRICING_AID_HOLDER);
        typesByName.put("PRODUCT_WISHLIST_ACTION_WIDGET", WidgetType.PRODUCT_WISHLIST_ACTION_WIDGET);
        typesByName.put("PRODUCT_OFFER_WIDGET", WidgetType.PRODUCT_OFFER_WIDGET);
        typesByName.put("CART_LIMIT_WIDGET", WidgetType.CART_LIMIT_WIDGET);
        typesByName.put("ATTACH_V2_BUNDLED_CART_ATC", WidgetType.ATTACH_V2_BUNDLED_CART_ATC);
        typesByName.put("FILTER_BOOLEAN_WIDGET", WidgetType.FILTER_BOOLEAN_WIDGET);
        typesByName.put("PINCODE_ALERT_WIDGET", WidgetType.PINCODE_ALERT_WIDGET);
        typesByName.put("PRODUCT_AD_WIDGET", WidgetType.PRODUCT_AD_WIDGET);
        typesByName.put("PRODUCT_SPECIFICATIONS_TAB_WIDGET", WidgetType.PRODUCT_SPECIFICATIONS_TAB_WIDGET);
        typesByName.put("PRODUCT_RATING_WIDGET", WidgetType.PRODUCT_RATING_WIDGET);
        typesByName.put("PRODUCT_FAQ_NETWORK_WIDGET", WidgetType.PRODUCT_FAQ_NETWORK_WIDGET);
        typesByName.put("PRODUCT_RECOMMENDATION_WIDGET", WidgetType.PRODUCT_RECOMMENDATION_WIDGET);
        typesByName.put("MIN_PRICE_SELLER_WIDGET", WidgetType.MIN_PRICE_SELLER_WIDGET);
        typesByName.put("DYNAMIC_ACTION_WIDGET", WidgetType.DYNAMIC_ACTION_WIDGET);
        typesByName.put("PRODUCT_LISTING_DETAILS_WIDGET", WidgetType.PRODUCT_LISTING_DETAILS_WIDGET);
        typesByName.put("PRODUCT_PRICING_DETAIL_WIDGET", WidgetType.PRODUCT_PRICING_DETAIL_WIDGET);
        typesByName.put("SELLER_RECYCLEABLE_WIDGET", WidgetType.SELLER_RECYCLEABLE_WIDGET);
        typesByName.put("RATE_THE_APP_DISLIKE_WIDGET", WidgetType.RATE_THE_APP_DISLIKE_WIDGET);
        typesByName.put("LINK_WIDGET", WidgetType.LINK_WIDGET);
        typesByName.put("DIGITAL_ATTACH_PRODUCT", WidgetType.DIGITAL_ATTACH_PRODUCT);
        typesByName.put("PRODUCT_ATTACH", WidgetType.PRODUCT_ATTACH);
        typesByName.put("PRODUCT_OFFERS_HOLDER_WIDGET", WidgetType.PRODUCT_OFFERS_HOLDER_WIDGET);
        typesByName.put("BENEFITS", WidgetType.BENEFITS);
        typesByName.put("SELLER_SORT_WIDGET", WidgetType.SELLER_SORT_WIDGET);
        typesByName.put("OFFERS_WIDGET", WidgetType.OFFERS_WIDGET);
        typesByName.put("PRODUCT_COMPARE_ACTION_WIDGET", WidgetType.PRODUCT_COMPARE_ACTION_WIDGET);
        typesByName.put("ATTACH_INTERVENTION_BASE_WIDGET", WidgetType.ATTACH_INTERVENTION_BASE_WIDGET);
        typesByName.put("PRODUCT_ACTION_WIDGET", WidgetType.PRODUCT_ACTION_WIDGET);
        typesByName.put("PRODUCT_SIMILAR", WidgetType.PRODUCT_SIMILAR);
        typesByName.put("VAS_PRODUCT_ACTION_WIDGET", WidgetType.VAS_PRODUCT_ACTION_WIDGET);
        typesByName.put("RECOMMENDATION_LOADER_WIDGET", WidgetType.RECOMMENDATION_LOADER_WIDGET);
        typesByName.put("REGISTRATION_ACTION_WIDGET", WidgetType.REGISTRATION_ACTION_WIDGET);
        typesByName.put("VAS_STORE_SWATCH_WIDGET", WidgetType.VAS_STORE_SWATCH_WIDGET);
        typesByName.put("PRODUCT_CROSS_SELL_PARENT", WidgetType.PRODUCT_CROSS_SELL_PARENT);
        typesByName.put("PRODUCT_VAS_WIDGET", WidgetType.PRODUCT_VAS_WIDGET);
        typesByName.put("BRAND_WARRANTY", WidgetType.BRAND_WARRANTY);
        typesByName.put("QNA_PRODUCT_MIN_INFO_WIDGET", WidgetType.QNA_PRODUCT_MIN_INFO_WIDGET);
        typesByName.put("PRODUCT_KEY_FEATURES_WIDGET", WidgetType.PRODUCT_KEY_FEATURES_WIDGET);
        typesByName.put("FILTER_RESET_WIDGET", WidgetType.FILTER_RESET_WIDGET);
        typesByName.put("FILTER_SINGLESELECT_WIDGET", WidgetType.FILTER_SINGLESELECT_WIDGET);
        typesByName.put("MESSAGE_WIDGET", WidgetType.MESSAGE_WIDGET);
        typesByName.put("PRODUCT_OFFERS_WIDGET_V2", WidgetType.PRODUCT_OFFERS_WIDGET_V2);
        typesByName.put("SELLER_REVIEW_NETWORK_WIDGET", WidgetType.SELLER_REVIEW_NETWORK_WIDGET);
        typesByName.put("PRODUCT_ADDRESS_WIDGET", WidgetType.PRODUCT_ADDRESS_WIDGET);
        typesByName.put("SECONDARY_BAR_WIDGET", WidgetType.SECONDARY_BAR_WIDGET);
        typesByName.put("PRODUCT_SWATCH_SELECTION_WIDGET", WidgetType.PRODUCT_SWATCH_SELECTION_WIDGET);
        typesByName.put("OFFER_TNC_DIALOG_WIDGET", WidgetType.OFFER_TNC_DIALOG_WIDGET);
        typesByName.put("WEB_VIEW_POPUP_WIDGET", WidgetType.WEB_VIEW_POPUP_WIDGET);
        typesByName.put("RATE_THE_APP_WIDGET", WidgetType.RATE_THE_APP_WIDGET);
        typesByName.put("ADDRESS_ENTER_PINCODE_WIDGET", WidgetType.ADDRESS_ENTER_PINCODE_WIDGET);
        typesByName.put("DETAILS_TAB_HOLDER_WIDGET", WidgetType.DETAILS_TAB_HOLDER_WIDGET);
        typesByName.put("CHAT_INIT_WIDGET", WidgetType.CHAT_INIT_WIDGET);
        typesByName.put("ATTACH_INTERVENTION_BUY_NOW", WidgetType.ATTACH_INTERVENTION_BUY_NOW);
        typesByName.put("STICKY_HEADER_WIDGET", WidgetType.STICKY_HEADER_WIDGET);
        typesByName.put("PRODUCT_DESCRIPTION_WIDGET", WidgetType.PRODUCT_DESCRIPTION_WIDGET);
        typesByName.put("ATTACH_VARIANTS_PROCEED_WIDGET", WidgetType.ATTACH_VARIANTS_PROCEED_WIDGET);
        typesByName.put("PRODUCT_FAQ_CHILD_WIDGET", WidgetType.PRODUCT_FAQ_CHILD_WIDGET);
        typesByName.put("VAS_STORE_SWATCH_PARENT_WIDGET", WidgetType.VAS_STORE_SWATCH_PARENT_WIDGET);
        typesByName.put("INFINITE_SCROLL_WIDGET", WidgetType.INFINITE_SCROLL_WIDGET);
        typesByName.put("PRODUCT_PINCODE_WIDGET", WidgetType.PRODUCT_PINCODE_WIDGET);
        typesByName.put("FILTER_MULTISELECT_WIDGET", WidgetType.FILTER_MULTISELECT_WIDGET);
        typesByName.put("ADDRESS_EXPAND_WIDGET", WidgetType.ADDRESS_EXPAND_WIDGET);
        typesByName.put("TABULAR_WIDGET", WidgetType.TABULAR_WIDGET);
        typesByName.put("PINCODE_GEOLOCATION_WIDGET", WidgetType.PINCODE_GEOLOCATION_WIDGET);
        typesByName.put("BROWSE_PAGE_WISHLIST_WIDGET", WidgetType.BROWSE_PAGE_WISHLIST_WIDGET);
        typesByName.put("ADDRESS_DETAIL_WIDGET", WidgetType.ADDRESS_DETAIL_WIDGET);
        typesByName.put("HEADER_WIDGET", WidgetType.HEADER_WIDGET);
        typesByName.put("ATTACH_INTERVENTION_ATC", WidgetType.ATTACH_INTERVENTION_ATC);
        typesByName.put("PRODUCT_REVIEW_WIDGET", WidgetType.PRODUCT_REVIEW_WIDGET);
        typesByName.put("PRODUCT_DELIVERY_INFO_WIDGET", WidgetType.PRODUCT_DELIVERY_INFO_WIDGET);
        typesByName.put("BANNER_AD_WIDGET", WidgetType.BANNER_AD_WIDGET);
        typesByName.put("QNA_BACK_POPUP", WidgetType.QNA_BACK_POPUP);
        typesByName.put("REVIEW_NETWORK_WIDGET", WidgetType.REVIEW_NETWORK_WIDGET);
        typesByName.put("PRICING_AID_CALLOUT", WidgetType.PRICING_AID_CALLOUT);
        typesByName.put("PRODUCT_BOTTOMBAR_HOLDER_WIDGET", WidgetType.PRODUCT_BOTTOMBAR_HOLDER_WIDGET);
        typesByName.put("PRODUCT_EXPANDABLE_WIDGET", WidgetType.PRODUCT_EXPANDABLE_WIDGET);
        typesByName.put("VAS_STORES_LISTING_ACTION_WIDGET", WidgetType.VAS_STORES_LISTING_ACTION_WIDGET);
        typesByName.put("OFFER_CARD_WIDGET", WidgetType.OFFER_CARD_WIDGET);
        typesByName.put("SLIDING_TABS_WIDGET", WidgetType.SLIDING_TABS_WIDGET);
        typesByName.put("QNA_FORM", WidgetType.QNA_FORM);
        typesByName.put("DEPRIORITIZED_PRODUCT", WidgetType.DEPRIORITIZED_PRODUCT);
        typesByName.put("ATTACH_WIDGET", WidgetType.ATTACH_WIDGET);
        typesByName.put("RECO_TAB_HOLDER_WIDGET", WidgetType.RECO_TAB_HOLDER_WIDGET);
        // This is the second spelling, the companion of the "DELIVERY_INSTALLTION" entry above.
        // Both keys must stay in the table for either form of input to be recognized.
        typesByName.put("DELIVERY_INSTALLATION", WidgetType.DELIVERY_INSTALLATION);
        // "UNKNOWN" is matched only when the JSON literally contains that string. Any other
        // unrecognized string is not mapped to WidgetType.UNKNOWN. read returns null for it,
        // because the lookup simply misses.
        typesByName.put("UNKNOWN", WidgetType.UNKNOWN);
        typesByName.put("ADDRESS_CARD_WIDGET", WidgetType.ADDRESS_CARD_WIDGET);
        typesByName.put("ADD_TO_BASKET", WidgetType.ADD_TO_BASKET);
        typesByName.put("FILTER_WIDGET", WidgetType.FILTER_WIDGET);
        // This is the last of the 187 name-to-constant entries, one per line in this first block.
        // A constant added to the enum needs a line here to be readable, and a matching line in
        // the namesByType block for write to produce its name.
        typesByName.put("PRODUCT_MULTIMEDIA_WIDGET", WidgetType.PRODUCT_MULTIMEDIA_WIDGET);
        // The reverse mappings start here, listed in a different order from the block above. The
        // order does not matter to HashMap lookups. What matters is that each constant's string
        // here is the same one used as its key in typesByName. Only then does write followed by
        // read return the original constant.
        namesByType.put(WidgetType.PRODUCT_SECONDARY_ACTION_WIDGET, "PRODUCT_SECONDARY_ACTION_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SELLER_WIDGET, "PRODUCT_SELLER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SELLERS_TAB_WIDGET, "PRODUCT_SELLERS_TAB_WIDGET");
        namesByType.put(WidgetType.QNA_PRODUCT_MIN_INFO_WIDGET, "QNA_PRODUCT_MIN_INFO_WIDGET");
        namesByType.put(WidgetType.PRODUCT_ASPECT_RATING_WIDGET, "PRODUCT_ASPECT_RATING_WIDGET");
        namesByType.put(WidgetType.VAS_STORE_SWATCH_WIDGET, "VAS_STORE_SWATCH_WIDGET");
        namesByType.put(WidgetType.VAS_STORES_LISTING_ACTION_WIDGET, "VAS_STORES_LISTING_ACTION_WIDGET");
        namesByType.put(WidgetType.PRODUCT_CROSS_SELL_PARENT, "PRODUCT_CROSS_SELL_PARENT");
        namesByType.put(WidgetType.DEPRIORITIZED_PRODUCT, "DEPRIORITIZED_PRODUCT");
        namesByType.put(WidgetType.PROMOTIONS, "PROMOTIONS");
        namesByType.put(WidgetType.PRICING_AID_HOLDER, "PRICING_AID_HOLDER");
        // This entry keeps the spelling "DELIVERY_INSTALLTION" for its constant, so that write
        // output for that constant matches the typesByName key above. Example:
        // write(DELIVERY_INSTALLTION) emits "DELIVERY_INSTALLTION", and reading that string
        // returns the same constant.
        namesByType.put(WidgetType.DELIVERY_INSTALLTION, "DELIVERY_INSTALLTION");
        namesByType.put(WidgetType.FILTER_BOOLEAN_WIDGET, "FILTER_BOOLEAN_WIDGET");
        namesByType.put(WidgetType.PRODUCT_VARIANT_SUMMARY, "PRODUCT_VARIANT_SUMMARY");
        namesByType.put(WidgetType.ATTACH_V2_BUNDLED_CART_ATC, "ATTACH_V2_BUNDLED_CART_ATC");
        namesByType.put(WidgetType.BFW_POPUP_WIDGET, "BFW_POPUP_WIDGET");
        namesByType.put(WidgetType.VAS_PRODUCT_SWATCH_WIDGET, "VAS_PRODUCT_SWATCH_WIDGET");
        namesByType.put(WidgetType.PRODUCT_LIST_WIDGET, "PRODUCT_LIST_WIDGET");
        namesByType.put(WidgetType.PRODUCT_RECOMMENDATIONS, "PRODUCT_RECOMMENDATIONS");
        namesByType.put(WidgetType.PRODUCT_DESCRIPTION_WIDGET, "PRODUCT_DESCRIPTION_WIDGET");
        namesByType.put(WidgetType.RECO_TAB_HOLDER_WIDGET, "RECO_TAB_HOLDER_WIDGET");
        namesByType.put(WidgetType.SPEC_ASSURED, "SPEC_ASSURED");
        namesByType.put(WidgetType.PRODUCT_CERTIFICATION, "PRODUCT_CERTIFICATION");
        namesByType.put(WidgetType.PINCODE_GEOLOCATION_WIDGET, "PINCODE_GEOLOCATION_WIDGET");
        namesByType.put(WidgetType.AGGREGATED_PRICING_WIDGET, "AGGREGATED_PRICING_WIDGET");
        namesByType.put(WidgetType.PRODUCT_LIFESTYLE_SWATCH_WIDGET, "PRODUCT_LIFESTYLE_SWATCH_WIDGET");
        namesByType.put(WidgetType.POPUP_MANAGER_WIDGET, "POPUP_MANAGER_WIDGET");
        namesByType.put(WidgetType.CALLOUT_WIDGET, "CALLOUT_WIDGET");
        namesByType.put(WidgetType.VIEW_MORE_WIDGET, "VIEW_MORE_WIDGET");
        namesByType.put(WidgetType.PRODUCT_RICH_HIGHLIGHTS, "PRODUCT_RICH_HIGHLIGHTS");
        namesByType.put(WidgetType.REVIEW_LOADER_WIDGET, "REVIEW_LOADER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_RECOMMENDATION_WIDGET, "PRODUCT_RECOMMENDATION_WIDGET");
        namesByType.put(WidgetType.PINCODE_ALERT_WIDGET, "PINCODE_ALERT_WIDGET");
        namesByType.put(WidgetType.SECONDARY_BAR_WIDGET, "SECONDARY_BAR_WIDGET");
        namesByType.put(WidgetType.ATTACH_VARIANTS_CARD_WIDGET, "ATTACH_VARIANTS_CARD_WIDGET");
        namesByType.put(WidgetType.OFFERS_WIDGET, "OFFERS_WIDGET");
        namesByType.put(WidgetType.OFFER_TNC_DIALOG_WIDGET, "OFFER_TNC_DIALOG_WIDGET");
        namesByType.put(WidgetType.PRODUCT_FAQ_CHILD_WIDGET, "PRODUCT_FAQ_CHILD_WIDGET");
        namesByType.put(WidgetType.STICKY_HEADER_WIDGET, "STICKY_HEADER_WIDGET");
        namesByType.put(WidgetType.CART_LIMIT_WIDGET, "CART_LIMIT_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SIMILAR, "PRODUCT_SIMILAR");
        namesByType.put(WidgetType.QNA_TOOLBAR, "QNA_TOOLBAR");
        namesByType.put(WidgetType.FULL_SCREEN_POPUP_WIDGET, "FULL_SCREEN_POPUP_WIDGET");
        namesByType.put(WidgetType.NOTIFY_ALERT_WIDGET, "NOTIFY_ALERT_WIDGET");
        namesByType.put(WidgetType.SUBMIT_ANSWER_WIDGET, "SUBMIT_ANSWER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_ADDRESS_WIDGET, "PRODUCT_ADDRESS_WIDGET");
        namesByType.put(WidgetType.PRODUCT_MORE_INFO_TAB_WIDGET, "PRODUCT_MORE_INFO_TAB_WIDGET");
        namesByType.put(WidgetType.PRODUCT_KEY_FEATURES_WIDGET, "PRODUCT_KEY_FEATURES_WIDGET");
        namesByType.put(WidgetType.CART_WIDGET, "CART_WIDGET");
        namesByType.put(WidgetType.PRODUCT_ATTACH, "PRODUCT_ATTACH");
        namesByType.put(WidgetType.DYNAMIC_ACTION_WIDGET, "DYNAMIC_ACTION_WIDGET");
        namesByType.put(WidgetType.PRODUCT_FAQ_RECYCLEABLE_WIDGET, "PRODUCT_FAQ_RECYCLEABLE_WIDGET");
        namesByType.put(WidgetType.PRODUCT_WISHLIST_ACTION_WIDGET, "PRODUCT_WISHLIST_ACTION_WIDGET");
        namesByType.put(WidgetType.RATE_THE_APP_DISLIKE_WIDGET, "RATE_THE_APP_DISLIKE_WIDGET");
        namesByType.put(WidgetType.PRODUCT_ACTION_WIDGET, "PRODUCT_ACTION_WIDGET");
        namesByType.put(WidgetType.PRODUCT_BFW_WIDGET, "PRODUCT_BFW_WIDGET");
        namesByType.put(WidgetType.PRODUCT_LIFESTYLE_SUMMARY_HOLDER_WIDGET, "PRODUCT_LIFESTYLE_SUMMARY_HOLDER_WIDGET");
        namesByType.put(WidgetType.FILTER_MULTISELECT_WIDGET, "FILTER_MULTISELECT_WIDGET");
        namesByType.put(WidgetType.PRODUCT_PAGE_ABB, "PRODUCT_PAGE_ABB");
        namesByType.put(WidgetType.PRODUCT_DELIVERY_INFO_WIDGET, "PRODUCT_DELIVERY_INFO_WIDGET");
        namesByType.put(WidgetType.ATTACH_WIDGET, "ATTACH_WIDGET");
        namesByType.put(WidgetType.RICH_HIGHLIGHTS, "RICH_HIGHLIGHTS");
        namesByType.put(WidgetType.ATTACH_V2_BUNDLED_CART_BUY_NOW, "ATTACH_V2_BUNDLED_CART_BUY_NOW");
        namesByType.put(WidgetType.VAS_STORE_HEADER_WIDGET, "VAS_STORE_HEADER_WIDGET");
        namesByType.put(WidgetType.ATTACH_VARIANTS_WIDGET, "ATTACH_VARIANTS_WIDGET");
        namesByType.put(WidgetType.DIGITAL_ATTACH, "DIGITAL_ATTACH");
        namesByType.put(WidgetType.PRODUCT_VAS_WIDGET, "PRODUCT_VAS_WIDGET");
        namesByType.put(WidgetType.PRODUCT_BOTTOM_BAR_WIDGET, "PRODUCT_BOTTOM_BAR_WIDGET");
        namesByType.put(WidgetType.REGISTRATION_ACTION_WIDGET, "REGISTRATION_ACTION_WIDGET");
        namesByType.put(WidgetType.DELIVERY_DETAILS_WIDGET, "DELIVERY_DETAILS_WIDGET");
        namesByType.put(WidgetType.NEXT_PAGE_WIDGET, "NEXT_PAGE_WIDGET");
        namesByType.put(WidgetType.REVIEW_SORT_WIDGET, "REVIEW_SORT_WIDGET");
        namesByType.put(WidgetType.VAS_CART_WIDGET, "VAS_CART_WIDGET");
        namesByType.put(WidgetType.QNA_BACK_POPUP, "QNA_BACK_POPUP");
        namesByType.put(WidgetType.PRODUCT_DETAILS_CALLOUT, "PRODUCT_DETAILS_CALLOUT");
        namesByType.put(WidgetType.VAS_PRODUCT_ACTION_WIDGET, "VAS_PRODUCT_ACTION_WIDGET");
        namesByType.put(WidgetType.BOTTOM_BAR_MORE_ICON_WIDGET, "BOTTOM_BAR_MORE_ICON_WIDGET");
        namesByType.put(WidgetType.REVIEW_RECYCLEABLE_WIDGET, "REVIEW_RECYCLEABLE_WIDGET");
        // The written name matches the typesByName key exactly, so the value round-trips. Changing
        // the case or spelling here alone would make read return null for this adapter's own
        // output.
        namesByType.put(WidgetType.ASM, "ASM");
        namesByType.put(WidgetType.RATE_THE_APP_WIDGET, "RATE_THE_APP_WIDGET");
        namesByType.put(WidgetType.SELLER_FILTER_WIDGET, "SELLER_FILTER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_FIRSTFOLD_WIDGET, "PRODUCT_FIRSTFOLD_WIDGET");
        namesByType.put(WidgetType.PRODUCT_ATTACH_V2, "PRODUCT_ATTACH_V2");
        namesByType.put(WidgetType.PRODUCT_REVIEW_WIDGET, "PRODUCT_REVIEW_WIDGET");
        namesByType.put(WidgetType.DETAILS_TAB_HOLDER_WIDGET, "DETAILS_TAB_HOLDER_WIDGET");
        namesByType.put(WidgetType.RATE_THE_APP_LIKE_WIDGET, "RATE_THE_APP_LIKE_WIDGET");
        namesByType.put(WidgetType.PRODUCT_BOTTOMBAR_HOLDER_WIDGET, "PRODUCT_BOTTOMBAR_HOLDER_WIDGET");
        namesByType.put(WidgetType.MIN_PRICE_SELLER_WIDGET, "MIN_PRICE_SELLER_WIDGET");
        namesByType.put(WidgetType.ADDRESS_EXPAND_WIDGET, "ADDRESS_EXPAND_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SPECIFICATIONS_TAB_WIDGET, "PRODUCT_SPECIFICATIONS_TAB_WIDGET");
        namesByType.put(WidgetType.VAS_STORE_SWATCH_PARENT_WIDGET, "VAS_STORE_SWATCH_PARENT_WIDGET");
        namesByType.put(WidgetType.SELLER_SORT_WIDGET, "SELLER_SORT_WIDGET");
        namesByType.put(WidgetType.VAS_STORE_WIDGET, "VAS_STORE_WIDGET");
        namesByType.put(WidgetType.HEADER_WIDGET, "HEADER_WIDGET");
        namesByType.put(WidgetType.SWATCH_CONTAINER_WIDGET, "SWATCH_CONTAINER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_CROSS_SELL, "PRODUCT_CROSS_SELL");
        namesByType.put(WidgetType.SUCCESS_PAGE_WIDGET, "SUCCESS_PAGE_WIDGET");
        namesByType.put(WidgetType.PRODUCT_RECENTLY_VIEWED_WIDGET, "PRODUCT_RECENTLY_VIEWED_WIDGET");
        namesByType.put(WidgetType.ANNOUNCEMENT_WIDGET, "ANNOUNCEMENT_WIDGET");
        namesByType.put(WidgetType.PRODUCT_LISTING_DETAILS_WIDGET, "PRODUCT_LISTING_DETAILS_WIDGET");
        namesByType.put(WidgetType.BROWSE_PAGE_WISHLIST_WIDGET, "BROWSE_PAGE_WISHLIST_WIDGET");
        namesByType.put(WidgetType.PRODUCT_FAQ_NETWORK_WIDGET, "PRODUCT_FAQ_NETWORK_WIDGET");
        namesByType.put(WidgetType.FILTER_WIDGET, "FILTER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_EXPANDABLE_WIDGET, "PRODUCT_EXPANDABLE_WIDGET");
        namesByType.put(WidgetType.BENEFITS, "BENEFITS");
        namesByType.put(WidgetType.SELLER_CHAT_ANNOUNCEMENT, "SELLER_CHAT_ANNOUNCEMENT");
        namesByType.put(WidgetType.WEB_VIEW_POPUP_WIDGET, "WEB_VIEW_POPUP_WIDGET");
        namesByType.put(WidgetType.BOTTOM_SHEET_TITLE_WIDGET, "BOTTOM_SHEET_TITLE_WIDGET");
        namesByType.put(WidgetType.OFFER_CARD_WIDGET, "OFFER_CARD_WIDGET");
        namesByType.put(WidgetType.TERMS_AND_CONDITIONS_TAB_WIDGET, "TERMS_AND_CONDITIONS_TAB_WIDGET");
        namesByType.put(WidgetType.ATTACH_VARIANTS_PROCEED_WIDGET, "ATTACH_VARIANTS_PROCEED_WIDGET");
        namesByType.put(WidgetType.PRICING_AID_CALLOUT, "PRICING_AID_CALLOUT");
        namesByType.put(WidgetType.REVIEW_FILTER_WIDGET, "REVIEW_FILTER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_OFFER_WIDGET, "PRODUCT_OFFER_WIDGET");
        namesByType.put(WidgetType.PAYMENTS, "PAYMENTS");
        namesByType.put(WidgetType.ADDRESS_ENTER_PINCODE_WIDGET, "ADDRESS_ENTER_PINCODE_WIDGET");
        namesByType.put(WidgetType.ATTACH_PRODUCT_CARD_V2, "ATTACH_PRODUCT_CARD_V2");
        namesByType.put(WidgetType.ADDRESS_DETAIL_WIDGET, "ADDRESS_DETAIL_WIDGET");
        // Because of this entry, writing UNKNOWN produces the string "UNKNOWN", which reads back
        // as UNKNOWN. This is a different outcome from an unmapped constant, which is written as
        // JSON null.
        namesByType.put(WidgetType.UNKNOWN, "UNKNOWN");
        namesByType.put(WidgetType.SELLER_CHAT_WIDGET, "SELLER_CHAT_WIDGET");
        namesByType.put(WidgetType.BUNDLED_CART_WIDGET, "BUNDLED_CART_WIDGET");
        namesByType.put(WidgetType.PRODUCT_KEY_SPECIFICATION_WIDGET, "PRODUCT_KEY_SPECIFICATION_WIDGET");
        namesByType.put(WidgetType.PRODUCT_RPD_WIDGET, "PRODUCT_RPD_WIDGET");
        namesByType.put(WidgetType.CHAT_INIT_WIDGET, "CHAT_INIT_WIDGET");
        namesByType.put(WidgetType.PRODUCT_LISTING_TAB_HOLDER_WIDGET, "PRODUCT_LISTING_TAB_HOLDER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_PINCODE_WIDGET, "PRODUCT_PINCODE_WIDGET");
        namesByType.put(WidgetType.ADDRESS_SIGN_IN_ANNOUNCEMENT, "ADDRESS_SIGN_IN_ANNOUNCEMENT");
        namesByType.put(WidgetType.DIGITAL_ATTACH_PRODUCT, "DIGITAL_ATTACH_PRODUCT");
        namesByType.put(WidgetType.VAS_STORE_PARENT_WIDGET, "VAS_STORE_PARENT_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SPECIFICATION_WIDGET, "PRODUCT_SPECIFICATION_WIDGET");
        namesByType.put(WidgetType.QNA_FORM, "QNA_FORM");
        namesByType.put(WidgetType.PRODUCT_SELLER_V2, "PRODUCT_SELLER_V2");
        namesByType.put(WidgetType.TAB_PAGER_WIDGET, "TAB_PAGER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SUMMARY, "PRODUCT_SUMMARY");
        namesByType.put(WidgetType.SWATCH_POPUP_WIDGET, "SWATCH_POPUP_WIDGET");
        namesByType.put(WidgetType.SELLER_REVIEW_NETWORK_WIDGET, "SELLER_REVIEW_NETWORK_WIDGET");
        namesByType.put(WidgetType.PRODUCT_REVIEW_TAB_WIDGET, "PRODUCT_REVIEW_TAB_WIDGET");
        namesByType.put(WidgetType.ADD_TO_BASKET, "ADD_TO_BASKET");
        namesByType.put(WidgetType.PRODUCT_MULTIMEDIA_WIDGET_V2, "PRODUCT_MULTIMEDIA_WIDGET_V2");
        namesByType.put(WidgetType.PRODUCT_SPOTLIGHT, "PRODUCT_SPOTLIGHT");
        namesByType.put(WidgetType.FILTER_RESET_WIDGET, "FILTER_RESET_WIDGET");
        // This is the correctly spelled companion of the "DELIVERY_INSTALLTION" entry above. Each
        // of the two constants writes its own string, and neither is rewritten into the other.
        namesByType.put(WidgetType.DELIVERY_INSTALLATION, "DELIVERY_INSTALLATION");
        namesByType.put(WidgetType.PRODUCT_OFFERS_WIDGET_V2, "PRODUCT_OFFERS_WIDGET_V2");
        namesByType.put(WidgetType.QNA_ERROR_PAGE_WIDGET, "QNA_ERROR_PAGE_WIDGET");
        namesByType.put(WidgetType.WARRANTY_WIDGET, "WARRANTY_WIDGET");
        namesByType.put(WidgetType.UGC_IMAGE_SUMMARY, "UGC_IMAGE_SUMMARY");
        namesByType.put(WidgetType.FREQUENTLY_ASKED_QUESTION_WIDGET, "FREQUENTLY_ASKED_QUESTION_WIDGET");
        namesByType.put(WidgetType.SELLER_PARENT_WIDGET, "SELLER_PARENT_WIDGET");
        namesByType.put(WidgetType.ATTACH_INTERVENTION_BUY_NOW, "ATTACH_INTERVENTION_BUY_NOW");
        namesByType.put(WidgetType.QUESTION_WITH_USER_ANSWER, "QUESTION_WITH_USER_ANSWER");
        namesByType.put(WidgetType.MESSAGE_WIDGET, "MESSAGE_WIDGET");
        namesByType.put(WidgetType.BRAND_WARRANTY, "BRAND_WARRANTY");
        namesByType.put(WidgetType.INFINITE_SCROLL_WIDGET, "INFINITE_SCROLL_WIDGET");
        namesByType.put(WidgetType.TABULAR_WIDGET, "TABULAR_WIDGET");
        namesByType.put(WidgetType.QNA_SOLICIT_ANSWER_WIDGET, "QNA_SOLICIT_ANSWER_WIDGET");
        namesByType.put(WidgetType.BANNER_AD_WIDGET, "BANNER_AD_WIDGET");
        namesByType.put(WidgetType.PRODUCT_COMPARE_ACTION_WIDGET, "PRODUCT_COMPARE_ACTION_WIDGET");
        namesByType.put(WidgetType.REVIEW_NETWORK_WIDGET, "REVIEW_NETWORK_WIDGET");
        namesByType.put(WidgetType.SELLER_RECYCLEABLE_WIDGET, "SELLER_RECYCLEABLE_WIDGET");
        namesByType.put(WidgetType.PINCODE_DIALOG_MANAGER_WIDGET, "PINCODE_DIALOG_MANAGER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SMALL_DESCRIPTION_WIDGET, "PRODUCT_SMALL_DESCRIPTION_WIDGET");
        namesByType.put(WidgetType.FILTER_BOTTOMBAR_WIDGET, "FILTER_BOTTOMBAR_WIDGET");
        namesByType.put(WidgetType.PRODUCT_AD_WIDGET, "PRODUCT_AD_WIDGET");
        namesByType.put(WidgetType.PRODUCT_PRIMARY_ACTION_WIDGET, "PRODUCT_PRIMARY_ACTION_WIDGET");
        namesByType.put(WidgetType.SHOW_ALL_ADDRESSES_HOLDER_WIDGET, "SHOW_ALL_ADDRESSES_HOLDER_WIDGET");
        namesByType.put(WidgetType.SCROLL_TOP_WIDGET, "SCROLL_TOP_WIDGET");
        namesByType.put(WidgetType.VAS_STORE_RECYCLABLE_WIDGET, "VAS_STORE_RECYCLABLE_WIDGET");
        // The versioned summary constants each have their own entry here. Removing one would make
        // write emit null for that constant, while read would still accept its name through
        // typesByName.
        namesByType.put(WidgetType.PRODUCT_SUMMARY_V2, "PRODUCT_SUMMARY_V2");
        namesByType.put(WidgetType.ATTACH_V2_BUNDLED_CART_BASE_WIDGET, "ATTACH_V2_BUNDLED_CART_BASE_WIDGET");
        namesByType.put(WidgetType.ADDRESS_CARD_WIDGET, "ADDRESS_CARD_WIDGET");
        namesByType.put(WidgetType.PRODUCT_MULTIMEDIA_WIDGET, "PRODUCT_MULTIMEDIA_WIDGET");
        namesByType.put(WidgetType.FILTER_SINGLESELECT_WIDGET, "FILTER_SINGLESELECT_WIDGET");
        namesByType.put(WidgetType.PROGRESS_WIDGET, "PROGRESS_WIDGET");
        namesByType.put(WidgetType.RECOMMENDATION_LOADER_WIDGET, "RECOMMENDATION_LOADER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SUMMARY_V3, "PRODUCT_SUMMARY_V3");
        namesByType.put(WidgetType.PRODUCT_RATING_WIDGET, "PRODUCT_RATING_WIDGET");
        namesByType.put(WidgetType.SRS_TAB_HOLDER_WIDGET, "SRS_TAB_HOLDER_WIDGET");
        namesByType.put(WidgetType.ATTACH_INTERVENTION_BASE_WIDGET, "ATTACH_INTERVENTION_BASE_WIDGET");
        namesByType.put(WidgetType.LINK_WIDGET, "LINK_WIDGET");
        namesByType.put(WidgetType.SLIDING_TABS_WIDGET, "SLIDING_TABS_WIDGET");
        namesByType.put(WidgetType.ATTACH_INTERVENTION_ATC, "ATTACH_INTERVENTION_ATC");
        namesByType.put(WidgetType.INNER_PAGE_SUMMARY_WIDGET, "INNER_PAGE_SUMMARY_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SWATCH_SELECTION_WIDGET, "PRODUCT_SWATCH_SELECTION_WIDGET");
        namesByType.put(WidgetType.PRODUCT_PRICING_DETAIL_WIDGET, "PRODUCT_PRICING_DETAIL_WIDGET");
        namesByType.put(WidgetType.PRODUCT_OFFERS_HOLDER_WIDGET, "PRODUCT_OFFERS_HOLDER_WIDGET");
        namesByType.put(WidgetType.PRODUCT_SWATCH_WIDGET, "PRODUCT_SWATCH_WIDGET");
        // This is the last of the 187 constant-to-name entries, matching the 187 entries in the
        // first block. After this block ends, nothing in the class modifies either table again.
        namesByType.put(WidgetType.DISMISSABLE_MESSAGE_WIDGET, "DISMISSABLE_MESSAGE_WIDGET");
    }
}
