// Part of the local stand-in for the app's HTTP server (see StandInServer): the catalog read from
// catalog.json, search over it, and the page/widget JSON the app's page adapters read.
package server;

import static server.Json.a;
import static server.Json.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    final JsonObject data;
    final Map<String, JsonObject> products = new LinkedHashMap<>();
    final Map<String, JsonObject> categories = new LinkedHashMap<>();
    /** The version of the app config, which the app compares to decide whether to fetch it again. */
    final String configHash;

    Catalog(JsonObject data) {
        this.data = data;
        for (JsonElement p : data.getAsJsonArray("products")) {
            products.put(Json.str(p.getAsJsonObject(), "id"), p.getAsJsonObject());
        }
        for (JsonElement c : data.getAsJsonArray("categories")) {
            categories.put(Json.str(c.getAsJsonObject(), "id"), c.getAsJsonObject());
        }
        // The config version is the hex hash of the config JSON, so it stays the same across runs
        // with the same catalog.json and changes only when that file's config changes.
        configHash = Integer.toHexString(config().hashCode());
    }

    /** The data folder is the setting "server.data" (default stubs/server), else the class path. */
    static Path dataDir() {
        return Paths.get(System.getProperty("server.data", "stubs/server"));
    }

    static InputStream open(String name) throws IOException {
        Path file = dataDir().resolve(name);
        if (Files.isRegularFile(file)) {
            return Files.newInputStream(file);
        }
        InputStream in = Catalog.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no " + name + " in " + dataDir().toAbsolutePath() + " or on the class path");
        }
        return in;
    }

    /** The MD5 of a data file in lower-case hex. */
    static String md5(String name) {
        try (InputStream in = open(name)) {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(in.readAllBytes())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException | java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Catalog load() throws IOException {
        try (InputStream in = open("catalog.json")) {
            return new Catalog(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    JsonObject config() {
        return data.getAsJsonObject("config");
    }

    JsonObject page(String name) {
        return data.getAsJsonObject("pages").getAsJsonObject(name);
    }

    JsonObject byIdOrListing(String id) {
        if (id == null) {
            return null;
        }
        if (products.containsKey(id)) {
            return products.get(id);
        }
        for (JsonObject p : products.values()) {
            if (id.equals(Json.str(p, "listingId")) || id.startsWith(Json.str(p, "listingId") + "-")) {
                return p;
            }
        }
        return null;
    }

    /** Products whose text holds every word of the query, within the category when one is given. */
    List<JsonObject> search(String query, String category) {
        // Matching is a plain substring test on the lower-cased title, subtitle, brand, category
        // id and category title, and results keep catalog order with no ranking. When a word ends
        // in "s", that "s" is dropped as a fallback, so "shirts" also matches a product whose text
        // holds only "shirt". A null query gives no words, so every product in the category
        // matches.
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products.values()) {
            if (category != null && !category.equals(Json.str(p, "category"))) {
                continue;
            }
            String text = String.join(" ", Json.str(p, "title"), Json.str(p, "subTitle"), Json.str(p, "brand"),
                    Json.str(p, "category"), categories.get(Json.str(p, "category")).get("title").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= word.isEmpty() || text.contains(word) || (word.endsWith("s") && text.contains(word.substring(0, word.length() - 1)));
            }
            if (all) {
                found.add(p);
            }
        }
        return found;
    }

    // ---- widget JSON (key order matters to the app's adapters: slotType first, type before data)

    static JsonObject action(String screenType, String url, JsonObject params) {
        return o("type", "NAVIGATION", "screenType", screenType, "url", url, "params", params == null ? o() : params,
                "tracking", o(), "loginType", "LOGIN_NOT_REQUIRED");
    }

    static JsonObject component(JsonObject value, JsonObject action) {
        return o("value", value, "action", action, "tracking", o());
    }

    static JsonObject price(JsonObject p, int quantity) {
        int mrp = p.get("mrp").getAsInt() * quantity;
        int sp = p.get("price").getAsInt() * quantity;
        JsonObject selling = o("name", "Selling Price", "value", sp, "decimalValue", String.valueOf(sp), "currency", "INR", "discount", 100 * (mrp - sp) / mrp);
        return o("type", "PriceData", "finalPrice", selling, "totalDiscount", 100 * (mrp - sp) / mrp,
                "prices", a(List.of(o("name", "Maximum Retail Price", "value", mrp, "decimalValue", String.valueOf(mrp), "currency", "INR", "strikeOff", true), selling)));
    }

    static JsonObject productAction(JsonObject p) {
        return action("multiWidgetPage", "/p/" + Json.str(p, "id") + "?pid=" + Json.str(p, "id"),
                o("productId", Json.str(p, "id"), "listingId", Json.str(p, "listingId")));
    }

    JsonObject productCard(JsonObject p, String imageBase, int quantity) {
        JsonObject value = o("type", "ProductCardValue", "title", Json.str(p, "title"), "subTitle", Json.str(p, "subTitle"),
                "imageUrl", imageBase + Json.str(p, "image"), "category", Json.str(p, "category"),
                "vertical", Json.str(p, "category"), "description", Json.str(p, "brand"),
                "pricing", o("value", price(p, quantity)));
        if (quantity > 1) {
            value.addProperty("subTitle", "Qty " + quantity);
        }
        return component(value, productAction(p));
    }

    /** A product as a list widget (PMU_V2) carries it: titles, media images and pricing. */
    static JsonObject listingCard(JsonObject p, String imageBase) {
        JsonObject value = o("type", "ProductListingData", "id", Json.str(p, "id"), "itemId", Json.str(p, "id"),
                "listingId", Json.str(p, "listingId"), "vertical", Json.str(p, "category"),
                "titles", o("title", Json.str(p, "title"), "subtitle", Json.str(p, "subTitle")),
                "media", o("images", a(List.of(o("url", imageBase + Json.str(p, "image"))))),
                "pricing", price(p, 1));
        return component(value, productAction(p));
    }

    static JsonObject text(String text, JsonObject action) {
        return component(o("type", "TextValue", "text", text, "title", text), action);
    }

    static JsonObject widget(String type, List<JsonObject> components, String title) {
        return o("type", type, "data", o("renderableComponents", a(components)),
                "header", title == null ? null : o("value", o("type", "HeaderValue", "titleValue", o("type", "ImageTextValue", "text", title))));
    }

    static JsonObject slot(int index, JsonObject widget) {
        return o("slotType", "WIDGET", "dataId", "D" + index + "-" + Integer.toHexString(widget.hashCode()),
                "id", index, "elementId", index + "-" + Json.str(widget, "type"), "widget", widget);
    }

    /** The page envelope: page meta, page data (hash of the content) and the slots. */
    static JsonObject pageResponse(String title, List<JsonObject> widgets, int pageNumber, boolean hasMore, String knownHash) {
        JsonArray slots = new JsonArray();
        for (JsonObject widget : widgets) {
            slots.add(slot(slots.size() + 1, widget));
        }
        String hash = Integer.toHexString((title + slots).hashCode());
        return o("pageMeta", o("baseImpressionId", "imp-" + Long.toHexString(System.nanoTime()), "pageNotChanged", hash.equals(knownHash)),
                "pageData", o("pageHash", hash, "pageTitle", title, "pageTTL", 300000, "requestedPageNumber", pageNumber,
                        "hasMorePages", hasMore, "infinitePage", hasMore),
                "slots", slots);
    }
}
