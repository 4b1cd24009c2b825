/*
 * Serializes an OptionsRequest as a JSON object with a single renderableComponents array of
 * ValueWrapper<TextNode> items, and parses it back. The item adapter comes from Gson at
 * construction and is wrapped once in a list adapter that both directions share. Keys other than
 * renderableComponents are ignored on input, and only that key is produced on output.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugc;

import app.model12.TextNode;
import app.request2.OptionsRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import wrapper.ValueWrapper;

import java.io.IOException;
import java.util.List;

public final class UgcRenderableComponentsAdapter extends TypeAdapter<OptionsRequest> {

    public static final TypeToken<OptionsRequest> typeToken = TypeToken.get(OptionsRequest.class);
    private final TypeAdapter<ValueWrapper<TextNode>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<TextNode>>> componentListAdapter;
    public UgcRenderableComponentsAdapter(Gson gson) {
        // Gson resolves the adapter for the full generic type ValueWrapper<TextNode>, not the raw
        // ValueWrapper class, so the element type is kept.
        componentAdapter = (TypeAdapter<ValueWrapper<TextNode>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, TextNode.class));
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public OptionsRequest read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, for example the number 5, is skipped and
        // read as a null OptionsRequest.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        OptionsRequest response = new OptionsRequest();

        while(in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "renderableComponents": {
                    response.components = componentListAdapter.read(in);
                } break;
                default: {
                    // Skipping the value of an unrecognised key keeps the reader aligned on the
                    // next name, so extra fields in the input do no harm.
                    in.skipValue();
                }   break;
            }
        }
        in.endObject();
        return response;
    }

    @Override
    public void write(JsonWriter out, OptionsRequest value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key goes out unconditionally. A null components list becomes a JSON null, which the
        // writer may omit together with the name if it is not set to serialize nulls.
        out.name("renderableComponents");
        List<ValueWrapper<TextNode>> componentList = value.components;
        if (null != componentList) {
            componentListAdapter.write(out, componentList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
