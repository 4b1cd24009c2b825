/*
 * Converts FacetLeafValue to and from JSON for Gson. It holds three fields: a required type
 * string, a button, and a list of facet payloads. The button and payload adapters come from the
 * Gson instance by the tokens that ButtonViewAdapter and FacetTypeAdapter expose. The list adapter
 * is built locally around the payload adapter, so every list element is handled by that
 * per-payload adapter. read accepts keys in any order and skips unknown ones, while write emits
 * type, button and facetResponses in that fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import app.model.payload.Payload;
import app.ui.ButtonData;
import ui.FacetLeafValue;
import com.flipkart.rome.datatypes.response.sherlock.search.FacetTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class FacetLeafValueTypeAdapter extends TypeAdapter<FacetLeafValue> {
    private static final TypeToken<FacetLeafValue> TYPE_TOKEN = TypeToken.get(FacetLeafValue.class);

    private final TypeAdapter<ButtonData> buttonAdapter;
    private final TypeAdapter<Payload> facetResponseAdapter;
    /**
     * Built in the constructor from facetResponseAdapter rather than fetched from Gson. Because
     * that field is final, the compiler requires it to be assigned before this line reads it.
     */
    private final TypeAdapter<List<Payload>> facetResponsesAdapter;

    public FacetLeafValueTypeAdapter(Gson context) {
        // The nested adapters are resolved once here, so read and write never go back to the Gson
        // registry.
        buttonAdapter = context.getAdapter(ButtonViewAdapter.typeToken);
        facetResponseAdapter = context.getAdapter(FacetTypeAdapter.TYPE_TOKEN);
        facetResponsesAdapter = new ListAdapter<>(facetResponseAdapter, new ArrayListFactory<>());
    }

    @Override
    public FacetLeafValue read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and returns null. Any other non-object token is skipped whole
        // and returns null, which leaves the reader past the value.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        FacetLeafValue value = new FacetLeafValue();
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            // Each case's continue restarts the loop, so skipValue is reached only for keys no
            // case matches. A repeated key keeps its last value.
            switch (name){
                case "button": {
                    value.button = buttonAdapter.read(jsonReader);
                    continue;
                }
                case "facetResponses": {
                    value.facetResponses = facetResponsesAdapter.read(jsonReader);
                    continue;
                }
                case "type": {
                    value.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }

            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();

        // The check runs after the object is fully consumed. A missing "type" key and "type": null
        // both throw.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        return value;
    }

    @Override
    public void write(JsonWriter jsonWriter, FacetLeafValue value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // type is written first no matter where it appeared in the input. The check comes after
        // the name is written, so a failure leaves a partial object in the writer.
        jsonWriter.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, value.type);

        jsonWriter.name("button");
        if (value.button != null) {
            buttonAdapter.write(jsonWriter, value.button);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("facetResponses");
        // An absent list is written as JSON null rather than as an empty array.
        if (value.facetResponses != null) {
            facetResponsesAdapter.write(jsonWriter, value.facetResponses);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.endObject();
    }
}
