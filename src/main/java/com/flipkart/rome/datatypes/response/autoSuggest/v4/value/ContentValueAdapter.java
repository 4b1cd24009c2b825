/*
 * Converts AutoSuggestWidgetData to and from a flat JSON object with seven keys: type, metaData,
 * contentType, title, imageUrl, attractor and backFill. type, contentType and title must be
 * non-null when reading and when writing; the rest may be null. Strings go through Gson's STRING
 * adapter, and metaData goes through a map adapter built once in the constructor from the
 * context's Object adapter. Reading accepts keys in any order and validates after the object
 * closes, while writing emits the keys in the order listed above.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import values.AutoSuggestWidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class ContentValueAdapter extends TypeAdapter<AutoSuggestWidgetData> {

    private static final TypeToken TYPE_TOKEN = TypeToken.get(AutoSuggestWidgetData.class);
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaAdapter;

    /**
     * Map keys use TypeAdapters.STRING and values use the context's Object adapter, so metaData values
     * follow that adapter's format.
     */
    public ContentValueAdapter(final Gson context) {
        // This must run before the next line, which passes this field into the map adapter. If the
        // two lines were swapped, the map adapter would receive null.
        this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
        this.metaAdapter = new adapters.CommonAdapters.MapAdapter<>(com.google.gson.internal.bind.TypeAdapters.STRING, this.objectAdapter,
            new adapters.CommonAdapters.MapConstructor<String, Object>());
    }

    @Override
    public AutoSuggestWidgetData read(final JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // A JSON null returns null. Another value that is not an object, for example a string, is
        // skipped and also returns null, so the required checks below are not reached.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        final AutoSuggestWidgetData tmpResult = new AutoSuggestWidgetData();
        while (jsonReader.hasNext()) {
            final String jsonName = jsonReader.nextName();
            switch (jsonName) {
                case "type":
                    // The STRING adapter returns null for a JSON null and the text form for
                    // numbers or booleans, so "type":7 stores "7".
                    tmpResult.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "metaData":
                    // If the key is absent, metaData keeps whatever value a new
                    // AutoSuggestWidgetData starts with.
                    tmpResult.metaData = this.metaAdapter.read(jsonReader);
                    break;
                case "contentType":
                    tmpResult.contentType = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "title":
                    tmpResult.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "imageUrl":
                    tmpResult.imageUrl = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "attractor":
                    tmpResult.attractor = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                case "backFill":
                    tmpResult.backFill = com.google.gson.internal.bind.TypeAdapters.STRING.read(jsonReader);
                    break;
                // Unknown keys are skipped whole. A key seen twice keeps its last value.
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        final AutoSuggestWidgetData result = tmpResult;
        // The required checks follow the end of the object, in the order type, contentType, title.
        // For {"type":null,"contentType":null,"title":"t"} the message names type, even though
        // contentType is also null.
        if (result.type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        if (result.contentType == null) {
            throw new java.io.IOException("contentType cannot be null");
        }
        if (result.title == null) {
            throw new java.io.IOException("title cannot be null");
        }
        return result;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final AutoSuggestWidgetData value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        final String type = value.type;
        // The key name has already been written when this check throws, and the remaining keys are
        // never reached.
        if (type == null) {
            throw new java.io.IOException("type cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, type);
        jsonWriter.name("metaData");
        final Map metaData = value.metaData;
        // Optional values, here and for imageUrl, attractor and backFill, are written as JSON null
        // when absent. A JsonWriter with serializeNulls off drops such a null together with its
        // name.
        if (metaData != null) {
            this.metaAdapter.write(jsonWriter, metaData);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("contentType");
        final String contentType = value.contentType;
        // contentType and title get the same check as type, each made just before its own value is
        // written.
        if (contentType == null) {
            throw new java.io.IOException("contentType cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, contentType);
        jsonWriter.name("title");
        final String title = value.title;
        if (title == null) {
            throw new java.io.IOException("title cannot be null");
        }
        com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, title);
        jsonWriter.name("imageUrl");
        final String imageUrl = value.imageUrl;
        if (imageUrl != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, imageUrl);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("attractor");
        final String attractor = value.attractor;
        if (attractor != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, attractor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("backFill");
        final String backFill = value.backFill;
        if (backFill != null) {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(jsonWriter, backFill);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
