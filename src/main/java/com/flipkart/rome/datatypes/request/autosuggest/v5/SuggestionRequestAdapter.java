/*
 * Converts a SearchRecord to and from a JSON object with short keys, such as q for query, pq for
 * previousQuery, h for the history entries, and pt and st for two string lists. The constructor
 * gets the HistoryEntry adapter from Gson and wraps it in a list adapter for h, and one string
 * list adapter handles both pt and st. Seven properties are required in both directions and throw
 * IOException when null. read skips unknown keys, and write emits all twelve keys in a fixed
 * order.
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
import app.model.SearchRecord;
import com.vimeo.stag.KnownTypeAdapters;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes {@link SearchRecord} as JSON with short property names.
 **/
public final class SuggestionRequestAdapter extends TypeAdapter<SearchRecord> {
    /**
     * List adapter for the h key, built on entryAdapter in the constructor.
     */
    private final TypeAdapter<List<HistoryEntry>> entryListAdapter;
    /**
     * Whatever adapter Gson resolves for HistoryEntry, for example HistoryEntryAdapter when the v5
     * StagFactory is registered.
     */
    private final TypeAdapter<HistoryEntry> entryAdapter;
    /**
     * A single adapter serves both the pt list (tokens) and the st list (stopWords).
     */
    private final TypeAdapter<List<String>> stringListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(TypeAdapters.STRING, new KnownTypeAdapters.ListInstantiator<>());

    static {
        TypeToken.get(SearchRecord.class);
    }

    public SuggestionRequestAdapter(final Gson gson) {
        // The adapter is looked up through this Gson's factories, so how each history entry is
        // parsed depends on what is registered for HistoryEntry.
        entryAdapter = gson.getAdapter(HistoryEntryAdapter.typeToken);
        entryListAdapter = new KnownTypeAdapters.ListTypeAdapter<>(entryAdapter, new KnownTypeAdapters.ListInstantiator<>());
    }

    @Override
    public SearchRecord read(final JsonReader reader) throws IOException {
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // A non-object value is consumed and gives null, so a bad value does not stall the reader.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        final SearchRecord instance = new SearchRecord();
            while (reader.hasNext()) {
                final String name = reader.nextName();

                switch (name) {
                    case "q":
                        instance.query = TypeAdapters.STRING.read(reader);
                        break;
                    case "t":
                        // t, zph and r fill the primitive fields timeout, active and rank, each
                        // read with the field's current value passed along.
                        instance.timeout = KnownTypeAdapters.PrimitiveLongTypeAdapter.read(reader, instance.timeout);
                        break;
                    case "zph":
                        instance.active = KnownTypeAdapters.PrimitiveBooleanTypeAdapter.read(reader, instance.active);
                        break;
                    case "mp":
                        instance.mapPoint = TypeAdapters.STRING.read(reader);
                        break;
                    case "r":
                        instance.rank = KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.rank);
                        break;
                    case "h":
                        // Each array element goes through entryAdapter; with HistoryEntryAdapter,
                        // a single entry without uri fails the whole read.
                        instance.entries = entryListAdapter.read(reader);
                        break;
                    case "pt":
                        instance.tokens = stringListAdapter.read(reader);
                        break;
                    case "pq":
                        instance.previousQuery = TypeAdapters.STRING.read(reader);
                        break;
                    case "bu":
                        instance.buyUrl = TypeAdapters.STRING.read(reader);
                        break;
                    case "tii":
                        instance.trackingId = TypeAdapters.STRING.read(reader);
                        break;
                    case "st":
                        instance.stopWords = stringListAdapter.read(reader);
                        break;
                    case "cu":
                        instance.currency = TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        // Unknown keys, including the long v4 names such as "query", are consumed
                        // and ignored.
                        continue;
                }
            }
        reader.endObject();

        // The checks run in this order after the object has been consumed, and each message uses
        // its own name: prefix for q, prevPrefix for pq, packetTypes for pt, suggestionTypes for
        // st, pageContextUri for cu, searchBrowseHistory for h and textInputEventImpressionID for
        // tii. For example, {"q":"ab","pq":"a","pt":[],"st":[],"cu":"x","h":[],"tii":"i"} passes,
        // and dropping "h" fails with the searchBrowseHistory message.
        if (instance.query == null)
            throw new IOException("prefix cannot be null");
        if (instance.previousQuery == null)
            throw new IOException("prevPrefix cannot be null");
        if (instance.tokens == null)
            throw new IOException("packetTypes cannot be null");
        if (instance.stopWords == null)
            throw new IOException("suggestionTypes cannot be null");
        if (instance.currency == null)
            throw new IOException("pageContextUri cannot be null");
        if (instance.entries == null)
            throw new IOException("searchBrowseHistory cannot be null");
        if (instance.trackingId == null)
            throw new IOException("textInputEventImpressionID cannot be null");
        return instance;
    }

    @Override
    public void write(final JsonWriter writer, final SearchRecord src) throws IOException {
        if (null == src) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // The write order differs from the order of the read cases, and each required key is
        // checked only when its turn comes, so a null field throws after the earlier keys are
        // already written.
        writer.name("q");
        if (src.query == null)
            throw new IOException("prefix cannot be null");
        TypeAdapters.STRING.write(writer, src.query);

        writer.name("pq");
       if (src.previousQuery == null)
           throw new IOException("prevPrefix cannot be null");
       TypeAdapters.STRING.write(writer, src.previousQuery);

       writer.name("mp");
       // Optional strings under mp and bu are written as an explicit null rather than left out.
       if (src.mapPoint != null) TypeAdapters.STRING.write(writer, src.mapPoint);
       else writer.nullValue();

       writer.name("bu");
       if (src.buyUrl != null) TypeAdapters.STRING.write(writer, src.buyUrl);
       else writer.nullValue();

       writer.name("pt");
       if (src.tokens == null)
           throw new IOException("packetTypes cannot be null");
       stringListAdapter.write(writer, src.tokens);

        writer.name("st");
        if (src.stopWords == null)
            throw new IOException("suggestionTypes cannot be null");
        stringListAdapter.write(writer, src.stopWords);

        // r and t are primitives and are written as bare numbers.
        writer.name("r");
        writer.value(src.rank);

        writer.name("t");
        writer.value(src.timeout);

        writer.name("cu");
        if (src.currency == null)
            throw new IOException("pageContextUri cannot be null");
        TypeAdapters.STRING.write(writer, src.currency);

       writer.name("h");
       if (src.entries == null)
           throw new IOException("searchBrowseHistory cannot be null");
       entryListAdapter.write(writer, src.entries);

       // zph is written from the primitive active field, so it is always true or false, never
       // null.
       writer.name("zph");
       writer.value(src.active);

       writer.name("tii");
       if (src.trackingId == null)
           throw new IOException("textInputEventImpressionID cannot be null");
       TypeAdapters.STRING.write(writer, src.trackingId);
        writer.endObject();
    }
}
