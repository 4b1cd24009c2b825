/*
 * Converts a HistoryEntry to and from a JSON object with short keys: mp for merchant, ts for
 * timestamp, uri for note and del for deleted. The value under uri is required in both directions
 * and throws IOException when null. merchant may be null and is then written as JSON null. The
 * public typeToken lets SuggestionRequestAdapter fetch this adapter through Gson for its history
 * list.
 */
package com.flipkart.rome.datatypes.request.autosuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.HistoryEntry;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;

/**
 * Reads and writes {@link HistoryEntry} as JSON with short property names.
 **/
public final class HistoryEntryAdapter extends TypeAdapter<HistoryEntry> {
   /**
    * SuggestionRequestAdapter passes this token to Gson.getAdapter to obtain the adapter for the
    * elements of its history list.
    */
   public static final TypeToken<HistoryEntry> typeToken = TypeToken.get(HistoryEntry.class);

    /**
     * The adapter keeps no state, so the Gson argument is not stored.
     */
    public HistoryEntryAdapter(final Gson gson) {}

    @Override
    public HistoryEntry read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is consumed and gives null, not an error.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final HistoryEntry instance = new HistoryEntry();
            while (reader.hasNext()) {
                final String name = reader.nextName();

                switch (name) {
                    case "mp":
                        instance.merchant = TypeAdapters.STRING.read(reader);
                        break;
                    case "del":
                        instance.deleted = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, instance.deleted);
                        break;
                    case "uri":
                        // The JSON key uri is stored in the note field; the required check below
                        // and write use the same pairing.
                        instance.note = TypeAdapters.STRING.read(reader);
                        break;
                    case "ts":
                        instance.timestamp = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, instance.timestamp);
                        break;
                    // Keys are matched exactly, so long names are skipped. For example,
                    // {"marketPlaceId":"x","uri":"u","timestamp":5} reads as note "u", with
                    // merchant null and timestamp unset, because only uri matches.
                    default:
                        reader.skipValue();
                        continue;
                }
            }
        reader.endObject();

        // The check runs only after the object has been consumed, and its message names the JSON
        // key instead of the field.
        if (instance.note == null)
            throw new IOException("uri cannot be null");
        return instance;
    }

    @Override
    public void write(final JsonWriter writer, final HistoryEntry src) throws IOException {
        if (null == src) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

       // Keys are written in the order mp, ts, uri, del, and a null merchant becomes an explicit
       // JSON null.
       writer.name("mp");
       if (src.merchant != null) TypeAdapters.STRING.write(writer, src.merchant);
       else writer.nullValue();

       writer.name("ts");
       writer.value(src.timestamp);

       writer.name("uri");
       // mp and ts are already written when this throws, so the writer is left holding a partial
       // object.
       if (src.note == null)
           throw new IOException("uri cannot be null");
       TypeAdapters.STRING.write(writer, src.note);

       writer.name("del");
       writer.value(src.deleted);
        writer.endObject();
    }
}
