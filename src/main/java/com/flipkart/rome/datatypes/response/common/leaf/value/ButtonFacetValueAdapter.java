/*
 * Converts a ButtonFacetItem to and from a JSON object with Gson's streaming reader and writer.
 * The constructor fetches the nested adapters once from the given Gson; read and write hand the
 * button and facetResponses values to those adapters and handle type themselves with Gson's string
 * adapter. On input, null or any non-object value yields null, unknown keys are skipped and the
 * type key is required. On output, type is required, and the other two keys are always named, with
 * null written for a missing value.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.ButtonData2;
import app.model4.ButtonFacetItem;
import com.flipkart.rome.datatypes.response.sherlock.search.SearchTypes;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import app.widget3.FacetResponse;

import java.io.IOException;
import java.util.List;

/**
 * Parser for {@link ButtonFacetItem}
 */
public final class ButtonFacetValueAdapter extends TypeAdapter<ButtonFacetItem> {

    /**
     * Sub-adapter for the button value, obtained from Gson through
     * TitleImageTypeAdapter.typeToken.
     */
    private final TypeAdapter<ButtonData2> buttonAdapter;
    private final TypeAdapter<List<FacetResponse>> facetResponseListAdapter;
    private final TypeAdapter<FacetResponse> facetResponseAdapter;

    static {
        TypeToken.get(ButtonFacetItem.class);
    }

    public ButtonFacetValueAdapter(Gson gson) {
        buttonAdapter = gson.getAdapter(TitleImageTypeAdapter.typeToken);
        facetResponseAdapter = gson.getAdapter(SearchTypes.facetResponseType);
        // Needs facetResponseAdapter to be assigned first, because the list adapter wraps it to
        // handle each element of the facetResponses array.
        facetResponseListAdapter = new GsonAdapters.CollectionAdapter<>(facetResponseAdapter, new GsonAdapters.ListFactory<FacetResponse>());
    }

    @Override
    public ButtonFacetItem read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        ButtonFacetItem data = new ButtonFacetItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys may arrive in any order, and a repeated key overwrites the earlier value.
            // Unmatched keys are skipped so their nested content cannot throw the reader out of
            // step.
            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "button":
                    data.button = buttonAdapter.read(reader);
                    break;
                case "facetResponses":
                    data.facetResponses = facetResponseListAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        // The check runs only after endObject. A missing type key and an explicit "type": null
        // both fail here, since Gson's string adapter reads a JSON null as null.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter writer, ButtonFacetItem data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // The name is emitted before the null check, so when type is null the exception leaves the
        // writer inside a half-written object.
        writer.name("type");
        String type = data.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }

        ButtonData2 button = data.button;
        if (button != null) {
            writer.name("button");
            buttonAdapter.write(writer, button);
        } else {
            writer.name("button");
            writer.nullValue();
        }

        List<FacetResponse> facetResponses = data.facetResponses;
        if (facetResponses != null) {
            writer.name("facetResponses");
            facetResponseListAdapter.write(writer, facetResponses);
        } else {
            writer.name("facetResponses");
            writer.nullValue();
        }

        writer.endObject();
    }
}
