/*
 * Converts a ProductEnvelope to and from a JSON object whose "renderableComponents" key carries a
 * list of ValueWrapper<Node>. The constructor builds one list adapter from Gson's element adapter.
 * Write emits the key only when entries is set, and read fills entries from that key and skips
 * every other key.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import app.model12.Node;
import app.product.widget.ProductEnvelope;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

/**
 * Reads and writes the list of ValueWrapper<Node> held in ProductEnvelope.items under the key
 * "renderableComponents".
 */
public final class ImageGridCardTypeAdapter extends TypeAdapter<ProductEnvelope> {
    public static final TypeToken<ProductEnvelope> TYPE_TOKEN = TypeToken.get(ProductEnvelope.class);

    private final TypeAdapter<List<ValueWrapper<Node>>> componentListAdapter;

    @SuppressWarnings("unchecked")
    public ImageGridCardTypeAdapter(Gson gson) {
        // getParameterized returns a wildcard token, which is why the cast is unchecked; the token
        // asks Gson for the ValueWrapper adapter with Node as its type argument.
        TypeAdapter<ValueWrapper<Node>> componentAdapter = (TypeAdapter<ValueWrapper<Node>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, Node.class));
        // ListAdapter and ArrayListFactory are built as raw types here, and read assigns the list
        // they produce to entries.
        this.componentListAdapter = new CommonAdapters.ListAdapter(componentAdapter, new CommonAdapters.ArrayListFactory());
    }

    @Override
    public void write(JsonWriter out, ProductEnvelope value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Unlike the other adapters here, this one leaves the key out when the field is null: null
        // entries writes {}, and reading {} back leaves entries at its default.
        if (value.entries != null) {
            out.name("renderableComponents");
            componentListAdapter.write(out, value.entries);
        }
        out.endObject();
    }

    @Override
    public ProductEnvelope read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductEnvelope retVal = new ProductEnvelope();
        while (in.hasNext()) {
            switch (in.nextName()) {
                // A JSON null under this key is not consumed first, so it is passed on to the list
                // adapter.
                case "renderableComponents":
                    retVal.entries = componentListAdapter.read(in);
                    break;
                // Every other key is skipped with its whole value, which keeps the reader aligned
                // for the next nextName.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return retVal;
    }
}
