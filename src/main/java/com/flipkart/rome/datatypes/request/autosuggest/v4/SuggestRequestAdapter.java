/*
 * Converts a SuggestRequest to and from a JSON object whose property names match the field names.
 * The constructor gets the HistoryItem adapter from the given Gson and wraps it in a list adapter,
 * and a second list adapter handles the string list types. read and write send searchBrowseHistory
 * and types through these list adapters. query and types are required in both directions and throw
 * IOException when null, while the other strings and the history list may be null. read skips
 * unknown properties, and write always emits all ten properties in a fixed order.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v4;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import autosuggest.HistoryItem;
import autosuggest.SuggestRequest;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes {@link SuggestRequest} as JSON.
 **/
public final class SuggestRequestAdapter extends TypeAdapter<SuggestRequest> {
    /**
     * List adapter for searchBrowseHistory, built in the constructor on top of itemAdapter.
     */
    private final TypeAdapter<List<HistoryItem>> itemListAdapter;
    /**
     * Whatever adapter Gson resolves for HistoryItem, for example HistoryItemAdapter when the v4
     * StagFactory is registered.
     */
    private final TypeAdapter<HistoryItem> itemAdapter;
    /**
     * Reads and writes the types list, handling each element with Gson's built-in string adapter.
     */
    private final TypeAdapter<List<String>> stringListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ListInstantiator<>());

    static {
        TypeToken.get(SuggestRequest.class);
    }

    public SuggestRequestAdapter(final Gson gson) {
        // getAdapter goes through the factories registered on this Gson, so how a single history
        // item is handled depends on which factory answers for HistoryItem.
        itemAdapter = gson.getAdapter(HistoryItemAdapter.typeToken);
        itemListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(itemAdapter, new KnownTypeAdapters.ListInstantiator<>());
    }

    @Override
    public SuggestRequest read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is consumed and gives null, which leaves the reader at the next
        // token.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final SuggestRequest instance = new SuggestRequest();
            while (reader.hasNext()) {
                final String name = reader.nextName();

                switch (name) {
                    case "query":
                        instance.query = TypeAdapters.STRING.read(reader);
                        break;
                    case "userTimeStamp":
                        // userTimeStamp, zeroPrefixHistory and rows are primitive fields, read
                        // with the primitive adapters and given the field's current value.
                        instance.userTimeStamp = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, instance.userTimeStamp);
                        break;
                    case "zeroPrefixHistory":
                        instance.zeroPrefixHistory = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, instance.zeroPrefixHistory);
                        break;
                    case "marketPlaceId":
                        instance.marketPlaceId = TypeAdapters.STRING.read(reader);
                        break;
                    case "rows":
                        instance.rows = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.rows);
                        break;
                    case "searchBrowseHistory":
                        // A JSON array of objects becomes a list, and itemAdapter parses each
                        // element; with HistoryItemAdapter, an element that lacks uri makes the
                        // whole request fail.
                        instance.searchBrowseHistory = itemListAdapter.read(reader);
                        break;
                    case "types":
                        instance.types = stringListAdapter.read(reader);
                        break;
                    case "contextUri":
                        instance.contextUri = TypeAdapters.STRING.read(reader);
                        break;
                    case "textInputEventImpressionId":
                        instance.textInputEventImpressionId = TypeAdapters.STRING.read(reader);
                        break;
                    case "buId":
                        instance.buId = TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        // Unknown properties are consumed so that the loop can go on to the next
                        // name.
                        reader.skipValue();
                        continue;
                }
            }
        reader.endObject();

        // The checks run after the object has been consumed. For example, {"types":[]} fails on
        // query and {"query":"a"} fails on types, while {"query":"a","types":[]} succeeds with
        // every other field left unset.
        if (instance.query == null)
            throw new IOException("query cannot be null");
        if (instance.types == null)
            throw new IOException("types cannot be null");
        return instance;
    }

    @Override
    public void write(final JsonWriter writer, final SuggestRequest src) throws IOException {
        if (null == src) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // The property name is written before the null check, so a null query throws right after
        // beginObject, and the output is left unfinished.
        writer.name("query");
        if (src.query == null)
            throw new IOException("query cannot be null");
        TypeAdapters.STRING.write(writer, src.query);

       // Optional strings are written as an explicit null rather than left out, so the output
       // always contains every key.
       writer.name("marketPlaceId");
       if (src.marketPlaceId != null) TypeAdapters.STRING.write(writer, src.marketPlaceId);
       else writer.nullValue();

       writer.name("types");
       if (src.types == null)
           throw new IOException("types cannot be null");
       stringListAdapter.write(writer, src.types);

       // rows and userTimeStamp are primitives and are written as bare numbers, with no null case.
       writer.name("rows");
       writer.value(src.rows);

       writer.name("userTimeStamp");
       writer.value(src.userTimeStamp);

       writer.name("contextUri");
       if (src.contextUri != null) TypeAdapters.STRING.write(writer, src.contextUri);
       else writer.nullValue();

       writer.name("searchBrowseHistory");
       // A null history list is written as JSON null; a non-null list is written element by
       // element through itemAdapter.
       if (src.searchBrowseHistory != null) itemListAdapter.write(writer, src.searchBrowseHistory);
       else writer.nullValue();

       writer.name("zeroPrefixHistory");
       writer.value(src.zeroPrefixHistory);

       writer.name("textInputEventImpressionId");
       if (src.textInputEventImpressionId != null) TypeAdapters.STRING.write(writer, src.textInputEventImpressionId);
       else writer.nullValue();

       writer.name("buId");
       if (src.buId != null) TypeAdapters.STRING.write(writer, src.buId);
       else writer.nullValue();
        writer.endObject();
    }
}
