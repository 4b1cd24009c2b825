package app.dalvorix;

import android.app.Activity;
import android.text.TextUtils;

import com.flipkart.shopsy.analytics.AnalyticsBatchManager;
import com.flipkart.shopsy.analytics.PageName;
import com.flipkart.shopsy.analytics.PageType;
import com.flipkart.shopsy.analytics.PageTypeUtils;
import com.flipkart.shopsy.config.AppPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import app.analytics2.OmnitureTracker;
import app.analytics2.PageViewTracking;

/**
 * A utility class to track page views within the application.
 * It supports different types of pages like Homepage, CLP, StoreFront, Ozone, Flyout,
 * CategoryPage, etc., and adapts the page name and page type accordingly.
 *
 * This tracker allows:
 * - Setting the page type
 * - Sending page views
 * - Conditional tracking based on the active tab
 * - Getting page-related analytics data
 */
public class PageViewTracker {

    /**
     * Stays null or empty when pageKey is null or empty, since resolvePageType copies pageKey in
     * that case.
     */
    private String pageName; // Name of the page to track
    private PageType pageType = PageType.None; // Type of the page (enum)
    private PageTypeUtils pageTypeUtils = PageTypeUtils.None; // Utility type mapping
    private final String pageSuffix; // Suffix for CLP pages
    private final String pageKey; //Represents a key value of page
    private final String tabKey; // Represents tab identifier

    /**
     * Constructor for PageViewTracker.
     *
     * @param pageKey    The identifier for the page.
     * @param tabKey The key representing the current tab of the app.
     * @param baseUrl Not used.
     */
    public PageViewTracker(String pageKey, String tabKey, String baseUrl) {
        this.pageKey= pageKey;
        this.tabKey = tabKey;
        // Overwritten by resolvePageType below. pageSuffix stays null here, so "clp" keys always
        // yield plain "CLP".
        this.pageName = null;
        this.pageSuffix = null;
        resolvePageType();
    }

    /**
     * Constructor with additional support for a CLP page suffix.
     *
     * @param pageKey    The identifier for the page.
     * @param pageSuffix    Optional suffix for the page name (used mainly for CLP).
     * @param tabKey The key representing the current tab of the app.
     * @param baseUrl Not used.
     */
    public PageViewTracker(String pageKey, String tabKey, String pageSuffix, String baseUrl) {
        // Arguments arrive as pageKey, tabKey, then pageSuffix. pageSuffix must be assigned before
        // resolvePageType runs, because it reads pageSuffix for CLP keys.
        this.pageSuffix = pageSuffix;
        this.pageKey=pageKey;
        this.tabKey = tabKey;
        resolvePageType();
    }

    /**
     * Decodes a query string segment and splits it at "=".
     *
     * @param encodedValue the URL-encoded query string (e.g., "key=value").
     * @return the split parts, or null if the decoded value is empty.
     */
    private static String[] splitDecoded(String encodedValue) {
        // Stays null when the decoded text is empty; callers treat that as a malformed segment.
        String[] kv = null;

        try {
            // IllegalArgumentException covers bad percent escapes such as "%zz", and the raw text
            // is then split instead. Decoding also turns '+' into a space.
            String decoded = URLDecoder.decode(encodedValue, "UTF-8");
            if (!android.text.TextUtils.isEmpty(decoded)) {
                // split drops trailing empty strings, so "k=" gives one part and "a=b=c" gives
                // three.
                kv = decoded.split("=");
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // Fallback if decoding fails.
            kv = encodedValue.split("=");
        }

        return kv;
    }

    /**
     * Builds the page name string for Ozone pages using the dynamic param string.
     *
     * Expected param format:
     *   "key=firstValue~key=secondValue"
     *
     * Result format:
     *   "<secondValue>:<firstValue>"
     *
     * If the param does not follow the expected format, falls back to:
     *   PageName.Ozone + ":" + <param>
     *
     */
    private static String buildOzonePageName(String param) {
        // For example, "dynamic=x~id=y" becomes "y:x". Only the first two "~" segments are read
        // and any further ones are ignored.
        String formattedName = PageName.Ozone.name() + ":" + param; // fallback
        String[] segments = param.split("~");

        if (segments.length >= 2) {
            String[] kv1 = splitDecoded(segments[0]);
            String[] kv2 = splitDecoded(segments[1]);

            // Both segments need a value after "="; otherwise the fallback name containing the
            // whole key is kept.
            if (kv1 != null && kv1.length >= 2 && kv2 != null && kv2.length >= 2) {
                formattedName = kv2[1] + ":" + kv1[1];
            }
        }

        return formattedName;
    }

    private void resolvePageType() {
        // Prefixes are tested in this order with case-sensitive startsWith, and the first match
        // wins, so reordering branches can change the result.
        if (!TextUtils.isEmpty(pageKey)) {
            if (pageKey.startsWith("clp")) {
                pageName = TextUtils.isEmpty(pageSuffix) ? PageName.CLP.name() :
                        PageName.CLP.name() + ":" + pageSuffix;
                pageType = PageType.CLP;
                pageTypeUtils = PageTypeUtils.CLP;
            } else if (pageKey.startsWith("homepage")) {
                pageName = PageName.Homepage.name();
                pageType = PageType.Homepage;
                pageTypeUtils = PageTypeUtils.HomePage;
            } else if (pageKey.startsWith("storefront")) {
                pageName = PageName.StoreFront.name();
                pageType = PageType.StoreFront;
                pageTypeUtils = PageTypeUtils.StoreFront;
            } else if (pageKey.startsWith("foz")) {
                pageName = PageName.Ozone.name() + ":" + pageKey;
                pageType = PageType.Ozone;
                pageTypeUtils = PageTypeUtils.FOZ;
            } else if (pageKey.startsWith("dynamic")) {
                // Keys without "~" skip parsing and use the full key after "Ozone:".
                if (pageKey.contains("~")){
                    pageName = buildOzonePageName(pageKey);
                } else {
                    pageName = PageName.Ozone.name() + ":" + pageKey;
                }
                pageType = PageType.Ozone;
                pageTypeUtils = PageTypeUtils.FOZ;
            } else if (pageKey.startsWith("flyout")) {
                // Flyout keeps PageType.None but gets its own PageTypeUtils value.
                pageName = pageKey;
                pageType = PageType.None;
                pageTypeUtils = PageTypeUtils.Flyout;
            } else if (pageKey.startsWith("categoryPage")){
                pageName = PageName.CategoryPage.name();
                pageType = PageType.Category;
                pageTypeUtils = PageTypeUtils.CategoryPage;
            } else if(pageKey.startsWith("Wishlist")) {
                pageName = pageKey;
                pageType = PageType.UserPage;
                pageTypeUtils = PageTypeUtils.WishList;
            } else if (pageKey.startsWith("productReviewImageGalleryPage")) {
                pageName = PageName.ProductReview_ImageGallery.name();
                pageType = PageType.ProductReview_ImageGallery;
                pageTypeUtils = PageTypeUtils.None;
            } else if (pageKey.startsWith("LOYALTY_PAGE") ||
                    pageKey.startsWith("BENEFITS")) {
                pageName = pageKey;
                pageType = PageType.LOYALTY_PAGE;
                pageTypeUtils = PageTypeUtils.LOYALTY_PAGE;
            } else if (pageKey.startsWith("REWARD_STORE") ||
                    pageKey.startsWith("ALL_REWARDS")) {
                pageName = pageKey;
                pageType = PageType.REWARDS;
                pageTypeUtils = PageTypeUtils.REWARDS;
            } else if(PageTypeUtils.LanguageSelectionPage_v1.name().equalsIgnoreCase(pageKey)){
                pageName = pageKey;
                pageType = PageType.LanguageSelectionPage_v1;
                pageTypeUtils = PageTypeUtils.LanguageSelectionPage_v1;
            } else if("guided-navigation".equalsIgnoreCase(pageKey)){
                pageName = "Guided_nav_bottomsheet";
                pageType = PageType.cyvalor_bottomsheet;
                pageTypeUtils = PageTypeUtils.cyvalor_bottomsheet;
            } else {
                pageName = pageKey;
                pageType = PageType.None;
                pageTypeUtils = PageTypeUtils.None;
            }
        } else {
            // A null or empty key leaves pageName equal to that same key.
            pageName = pageKey;
            pageType = PageType.None;
            pageTypeUtils = PageTypeUtils.None;
        }
    }

    /**
     * Sends a page view only if the tab is the current active one.
     *
     * @param activity The current Activity context.
     * @return The PageViewTracker instance.
     */
    private PageViewTracker sendPageViewIfCurrentTab(Activity activity) {
        String currentTabKey = AppPreferences.instance().getCurrentTabKey();

        // Sends nothing when either key is empty or the two keys differ. The tracker is still
        // returned for chaining.
        if (!TextUtils.isEmpty(currentTabKey) && !TextUtils.isEmpty(tabKey) && tabKey.equals(currentTabKey)) {
            OmnitureTracker.sendPageView(activity, pageName, pageType);
        }

        return this;
    }

    /**
     * Returns the page name for tracking, or the page type name if the given value is empty.
     *
     * @param productVar Value returned when not empty.
     * @return A string representing the page name.
     */
    public String getPageName(String productVar) {
        if(!TextUtils.isEmpty(productVar)){
            return productVar;
        }
        // Falls back to the PageTypeUtils constant name, not to the pageName field.
        return pageTypeUtils.name();
    }

    /**
     * Returns the page type string used in tracking, or fallback if empty.
     *
     * @param pageTypeStr Optional page type string.
     * @return A string representing the page type.
     */
    public String getPageType(String pageTypeStr) {
        if (!TextUtils.isEmpty(pageTypeStr))
            return pageTypeStr;

        return pageTypeUtils.name();
    }

    /**
     * Saves the last tracked page type into preferences for future reference.
     *
     * @return The PageViewTracker instance.
     */
    public PageViewTracker saveLastPageType() {
        // Stores pageTypeUtils, not pageType.
        AppPreferences.instance().edit().saveLastPageType(pageTypeUtils).apply();
        return this;
    }

    /**
     * Does nothing; returns this tracker.
     *
     * @param batchManager Not used.
     * @return The PageViewTracker instance.
     */
    public PageViewTracker sendPageLoadedEvent(AnalyticsBatchManager batchManager) {
        return this;
    }

    /**
     * Sends a page view event to the analytics system.
     *
     * @param activity The current Activity.
     * @param fromOnResume If true, sends only if the current tab is active.
     * @param pageViewTracking Optional page view tracking details.
     * @return The PageViewTracker instance.
     */
    public PageViewTracker sendPageView(Activity activity, boolean fromOnResume, PageViewTracking pageViewTracking) {
        if (fromOnResume) {
            // The onResume path goes through the tab check and sends without the products
            // variable.
            return sendPageViewIfCurrentTab(activity);
        }

        // Capacity 1 because exactly one entry is stored.
        HashMap<String, String> customVariables = new HashMap<>(1);
        String products = OmnitureTracker.getProductVar();
        if (products == null)
            products = "";

        // A null product var becomes "", giving ";<pageType>;;;;eVar93=SHOPSY".
        customVariables.put("&&products", products + ";" + pageType.toString() + ";;;;eVar93=SHOPSY");

        // Routing depends on pageName, not pageType, so only names equal to PageName.Homepage take
        // the home page path.
        if (PageName.Homepage.name().equals(pageName)) {
            OmnitureTracker.sendHomePageView(activity, pageName, pageType, customVariables);
        } else {
            OmnitureTracker.sendPageView(activity, pageName, pageType.name(), customVariables, pageViewTracking, false);
        }

        return this;
    }
}
