/*
 * Converts RequestPayload to and from the auto-suggest JSON, whose keys differ from the Java
 * fields: query goes to id, requestId to title, tracking to headers, meta to attributes,
 * suggestions to items and advancedSW to payload. The constructor builds or fetches one child
 * adapter for each nested shape, and read and write route each key through the matching one.
 * Reading takes keys in any order and checks the required fields after the closing brace. Writing
 * checks each required field just before its value and emits the keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4;

import app.model8.Widget;
import app.payload.RequestPayload;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SuggestResponseAdapter extends TypeAdapter<RequestPayload> {

    private static final TypeToken TYPE_TOKEN = TypeToken.get(RequestPayload.class);
    private final TypeAdapter<Map<String, String>> trackingAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaAdapter;
    /**
     * Widget adapter taken from the Gson context. It reads advancedSW directly and also serves as
     * the element adapter inside suggestionsAdapter.
     */
    private final TypeAdapter<Widget> advancedAdapter;
    private final TypeAdapter<List<Widget>> suggestionsAdapter;

    public SuggestResponseAdapter(final Gson context) {
        final TypeToken objectTypeToken = TypeToken.get(Object.class);
        final TypeToken widgetTypeToken = TypeToken.get(Widget.class);
        this.trackingAdapter = new adapters.CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, com.google.gson.internal.bind.TypeAdapters.STRING,
            new adapters.CommonAdapters.MapConstructor<String, String>());
        // objectAdapter is fetched before metaAdapter is built because the meta map uses it for
        // its values. Meta values therefore take whatever form Gson's Object adapter gives them.
        this.objectAdapter = context.getAdapter(objectTypeToken);
        this.metaAdapter = new adapters.CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, this.objectAdapter,
            new adapters.CommonAdapters.MapConstructor<String, Object>());
        this.advancedAdapter = context.getAdapter(widgetTypeToken);
        this.suggestionsAdapter = new adapters.CommonAdapters.ListAdapter<>(this.advancedAdapter,
            new adapters.CommonAdapters.ArrayListFactory<Widget>());
    }

    @Override
    public RequestPayload read(final JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // JSON null gives null. Any other token that is not an object, such as an array, is
        // skipped and also gives null, so the required-field checks never run for it.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final RequestPayload tmpResult = new RequestPayload();
        while (jsonReader.hasNext()) {
            final String jsonName = jsonReader.nextName();
            switch (jsonName) {
                case "requestId":
                    // Gson's STRING adapter returns null for a JSON null and returns the text of a
                    // number or boolean, so "requestId":42 is stored in title as "42".
                    tmpResult.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "suggestions":
                    tmpResult.items = this.suggestionsAdapter.read(jsonReader);
                    break;
                case "tracking":
                    tmpResult.headers = this.trackingAdapter.read(jsonReader);
                    break;
                case "query":
                    tmpResult.id = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "advancedSW":
                    tmpResult.payload = this.advancedAdapter.read(jsonReader);
                    break;
                case "meta":
                    tmpResult.attributes = this.metaAdapter.read(jsonReader);
                    break;
                // Unknown keys are skipped. A repeated known key overwrites the earlier value,
                // because each case simply assigns.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        final RequestPayload result = tmpResult;
        // Checks run in the order query, requestId, tracking, suggestions. For example,
        // {"query":null,"requestId":null} reports only the query message. meta and advancedSW are
        // not checked.
        if (result.id == null) {
            throw new java.io.IOException("query cannot be null");
        }
        if (result.title == null) {
            throw new java.io.IOException("requestId cannot be null");
        }
        if (result.headers == null) {
            throw new java.io.IOException("tracking cannot be null");
        }
        if (result.items == null) {
            throw new java.io.IOException("suggestions cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final RequestPayload value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // The name is written before the null test, and each later field sits inside the else of
        // the one before it, so output stops at the first absent required field.
        jsonWriter.name("query");
        final String query = value.id;
        if (query == null) {
            throw new java.io.IOException("query cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, query);
            jsonWriter.name("requestId");
            final String requestId = value.title;
            if (requestId == null) {
                throw new java.io.IOException("requestId cannot be null");
            } else {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, requestId);
                jsonWriter.name("tracking");
                final Map tracking = value.headers;
                if (tracking == null) {
                    throw new java.io.IOException("tracking cannot be null");
                } else {
                    this.trackingAdapter.write(jsonWriter, tracking);
                    jsonWriter.name("meta");
                    // meta is optional. A null map is written as JSON null, which a JsonWriter
                    // with serializeNulls off drops together with its name.
                    final Map meta = value.attributes;
                    if (meta != null) {
                        this.metaAdapter.write(jsonWriter, meta);
                    } else {
                        jsonWriter.nullValue();
                    }
                    jsonWriter.name("suggestions");
                    final List suggestions = value.items;
                    if (suggestions == null) {
                        throw new java.io.IOException("suggestions cannot be null");
                    } else {
                        this.suggestionsAdapter.write(jsonWriter, suggestions);
                        jsonWriter.name("advancedSW");
                        // advancedSW is optional and written last, with the same null handling as
                        // meta, just before the object is closed.
                        Widget advanced = value.payload;
                        if (advanced != null) {
                            this.advancedAdapter.write(jsonWriter, advanced);
                        } else {
                            jsonWriter.nullValue();
                        }
                        jsonWriter.endObject();
                    }
                }
            }
        }
    }
}
