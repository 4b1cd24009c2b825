/*
 * Converts FacetComponent to and from JSON and requires the type string inherited from BaseModel
 * in both directions. The constructor takes the button and facet response adapters from Gson and
 * wraps the facet response adapter in a list adapter. Read and write route each field through
 * these adapters. Read skips unknown keys, and write emits type, button, facetResponses and
 * maxItems in that order.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.CollectionAdapter;
import adapters.CommonAdapters.IntegerAdapter2;
import adapters.CommonAdapters.ListFactory;
import app.model4.ButtonData2;
import com.flipkart.mapi.model.facet.FacetAdapters;
import app.widget3.FacetResponse;

import java.io.IOException;
import java.util.List;

public final class FacetComponentTypeAdapter extends TypeAdapter<FacetComponent> {

    // Resolves the type token when the class is loaded; the result is not kept.
    static {
        TypeToken.get(FacetComponent.class);
    }

    private final TypeAdapter<ButtonData2> buttonAdapter;
    private final TypeAdapter<FacetResponse> facetResponseAdapter;
    private final TypeAdapter<List<FacetResponse>> facetResponseListAdapter;

    public FacetComponentTypeAdapter(Gson gson) {
        this.buttonAdapter = gson.getAdapter(TypeToken.get(ButtonData2.class));
        this.facetResponseAdapter = gson.getAdapter(FacetAdapters.FACET_RESPONSE);
        // The list adapter delegates each element to the facet response adapter held above, so
        // both come from the same Gson instance.
        this.facetResponseListAdapter = new CollectionAdapter<>(this.facetResponseAdapter, new ListFactory<FacetResponse>());
    }

    @Override
    public FacetComponent read(JsonReader reader) throws IOException {
        // Null gives null, and any non-object value is skipped and gives null, so only an object
        // can reach the type check below.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FacetComponent result = new FacetComponent();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                case "button":
                    result.button = this.buttonAdapter.read(reader);
                    break;
                case "facetResponses":
                    result.facetResponses = this.facetResponseListAdapter.read(reader);
                    break;
                case "maxItems":
                    // The current value, 0 on a fresh object, is passed in with the reader, and a
                    // repeated key overwrites the earlier value.
                    result.maxItems = IntegerAdapter2.read(reader, result.maxItems);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // This check runs after the whole object has been consumed. An object with no type key, or
        // with JSON null under that key, is rejected.
        if (result.type == null) throw new IOException("type cannot be null");
        return result;
    }

    @Override
    public void write(JsonWriter writer, FacetComponent value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        // The throw comes after beginObject and the type key have been written, so on failure the
        // writer holds a partial object.
        if (value.type==null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, value.type);
        writer.name("button");
        if (value.button!=null) {
            this.buttonAdapter.write(writer, value.button);
        } else {
            writer.nullValue();
        }
        writer.name("facetResponses");
        if (value.facetResponses!=null) {
            this.facetResponseListAdapter.write(writer, value.facetResponses);
        } else {
            writer.nullValue();
        }
        writer.name("maxItems");
        // maxItems is a primitive, so it is always written as a number and never as null.
        writer.value(value.maxItems);
        writer.endObject();
    }
}
