/*
 * Converts a ProductRequest to and from a JSON object whose only recognised key,
 * renderableComponents, holds a list of ValueWrapper<Node> values. The constructor fetches the
 * element adapter from Gson once and builds a list adapter from it. Both read and write delegate
 * the list to that list adapter, so elements are handled the same way in each direction.
 */
package com.flipkart.rome.datatypes.response.page.v4.ugc;

import app.model12.Node;
import app.request2.ProductRequest;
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

public final class UgcFeatureComponentsAdapter extends TypeAdapter<ProductRequest> {

    public static final TypeToken<ProductRequest> typeToken = TypeToken.get(ProductRequest.class);
    private final TypeAdapter<ValueWrapper<Node>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<Node>>> componentListAdapter;
    public UgcFeatureComponentsAdapter(Gson gson) {
        // The parameterized token makes Gson return whatever adapter it has for
        // ValueWrapper<Node>, which may come from another registered factory.
        componentAdapter = (TypeAdapter<ValueWrapper<Node>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Node.class));
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ProductRequest read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        // Any other token, such as a string, number or array, is consumed whole and yields null,
        // so the reader stays positioned for the next value.
        if (JsonToken.BEGIN_OBJECT != nextToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductRequest response = new ProductRequest();
        while(in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "renderableComponents": {
                    response.components = componentListAdapter.read(in);
                } break;
                default: {
                    // Unknown keys are skipped. A repeated renderableComponents key overwrites the
                    // earlier list, so the last one wins.
                    in.skipValue();
                }   break;
            }
        }
        in.endObject();
        return response;
    }

    @Override
    public void write(JsonWriter out, ProductRequest value) throws IOException {
        if (null == value) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always written. When the list is null a JSON null follows, and whether that
        // pair appears in the output depends on the writer's serializeNulls setting.
        out.name("renderableComponents");
        List<ValueWrapper<Node>> componentList = value.components;
        if (null != componentList) {
            componentListAdapter.write(out, componentList);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
