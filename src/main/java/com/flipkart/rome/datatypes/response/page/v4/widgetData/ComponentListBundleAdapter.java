/*
 * Converts ChartBlock objects to and from JSON through Gson's streaming reader and writer. Only
 * one key is handled, "renderableComponents", and it is stored in the instance's entries field as
 * a list of ValueWrapper<PaymentCard>. The constructor resolves the element adapter once, and read
 * and write both go through the list adapter built from it.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.ui.PaymentCard;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.ChartBlock;

import java.io.IOException;
import java.util.List;

public final class ComponentListBundleAdapter extends TypeAdapter<ChartBlock> {
    public static final TypeToken<ChartBlock> TYPE_TOKEN = TypeToken.get(ChartBlock.class);
    private final TypeAdapter<ValueWrapper<PaymentCard>> componentAdapter;
    private final TypeAdapter<List<ValueWrapper<PaymentCard>>> componentListAdapter;

    public ComponentListBundleAdapter(Gson gsonContext) {
        // getParameterized builds the full generic type, so Gson returns the adapter for
        // ValueWrapper<PaymentCard> rather than for raw ValueWrapper; the cast is unchecked
        // because that method returns TypeToken<?>.
        TypeToken<ValueWrapper<PaymentCard>> componentType = (TypeToken<ValueWrapper<PaymentCard>>) TypeToken.getParameterized(ValueWrapper.class, PaymentCard.class);
        componentAdapter = gsonContext.getAdapter(componentType);
        componentListAdapter = new CommonAdapters.ListAdapter<>(componentAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public ChartBlock read(JsonReader in) throws IOException {
        final JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        // A value that is not an object, such as an array or a number, is consumed whole and gives
        // null instead of throwing, which leaves the reader at the next value.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final ChartBlock instance = new ChartBlock();
        while (in.hasNext()) {
            final String fieldName = in.nextName();

            switch (fieldName) {

                case "renderableComponents": {
                    final List<ValueWrapper<PaymentCard>> nextVal = componentListAdapter.read(in);
                    instance.entries = nextVal;
                    break;
                }

                // Unknown keys are skipped; if "renderableComponents" appears twice, the later
                // list replaces the earlier one.
                default: {
                    in.skipValue();
                }
            }

        }
        in.endObject();

        return instance;
    }

    @Override
    public void write(JsonWriter out, ChartBlock instance) throws IOException {
        if ( instance == null ) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always written. A null entries field becomes a JSON null, and JsonWriter
        // drops that together with its key when serializeNulls is off.
        out.name("renderableComponents");

        final List<ValueWrapper<PaymentCard>> renderableComponents = instance.entries;
        if (renderableComponents != null) {
            componentListAdapter.write(out, renderableComponents);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

}
