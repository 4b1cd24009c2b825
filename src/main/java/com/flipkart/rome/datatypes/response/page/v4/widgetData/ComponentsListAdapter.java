/*
 * Serializes ComponentsListData as a JSON object carrying one array, renderableComponents, of
 * ValueWrapper<MediaModel> elements. The constructor gets the element adapter from Gson and wraps
 * it in a list adapter, which then handles the whole array in read and write. A null or non-object
 * input becomes null, unrecognised keys are skipped, and write always includes the key.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.GsonAdapters;
import wrapper.ValueWrapper;
import app.model4.MediaModel;
import widgetdata.ComponentsListData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ComponentsListAdapter extends com.google.gson.TypeAdapter<ComponentsListData> {

    private final TypeAdapter<ValueWrapper<MediaModel>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<MediaModel>>> componentListAdapter;

    static {
        TypeToken.get(ComponentsListData.class);
    }

    public ComponentsListAdapter(Gson gson) {
        componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<MediaModel>>) TypeToken.getParameterized(ValueWrapper.class, MediaModel.class));
        // The collection adapter receives componentAdapter for the elements and a list factory for
        // the container. Because of this, componentAdapter must already be assigned when this line
        // runs.
        componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListFactory<>());
    }

    @Override
    public ComponentsListData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // Any token other than an object start or null, for example a boolean, is consumed by
        // skipValue so parsing can go on and the result is null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ComponentsListData data = new ComponentsListData();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "renderableComponents":
                    // Each array element is decoded by the element adapter through the list
                    // adapter. A repeated key replaces the earlier list.
                    data.renderableComponents = componentListAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, ComponentsListData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        List<ValueWrapper<MediaModel>> vComponents = value.renderableComponents;
        // Null becomes an explicit JSON null, so the key is present in every written object.
        if (vComponents != null) {
            componentListAdapter.write(out, vComponents);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
