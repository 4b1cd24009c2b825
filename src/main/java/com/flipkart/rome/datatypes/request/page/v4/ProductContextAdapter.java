/*
 * Converts PageDetails to and from a product-context JSON object. Most keys are strings copied
 * into fields with other names: "productId" to id, "aspectId" to name, "aspectName" to url,
 * "impressionId" to code, "fetchId" to type, "sortOrder" to label, "sproduct" to value,
 * "listingId" to subtitle and "sourcePage" to title. "isNewUser" and "certifiedBuyer" are
 * booleans. Three keys are structured: "tracking" is a string-to-string map, "fdpEventTracking"
 * goes through the Gson adapter for EventsDataAdapter.TYPE_TOKEN, and "serviceabilityInfo" is a
 * list of NpsListingData. The constructor builds or looks up these adapters once for read and
 * write to share, and only "type", stored in pageType, is required.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.page2.PageDetails;

import com.flipkart.rome.datatypes.response.page.v4.npsWidgetData.listing.ListingTypeAdapter;
import com.flipkart.rome.datatypes.response.tracking.EventsDataAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import npslisting.NpsListingData;
import tracking.FdpEventTracking;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class ProductContextAdapter extends TypeAdapter<PageDetails> {

    /**
     * Both the keys and the values pass through Gson's STRING adapter, so the map holds only
     * strings.
     */
    private final TypeAdapter<Map<String, String>> trackingMapAdapter;
    private  final  TypeAdapter<FdpEventTracking> fdpEventTrackingAdapter;
    private  final  TypeAdapter<NpsListingData> listingItemAdapter;

    static {
        TypeToken.get(PageDetails.class);
    }

    /**
     * Wraps listingItemAdapter with an ArrayListFactory, so each element of the
     * "serviceabilityInfo" array is converted by the listing adapter.
     */
    private  final  TypeAdapter<List<NpsListingData>> serviceabilityInfoAdapter;

    public ProductContextAdapter(Gson context) {
        fdpEventTrackingAdapter = context.getAdapter(EventsDataAdapter.TYPE_TOKEN);
        listingItemAdapter = context.getAdapter(ListingTypeAdapter.TYPE_TOKEN);
        serviceabilityInfoAdapter = new CommonAdapters.ListAdapter<>(listingItemAdapter, new CommonAdapters.ArrayListFactory<>());
        trackingMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());

    }

    @Override
    public PageDetails read(final JsonReader in) throws IOException {
        PageDetails __instance = null;
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance = new PageDetails();
                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        // JSON "type" fills pageType, while the field named type is filled from
                        // "fetchId" further down. Changing either key means keeping this pairing
                        // consistent in write as well.
                        case "type":
                            __instance.pageType = TypeAdapters.STRING.read(in);
                            break;

                        case "tracking":
                            __instance.extras = trackingMapAdapter.read(in);
                            break;

                        case "fdpEventTracking":
                            __instance.fdpEventTracking = fdpEventTrackingAdapter.read(in);
                            break;

                        case "bu":
                            __instance.bu = TypeAdapters.STRING.read(in);
                            break;

                        case "isNewUser":
                            // Gson's BOOLEAN adapter gives null for a JSON null and parses a
                            // string token such as "true", so newUser ends up null, true or false.
                            __instance.newUser = TypeAdapters.BOOLEAN.read(in);
                            break;
                        case "productId":
                            __instance.id = TypeAdapters.STRING.read(in);
                            break;
                        case "aspectId":
                            __instance.name = TypeAdapters.STRING.read(in);
                            break;
                        case "certifiedBuyer":
                            __instance.enabled = TypeAdapters.BOOLEAN.read(in);
                            break;
                        case "aspectName":
                            __instance.url = TypeAdapters.STRING.read(in);
                            break;
                        case "impressionId":
                            __instance.code = TypeAdapters.STRING.read(in);
                            break;
                        case "fetchId":
                            __instance.type = TypeAdapters.STRING.read(in);
                            break;
                        case "sortOrder":
                            __instance.label = TypeAdapters.STRING.read(in);
                            break;
                        case "sproduct":
                            __instance.value = TypeAdapters.STRING.read(in);
                            break;
                        case "listingId": 
                            __instance.subtitle = TypeAdapters.STRING.read(in);
                            break;
                        case "sourcePage":
                            __instance.title = TypeAdapters.STRING.read(in);
                            break;
                        case "serviceabilityInfo":
                            __instance.items =  serviceabilityInfoAdapter.read(in);
                            break;
                        // Unknown keys are skipped without error.
                        default:
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                break;
            case NULL:
                in.nextNull();
                return null;
            default:
                // Read a token, and throw it away.
                in.skipValue();
                return null;
        }
        // For example, {"productId":"p1"} fails here even though productId was read, while
        // {"type":"product"} on its own is accepted.
        if(__instance.pageType==null) throw new IOException("type cannot be null");
        /**
         * Simple checks for improper or missing values in required fields.
         * Only primitives and Strings are validated, no further recursion
         * is done on complex objects
         */

        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final PageDetails __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }


        // Keys are written in a fixed order that differs from the read switch. Read matches on
        // names, so order does not affect it.
        out.beginObject();
        out.name("type");
        if (__instance.pageType != null) {
            TypeAdapters.STRING.write(out, __instance.pageType);
        } else throw new IOException("type cannot be null");

        out.name("bu");
        if (__instance.bu != null) {TypeAdapters.STRING.write(out, __instance.bu);} else out.nullValue();


        out.name("isNewUser");
        if (__instance.newUser != null) {TypeAdapters.BOOLEAN.write(out, __instance.newUser);} else out.nullValue();
        out.name("fdpEventTracking");
        // Optional fields that are null, nested ones included, are emitted as explicit JSON nulls
        // rather than omitted.
        if (__instance.fdpEventTracking != null) fdpEventTrackingAdapter.write(out, __instance.fdpEventTracking); else out.nullValue();

        out.name("productId");
        if (__instance.id != null) {TypeAdapters.STRING.write(out, __instance.id);} else out.nullValue();

        out.name("aspectId");
        if (__instance.name != null) {TypeAdapters.STRING.write(out, __instance.name);} else out.nullValue();

        out.name("aspectName");
        if (__instance.url != null) {TypeAdapters.STRING.write(out, __instance.url);} else out.nullValue();

        out.name("certifiedBuyer");
        if (__instance.enabled != null) {TypeAdapters.BOOLEAN.write(out, __instance.enabled);} else out.nullValue();

        out.name("sortOrder");
        if (__instance.label != null) {TypeAdapters.STRING.write(out, __instance.label);} else out.nullValue();

        out.name("impressionId");
        if (__instance.code != null) {TypeAdapters.STRING.write(out, __instance.code);} else out.nullValue();

        out.name("fetchId");
        if (__instance.type != null) {TypeAdapters.STRING.write(out, __instance.type);} else out.nullValue();

        out.name("sproduct");
        if (__instance.value != null) {TypeAdapters.STRING.write(out, __instance.value);} else out.nullValue();

        out.name("sourcePage");
        if (__instance.title != null) {TypeAdapters.STRING.write(out, __instance.title);} else out.nullValue();

        out.name("serviceabilityInfo");
        if (__instance.items != null) { serviceabilityInfoAdapter.write(out, __instance.items);} else out.nullValue();

        out.name("listingId");
        if (__instance.subtitle != null) {TypeAdapters.STRING.write(out, __instance.subtitle);} else out.nullValue();

        out.name("tracking");
        // Written through the same string map adapter that read uses for "tracking".
        if (__instance.extras != null) { trackingMapAdapter.write(out, __instance.extras);} else out.nullValue();

        out.endObject();

    }
}
