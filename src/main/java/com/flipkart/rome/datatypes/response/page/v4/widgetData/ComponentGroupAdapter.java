/*
 * Reads and writes a ComponentGroup as a JSON object whose one key, "renderableComponents", holds
 * an array of ImageCaptionData values, each in a ValueWrapper. Gson supplies the adapter for a
 * single wrapped element, and a GsonAdapters collection adapter built on it handles the array,
 * producing a List when reading. write and read share no state beyond these two adapters, which
 * are fixed at construction.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import app.model4.ImageCaptionData;
import widgets.ComponentGroup;
import wrapper.ValueWrapper;

public final class ComponentGroupAdapter extends TypeAdapter<ComponentGroup> {

    public static final TypeToken<ComponentGroup> TYPE_TOKEN = TypeToken.get(ComponentGroup.class);

    /**
     * Adapter for one wrapped element, resolved once in the constructor and handed to the list
     * adapter. The methods do not use it directly.
     */
    private final TypeAdapter<ValueWrapper<ImageCaptionData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ImageCaptionData>>> componentListAdapter;

    public ComponentGroupAdapter(Gson gson) {
        this.componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<ImageCaptionData>>) TypeToken.getParameterized(ValueWrapper.class, ImageCaptionData.class));
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListInstantiator<>());
    }

    @Override
    public void write(JsonWriter out, ComponentGroup value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            // When the list is null the key is still named, and a JSON null follows it.
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ComponentGroup read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // Non-object input, for example [1,2] where {...} is expected, is skipped as one
            // value, and the method returns null instead of throwing.
            in.skipValue();
            return null;
        }
        ComponentGroup res = new ComponentGroup();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    // A repeated key replaces the earlier list, so the last occurrence wins.
                    res.renderableComponents = componentListAdapter.read(in);
                    break;
                default:
                    // Any other key is skipped, so extra fields in the input are ignored.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
