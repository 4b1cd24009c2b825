// Part of the local stand-in for the app's HTTP server (see StandInServer): one handler per
// endpoint that has a caller in the app. Each answer is computed from the request, the catalog and
// the state in Store, with the keys the app's type adapters read. Refusals use 400, 403, 404, 409
// or 503, never 401: the app's client answers a 401 by registering the device again.
package server;

import static server.Json.a;
import static server.Json.num;
import static server.Json.o;
import static server.Json.obj;
import static server.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Call;
import server.StandInServer.Refusal;

final class Routes {
    private final StandInServer server;
    private final Store store;
    private final Catalog catalog;

    Routes(StandInServer server) {
        this.server = server;
        this.store = server.store;
        this.catalog = server.catalog;
    }

    static JsonObject sessionJson(Store.Session s) {
        Store.Account account = s.account;
        return o("vid", s.vid, "nsid", s.nsid, "sn", s.sn, "secureToken", s.deviceKey, "isLoggedIn", account != null,
                "accountId", account == null ? null : account.id, "firstName", account == null ? null : account.firstName,
                "lastName", account == null ? null : account.lastName,
                "email", account != null && account.loginId.contains("@") ? account.loginId : null,
                "ts", System.currentTimeMillis());
    }

    void register() {
        // app start
        server.on("POST", "4/register/app", this::registerApp);
        server.on("POST", "4/user/state", this::userState);
        server.on("POST", "3/resource/android/appConfigs", this::appConfig);
        server.on("GET", "1/data/bottomBar", this::bottomBar);
        server.on("GET", "1/blobio/authenticate", c -> o("accessToken", Store.jwt(3600)));
        server.on("POST", "1/kevlar/(refresh|ack)", c -> new JsonPrimitive(c.session.deviceKey != null));
        server.on("PUT", "2/defdl/feedback/{value}", c -> o("value", c.pathParams.get(0), "accepted", true));
        server.on("POST", "2/register/referral", c -> remember(c, "referral", c.param("value")));
        server.on("GET", "2/urlencoder/decode", this::decodeUrl);
        server.on("POST", "1/binary/react", this::reactBundles);
        // pages
        server.on("POST", "4/page/fetch(?:/s)?", this::pageFetch);
        server.on("POST", "4/page/fetch/image-upload", this::imageSearch);
        server.on("POST", "1/action/view", this::actionView);
        server.on("POST", "1/user/tooltip/fetch", this::pageFetch);
        server.on("POST", "4/discover/contextual/content", this::pageFetch);
        server.on("POST", "3/product/serviceability", this::serviceability);
        server.on("GET", "1/abb/rate-card/discovery", c -> productPage(c, c.param("productId"), null));
        server.on("GET", "3/search/visual/browse", this::similar);
        // search
        server.on("POST", "4/discover/autosuggest", this::autosuggest);
        server.on("GET", "2/discover/getSearch", this::discoverSearch);
        // cart, basket, checkout
        server.on("POST", "5/cart", c -> changeCart(c, c.session.bag().cart, obj(c.body(), "cartContext")));
        server.on("(?:POST|PUT)", "1/cart/browse", c -> basket(c, obj(obj(c.body(), "browseCartContext"), "cartContext")));
        server.on("POST", "1/cart/clear", this::clearCart);
        server.on("POST", "5/cart/waitlist", this::waitlist);
        server.on("(?:POST|PUT)", "{version}/checkout", this::checkout);
        server.on("(?:GET|POST)", "checkout/summary", this::checkoutSummary);
        server.on("POST", "2/sale/register", c -> remember(c, "sale:" + c.param("saleId"), true));
        // wishlist, compare
        server.on("GET", "2/ugc/wishlist", this::wishlist);
        server.on("POST", "2/ugc/wishlist/(add|delete)", this::changeWishlist);
        server.on("POST", "3/product/summary", this::productSummary);
        server.on("(?:GET|PUT|DELETE)", "3/compare/basket", this::compare);
        // login and account
        server.on("POST", "5/user/otp/generate", this::generateOtp);
        server.on("POST", "8/user/otp/generate", this::generateOtp8);
        server.on("POST", "5/user/otp/verify", this::verifyOtp);
        server.on("POST", "(?:4/user/otp/validate|1/user/otp/2fa/validate|6/user/identity)", this::verifyOtp);
        server.on("POST", "4/user/login", this::passwordLogin);
        server.on("POST", "4/user/signUp", this::signUp);
        server.on("POST", "5/user/password/set", this::setPassword);
        server.on("POST", "6/user/signup/status", this::signupStatus);
        server.on("POST", "2/user/logout", this::logout);
        server.on("POST", "1/user/personalinfo", this::personalInfo);
        // location, notifications, language
        server.on("POST", "4/location/update", this::location);
        server.on("POST", "3/notification/pull", this::pullNotifications);
        server.on("POST", "3/notification/push/register", c -> remember(c, "pushToken", c.session.notificationToken = c.param("token")));
        server.on("POST", "1/vernacular", this::selectLocale);
        server.on("POST", "1/vernac/revertNudge", c -> o("locale", c.session.locale, "revertTo", catalog.config().get("defaultLocale")));
        // reviews and questions: kept as posted, answered with what was stored
        server.on("(?:PUT|POST)", "(?:1/qna/answers/sentiment|1/qna/questions|3/reviews/product/aspect/rate|3/reviews/product/rate|3/reviews/vote)", this::ugc);
        server.on("PUT", "1/qna/questions/{questionId}", this::ugc);
        server.on("GET", "[^ ]*(?:review|faq|qna)[^ ]*", this::reviewsPage);
        // sharing, referral, reseller
        server.on("POST", "1/sharingKit/preview", this::preview);
        server.on("POST", "1/shortener/shorten", this::shorten);
        server.on("POST", "1/user/referral/campaign/{campaign}/code/{code}", c -> remember(c, "referral:" + c.pathParams.get(0), c.pathParams.get(1)));
        server.on("POST", "1/reseller/onboard", c -> o("resellerWhitelistStatus", c.session.account != null ? "PENDING" : "NOT_LOGGED_IN"));
        // payments, BNPL and partner mini-apps: nothing is ever enrolled or paid here
        server.on("GET", "1/fintech/accountStatus", c -> o("enrolled", false, "status", "NOT_ENROLLED", "accountState", "NOT_ENROLLED"));
        server.on("(?:GET|POST)", "1/fintech/application", c -> o("status", "NOT_ELIGIBLE", "applicationId", null));
        server.on("GET", "1/payzippy/offer/terms/{pzaid}", c -> o("offerId", c.pathParams.get(0), "terms", a(List.of())));
        server.on("GET", "1/phonepe/checksum", c -> refuse(503, "PAYMENT_UNAVAILABLE", "Payments are not available"));
        server.on("GET", "1/ultra/decrypt/payment-token", c -> refuse(503, "PAYMENT_UNAVAILABLE", "Payments are not available"));
        server.on("GET", "2/ultra/config", this::ultraConfig);
        server.on("GET", "2/ultra/offer/active", c -> o("offers", a(List.of()), "title", "Offers"));
        server.on("(?:GET|POST|DELETE)", "[23]/ultra/scopes", this::ultraScopes);
        server.on("GET", "4/ultra/coinEarningInfo", c -> o("coins", 0, "eligible", false));
        // analytics and events: counted, nothing to answer
        server.on("POST", "(?:1/ultra/breadcrumbs/ingest|1/user/guided/navigation/[^/]+|2/session/tg-info|[^/]+/data/collector/[^/]+)", this::ingest);
        server.on("GET", "s/{code}", this::shortUrl);
        server.on("POST", "1/upload", this::upload);
        // the page fetches and infinite lists the app sends to a page's own URL (@Url)
        server.on("POST", ".+", c -> c.body().has("pageUri") ? pageFetch(c) : refuse(404, "NOT_FOUND", "No such endpoint: " + c.path));
    }

    static JsonElement refuse(int status, String code, String message) throws Refusal {
        throw new Refusal(status, code, message);
    }

    private JsonElement remember(Call c, String key, Object value) {
        c.session.extras.put(key, value);
        return o("key", key, "value", value, "success", true);
    }

    // ---- app start

    private JsonElement registerApp(Call c) throws Refusal {
        JsonObject device = c.body();
        String installId = str(device, "installId");
        String deviceId = str(device, "iemi") != null ? str(device, "iemi") : installId;
        if (deviceId == null) {
            refuse(400, "BAD_DEVICE", "installId is missing");
        }
        boolean first = store.installs.add(installId != null ? installId : deviceId);
        c.session.deviceKey = Store.token(16);
        c.session.deviceId = deviceId;
        if (str(device, "deviceLanguage") != null) {
            c.session.locale = str(device, "deviceLanguage");
        }
        store.devices.put(c.session.deviceKey, deviceId);
        return o("key", c.session.deviceKey, "locale", c.session.locale, "firstInstall", first,
                "metaInfo", o("showLSPOnAppInstall", first, "isLSPShownOnFirstLaunchToBeSetContinue", first));
    }

    private JsonElement userState(Call c) {
        Store.Session s = c.session;
        Store.Bag bag = s.bag();
        List<JsonObject> items = new ArrayList<>();
        bag.cart.forEach((listing, qty) -> {
            JsonObject p = catalog.byIdOrListing(listing);
            items.add(o("pid", str(p, "id"), "listId", listing, "id", listing, "quantity", qty));
        });
        Store.Account account = s.account;
        JsonObject versions = o("cart", bag.cartVersion, "wishlist", bag.wishlistVersion, "accountDetails", account == null ? 0 : 1);
        return o("versionedData", o("versions", versions, "cart", o("items", a(items)),
                        "wishlist", wishlistJson(bag, 0, Integer.MAX_VALUE),
                        "accountDetails", account == null ? null : o("emailId", account.loginId.contains("@") ? account.loginId : null,
                                "mobileNumber", account.loginId.contains("@") ? null : account.loginId,
                                "emailStatus", account.loginId.contains("@") ? "VERIFIED" : "NOT_ADDED",
                                "mobileStatus", account.loginId.contains("@") ? "NOT_ADDED" : "VERIFIED"),
                        "notifications", o("unreadCount", 0, "totalCount", 0),
                        "location", s.pincode == null ? null : o("selectedLocation", o("pincode", s.pincode))),
                "nonVersionedData", o("time", o("serverTimestamp", System.currentTimeMillis()), "locale", s.locale, "groceryEnabled", false),
                "meta", o("registered", s.deviceKey != null && store.devices.containsKey(s.deviceKey)));
    }

    private JsonElement appConfig(Call c) {
        JsonObject params = obj(c.body(), "params");
        // the web pages the config names live on this server: their paths become addresses here
        JsonObject data = catalog.config().deepCopy();
        data.getAsJsonObject("rules").addProperty("CHECKOUT_SUMMARY", c.base + str(data.getAsJsonObject("rules"), "CHECKOUT_SUMMARY"));
        return o("responseMeta", o("versions", o("config", catalog.configHash),
                        "params", params != null ? params : o("language", c.session.locale)),
                "data", data);
    }

    /** The React Native bundles the config names (its "bundleName"s), each at version 1 from bundles/NAME.js with its MD5 and no patches. */
    private JsonElement reactBundles(Call c) {
        JsonObject deployed = new JsonObject();
        for (String name : bundleNames(catalog.config(), new LinkedHashSet<>())) {
            String md5 = Catalog.md5("bundles/" + name + ".js");
            // Every bundle is listed at version 1 with an empty patch list, so no patch is ever
            // offered. Its bundleHash and checksum are both the same MD5 of the local file.
            deployed.add(name, o("bundleURL", c.base + "bundles/" + name + ".js", "bundleHash", md5, "checksum", md5,
                    "patches", a(List.of()), "minMainBundleVersion", 0, "bundleVersion", 1));
        }
        return o("deployedBundles", deployed);
    }

    private static Set<String> bundleNames(JsonElement e, Set<String> names) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                if (m.getKey().equals("bundleName")) {
                    names.add(m.getValue().getAsString());
                } else {
                    bundleNames(m.getValue(), names);
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> bundleNames(x, names));
        }
        return names;
    }

    private JsonElement bottomBar(Call c) {
        List<JsonObject> tabs = new ArrayList<>();
        for (JsonElement tab : catalog.data.getAsJsonArray("bottomBar")) {
            JsonObject t = tab.getAsJsonObject();
            tabs.add(Catalog.text(str(t, "title"), Catalog.action("multiWidgetPage", str(t, "url"), o("tabId", str(t, "id")))));
        }
        return o("bottomBarWidget", Catalog.widget("RICH_NAVIGATION", tabs, null), "timeToLive", 3600);
    }

    /** Decodes {encodedUrl} (a link into the app) into the page action the app opens for it. */
    private JsonElement decodeUrl(Call c) throws Refusal {
        String url = c.param("encodedUrl") != null ? c.param("encodedUrl") : c.param("url");
        if (url == null) {
            refuse(400, "BAD_URL", "encodedUrl is missing");
        }
        URI uri = URI.create(url);
        String page = uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
        JsonObject params = (JsonObject) Json.el(StandInServer.parseForm(uri.getRawQuery()));
        return o("url", url, "path", uri.getPath(), "params", params, "action", Catalog.action("multiWidgetPage", page, params));
    }

    // ---- pages

    private JsonElement pageFetch(Call c) throws Refusal {
        JsonObject body = c.body();
        String pageUri = str(body, "pageUri");
        if (pageUri == null) {
            pageUri = c.param("pageUri") != null ? c.param("pageUri") : "/";
        }
        JsonObject context = obj(body, "pageContext");
        int pageNumber = Math.max(1, num(context, "pageNumber", 1));
        String knownHash = str(context, "pageHashKey");
        JsonObject location = obj(body, "locationContext");
        if (str(location, "pincode") != null) {
            c.session.pincode = str(location, "pincode");
        }
        URI uri = URI.create(pageUri.startsWith("/") ? pageUri : "/" + pageUri);
        Map<String, String> q = StandInServer.parseForm(uri.getRawQuery());
        String path = uri.getPath();
        String images = c.base + "images/";
        if (q.containsKey("pid") || path.startsWith("/p/")) {
            String pid = q.getOrDefault("pid", path.substring(path.lastIndexOf('/') + 1));
            return productPage(c, pid, q.get("size"));
        }
        if (path.startsWith("/search") || q.containsKey("q") || q.containsKey("sid")) {
            // an image search's query text is fixed; what it asks for is the category detected in the picture
            String text = "image_search".equals(q.get("requestType")) ? null : q.get("q");
            return listing(catalog.search(text, q.getOrDefault("sid", q.get("category"))), "Results for \"" + q.getOrDefault("q", q.get("sid")) + "\"",
                    images, pageNumber, knownHash);
        }
        if (path.equals("/viewcart")) {
            return cartPage(c, knownHash);
        }
        if (path.equals("/wishlist")) {
            List<JsonObject> products = new ArrayList<>();
            c.session.bag().wishlist.forEach(id -> products.add(catalog.byIdOrListing(id)));
            return listing(products, str(catalog.page("wishlist"), "title"), images, pageNumber, knownHash);
        }
        if (path.equals("/login")) {
            return loginPage(c, q, knownHash);
        }
        if (path.equals("/voice-search")) {
            // the voice widget's texts: its prompt, the line while listening, the error and what to try after one
            JsonObject voice = catalog.page("voice");
            List<JsonObject> tries = new ArrayList<>();
            voice.getAsJsonArray("tries").forEach(t -> tries.add(Catalog.text(t.getAsString(), null)));
            JsonObject data = o("affordances", o("renderableComponents", a(List.of(Catalog.text(str(voice, "prompt"), null)))),
                    "listeningStateText", o("type", "TextValue", "text", str(voice, "listening")),
                    "subText", o("type", "TextValue", "text", str(voice, "error")), "retryErrorPrompts", o("renderableComponents", a(tries)));
            return Catalog.pageResponse(str(voice, "title"), List.of(o("type", "SEARCH_BY_VOICE_INPUT", "data", data)), 1, false, knownHash);
        }
        if (path.equals("/vernacular-home-store")) {
            return languagePage(c, knownHash);
        }
        String last = path.substring(path.lastIndexOf('/') + 1);
        if (catalog.categories.containsKey(last)) {
            return listing(catalog.search(null, last), catalog.categories.get(last).get("title").getAsString(), images, pageNumber, knownHash);
        }
        if (path.equals("/") || path.equals("/home") || path.equals("/reseller-homepage-store") || path.equals("/categories")) {
            List<JsonObject> widgets = new ArrayList<>();
            List<JsonObject> tiles = new ArrayList<>();
            for (JsonObject cat : catalog.categories.values()) {
                tiles.add(Catalog.component(o("type", "ImageValue", "alternateText", str(cat, "title"), "imageMap", o("dynamic", images + str(cat, "image"))),
                        Catalog.action("multiWidgetPage", "/search?sid=" + str(cat, "id"), o("sid", str(cat, "id")))));
            }
            widgets.add(Catalog.widget("BANNER", tiles, "Categories"));
            if (!path.equals("/categories")) {
                List<JsonObject> deals = new ArrayList<>();
                catalog.products.values().stream().sorted((x, y) -> Integer.compare(discount(y), discount(x)))
                        .limit(num(catalog.page("home"), "deals", 4)).forEach(p -> deals.add(Catalog.listingCard(p, images)));
                widgets.add(Catalog.widget("PMU_V2", deals, "Top deals"));
            }
            return guided(Catalog.pageResponse(str(catalog.page("home"), "title"), widgets, 1, false, knownHash), "home");
        }
        return refuse(404, "PAGE_NOT_FOUND", "No page at " + pageUri);
    }

    /** A page's guided-navigation tips from the data file, keyed by the page's element id, as the page data carries them. */
    private JsonObject guided(JsonObject page, String name) {
        JsonArray tips = catalog.page(name).getAsJsonArray("guidedNavigation");
        if (tips != null) {
            for (JsonElement tip : tips) {
                tip.getAsJsonObject().addProperty("elementId", name);
            }
            page.getAsJsonObject("pageData").addProperty("elementId", name);
            page.getAsJsonObject("pageData").add("guidedNavigation", o(name, tips));
        }
        return page;
    }

    private static int discount(JsonObject p) {
        return 100 * (p.get("mrp").getAsInt() - p.get("price").getAsInt()) / p.get("mrp").getAsInt();
    }

    private JsonObject listing(List<JsonObject> products, String title, String images, int pageNumber, String knownHash) {
        int size = num(catalog.page("search"), "pageSize", 4);
        List<JsonObject> widgets = new ArrayList<>();
        int from = (pageNumber - 1) * size;
        List<JsonObject> cards = new ArrayList<>();
        for (int i = from; i < Math.min(products.size(), from + size); i++) {
            cards.add(Catalog.listingCard(products.get(i), images));
        }
        if (!cards.isEmpty()) {
            widgets.add(Catalog.widget("PMU_V2", cards, null));
        }
        if (products.isEmpty()) {
            widgets.add(Catalog.widget("ANNOUNCEMENT", List.of(Catalog.text("No products found", null)), null));
        }
        JsonObject page = Catalog.pageResponse(title, widgets, pageNumber, from + size < products.size(), knownHash);
        page.getAsJsonObject("pageData").addProperty("pageSubTitle", products.size() + " items");
        return page;
    }

    /** The product (a list card), one tappable line per size (opening that size's page), add to cart and wishlist. */
    private JsonElement productPage(Call c, String pid, String size) throws Refusal {
        JsonObject p = catalog.byIdOrListing(pid);
        if (p == null) {
            refuse(404, "PRODUCT_NOT_FOUND", "No product " + pid);
        }
        String id = str(p, "id");
        List<JsonObject> widgets = new ArrayList<>();
        widgets.add(Catalog.widget("PMU_V2", List.of(Catalog.listingCard(p, c.base + "images/")), str(p, "brand")));
        for (JsonElement s : p.getAsJsonArray("sizes")) {
            String label = "Size " + s.getAsString() + (s.getAsString().equals(size) ? " (selected)" : "");
            widgets.add(Catalog.widget("ANNOUNCEMENT", List.of(Catalog.text(label, Catalog.action("multiWidgetPage",
                    "/p/" + id + "?pid=" + id + "&size=" + s.getAsString(), o("productId", id, "size", s.getAsString())))), null));
        }
        // a size is a listing of its own: the cart keeps "<listingId>-<size>"
        String lid = size == null ? str(p, "listingId") : str(p, "listingId") + "-" + size;
        boolean inCart = c.session.bag().cart.containsKey(lid);
        boolean sizeMissing = size == null && p.getAsJsonArray("sizes").size() > 0;
        widgets.add(Catalog.widget("ANNOUNCEMENT", List.of(inCart ? Catalog.text("GO TO CART", Catalog.action("showCart", null, null))
                : sizeMissing ? Catalog.text("Select a size to add to cart", null)
                : Catalog.text("ADD TO CART", Catalog.action("addTocart", null, o("lid", lid, "productId", id)))), null));
        boolean wished = c.session.bag().wishlist.contains(id);
        widgets.add(Catalog.widget("ANNOUNCEMENT", List.of(Catalog.text(wished ? "WISHLISTED" : "ADD TO WISHLIST",
                wished ? Catalog.action("openWishList", null, null) : Catalog.action("wishlistAddOption", null, o("optionId", id, "operation", "add")))), null));
        return Catalog.pageResponse(str(p, "title"), widgets, 1, false, null);
    }

    private JsonElement cartPage(Call c, String knownHash) {
        List<JsonObject> widgets = new ArrayList<>();
        List<JsonObject> cards = new ArrayList<>();
        int total = 0;
        for (Map.Entry<String, Integer> item : c.session.bag().cart.entrySet()) {
            JsonObject p = catalog.byIdOrListing(item.getKey());
            total += p.get("price").getAsInt() * item.getValue();
            JsonObject card = Catalog.listingCard(p, c.base + "images/");
            if (item.getValue() > 1) {
                card.getAsJsonObject("value").getAsJsonObject("titles").addProperty("subtitle", "Qty " + item.getValue());
            }
            card.getAsJsonObject("value").getAsJsonObject("titles").addProperty("title", lineTitle(p, item.getKey()));
            cards.add(card);
        }
        if (!cards.isEmpty()) {
            widgets.add(Catalog.widget("PMU_V2", cards, null));
        }
        widgets.add(Catalog.widget("ANNOUNCEMENT", List.of(Catalog.text(cards.isEmpty() ? "Your cart is empty" : "Total: INR " + total, null)), null));
        JsonObject page = Catalog.pageResponse(str(catalog.page("cart"), "title"), widgets, 1, false, knownHash);
        // the cart page changes with the cart: a time to live of 0 has the app fetch it again each time it opens
        page.getAsJsonObject("pageData").addProperty("pageTTL", 0);
        return page;
    }

    private JsonElement imageSearch(Call c) {
        // No image analysis here: the words of the uploaded file's name are the query.
        String text = new String(c.bytes, StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\".]*)").matcher(text);
        String query = m.find() ? m.group(1).replaceAll("[^A-Za-z]+", " ") : "";
        List<JsonObject> found = catalog.search(query, null);
        // the image's context, from which the app builds the search URL of what was detected
        String category = found.isEmpty() ? "" : str(found.get(0), "category");
        JsonObject page = listing(found, "Similar products", c.base + "images/", 1, null);
        page.getAsJsonObject("pageData").add("paginationContextMap", o("federator",
                o("imageContext", o("imageId", Store.token(6), "category", category, "detectedCategories", category))));
        return page;
    }

    private JsonElement actionView(Call c) throws Refusal {
        JsonObject context = obj(c.body(), "actionRequestContext");
        String type = str(context, "type");
        if (type == null) {
            refuse(400, "BAD_ACTION", "actionRequestContext.type is missing");
        }
        if (type.equals("LOGIN_IDENTITY_VERIFY") || type.equals("LOGIN") || type.equals("SIGNUP")) {
            return loginAction(c, type, context);
        }
        if (type.equals("VERNACULAR_CHANGE")) {
            c.form.put("locale", str(context, "locale"));
            selectLocale(c);
        }
        JsonObject page = (JsonObject) pageFetch(c);
        return o("pageResponse", page, "actionSuccess", true, "actionResponseContext", o("type", type));
    }

    private JsonElement serviceability(Call c) {
        String pincode = c.param("pincode") != null ? c.param("pincode") : c.session.pincode;
        // No delivery area is checked. Any pincode of the configured length (6 digits by default)
        // gets the same fixed 3-5 day line, and a missing or malformed pincode gets a prompt
        // instead of a refusal.
        boolean ok = pincode != null && pincode.matches("\\d{" + num(catalog.config(), "pincodeLength", 6) + "}");
        String message = ok ? "Delivery to " + pincode + " in 3-5 days" : "Enter a valid pincode";
        return Catalog.pageResponse("Delivery", List.of(Catalog.widget("PRODUCT_DELIVERY", List.of(Catalog.text(message, null)), null)), 1, false, null);
    }

    private JsonElement similar(Call c) throws Refusal {
        JsonObject p = catalog.byIdOrListing(c.param("pid") != null ? c.param("pid") : c.param("productId"));
        if (p == null) {
            refuse(404, "PRODUCT_NOT_FOUND", "No product to match");
        }
        List<JsonObject> cards = new ArrayList<>();
        // No visual match is made here: the similar products are the other products of the same
        // category, in catalog order.
        for (JsonObject other : catalog.search(null, str(p, "category"))) {
            if (other != p) {
                cards.add(catalog.productCard(other, c.base + "images/", 1));
            }
        }
        return o("similar", Catalog.widget("PRODUCT_MIN_V2", cards, "Similar products").get("data"));
    }

    // ---- search

    private JsonElement autosuggest(Call c) throws Refusal {
        String query = c.param("query");
        if (query == null) {
            refuse(400, "BAD_QUERY", "query is missing");
        }
        int rows = num(c.body(), "rows", 6);
        List<JsonObject> suggestions = new ArrayList<>();
        String lower = query.toLowerCase();
        for (JsonObject cat : catalog.categories.values()) {
            if (str(cat, "title").toLowerCase().startsWith(lower) || str(cat, "id").startsWith(lower)) {
                suggestions.add(o("type", "AUTOSUGGEST_QUERY_WIDGET", "data", o("component", Catalog.component(
                        o("type", "BasicValue", "contentType", "QUERY", "title", str(cat, "title"), "query", str(cat, "title")),
                        Catalog.action("multiWidgetPage", "/search?sid=" + str(cat, "id"), o("sid", str(cat, "id")))))));
            }
        }
        for (JsonObject p : catalog.search(query, null)) {
            suggestions.add(o("type", "AUTOSUGGEST_PRODUCT_WIDGET", "data", o("component", Catalog.component(
                    o("type", "SubTitledContentValue", "contentType", "PRODUCT", "title", str(p, "title"), "subTitle", str(p, "brand"),
                            "imageUrl", c.base + "images/" + str(p, "image")), Catalog.productAction(p)))));
        }
        String requestId = Store.token(6);
        return o("requestId", requestId, "query", query, "tracking", o("requestId", requestId, "query", query),
                "suggestions", a(suggestions.subList(0, Math.min(rows, suggestions.size()))));
    }

    private JsonElement discoverSearch(Call c) {
        List<String> ids = new ArrayList<>();
        catalog.search(c.param("q"), c.param("sid")).forEach(p -> ids.add(str(p, "id")));
        return o("url", "/search?q=" + c.param("q"), "contentIds", a(ids), "params", o("totalProduct", ids.size()));
    }

    // ---- cart and basket

    /** Applies {listingId: {productId, quantity}}: quantity 0 removes, unknown products are refused per item. */
    private JsonObject changeCart(Call c, Map<String, Integer> cart, JsonObject context) throws Refusal {
        if (context == null) {
            refuse(400, "BAD_CART", "cartContext is missing");
        }
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : context.entrySet()) {
            JsonObject item = entry.getValue().getAsJsonObject();
            JsonObject p = catalog.byIdOrListing(str(item, "productId") != null ? str(item, "productId") : entry.getKey());
            String lid = p != null && !entry.getKey().startsWith(str(p, "listingId")) ? str(p, "listingId") : entry.getKey();
            if (p == null) {
                result.add(entry.getKey(), o("productId", String.valueOf(str(item, "productId")), "listingId", lid, "id", lid,
                        "presentInCart", false, "errorCode", "PRODUCT_NOT_FOUND", "errorMessage", "This product is not available"));
                continue;
            }
            int quantity = num(item, "quantity", 1);
            if (quantity <= 0) {
                cart.remove(lid);
            } else {
                cart.put(lid, Math.min(quantity, 10));
            }
            c.session.bag().cartVersion++;
        }
        // the app replaces its stored cart with the answer, so every line of the cart is answered
        for (Map.Entry<String, Integer> line : cart.entrySet()) {
            JsonObject p = catalog.byIdOrListing(line.getKey());
            result.add(line.getKey(), o("productId", str(p, "id"), "listingId", line.getKey(), "id", line.getKey(),
                    "quantity", line.getValue(), "presentInCart", true));
        }
        return o("cartResponse", result);
    }

    private JsonElement basket(Call c, JsonObject context) throws Refusal {
        Map<String, Integer> basket = c.session.bag().basket;
        JsonObject changed = changeCart(c, basket, context);
        int total = 0;
        List<JsonObject> cards = new ArrayList<>();
        for (Map.Entry<String, Integer> item : basket.entrySet()) {
            JsonObject p = catalog.byIdOrListing(item.getKey());
            total += p.get("price").getAsInt() * item.getValue();
            cards.add(catalog.productCard(p, c.base + "images/", item.getValue()));
        }
        return o("cartData", changed.get("cartResponse"), "basketData", o("items", a(cards), "count", basket.size(), "total", total));
    }

    private JsonElement clearCart(Call c) {
        Store.Bag bag = c.session.bag();
        int removed = bag.cart.size() + bag.basket.size();
        bag.cart.clear();
        bag.basket.clear();
        bag.cartVersion++;
        return o("success", true, "removedItems", removed);
    }

    private JsonElement waitlist(Call c) throws Refusal {
        JsonObject context = obj(c.body(), "cartContext");
        List<String> joined = new ArrayList<>();
        if (context != null) {
            for (String key : context.keySet()) {
                JsonObject p = catalog.byIdOrListing(key);
                if (p == null) {
                    refuse(404, "PRODUCT_NOT_FOUND", "No product " + key);
                }
                c.session.bag().waitlist.add(str(p, "id"));
                joined.add(str(p, "id"));
            }
        }
        return o("joined", a(joined), "message", joined.isEmpty() ? "Nothing to join" : "You will be notified");
    }

    private JsonElement checkout(Call c) throws Refusal {
        if (c.session.bag().cart.isEmpty()) {
            refuse(400, "CART_EMPTY", "Your cart is empty");
        }
        if (c.session.account == null) {
            refuse(403, "LOGIN_REQUIRED", "Log in to check out");
        }
        // The checkout start answers with the order summary and keeps the checkout for its summary
        // page; payment itself never completes here.
        c.session.extras.put("checkout", new LinkedHashMap<>(c.session.bag().cart));
        return cartPage(c, null);
    }

    /** The checkout summary page the app's web view opens (posting the session as _sn_): the session's checkout, its lines and total. */
    @SuppressWarnings("unchecked")
    private JsonElement checkoutSummary(Call c) throws Refusal {
        Store.Session s = c.param("_sn_") != null ? store.session(c.param("_sn_")) : c.session;
        Map<String, Integer> checkout = (Map<String, Integer>) s.extras.get("checkout");
        if (checkout == null) {
            refuse(404, "NO_CHECKOUT", "Nothing has been checked out");
        }
        StringBuilder lines = new StringBuilder();
        int total = 0;
        for (Map.Entry<String, Integer> item : checkout.entrySet()) {
            JsonObject p = catalog.byIdOrListing(item.getKey());
            int amount = p.get("price").getAsInt() * item.getValue();
            total += amount;
            lines.append("<tr><td>").append(escape(lineTitle(p, item.getKey()))).append("</td><td>").append(item.getValue())
                    .append("</td><td>INR ").append(amount).append("</td></tr>");
        }
        c.html = true;
        return new JsonPrimitive("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Order summary</title></head><body>"
                + "<h1>Order summary</h1><table>" + lines + "</table><p>Total: INR " + total + "</p></body></html>");
    }

    /** A cart line's title: the product's, with the size its key names (PRODUCT-SIZE). */
    private static String lineTitle(JsonObject p, String key) {
        return key.contains("-") ? str(p, "title") + ", size " + key.substring(key.indexOf('-') + 1) : str(p, "title");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- wishlist and compare

    private JsonObject wishlistJson(Store.Bag bag, int start, int count) {
        List<String> ids = new ArrayList<>(bag.wishlist);
        List<String> page = ids.subList(Math.min(start, ids.size()), (int) Math.min((long) start + count, ids.size()));
        return o("productIds", a(page), "totalElements", ids.size(), "isSuccess", true);
    }

    private JsonElement wishlist(Call c) {
        int start = c.param("start") == null ? 0 : Integer.parseInt(c.param("start"));
        int count = c.param("count") == null ? 20 : Integer.parseInt(c.param("count"));
        return o("wishlist", wishlistJson(c.session.bag(), start, count));
    }

    private JsonElement changeWishlist(Call c) throws Refusal {
        String ids = c.param("productIds");
        if (ids == null || ids.isEmpty()) {
            refuse(400, "BAD_PRODUCT", "productIds is missing");
        }
        Store.Bag bag = c.session.bag();
        for (String id : ids.split(",")) {
            JsonObject p = catalog.byIdOrListing(id.trim());
            if (p == null) {
                return o("wishlist", o("productIds", a(List.of()), "totalElements", bag.wishlist.size(), "isSuccess", false,
                        "errorMessage", "No product " + id));
            }
            boolean changed = c.pathParams.get(0).equals("add") ? bag.wishlist.add(str(p, "id")) : bag.wishlist.remove(str(p, "id"));
            if (changed) {
                bag.wishlistVersion++;
            }
        }
        return o("wishlist", wishlistJson(bag, 0, Integer.MAX_VALUE));
    }

    private JsonElement productSummary(Call c) {
        JsonObject result = new JsonObject();
        JsonElement ids = c.body().get("productIds");
        List<String> wanted = new ArrayList<>();
        if (ids != null && ids.isJsonArray()) {
            ids.getAsJsonArray().forEach(id -> wanted.add(id.getAsString()));
        } else if (c.param("productIds") != null) {
            wanted.addAll(Arrays.asList(c.param("productIds").split(",")));
        }
        for (String id : wanted) {
            JsonObject p = catalog.byIdOrListing(id);
            if (p != null) {
                result.add(id, catalog.productCard(p, c.base + "images/", 1));
            }
        }
        return result;
    }

    /** The compare basket: PUT adds {productContexts, basketId, maxCount}, DELETE removes productIds, GET reads it. */
    private JsonElement compare(Call c) throws Refusal {
        List<String> compare = c.session.bag().compare;
        List<String> ids = new ArrayList<>();
        JsonElement contexts = c.body().get("productContexts");
        if (contexts != null && contexts.isJsonArray()) {
            contexts.getAsJsonArray().forEach(p -> ids.add(str(p.getAsJsonObject(), "productId")));
        } else if (c.param("productIds") != null) {
            ids.addAll(Arrays.asList(c.param("productIds").split(",")));
        }
        int max = num(c.body(), "maxCount", 4);
        for (String id : c.method.equals("GET") ? List.<String>of() : ids) {
            JsonObject p = catalog.byIdOrListing(id);
            if (p == null) {
                refuse(404, "PRODUCT_NOT_FOUND", "No product " + id);
            }
            compare.remove(str(p, "id"));
            if (c.method.equals("PUT")) {
                if (compare.size() >= max) {
                    refuse(400, "COMPARE_FULL", "Up to " + max + " products can be compared");
                }
                compare.add(str(p, "id"));
            }
        }
        List<JsonObject> products = new ArrayList<>();
        compare.forEach(pid -> products.add(o("type", "ProductListingData", "id", pid, "itemId", pid, "listingId", str(catalog.byIdOrListing(pid), "listingId"))));
        return o("basketId", c.param("basketId"), "productCount", compare.size(), "products", a(products));
    }

    // ---- login and account

    private String loginId(Call c) throws Refusal {
        String loginId = c.param("loginId");
        if (loginId == null || !(loginId.matches("\\+?\\d{10,13}") || loginId.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
            refuse(400, "INVALID_LOGIN_ID", "Enter a valid mobile number or email");
        }
        return loginId;
    }

    private JsonElement generateOtp(Call c) throws Refusal {
        String loginId = loginId(c);
        int length = num(catalog.config(), "otpLength", 6);
        Store.Otp otp = store.newOtp(loginId, length, num(catalog.config(), "otpAttempts", 3));
        String masked = loginId.replaceAll(".(?=.{4})", "*");
        // Nothing in this handler delivers the code, and no SMS server is named. The code is only
        // kept by Store.
        return o("requestId", otp.requestId, "otpRegex", "(\\d{" + length + "})", "smsServers", "",
                "message", "OTP sent to " + masked, "emailMask", loginId.contains("@") ? masked : null, "remainingAttempts", otp.attemptsLeft);
    }

    private JsonElement generateOtp8(Call c) throws Refusal {
        if (c.param("flowType") == null) {
            refuse(400, "BAD_FLOW", "flowType is missing");
        }
        JsonObject otp = (JsonObject) generateOtp(c);
        return o("otpIdentifierInfo", o("requestId", otp.get("requestId"), "loginId", c.param("loginId"), "otpRegex", otp.get("otpRegex")),
                "toastMessage", otp.get("message"));
    }

    /** Verifies {otp, otpRequestId, loginId}; a right code logs the session in. */
    private JsonElement verifyOtp(Call c) throws Refusal {
        String loginId = c.param("loginId");
        String requestId = c.param("otpRequestId");
        String code = c.param("otp");
        Store.Otp otp = requestId == null ? null : store.otps.get(requestId);
        String owner = otp != null ? otp.loginId : loginId;
        if (code == null || !store.verifyOtp(requestId, loginId, code)) {
            refuse(400, "INVALID_OTP", "The OTP entered is incorrect");
        }
        Store.Account account = store.account(owner);
        store.login(c.session, account);
        return o("message", "Verified", "loginId", owner, "accountId", account.id, "verified", true);
    }

    /** The login pages: type=mobile asks for the number, type=otp for the code sent to loginId. */
    private JsonElement loginPage(Call c, Map<String, String> q, String knownHash) {
        boolean otp = "otp".equals(q.get("type"));
        JsonObject params = o("loginType", "MOBILE", "verificationType", "OTP", "sourceContext", "DEFAULT");
        if (otp) {
            params.addProperty("loginId", q.get("loginId"));
        }
        JsonObject input = o("inputType", otp ? "OTP" : "MOBILE_NUMBER", "inputLength", otp ? num(catalog.config(), "otpLength", 6) : 10,
                "resendCountdown", otp ? 30 : null, "label", otp ? "Enter OTP" : "Enter Mobile number",
                "title", o("type", "TextValue", "text", otp ? "Verify your mobile number" : "Log in for the best experience"));
        JsonObject button = o("buttonDetails", Catalog.component(o("type", "ButtonValue", "title", otp ? "Verify" : "Continue"),
                o("type", otp ? "LOGIN" : "LOGIN_IDENTITY_VERIFY", "params", params, "tracking", o(), "loginType", "LOGIN_NOT_REQUIRED")));
        return Catalog.pageResponse(otp ? "Verify OTP" : "Login", List.of(o("type", "INPUT", "data", input), o("type", "BUTTON_WIDGET", "data", button)),
                1, false, knownHash);
    }

    /** The language page: one card per supported locale, the session's locale chosen. */
    private JsonElement languagePage(Call c, String knownHash) {
        List<JsonObject> cards = new ArrayList<>();
        int chosen = 0;
        for (JsonElement locale : catalog.config().getAsJsonArray("locales")) {
            chosen = locale.getAsString().equals(c.session.locale) ? cards.size() : chosen;
            JsonObject name = o("type", "TitleText", "text", new java.util.Locale(locale.getAsString()).getDisplayLanguage(java.util.Locale.ENGLISH));
            JsonObject select = o("type", "VERNACULAR_CHANGE", "params", o("locale", locale.getAsString()), "tracking", o(), "loginType", "LOGIN_NOT_REQUIRED");
            cards.add(Catalog.component(o("type", "SelectionCard", "title", o("value", name), "footerButton", Catalog.component(o("type", "CalloutButton", "text", "Continue"), select)), null));
        }
        JsonObject data = o("renderableComponents", a(cards), "defaultValue", o("locale", c.session.locale, "index", chosen));
        return Catalog.pageResponse("Choose your language", List.of(o("type", "VERNACULAR_SELECTION", "data", data)), 1, false, knownHash);
    }

    /** A login step posted as an action: LOGIN_IDENTITY_VERIFY sends an OTP, LOGIN (or SIGNUP) verifies it. */
    private JsonElement loginAction(Call c, String type, JsonObject context) throws Refusal {
        String loginId = str(context, "loginId");
        if (type.equals("LOGIN_IDENTITY_VERIFY")) {
            c.form.put("loginId", loginId);
            JsonObject otp = (JsonObject) generateOtp(c);
            JsonObject next = Catalog.action("multiWidgetPage", "/login?type=otp&loginId=" + java.net.URLEncoder.encode(loginId, StandardCharsets.UTF_8), o("screenName", "LOGIN_V4_OTP"));
            return o("actionSuccess", true, "actionResponseContext", o("type", "LOGIN_VERIFY", "landingPageAction", next,
                    "requestId", otp.get("requestId"), "remainingAttempts", otp.get("remainingAttempts"), "otpRegex", otp.get("otpRegex")));
        }
        if (!store.verifyOtp(str(context, "otpRequestId"), loginId, str(context, "otp"))) {
            return o("actionSuccess", false, "errorMessage", "The OTP entered is incorrect");
        }
        store.login(c.session, store.account(loginId));
        return o("actionSuccess", true, "actionResponseContext", o("type", "LOGIN", "authenticationSuccess", true));
    }

    private JsonElement passwordLogin(Call c) throws Refusal {
        Store.Account account = store.accounts.get(loginId(c));
        if (account == null || account.password == null || !account.password.equals(c.param("password"))) {
            refuse(403, "INVALID_CREDENTIALS", "Wrong login id or password");
        }
        store.login(c.session, account);
        return o("message", "Logged in", "emailStatus", account.loginId.contains("@") ? "VERIFIED" : "NOT_ADDED",
                "mobileStatus", account.loginId.contains("@") ? "NOT_ADDED" : "VERIFIED", "userState", "LOGGED_IN");
    }

    private JsonElement signUp(Call c) throws Refusal {
        String loginId = loginId(c);
        if (store.accounts.containsKey(loginId) && store.accounts.get(loginId).password != null) {
            refuse(409, "ACCOUNT_EXISTS", "An account already exists for " + loginId);
        }
        verifyOtp(c);
        return setPassword(c);
    }

    private JsonElement setPassword(Call c) throws Refusal {
        String password = c.param("password");
        if (c.session.account == null) {
            refuse(403, "LOGIN_REQUIRED", "Verify your OTP first");
        }
        if (password == null || password.length() < 4) {
            refuse(400, "WEAK_PASSWORD", "The password must have at least 4 characters");
        }
        c.session.account.password = password;
        return o("message", "Password set", "signUp", true);
    }

    private JsonElement signupStatus(Call c) throws Refusal {
        Store.Account account = store.accounts.get(loginId(c));
        return o("message", account == null ? "NEW_USER" : "EXISTING_USER",
                "userDetails", o("loginId", c.param("loginId"), "registered", account != null, "hasPassword", account != null && account.password != null));
    }

    private JsonElement logout(Call c) throws Refusal {
        if (c.session.account == null) {
            refuse(400, "NOT_LOGGED_IN", "You are not logged in");
        }
        c.session.account = null;
        return o("message", "Logged out", "loggedOut", true);
    }

    private JsonElement personalInfo(Call c) throws Refusal {
        Store.Account account = c.session.account;
        if (account == null) {
            refuse(403, "LOGIN_REQUIRED", "Log in first");
        }
        if (c.param("firstName") != null) {
            account.firstName = c.param("firstName");
        }
        if (c.param("lastName") != null) {
            account.lastName = c.param("lastName");
        }
        return o("firstName", account.firstName, "lastName", account.lastName);
    }

    // ---- location, notifications, language

    private JsonElement location(Call c) throws Refusal {
        String pincode = c.param("pincode");
        if (pincode == null || !pincode.matches("\\d{" + num(catalog.config(), "pincodeLength", 6) + "}")) {
            refuse(400, "INVALID_PINCODE", "Enter a valid pincode");
        }
        c.session.pincode = pincode;
        return o("currentPincode", pincode);
    }

    private JsonElement pullNotifications(Call c) {
        int asked = num(c.body(), "syncKey", c.session.syncKey);
        List<JsonObject> pending = new ArrayList<>();
        // The only notification this produces is a cart reminder. It is given when the syncKey the
        // client sends is behind the session's, and ingest raises the session's syncKey on each
        // event call.
        if (asked < c.session.syncKey) {
            pending.add(o("title", "Items in your cart", "message", c.session.bag().cart.size() + " items are waiting"));
        }
        return o("pushNotifications", a(pending), "syncKey", String.valueOf(c.session.syncKey));
    }

    private JsonElement selectLocale(Call c) throws Refusal {
        String locale = c.param("locale");
        if (locale == null || !catalog.config().getAsJsonArray("locales").contains(new JsonPrimitive(locale))) {
            refuse(400, "UNSUPPORTED_LOCALE", "This language is not supported");
        }
        c.session.locale = locale;
        return o("locale", locale, "message", "Language changed");
    }

    // ---- reviews, questions, sharing, partner apps, events

    @SuppressWarnings("unchecked")
    private JsonElement ugc(Call c) {
        List<JsonElement> posted = (List<JsonElement>) c.session.extras.computeIfAbsent("ugc:" + c.path, k -> new ArrayList<JsonElement>());
        posted.add(c.json.isJsonNull() ? Json.el(c.form) : c.json);
        return o("id", c.path.replace('/', '-') + "-" + posted.size(), "message", "Thanks for your feedback", "count", posted.size());
    }

    private JsonElement reviewsPage(Call c) {
        JsonObject p = catalog.byIdOrListing(c.param("pid") != null ? c.param("pid") : c.param("productId"));
        List<JsonObject> items = new ArrayList<>();
        // Only reviews and questions posted in this session are listed, from every ugc path at
        // once rather than just this product's. Only the rating line comes from the catalog.
        c.session.extras.forEach((k, v) -> {
            if (k.startsWith("ugc:")) {
                for (Object review : (List<?>) v) {
                    items.add(Catalog.text(review.toString(), null));
                }
            }
        });
        if (p != null) {
            items.add(0, Catalog.text("Rated " + p.get("rating").getAsString() + " of 5", null));
        }
        return Catalog.pageResponse(p == null ? "Reviews" : str(p, "title"), List.of(Catalog.widget("PRODUCT_REVIEW", items, "Reviews")), 1, false, null);
    }

    private JsonElement preview(Call c) throws Refusal {
        JsonObject p = catalog.byIdOrListing(c.param("productId"));
        if (p == null) {
            refuse(404, "PRODUCT_NOT_FOUND", "No product to share");
        }
        return o("title", str(p, "title"), "imageUrl", c.base + "images/" + str(p, "image"), "price", p.get("price"),
                "url", c.base + "p/" + str(p, "id") + "?pid=" + str(p, "id"));
    }

    private JsonElement shorten(Call c) throws Refusal {
        String url = c.param("url") != null ? c.param("url") : c.param("longUrl");
        if (url == null) {
            refuse(400, "BAD_URL", "url is missing");
        }
        String code = Integer.toHexString(url.hashCode());
        store.shortUrls.put(code, url);
        return o("shortUrl", c.base + "s/" + code, "longUrl", url);
    }

    private JsonElement shortUrl(Call c) throws Refusal {
        String url = store.shortUrls.get(c.pathParams.get(0));
        return url == null ? refuse(404, "NOT_FOUND", "Unknown short link") : o("url", url);
    }

    @SuppressWarnings("unchecked")
    private JsonArray scopes(Call c) {
        return a((List<String>) c.session.extras.computeIfAbsent("ultraScopes", k -> new ArrayList<String>()));
    }

    /** A partner mini-app's config from the catalog's partners, with the scopes the user granted it. */
    private JsonElement ultraConfig(Call c) throws Refusal {
        JsonObject partner = obj(catalog.data.getAsJsonObject("partners"), c.param("clientId"));
        if (partner == null) {
            refuse(404, "UNKNOWN_CLIENT", "No partner " + c.param("clientId"));
        }
        return o("clientId", c.param("clientId"), "companyConfig", partner.get("companyConfig"), "appConfig", partner.get("appConfig"), "scopes", scopes(c));
    }

    @SuppressWarnings("unchecked")
    private JsonElement ultraScopes(Call c) {
        List<String> scopes = (List<String>) c.session.extras.computeIfAbsent("ultraScopes", k -> new ArrayList<String>());
        if (c.json.isJsonArray()) {
            for (JsonElement scope : c.json.getAsJsonArray()) {
                scopes.remove(scope.getAsString());
                if (c.method.equals("POST")) {
                    scopes.add(scope.getAsString());
                }
            }
        }
        return c.method.equals("POST") ? o("grantToken", Store.token(8), "scopes", a(scopes)) : o("scopes", a(scopes));
    }

    private JsonElement upload(Call c) throws Refusal {
        if (c.bytes.length == 0 || c.param("fileName") == null) {
            refuse(400, "BAD_UPLOAD", "Nothing to upload");
        }
        String key = c.param("bucket") + "/" + c.param("fileName");
        c.session.extras.put("upload:" + key, c.bytes.length);
        // Only the upload's size is kept in the session; the bytes are hashed for the answer and
        // then not stored.
        return o("key", key, "size", c.bytes.length, "hash", Integer.toHexString(java.util.Arrays.hashCode(c.bytes)));
    }

    private JsonElement ingest(Call c) {
        synchronized (store.events) {
            store.events.add(c.path);
            c.session.syncKey++;
            // Each event is kept only as its request path; an array payload is counted, not
            // stored.
            return o("accepted", c.json.isJsonArray() ? c.json.getAsJsonArray().size() : 1, "total", store.events.size());
        }
    }
}
