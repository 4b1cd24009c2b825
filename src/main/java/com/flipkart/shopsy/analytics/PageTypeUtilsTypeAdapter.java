/*
 * Translates PageTypeUtils values to and from JSON strings through two static lookup tables that
 * are filled once when the class loads, one from name to value and one from value to name. Each of
 * the 65 registered values is stored under a string spelled exactly like its constant, so the two
 * tables are inverses of each other. read turns a JSON string into a value by a lookup, and write
 * turns a value back into its string. Nothing is kept per instance, so every adapter instance
 * behaves the same.
 */
package com.flipkart.shopsy.analytics;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class PageTypeUtilsTypeAdapter extends TypeAdapter<PageTypeUtils> {
    /**
     * Gson type token for the PageTypeUtils class; being static and final, it is created once
     * together with the class.
     */
    public static final TypeToken<PageTypeUtils> typeToken = TypeToken.get(PageTypeUtils.class);
    /**
     * Decoding table from a JSON string to a value. HashMap rounds an initial capacity of 65 up to
     * 128 buckets with a resize threshold of 96 at the default load factor, so all 65 entries fit
     * without rehashing; adding more than 31 further entries would cause one resize, which changes
     * no lookup result.
     */
    private static final HashMap<String, PageTypeUtils> nameToPageType = new HashMap<>(65);
    /**
     * Encoding table, the reverse of nameToPageType; keys are matched by the value's equals and
     * hashCode, and a value missing here encodes as JSON null.
     */
    private static final HashMap<PageTypeUtils, String> pageTypeToName = new HashMap<>(65);

    static {
        // Every group of three statements registers one value in both tables under the same
        // string, and reassigning the local makes both put calls use one reference. A value put in
        // only one table would either read but not write, or write but not read back.
        PageTypeUtils pageTypeUtils = PageTypeUtils.ProductPage;
        // HashMap string lookups are case-sensitive, so "ProductPage" decodes while "productpage"
        // or "PRODUCTPAGE" decodes to null.
        nameToPageType.put("ProductPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductPage");
        pageTypeUtils = PageTypeUtils.ProductSummaryPage;
        nameToPageType.put("ProductSummaryPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductSummaryPage");
        pageTypeUtils = PageTypeUtils.Flyout;
        nameToPageType.put("Flyout", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Flyout");
        // Short upper-case names such as "CLP" and "FOZ", and later "DDLPage" and "QNAPage", are
        // also stored verbatim, and nothing normalises case in either direction.
        pageTypeUtils = PageTypeUtils.CLP;
        nameToPageType.put("CLP", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "CLP");
        // Underscores are part of the stored string, so "Story_Theater" and "StoryTheater" are
        // different keys and only the first decodes.
        pageTypeUtils = PageTypeUtils.Story_Theater;
        nameToPageType.put("Story_Theater", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Story_Theater");
        pageTypeUtils = PageTypeUtils.InAppNotificationPage;
        nameToPageType.put("InAppNotificationPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "InAppNotificationPage");
        // If one string were registered for two values, nameToPageType would keep only the later
        // put. The earlier value would still be written under that string but would read back as
        // the later value.
        pageTypeUtils = PageTypeUtils.WishList;
        nameToPageType.put("WishList", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "WishList");
        pageTypeUtils = PageTypeUtils.StoreFront;
        nameToPageType.put("StoreFront", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "StoreFront");
        pageTypeUtils = PageTypeUtils.MobileVerification;
        nameToPageType.put("MobileVerification", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "MobileVerification");
        pageTypeUtils = PageTypeUtils.Checkout;
        nameToPageType.put("Checkout", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Checkout");
        pageTypeUtils = PageTypeUtils.ProductImageGalleryPage;
        nameToPageType.put("ProductImageGalleryPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductImageGalleryPage");
        pageTypeUtils = PageTypeUtils.BrandPage;
        nameToPageType.put("BrandPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "BrandPage");
        pageTypeUtils = PageTypeUtils.ProductSpecificationPage;
        nameToPageType.put("ProductSpecificationPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductSpecificationPage");
        pageTypeUtils = PageTypeUtils.Camera;
        nameToPageType.put("Camera", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Camera");
        pageTypeUtils = PageTypeUtils.SplashPage;
        nameToPageType.put("SplashPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "SplashPage");
        pageTypeUtils = PageTypeUtils.FOZ;
        nameToPageType.put("FOZ", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "FOZ");
        pageTypeUtils = PageTypeUtils.ProductPageRecommendation;
        nameToPageType.put("ProductPageRecommendation", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductPageRecommendation");
        pageTypeUtils = PageTypeUtils.ProductReviewFullScreenPage;
        nameToPageType.put("ProductReviewFullScreenPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductReviewFullScreenPage");
        pageTypeUtils = PageTypeUtils.BrowseHistory;
        nameToPageType.put("BrowseHistory", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "BrowseHistory");
        // The order of registration has no effect on lookups, so an entry can go anywhere in this
        // block as long as both of its put calls are present.
        pageTypeUtils = PageTypeUtils.SearchListPage;
        nameToPageType.put("SearchListPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "SearchListPage");
        pageTypeUtils = PageTypeUtils.Gallery;
        nameToPageType.put("Gallery", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Gallery");
        pageTypeUtils = PageTypeUtils.ProductListRecommendation;
        nameToPageType.put("ProductListRecommendation", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductListRecommendation");
        pageTypeUtils = PageTypeUtils.HomePageRecommendation;
        nameToPageType.put("HomePageRecommendation", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "HomePageRecommendation");
        pageTypeUtils = PageTypeUtils.AfterLogin;
        nameToPageType.put("AfterLogin", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "AfterLogin");
        pageTypeUtils = PageTypeUtils.CombosPage;
        nameToPageType.put("CombosPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "CombosPage");
        pageTypeUtils = PageTypeUtils.CheckoutLogin;
        nameToPageType.put("CheckoutLogin", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "CheckoutLogin");
        pageTypeUtils = PageTypeUtils.Dynamic;
        nameToPageType.put("Dynamic", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Dynamic");
        pageTypeUtils = PageTypeUtils.LanguageSelectionPage_v1;
        nameToPageType.put("LanguageSelectionPage_v1", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "LanguageSelectionPage_v1");
        pageTypeUtils = PageTypeUtils.AttachVariantsPage;
        nameToPageType.put("AttachVariantsPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "AttachVariantsPage");
        pageTypeUtils = PageTypeUtils.ProductGrid;
        nameToPageType.put("ProductGrid", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductGrid");
        pageTypeUtils = PageTypeUtils.Notification;
        nameToPageType.put("Notification", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Notification");
        pageTypeUtils = PageTypeUtils.BnplCheckEligibilityStatus;
        nameToPageType.put("BnplCheckEligibilityStatus", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "BnplCheckEligibilityStatus");
        pageTypeUtils = PageTypeUtils.ProductMoreSellerPage;
        nameToPageType.put("ProductMoreSellerPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductMoreSellerPage");
        // A PageTypeUtils value that is not registered in this block is written as JSON null and
        // so reads back as null instead of as itself.
        pageTypeUtils = PageTypeUtils.AddressPage;
        nameToPageType.put("AddressPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "AddressPage");
        // Keep mixed-style strings like this one, "cyvalor_bottomsheet" and
        // "LanguageSelectionPage_v1", exactly as they are. Changing one alters the JSON that is
        // written and stops earlier written values from reading back.
        pageTypeUtils = PageTypeUtils.LOYALTY_PAGE;
        nameToPageType.put("LOYALTY_PAGE", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "LOYALTY_PAGE");
        pageTypeUtils = PageTypeUtils.Chat;
        nameToPageType.put("Chat", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Chat");
        pageTypeUtils = PageTypeUtils.ProductReviewImageGalleryPage;
        nameToPageType.put("ProductReviewImageGalleryPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductReviewImageGalleryPage");
        pageTypeUtils = PageTypeUtils.cyvalor_bottomsheet;
        nameToPageType.put("cyvalor_bottomsheet", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "cyvalor_bottomsheet");
        pageTypeUtils = PageTypeUtils.SearchType;
        nameToPageType.put("SearchType", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "SearchType");
        pageTypeUtils = PageTypeUtils.AutoSuggest;
        nameToPageType.put("AutoSuggest", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "AutoSuggest");
        pageTypeUtils = PageTypeUtils.Story_Pager;
        nameToPageType.put("Story_Pager", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Story_Pager");
        pageTypeUtils = PageTypeUtils.WebView;
        nameToPageType.put("WebView", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "WebView");
        pageTypeUtils = PageTypeUtils.FAQPage;
        nameToPageType.put("FAQPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "FAQPage");
        pageTypeUtils = PageTypeUtils.QNAPage;
        nameToPageType.put("QNAPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "QNAPage");
        pageTypeUtils = PageTypeUtils.Cart;
        nameToPageType.put("Cart", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Cart");
        pageTypeUtils = PageTypeUtils.ConditionAssessor;
        nameToPageType.put("ConditionAssessor", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ConditionAssessor");
        pageTypeUtils = PageTypeUtils.REWARDS;
        nameToPageType.put("REWARDS", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "REWARDS");
        pageTypeUtils = PageTypeUtils.VideoPreview;
        nameToPageType.put("VideoPreview", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "VideoPreview");
        pageTypeUtils = PageTypeUtils.BottomNavigation;
        nameToPageType.put("BottomNavigation", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "BottomNavigation");
        pageTypeUtils = PageTypeUtils.ProductListNullPage;
        nameToPageType.put("ProductListNullPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductListNullPage");
        pageTypeUtils = PageTypeUtils.ProductReviewPage;
        nameToPageType.put("ProductReviewPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductReviewPage");
        pageTypeUtils = PageTypeUtils.ProductPageBarCode;
        nameToPageType.put("ProductPageBarCode", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductPageBarCode");
        pageTypeUtils = PageTypeUtils.DeepLink;
        nameToPageType.put("DeepLink", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "DeepLink");
        pageTypeUtils = PageTypeUtils.Ultra;
        nameToPageType.put("Ultra", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Ultra");
        pageTypeUtils = PageTypeUtils.ProductList;
        // Keys match whole strings, not prefixes, so "ProductList", "ProductListNullPage" and
        // "ProductListRecommendation" are unrelated entries.
        nameToPageType.put("ProductList", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "ProductList");
        pageTypeUtils = PageTypeUtils.BnplCheckEligibilityHome;
        nameToPageType.put("BnplCheckEligibilityHome", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "BnplCheckEligibilityHome");
        pageTypeUtils = PageTypeUtils.HomePage;
        nameToPageType.put("HomePage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "HomePage");
        pageTypeUtils = PageTypeUtils.RefineByCategoryPage;
        nameToPageType.put("RefineByCategoryPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "RefineByCategoryPage");
        pageTypeUtils = PageTypeUtils.FilterPage;
        nameToPageType.put("FilterPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "FilterPage");
        pageTypeUtils = PageTypeUtils.SellerPage;
        nameToPageType.put("SellerPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "SellerPage");
        pageTypeUtils = PageTypeUtils.CategoryPage;
        nameToPageType.put("CategoryPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "CategoryPage");
        pageTypeUtils = PageTypeUtils.AttachBottomSheetPage;
        nameToPageType.put("AttachBottomSheetPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "AttachBottomSheetPage");
        pageTypeUtils = PageTypeUtils.DDLPage;
        nameToPageType.put("DDLPage", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "DDLPage");
        pageTypeUtils = PageTypeUtils.Voice;
        nameToPageType.put("Voice", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "Voice");
        // None is a registered value with its own string: write emits "None", which reads back as
        // PageTypeUtils.None. A null pageType instead emits JSON null and reads back as null.
        pageTypeUtils = PageTypeUtils.None;
        nameToPageType.put("None", pageTypeUtils);
        pageTypeToName.put(pageTypeUtils, "None");
    }

    /**
     * The Gson argument is not stored and all conversion uses the static tables, so instances
     * built with different Gson objects behave identically.
     */
    public PageTypeUtilsTypeAdapter(Gson gson) {}

    @Override
    public PageTypeUtils read(JsonReader reader) throws IOException {
        // The null token is consumed with nextNull before returning, so the reader moves past it
        // just as it does after a string.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // An unregistered string makes get return null rather than throw. nextString also accepts
        // a JSON number and returns its text, so 5 looks up "5" and gives null, while a boolean,
        // object or array makes nextString throw IllegalStateException.
        return nameToPageType.get(reader.nextString());
    }

    @Override
    public void write(JsonWriter writer, PageTypeUtils pageType) throws IOException {
        // Starts as null so that a null pageType skips the lookup entirely.
        String name = null;
        if (pageType != null) {
            name = pageTypeToName.get(pageType);
        }
        // JsonWriter.value with a null String writes JSON null, so a null or unregistered pageType
        // produces null, while for example ProductPage is written as "ProductPage" and reads back
        // as ProductPage.
        writer.value(name);
    }
}
