/*
 * Converts between JSON objects and ItemList for Gson. A JSON "type" string goes to the type
 * field, and a "searchBrowseHistory" array goes to items, with each element handled by the adapter
 * Gson supplies for AutoSuggestHistoryTypeAdapter.typeToken. The constructor resolves that element
 * adapter once and wraps it in a list adapter, and read and write both reuse the pair. Reading
 * rejects an object without a type, and writing refuses an instance whose type is null, so "type"
 * is required in both directions.
 */
package com.flipkart.rome.datatypes.request.page.v4;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import app.model.page2.ItemList;

import com.flipkart.rome.datatypes.request.autosuggest.v4.AutoSuggestHistoryTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import model.order.OrderItem;

import java.io.IOException;
import java.util.List;

public final class BrowseHistoryAdapter extends TypeAdapter<ItemList> {

    private final TypeAdapter<OrderItem> autosuggestAdapter;
    /**
     * Built from autosuggestAdapter with an ArrayListFactory, so each element of the
     * "searchBrowseHistory" array is converted by the element adapter and collected into a list.
     */
    private final TypeAdapter<List<OrderItem>> searchBrowseHistoryAdapter;

    static {
        TypeToken.get(ItemList.class);
    }

    public BrowseHistoryAdapter(final Gson context) {
        autosuggestAdapter = context.getAdapter(AutoSuggestHistoryTypeAdapter.typeToken);
        searchBrowseHistoryAdapter = new CommonAdapters.ListAdapter<>(autosuggestAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ItemList read(final JsonReader in) throws IOException {
        final ItemList __instance;
        // Only an object produces an instance. A JSON null is consumed and gives null, and any
        // other token, such as a bare string or array, is skipped whole and also gives null
        // without an error.
        switch (in.peek()) {
            case BEGIN_OBJECT:
                in.beginObject();
                __instance = new ItemList();
                while (in.hasNext()) {
                    final String __key = in.nextName();
                    switch (__key) {
                        case "type":
                            __instance.type = TypeAdapters.STRING.read(in);
                            break;
                        case "searchBrowseHistory":
                            __instance.items = searchBrowseHistoryAdapter.read(in);
                            break;
                        // Unknown keys are ignored, so {"type":"a","extra":1} reads as type "a"
                        // with items left unset.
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
                return null;
            default:
                // Read a token, and throw it away.
                in.skipValue();
                return null;
        }
        // Reached only in the object case. A body with no "type", or with "type":null (Gson's
        // STRING adapter reads a JSON null as null), fails here even when "searchBrowseHistory"
        // was present.
        if(__instance.type==null) throw new IOException("type cannot be null");
        /**
         * Simple checks for improper or missing values in required fields.
         * Only primitives and Strings are validated, no further recursion
         * is done on complex objects
         */


        return __instance;
    }

    @Override
    @SuppressWarnings({"unchecked", "RedundantCast"})
    public void write(final JsonWriter out, final ItemList __instance) throws IOException {
        if (__instance == null) {
            out.nullValue();
            return;
        }



        out.beginObject();
        out.name("type");
        // The exception is raised after the opening brace and the "type" name have already gone to
        // the writer, which leaves that object incomplete in the output.
        if (__instance.type != null) {TypeAdapters.STRING.write(out, __instance.type);} else throw new IOException("type cannot be null");

        out.name("searchBrowseHistory");
        // A null items list is written as an explicit JSON null rather than being omitted.
        if (__instance.items != null) { searchBrowseHistoryAdapter.write(out, __instance.items);} else out.nullValue();
        out.endObject();

    }
}
