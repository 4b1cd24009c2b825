/*
 * Reads and writes an ItemRequest as a JSON object carrying one list, renderableComponents, of
 * ValueWrapper<Button2> elements. Element conversion is looked up from the supplied Gson at
 * construction and wrapped in a list adapter. The read and write paths both route the list through
 * it, while the object framing and null handling are done here.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugc;

import app.model12.Button2;
import app.request2.ItemRequest;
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

public final class UgcGenericComponentsAdapter extends TypeAdapter<ItemRequest> {

    public static final TypeToken<ItemRequest> typeToken = TypeToken.get(ItemRequest.class);
    private final TypeAdapter<ValueWrapper<Button2>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<Button2>>> componentListAdapter;
    public UgcGenericComponentsAdapter(Gson gson) {
        // Asking Gson for ValueWrapper<Button2> lets any adapter registered for that parameterized
        // type handle each element.
        componentAdapter = (TypeAdapter<ValueWrapper<Button2>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Button2.class));
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ItemRequest read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // A non-object value, such as an array or a primitive, is skipped entirely and turns into
        // null rather than failing.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        ItemRequest response = new ItemRequest();

        while(in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "renderableComponents": {
                    // If the key is absent, components keeps whatever value a new ItemRequest
                    // starts with; if it repeats, the later list replaces the earlier one.
                    response.components = componentListAdapter.read(in);
                } break;
                default: {
                    in.skipValue();
                }   break;
            }
        }

        in.endObject();
        return response;

    }

    @Override
    public void write(JsonWriter out, ItemRequest value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The name is emitted even for a null list. The following nullValue then writes null, or
        // drops the pair when the writer does not serialize nulls.
        out.name("renderableComponents");
        List<ValueWrapper<Button2>> componentList = value.components;
        if (null != componentList) {
            componentListAdapter.write(out, componentList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
