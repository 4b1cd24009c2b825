/*
 * Reads and writes a ComponentSection as a JSON object with one key, "renderableComponents",
 * holding an array of CalloutValue values, each in a ValueWrapper. The constructor obtains Gson's
 * adapter for a single wrapped value and builds a GsonAdapters collection adapter on it that
 * creates a List. write and read only frame the object and handle nulls, and they delegate the
 * array to that list adapter.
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
import app.model4.CalloutValue;
import widgets.ComponentSection;
import wrapper.ValueWrapper;

public final class ComponentSectionAdapter extends TypeAdapter<ComponentSection> {

    public static final TypeToken<ComponentSection> TYPE_TOKEN = TypeToken.get(ComponentSection.class);

    /**
     * Adapter for one wrapped CalloutValue. It is used solely to build componentListAdapter.
     */
    private final TypeAdapter<ValueWrapper<CalloutValue>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<CalloutValue>>> componentListAdapter;

    public ComponentSectionAdapter(Gson gson) {
        this.componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<CalloutValue>>) TypeToken.getParameterized(ValueWrapper.class, CalloutValue.class));
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListInstantiator<>());
    }

    @Override
    public void write(JsonWriter out, ComponentSection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            // When the list is null, the key is still written and is followed by a JSON null.
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ComponentSection read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // A non-object, non-null token is skipped so the caller's reader stays in step, and
            // read returns null.
            in.skipValue();
            return null;
        }
        ComponentSection res = new ComponentSection();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    // If the key appears more than once, the last array read is the one kept.
                    res.renderableComponents = componentListAdapter.read(in);
                    break;
                default:
                    // Other keys are skipped whole, including any nested structure, so reading
                    // continues at the next key.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
