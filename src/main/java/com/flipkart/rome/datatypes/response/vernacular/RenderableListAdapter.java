/*
 * Maps language.RenderableList to and from a JSON object with a single renderableComponents array
 * of wrapped ButtonItem values. The constructor resolves the element adapter from Gson and wraps
 * it in a CommonAdapters list adapter backed by an ArrayList factory. Both read and write hand the
 * array to that list adapter.
 */
package com.flipkart.rome.datatypes.response.vernacular;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class RenderableListAdapter extends TypeAdapter<language.RenderableList> {

    public static final TypeToken<language.RenderableList> typeToken = TypeToken.get(language.RenderableList.class);

    private final TypeAdapter<ValueWrapper<language.ButtonItem>> componentAdapter;

    private final TypeAdapter<List<ValueWrapper<language.ButtonItem>>> componentListAdapter;

    public RenderableListAdapter(Gson context) {
        // The raw TypeToken cast lets the adapter for ValueWrapper<ButtonItem> be stored in the
        // typed field. The element adapter must be resolved before the list adapter on the next
        // line, which is built from it.
        this.componentAdapter = context.getAdapter((TypeToken) TypeToken.getParameterized(ValueWrapper.class, language.ButtonItem.class));
        this.componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public language.RenderableList read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // Anything other than null or an object, for example a bare array, is skipped and read as
        // null instead of raising an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        language.RenderableList _instance = new language.RenderableList();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                case "renderableComponents": {
                    _instance.renderableComponents = componentListAdapter.read(in);
                    break;
                }

                // Keys other than renderableComponents are skipped; if that key is absent, the
                // list stays null.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return _instance;
    }

    @Override
    public void write(JsonWriter out, language.RenderableList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("renderableComponents");

        // A null list is written as an explicit null, not as an empty array.
        if (value.renderableComponents != null) {
            componentListAdapter.write(out, value.renderableComponents);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
