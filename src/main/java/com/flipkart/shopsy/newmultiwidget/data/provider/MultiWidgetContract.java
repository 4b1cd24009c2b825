/*
 * Builds every content URI that callers use to reach the multi-widget content provider. Each
 * nested table class derives its URIs from the shared baseUri authority, adding path segments for
 * the table and its sub-resource, then query parameters for options such as screen_type,
 * screen_url or request_context. All members are static and side-effect free, apart from the class
 * initialization in BottomNavigationTable. The provider that receives these URIs is expected to
 * match on the exact path segments and parameter keys written here, so a renamed segment or key
 * must change on both sides.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import app.cache.converters.TooltipValueConverter;

import com.flipkart.shopsy.utils.URLUtils;

public class MultiWidgetContract {

    /**
     * The authority for every URI in this class; all builders below start from it or from a URI
     * derived from it.
     */
    public static final Uri baseUri = Uri.parse("content://com.flipkart.shopsy.newmultiwidget.data.provider.MultiWidgetContentProvider");

    public static final class MultiWidgetScreenTable implements BaseColumns {
        public static final Uri multiWidgetScreenUri;
        public static final Uri processorUri;

        static {
            // Static initialization builds both base URIs once, before any of the helper methods
            // below can read them.
            multiWidgetScreenUri = baseUri.buildUpon().appendPath("multi_widget_screen").build();
            processorUri = baseUri.buildUpon().appendPath("processor").build();
        }

        public static Uri buildScreenUri(String screenType) {
            // Adds the screen type as one path segment, for example "home" gives
            // .../multi_widget_screen/home.
            return multiWidgetScreenUri.buildUpon().appendPath(screenType).build();
        }

        public static Uri buildScreenUri(long id) {
            // Produces the same path shape as the String overload, so id 5 and the screen type "5"
            // both give .../multi_widget_screen/5.
            return ContentUris.withAppendedId(multiWidgetScreenUri, id);
        }

        public static Uri processorUri(String pageTitle) {
            return processorUri.buildUpon().appendPath(pageTitle).build();
        }

        public static Uri deleteMultiWidgetTable() {
            // Built on baseUri rather than on multiWidgetScreenUri, so it is a separate top-level
            // path from the screen URIs.
            return baseUri.buildUpon().appendPath("multi_widget_delete_db").build();
        }

        public static Uri deleteTable() {
            return baseUri.buildUpon().appendPath("multi_widget_db").build();
        }
    }

    public static final class VellatroTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("vellatro").build();

        public static Uri getContentUri() { return contentUri; }

        /**
         * Returns a new Uri that is equal to contentUri, with nothing added.
         */
        public static Uri getVellatroUri() { return contentUri.buildUpon().build(); }

        /**
         * The id travels as an "_id" query parameter, not a path segment. For example, 12 gives
         * .../vellatro?_id=12.
         */
        public static Uri getUpdateUri(long id) {
            return contentUri.buildUpon().appendQueryParameter("_id",
                    String.valueOf(id)).build();
        }
    }

    public static final class BottomNavigationTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("bottom_navigation").build();

        static {
            // Creating a converter here makes TooltipValueConverter initialize as soon as this
            // table class is first initialized; the instance itself is not kept.
            new TooltipValueConverter();
        }

        public static Uri getContentUri() { return contentUri; }
    }

    public static final class ScreenTagsTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("screenTags").build();
    }

    public static final class WidgetToSharedDataTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("widgetToSharedData").build();
    }

    public static final class SharedDataTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("sharedData").build();
        /**
         * Column order is fixed: _id, namespace, data_id, data; code that reads by index depends
         * on this order.
         */
        public static final String[] projection = {"_id", "namespace", "data_id", "data"};

        public static Uri getUriForSharedData() {
            return contentUri.buildUpon().build();
        }

        public static Uri getPageSharedDataUri(String pageTitle, String screenType, String screenUrl) {
            // The page title becomes a path segment and the screen details become query
            // parameters, for example .../sharedData/Home?screen_type=T&screen_url=U.
            return contentUri.buildUpon().appendPath(pageTitle).appendQueryParameter("screen_type", screenType).appendQueryParameter("screen_url", screenUrl).build();
        }
    }


    public static final class AppConfigTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("app_config").build();
    }

    public static final class BottomNavBarTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("bottom_nav_bar").build();

        /**
         * Same order as the bottom-nav-bar columns this projection reads: id, bar id, bar data,
         * last layout call time, ttl, visible URLs.
         */
        public static final String[] columns =
            new String[] {
                "_id",
                "bottom_bar_id",
                "bottom_bar_data",
                "last_layout_call_time",
                "ttl",
                "visible_urls"
            };

        public static Uri getContentUri() { return contentUri; }

        public static Uri getProcessorUri() {
            // Uses its own top-level path under baseUri, not under contentUri, and always sends
            // should_trigger=false.
            return baseUri
                .buildUpon()
                .appendPath("processor_bottom_nav_bar")
                .appendQueryParameter("should_trigger", String.valueOf(false))
                .build();
        }

        public static Uri getForceRefereshUri() {
            // Gives .../bottom_nav_bar?force_referesh=true; the key keeps its spelling, so the
            // reader must match it exactly.
            return contentUri.buildUpon().appendQueryParameter("force_referesh", String.valueOf(true)).build();
        }

        public static Uri getBottomBarDataTriggerUri(boolean shouldTrigger) {
            // The flag is sent as the text "true" or "false" under should_trigger.
            return contentUri.buildUpon()
                .appendQueryParameter("should_trigger", String.valueOf(shouldTrigger))
                .build();
        }
    }

    public static final class BrowseHistoryTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("browse_history_table").build();

        public static Uri buildProductInfoUri() {
            // Returns the table URI itself, with no product segment added.
            return contentUri;
        }
    }

    public static final class AutoSuggestQueryTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("auto_suggest_query").build();

        public static Uri getContentUri() {
            return contentUri;
        }
    }

    public static final class AutoSuggestTable implements BaseColumns {

        public static final Uri contentUri = baseUri.buildUpon().appendPath("auto_suggest").build();

        public static Uri getContentUri() {
            return contentUri;
        }
    }

    public static final class AutoSuggestV4QueryTable implements BaseColumns {
        public static final Uri contentUri = baseUri.buildUpon().appendPath("auto_suggest_v4_query").build();

        public static Uri getContentUri() {
            return contentUri;
        }
    }

    public static final class AutoSuggestV4Table implements BaseColumns {

        /**
         * The query, item and fetch URIs below are all nested under this path, for example
         * .../auto_suggest_v4/query.
         */
        public static final Uri contentUri = baseUri.buildUpon().appendPath("auto_suggest_v4").build();

        public static final Uri queryUri = contentUri.buildUpon().appendPath("query").build();

        public static final Uri itemUri = contentUri.buildUpon().appendPath("item").build();

        public static final Uri networkFetchUri = contentUri.buildUpon().appendPath("auto_suggest_v4_fetch").build();

        public static Uri getContentUri() {
            return contentUri;
        }

        public static Uri getItemUri() {
            return itemUri;
        }

        public static Uri getQueryUri() {
            return queryUri;
        }

        public static Uri getNetworkFetchContentUri() {
            return networkFetchUri;
        }

        public static Uri getPageLoadUri(String pageType, String screenType, String screenUrl, String cacheEnabled) {
            // The test only checks that the letter 'q' appears anywhere in screenUrl, so any URL
            // with that character takes this branch, including ones with no q parameter.
            if (screenUrl != null && !TextUtils.isEmpty(screenUrl) && screenUrl.contains("q")) {
                // The screen URL is first turned into a full URL by URLUtils so that Uri.parse can
                // read its query; a missing q parameter gives null.
                Uri pageUri = Uri.parse(URLUtils.getFlipkartUrl(screenUrl));
                // For "/search?q=shoes" this adds q=shoes after screen_type and screen_url; the
                // cacheEnabled value is sent under the "marketplace" key in both branches.
                return queryUri.buildUpon().appendQueryParameter("screen_type", screenType).appendQueryParameter("screen_url", screenUrl).appendQueryParameter("q", pageUri.getQueryParameter("q")).appendQueryParameter("marketplace", cacheEnabled).build();
            } else
                return queryUri.buildUpon().appendQueryParameter("screen_type", screenType).appendQueryParameter("screen_url", screenUrl).appendQueryParameter("marketplace", cacheEnabled).build();

        }
    }

    public static final class WidgetTable implements BaseColumns {

        public static final Uri widgetDetailsUri;
        public static final Uri processorUri;
        public static final Uri nextPageUri;
        public static final Uri nextPageWishlistUri;

        static {
            // These v4 paths differ from the ones in WidgetDetailsTable, so each family reaches a
            // different provider path.
            widgetDetailsUri = baseUri.buildUpon().appendPath("widget_details_v4").build();
            processorUri = baseUri.buildUpon().appendPath("widget_processor_v4").build();
            nextPageUri = baseUri.buildUpon().appendPath("nextPage").build();
            nextPageWishlistUri = baseUri.buildUpon().appendPath("nextPageWishlist").build();
        }

        public static Uri getPageLoadUri(String pageTitle, String screenType) {
            return widgetDetailsUri.buildUpon().appendPath(pageTitle).appendQueryParameter("screen_type", screenType).build();
        }

        public static Uri getUriForAllWidgetsOfScreen(String pageTitle) {
            return widgetDetailsUri.buildUpon().appendPath(pageTitle).build();
        }

        public static Uri getPageLoadUri(String pageTitle, String screenType, String screenUrl) {
            return widgetDetailsUri.buildUpon().appendPath(pageTitle).appendQueryParameter("screen_type", screenType).appendQueryParameter("screen_url", screenUrl).build();
        }

        public static Uri getPageLoadUri(String pageTitle, String screenType, String screenUrl, String requestContext) {
            // Each getPageLoadUri overload adds one more parameter on top of the same path; the
            // four-argument form adds request_context after screen_type and screen_url.
            return widgetDetailsUri.buildUpon().appendPath(pageTitle).appendQueryParameter("screen_type", screenType).appendQueryParameter("screen_url", screenUrl).appendQueryParameter("request_context", requestContext).build();
        }

        public static Uri getWidgetDataKeyUri(String screenName, long id) {
            // The id comes before the screen name, for example id 7 and "home" give
            // .../widget_details_v4/7/home.
            return widgetDetailsUri.buildUpon().appendPath(String.valueOf(id)).appendPath(screenName).build();
        }

        public static Uri getWidgetIdUri(long id, long screenId, boolean fromSharedData) {
            // The screen id is appended first and the widget id second, then the flag as text, so
            // id 9 on screen 3 gives .../widget_details_v4/3/9?QUERY_PARAMETER=true.
            return ContentUris.withAppendedId(ContentUris.withAppendedId(widgetDetailsUri, screenId), id).buildUpon().appendQueryParameter("QUERY_PARAMETER", String.valueOf(fromSharedData)).build();
        }

        public static Uri getProcessorUri(String pageTitle) {
            return processorUri.buildUpon().appendPath(pageTitle).build();
        }

        public static Uri getPaginatedUri(long id, long nextPage) {
            // Gives .../nextPage/<id>/<nextPage>, for example id 4 and page 2 give
            // .../nextPage/4/2.
            return ContentUris.withAppendedId(nextPageUri, id).buildUpon().appendPath(String.valueOf(nextPage)).build();
        }

    }

    public static final class QuestionnaireUri {
        public static Uri getUri(String pageTitle, String screenId, String widgetId, String questionId, String optionId) {
            // The repeated build and buildUpon steps give the same result as one builder chain:
            // .../questionnaire/<pageTitle>?screenId=..&widgetId=..&questionId=..&optionId=..,
            // with the parameters in that order.
            return baseUri.buildUpon().appendPath("questionnaire").build().buildUpon().appendPath(pageTitle).build().buildUpon().appendQueryParameter("screenId", screenId).build().buildUpon().appendQueryParameter("widgetId", widgetId).build().buildUpon().appendQueryParameter("questionId", questionId).build().buildUpon().appendQueryParameter("optionId", optionId).build();
        }
    }

    public static final class WishlistTable implements BaseColumns {

        /**
         * The path segment is "Wishlist" with a capital W, and URI paths are case-sensitive.
         */
        public static final Uri contentUri = baseUri.buildUpon().appendPath("Wishlist").build();

        public static Uri getContentUri() {
            return contentUri;
        }

        public static Uri getNetworkUri() {
            return contentUri.buildUpon().appendPath("network").build();
        }

        public static Uri getWishListUriWithPid(String productId) {
            // A product id of "network" produces the same URI as getNetworkUri.
            return contentUri.buildUpon().appendPath(productId).build();
        }
    }

    public static final class WidgetDetailsTable implements BaseColumns {

        public static final Uri widgetDetailsUri;
        public static final Uri processorUri;

        static {
            widgetDetailsUri = baseUri.buildUpon().appendPath("widget_details").build();
            processorUri = baseUri.buildUpon().appendPath("widget_processor").build();
        }

        public static Uri getPageLoadUri(String pageTitle, String screenType) {
            return widgetDetailsUri.buildUpon().appendPath(pageTitle).appendQueryParameter("screen_type", screenType).build();
        }

        public static Uri getUriForAllWidgetsOfScreen(String pageTitle) {
            return widgetDetailsUri.buildUpon().appendPath(pageTitle).build();
        }

        public static Uri getCategoryPageScreen(String categoryId) {
            // Built on baseUri under CATEGORY, not under widget_details, for example
            // .../CATEGORY/123.
            return baseUri.buildUpon().appendPath("CATEGORY").build().buildUpon().appendPath(categoryId).build();
        }

        public static Uri getWidgetIdUri(long id, long screenId, boolean fromSharedData) {
            // Same layout as the v4 widget-id URI: screen id first, then widget id, then the flag.
            return ContentUris.withAppendedId(ContentUris.withAppendedId(widgetDetailsUri, screenId), id).buildUpon().appendQueryParameter("QUERY_PARAMETER", String.valueOf(fromSharedData)).build();
        }

        public static Uri getProcessorUri(String pageTitle) {
            return processorUri.buildUpon().appendPath(pageTitle).build();
        }
    }


    public static Uri getAppBarUriV4(String id) {
        // Shares the widget_details_v4 path with WidgetTable, but marks the request with
        // QUERY_PARAMETER=QUERY_APPBAR and ignore_layout_call=true, where getWidgetIdUri puts
        // "true" or "false" under the same key.
        return baseUri.buildUpon().appendPath("widget_details_v4").build()
            .buildUpon()
            .appendPath(id)
            .appendQueryParameter("QUERY_PARAMETER", "QUERY_APPBAR")
            .appendQueryParameter("ignore_layout_call", String.valueOf(true)).build();
    }

    public static Uri getCyvaLorUri(String path, String screenId) {
        // Uri.Builder keeps the query apart from the path, so the path added after the query still
        // lands in the path: .../guided_nav/<path>?screen_url=<screenId>. An empty or null
        // screenId sends no query.
        return (TextUtils.isEmpty(screenId) ? baseUri.buildUpon().appendPath("guided_nav") :
            baseUri.buildUpon().appendPath("guided_nav").appendQueryParameter("screen_url", screenId)).appendPath(path).build();
    }

    public static Uri getForceUpdateUri(String floatingActionButton, String screenId, String screenUrl) {
        // screen_url is sent only when screenUrl is non-empty; the button path still follows the
        // query in the builder, giving .../force/<button>?screen_type=...
        return (TextUtils.isEmpty(screenUrl) ?
            baseUri.buildUpon().appendPath("force").appendQueryParameter("screen_type", screenId) :
            baseUri.buildUpon().appendPath("force").appendQueryParameter("screen_type", screenId).appendQueryParameter("screen_url", screenUrl))
            .appendPath(floatingActionButton).build();
    }

    public static Uri getForceUpdateUri(String floatingActionButton, String screenId, String screenUrl, String requestContext) {
        // appendQueryParameter changes the builder in place, so the calls below whose return value
        // is not kept still take effect.
        Uri.Builder builder = baseUri.buildUpon().appendPath("force").appendQueryParameter("screen_type", screenId);
        if (!TextUtils.isEmpty(screenUrl)) {
            builder = builder.appendQueryParameter("screen_url", screenUrl);
        }
        // fetchAll=false and request_context are always added, even when requestContext is null or
        // empty, unlike screen_url.
        builder.appendQueryParameter("fetchAll", String.valueOf(false));
        builder.appendQueryParameter("request_context", requestContext);

        return (builder.appendPath(floatingActionButton).build());
    }

}
