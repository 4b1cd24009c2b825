/*
 * Converts ItemState to and from a JSON page-context object. Scalar keys map onto differently
 * named fields, for example "pageHashKey" to id, "pageNumber" to quantity and "networkSpeed" to
 * timestamp. "slotContextMap" becomes an integer-keyed map of ValueFlag, "trackingContext" a
 * StringMap, and "paginationContextMap" is read as a JSON object tree. The constructor fetches the
 * nested adapters from the Gson context once, and read and write share them. No key is required,
 * so a missing key leaves that field as new ItemState() set it.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.page2.ItemState;
import app.model.page2.StringMap;
import app.model.page2.ValueFlag;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class PageContextAdapter extends TypeAdapter<ItemState> {

    /**
     * Adapter for the values of the slot map, looked up through SlotInfoTypeAdapter.typeToken.
     * Despite its name, it handles ValueFlag and not ItemState.
     */
    private final TypeAdapter<ValueFlag> pageContextAdapter;
    private final TypeAdapter<Map<Integer, ValueFlag>> slotContextMapAdapter;
    private final TypeAdapter<StringMap> trackingContextAdapter;
    public static final TypeToken<ItemState> typeToken = TypeToken.get(ItemState.class);

    public PageContextAdapter(final Gson context) {
        pageContextAdapter = context.getAdapter(SlotInfoTypeAdapter.typeToken);
        // Map keys go through CommonAdapters.INTEGER, so a slot map such as {"0":{...},"3":{...}}
        // yields entries under 0 and 3, each holding whatever pageContextAdapter makes of its
        // value.
        slotContextMapAdapter =  new CommonAdapters.MapAdapter<>(CommonAdapters.INTEGER, pageContextAdapter, new CommonAdapters.MapConstructor<>());
        // Resolved through Gson by ContextHolderTypeAdapter.typeToken, so the adapter used is
        // whatever that Gson instance returns for StringMap.
        trackingContextAdapter = context.getAdapter(ContextHolderTypeAdapter.typeToken);
    }

    @Override
    public ItemState read(final JsonReader in) throws IOException {
        ItemState __instance = null;
        // Any non-object token other than null is skipped, and null is returned, the same result
        // as a JSON null.
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance= new ItemState();

                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        case "pageHashKey":
                            __instance.id = TypeAdapters.STRING.read(in);
                            break;
                        case "slotContextMap":
                             __instance.valuesByIndex = slotContextMapAdapter.read(in);
                            break;
                        case "paginatedFetch":
                            // The three boolean keys pass the field's current value as the default
                            // argument to readOrDefault.
                            __instance.available = CommonAdapters.BooleanAdapter.readOrDefault(in,__instance.available);
                            break;
                        case "fetchSeoData":
                            __instance.active = CommonAdapters.BooleanAdapter.readOrDefault(in,__instance.active);
                            break;
                        case "fetchAllPages":
                            __instance.inStock = CommonAdapters.BooleanAdapter.readOrDefault(in,__instance.inStock);
                            break;
                        case "pageNumber":
                            __instance.quantity = CommonAdapters.IntegerAdapter.read(in);
                            break;
                        case "paginationContextMap":
                            // The value is kept as a JSON object tree, and its contents are not
                            // interpreted here.
                            __instance.price = CommonAdapters.JSON_OBJECT.read(in);
                            break;
                        case "networkSpeed":
                            __instance.timestamp = CommonAdapters.LongAdapter.read(in);
                            break;
                        case "trackingContext":
                            __instance.info = trackingContextAdapter.read(in);
                            break;
                        default:
                            // Read a token, and throw it away.
                            in.skipValue();
                            break;
                    }
                }
                in.endObject();
                break;
            case NULL:
                in.nextNull();
                break;
            default:
                // Read a token, and throw it away.
                in.skipValue();
        }

        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final ItemState __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }



        // Keys are written in a fixed order that differs from the read switch. Order carries no
        // meaning for read, which dispatches on key names.
        out.beginObject();
        out.name("pageHashKey");
        if (__instance.id != null) {TypeAdapters.STRING.write(out, __instance.id);} else out.nullValue();

        out.name("slotContextMap");
        if (__instance.valuesByIndex != null) { slotContextMapAdapter.write(out, __instance.valuesByIndex);} else out.nullValue();

        out.name("paginationContextMap");
        if (__instance.price != null) {CommonAdapters.JsonElementTypeAdapter.write(out, __instance.price);} else out.nullValue();

        out.name("paginatedFetch");
        // "paginatedFetch", "fetchAllPages" and "fetchSeoData" are written with no null check, so
        // they appear on every write.
        out.value(__instance.available);

        out.name("pageNumber");
        if (__instance.quantity != null) {CommonAdapters.IntegerAdapter.write(out, __instance.quantity);} else out.nullValue();

        out.name("fetchAllPages");
        out.value(__instance.inStock);

        out.name("networkSpeed");
        if (__instance.timestamp != null) {CommonAdapters.LongAdapter.write(out, __instance.timestamp);} else out.nullValue();

        out.name("trackingContext");
        // Null nested parts are emitted as explicit JSON nulls rather than being left out.
        if (__instance.info != null) { trackingContextAdapter.write(out, __instance.info);} else out.nullValue();

        out.name("fetchSeoData");
        out.value(__instance.active);
        out.endObject();

    }
}
