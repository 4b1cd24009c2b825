/*
 * Converts a HistoryItem to and from a JSON object with the properties marketPlaceId, uri and
 * timestamp, and requires uri in both directions. read turns JSON null into null, and skips any
 * other non-object value and any unknown property. write emits all three properties, with an
 * explicit null when marketPlaceId is missing. The public typeToken lets other adapters fetch this
 * one through Gson for nested history items.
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
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;

/**
 * Reads and writes {@link HistoryItem} as JSON.
 **/
public final class HistoryItemAdapter extends TypeAdapter<HistoryItem> {
   /**
    * SuggestRequestAdapter passes this token to Gson.getAdapter, so it can obtain the HistoryItem
    * adapter for its history list.
    */
   public static final TypeToken<HistoryItem> typeToken = TypeToken.get(HistoryItem.class);

    /**
     * The adapter keeps no state, so the Gson argument is accepted but not stored.
     */
    public HistoryItemAdapter(final Gson gson) {}

    @Override
    public HistoryItem read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value such as a string or an array is consumed and gives null instead of an
        // error, so the reader stays positioned after that value.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final HistoryItem instance = new HistoryItem();
            while (reader.hasNext()) {
                final String name = reader.nextName();

                switch (name) {
                    case "marketPlaceId":
                        instance.marketPlaceId = TypeAdapters.STRING.read(reader);
                        break;
                    case "uri":
                        instance.uri = TypeAdapters.STRING.read(reader);
                        break;
                    case "timestamp":
                        instance.timestamp = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, instance.timestamp);
                        break;
                    default:
                        reader.skipValue();
                        // Unknown property names are consumed with skipValue, so extra input
                        // properties are ignored rather than rejected; continue and break both
                        // lead back to the loop here.
                        continue;
                }
            }
        reader.endObject();

        // The check runs only after the whole object has been consumed, so a missing uri or "uri":
        // null throws IOException, while a missing marketPlaceId just stays null.
        if (instance.uri == null)
            throw new IOException("uri cannot be null");
        return instance;
    }

    @Override
    public void write(final JsonWriter writer, final HistoryItem src) throws IOException {
        if (null == src) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

       writer.name("marketPlaceId");
       if (src.marketPlaceId != null) TypeAdapters.STRING.write(writer, src.marketPlaceId);
       else writer.nullValue();

       writer.name("timestamp");
       // timestamp is written as a plain number and has no null case.
       writer.value(src.timestamp);

       writer.name("uri");
       // The check runs after marketPlaceId and timestamp are already written, so a null uri
       // throws with a partly written object left in the writer.
       if (src.uri == null)
           throw new IOException("uri cannot be null");
       TypeAdapters.STRING.write(writer, src.uri);
        writer.endObject();
    }
}
