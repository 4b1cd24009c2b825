/*
 * Maps ExtendedTrackingBlock to and from a JSON object with two known keys. "renderableComponents"
 * is stored in entries as a list of ValueWrapper<ProductData>, and "paginationContext" is stored
 * in analytics as a SerializedPayload. The constructor resolves three adapters from the Gson
 * context: the element adapter, a list adapter built on it, and the pagination-context adapter.
 * Read accepts the keys in any order, while write always emits them in a fixed order.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.ProductData;
import com.flipkart.rome.datatypes.response.discjockey.WidgetRequestAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.ExtendedTrackingBlock;
import telbefen.SerializedPayload;

import java.io.IOException;
import java.util.List;

public final class ComponentListPaginationAdapter extends TypeAdapter<ExtendedTrackingBlock> {
    public static final TypeToken<ExtendedTrackingBlock> TYPE_TOKEN = TypeToken.get(ExtendedTrackingBlock.class);
    private final TypeAdapter<ValueWrapper<ProductData>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<ProductData>>> componentListAdapter;
    /**
     * Holds the adapter for the "paginationContext" value. It is looked up through
     * WidgetRequestAdapter.TYPE_TOKEN, which must therefore be a TypeToken<SerializedPayload> for
     * this assignment to compile.
     */
    private final TypeAdapter<SerializedPayload> paginationContextAdapter;

    public ComponentListPaginationAdapter(Gson gsonContext) {
        // The parameterized token makes Gson resolve the adapter for ValueWrapper<ProductData>
        // rather than for the raw wrapper; the cast is unchecked.
        TypeToken<ValueWrapper<ProductData>> componentType = (TypeToken<ValueWrapper<ProductData>>) TypeToken.getParameterized(ValueWrapper.class, ProductData.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
        paginationContextAdapter = gsonContext.getAdapter(WidgetRequestAdapter.TYPE_TOKEN);
    }

    @Override
    public ExtendedTrackingBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped whole and gives null, leaving the reader at the next
        // token.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ExtendedTrackingBlock instance = new ExtendedTrackingBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<ProductData>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // The JSON key "paginationContext" is stored in the field named analytics; any
                // rename has to keep both sides of this mapping in line.
                case "paginationContext": {
                    final SerializedPayload nextVal = paginationContextAdapter.read(in);
                    instance.analytics = nextVal;
                    break;
                }

                // Unknown keys are skipped. For a duplicated key, the last occurrence wins.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, ExtendedTrackingBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are written every time, renderableComponents first and then paginationContext.
        // A null field becomes JSON null, and JsonWriter omits it together with its key if
        // serializeNulls is off.
        out.name("renderableComponents");

        final List<ValueWrapper<ProductData>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }
        out.name("paginationContext");

        final SerializedPayload analytics = instance.analytics;
        if (analytics != null) {
            paginationContextAdapter.write(out, analytics);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
