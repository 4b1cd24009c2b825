/*
 * Reads and writes TrackingBlock as a JSON object whose only mapped key, "renderableComponents",
 * is kept in the entries field as a list of ValueWrapper<ProductData>. The element adapter comes
 * from the given Gson context and is wrapped once in a list adapter, which both directions reuse.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ProductData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.TrackingBlock;

import java.io.IOException;
import java.util.List;

public final class ComponentListPayloadAdapter extends TypeAdapter<TrackingBlock> {
    public static final TypeToken<TrackingBlock> TYPE_TOKEN = TypeToken.get(TrackingBlock.class);
    private final TypeAdapter<ValueWrapper<ProductData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductData>>> componentListAdapter;

    public ComponentListPayloadAdapter(Gson gsonContext) {
        // getParameterized supplies ProductData as the type argument so that Gson returns the
        // matching wrapper adapter; the cast to the generic token is unchecked.
        TypeToken<ValueWrapper<ProductData>> componentType = (TypeToken<ValueWrapper<ProductData>>) TypeToken.getParameterized(ValueWrapper.class, ProductData.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public TrackingBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        // A JSON null is consumed with nextNull and returns null for the whole block.
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // Anything other than an object, for instance an array, is skipped and yields null without
        // raising an error.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final TrackingBlock instance = new TrackingBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<ProductData>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // Keys other than "renderableComponents" are ignored; a second occurrence of that
                // key replaces the first list.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, TrackingBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is written unconditionally; a null entries field is written as JSON null.
        out.name("renderableComponents");

        final List<ValueWrapper<ProductData>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
