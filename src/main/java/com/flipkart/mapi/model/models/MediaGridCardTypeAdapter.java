/*
 * Converts FaqDataEnvelope to and from a JSON object whose only recognised key,
 * "renderableComponents", holds the envelope's entries list. The constructor builds the list
 * adapter once, from Gson's adapter for ValueWrapper<TextNode> wrapped in
 * CommonAdapters.ListAdapter with an ArrayListFactory. Both write and read hand the list to that
 * adapter.
 */
package com.flipkart.mapi.model.models;

import adapters.CommonAdapters;
import app.model12.TextNode;
import app.product.widget.FaqDataEnvelope;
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
 * Reads and writes the list of ValueWrapper<TextNode> held in FaqDataEnvelope.items under the key
 * "renderableComponents".
 */
public final class MediaGridCardTypeAdapter extends TypeAdapter<FaqDataEnvelope> {
    public static final TypeToken<FaqDataEnvelope> TYPE_TOKEN = TypeToken.get(FaqDataEnvelope.class);

    private final TypeAdapter<List<ValueWrapper<TextNode>>> componentListAdapter;

    @SuppressWarnings("unchecked")
    public MediaGridCardTypeAdapter(Gson gson) {
        TypeAdapter<ValueWrapper<TextNode>> componentAdapter = (TypeAdapter<ValueWrapper<TextNode>>) gson.getAdapter(TypeToken.getParameterized(ValueWrapper.class, TextNode.class));
        this.componentListAdapter = new CommonAdapters.ListAdapter(componentAdapter, new CommonAdapters.ArrayListFactory());
    }

    @Override
    public void write(JsonWriter out, FaqDataEnvelope value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // A null entries list leaves the key out, so the output is {}. Reading {} back leaves
        // entries at whatever new FaqDataEnvelope() sets.
        if (value.entries != null) {
            out.name("renderableComponents");
            componentListAdapter.write(out, value.entries);
        }
        out.endObject();
    }

    @Override
    public FaqDataEnvelope read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Any value other than an object or null, such as an array or a string, is consumed in
        // full and yields null rather than failing.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        FaqDataEnvelope retVal = new FaqDataEnvelope();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "renderableComponents":
                    retVal.entries = componentListAdapter.read(in);
                    break;
                // Unknown keys are skipped whole, nested values included. A repeated
                // "renderableComponents" key replaces the list read for the earlier one.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return retVal;
    }
}
