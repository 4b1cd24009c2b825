/*
 * Converts a RenderableComponents to and from a JSON object with one key, "renderableComponents",
 * whose value is an array of CardList values, each in a ValueWrapper. Gson supplies the adapter
 * for one wrapped CardList, and a GsonAdapters collection adapter built over it reads and writes
 * the array as a List. write and read take care of the object around the array and the null cases.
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
import app.model4.CardList;
import widgets.RenderableComponents;
import wrapper.ValueWrapper;

public final class RenderableComponentsAdapter2 extends TypeAdapter<RenderableComponents> {

    public static final TypeToken<RenderableComponents> TYPE_TOKEN = TypeToken.get(RenderableComponents.class);

    /**
     * Adapter for a single wrapped CardList. It exists only to be handed to componentListAdapter.
     */
    private final TypeAdapter<ValueWrapper<CardList>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<CardList>>> componentListAdapter;

    public RenderableComponentsAdapter2(Gson gson) {
        this.componentAdapter = gson.getAdapter((TypeToken<ValueWrapper<CardList>>) TypeToken.getParameterized(ValueWrapper.class, CardList.class));
        this.componentListAdapter = new GsonAdapters.CollectionAdapter<>(componentAdapter, new GsonAdapters.ListInstantiator<>());
    }


    @Override
    public void write(JsonWriter out, RenderableComponents value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("renderableComponents");
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            // With a null list the key is still written, followed by a JSON null.
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public RenderableComponents read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // A token that is not an object, such as true or a string, is consumed and read
            // returns null, so one bad value does not fail the outer parse.
            in.skipValue();
            return null;
        }
        RenderableComponents res = new RenderableComponents();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    // A repeated key replaces the previously read list.
                    res.renderableComponents = componentListAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped along with any nested content they carry.
                    in.skipValue();
            }
        }
        in.endObject();
        return res;
    }
}
