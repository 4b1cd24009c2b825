/*
 * Converts FilterDataState to and from JSON by hand with Gson's streaming reader and writer. The
 * constructor prepares three helpers: the context's Object adapter, a string-to-Object map adapter
 * built on it for suffixUri, and a string-to-string map adapter for filterMap. read fills fields
 * from the keys of one JSON object in any order and skips the rest. write always emits all eleven
 * keys, starting with uniqueIdentifier, and writes null for absent references.
 */
package com.flipkart.shopsy.browse.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayAdapter;
import adapters.CommonAdapters.ArrayConstructor;
import adapters.CommonAdapters.HashMapConstructor;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter2;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public final class FilterDataStateTypeAdapter extends TypeAdapter<FilterDataState> {

    /**
     * Public key for looking up the FilterDataState adapter through Gson.getAdapter.
     */
    public final static TypeToken<FilterDataState> TYPE_TOKEN = TypeToken.get(FilterDataState.class);

    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<java.util.HashMap<String, Object>> suffixUriAdapter;
    private final TypeAdapter<Map<String, String>> filterMapAdapter;

    public FilterDataStateTypeAdapter(final Gson context) {
        // Assigned first because suffixUriAdapter, in the next line, is built from it.
        objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        suffixUriAdapter = new MapAdapter(TypeAdapters.STRING, objectAdapter, new HashMapConstructor());
        // Gson's built-in string adapter serves both keys and values, not any String adapter
        // registered in the context.
        filterMapAdapter = new MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new MapConstructor());
    }

    @Override
    public FilterDataState read(final JsonReader reader) throws IOException {
        final FilterDataState filterDataState;
        // A JSON null yields null. Any other non-object token, such as the number 7, is skipped
        // whole and also yields null, leaving the reader on the next value.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        filterDataState = new FilterDataState();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            // Keys may arrive in any order and need not match the order write uses; a repeated key
            // overwrites the earlier value.
            switch (name) {
                case "facetId":
                    filterDataState.facetId = TypeAdapters.STRING.read(reader);
                    break;
                case "ssnId":
                    // Gson's string adapter returns null for a JSON null and the text of a bare
                    // number or boolean, so 12 is stored as "12".
                    filterDataState.ssnId = TypeAdapters.STRING.read(reader);
                    break;
                case "tag":
                    // A new ArrayAdapter is built for each occurrence, with a callback that
                    // allocates a String[] of the requested size.
                    filterDataState.tag = new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                        @Override
                        public String[] construct(int size) {
                            return new String[size];
                        }
                    }).read(reader);
                    break;
                case "view":
                    filterDataState.view = new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                        @Override
                        public String[] construct(int size) {
                            return new String[size];
                        }
                    }).read(reader);
                    break;
                case "suffixUri":
                    filterDataState.suffixUri = suffixUriAdapter.read(reader);
                    break;
                case "filterMap":
                    filterDataState.filterMap = filterMapAdapter.read(reader);
                    break;
                case "query":
                    filterDataState.query = TypeAdapters.STRING.read(reader);
                    break;
                case "store":
                    filterDataState.store = TypeAdapters.STRING.read(reader);
                    break;
                case "uniqueIdentifier":
                    // Passes the field's current value along with the reader and stores whatever
                    // NumberAdapter2 returns.
                    filterDataState.uniqueIdentifier = NumberAdapter2.read(reader, filterDataState.uniqueIdentifier);
                    break;
                case "sqid":
                    filterDataState.sqid = TypeAdapters.STRING.read(reader);
                    break;
                case "pincode":
                    filterDataState.pincode = TypeAdapters.STRING.read(reader);
                    break;
                // Unknown keys are consumed together with their entire value, so the loop lands on
                // the next key.
                default:
                    reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject();
        return filterDataState;
    }

    @Override
    public void write(final JsonWriter writer, final FilterDataState filterDataState) throws IOException {
        if (filterDataState == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Written first and with no null check, unlike the reference fields below.
        writer.name("uniqueIdentifier");
        writer.value(filterDataState.uniqueIdentifier);
        writer.name("tag");
        // Uses the same kind of ArrayAdapter as read. A null array becomes nullValue, which
        // JsonWriter drops along with the name when serializeNulls is off.
        if (filterDataState.tag != null) {
            (new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                @Override
                public String[] construct(int size) {
                    return new String[size];
                }
            })).write(writer, filterDataState.tag);
        } else {
            writer.nullValue();
        }
        writer.name("view");
        if (filterDataState.view != null) {
            (new ArrayAdapter<String>(TypeAdapters.STRING, new ArrayConstructor<String>() {
                @Override
                public String[] construct(int size) {
                    return new String[size];
                }
            })).write(writer, filterDataState.view);
        } else {
            writer.nullValue();
        }
        writer.name("suffixUri");
        HashMap<String, Object> suffixUri = filterDataState.suffixUri;
        if (suffixUri != null) {
            suffixUriAdapter.write(writer, suffixUri);
        } else {
            writer.nullValue();
        }
        writer.name("filterMap");
        Map<String, String> filterMap = filterDataState.filterMap;
        if (filterMap != null) {
            // Written through the same adapter instance that read uses, so filterMap keeps one
            // format in both directions.
            filterMapAdapter.write(writer, filterMap);
        } else {
            writer.nullValue();
        }
        writer.name("query");
        String query = filterDataState.query;
        if (query != null) {
            TypeAdapters.STRING.write(writer, query);
        } else {
            writer.nullValue();
        }
        writer.name("store");
        String store = filterDataState.store;
        if (store != null) {
            TypeAdapters.STRING.write(writer, store);
        } else {
            writer.nullValue();
        }
        writer.name("facetId");
        String facetId = filterDataState.facetId;
        if (facetId != null) {
            TypeAdapters.STRING.write(writer, facetId);
        } else {
            writer.nullValue();
        }
        writer.name("ssnId");
        String ssnId = filterDataState.ssnId;
        if (ssnId != null) {
            TypeAdapters.STRING.write(writer, ssnId);
        } else {
            writer.nullValue();
        }
        writer.name("sqid");
        String sqid = filterDataState.sqid;
        if (sqid != null) {
            TypeAdapters.STRING.write(writer, sqid);
        } else {
            writer.nullValue();
        }
        writer.name("pincode");
        String pincode = filterDataState.pincode;
        if (pincode != null) {
            TypeAdapters.STRING.write(writer, pincode);
        } else {
            writer.nullValue();
        }
        // Closes the object; each name above has received exactly one value, as JsonWriter
        // requires.
        writer.endObject();
    }
}
