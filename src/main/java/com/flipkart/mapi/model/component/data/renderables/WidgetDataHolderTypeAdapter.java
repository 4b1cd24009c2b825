/*
 * Streams WidgetDataHolder to and from JSON by handing each of its two fields to an adapter for
 * the matching parameterized WidgetData type. The constructor resolves both adapters once from the
 * Gson context, and read and write then only route keys to them. No key is required on read, and
 * write always emits both keys.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.flipkart.mapi.model.component.data.WidgetData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class WidgetDataHolderTypeAdapter extends TypeAdapter<WidgetDataHolder> {
    private static final TypeToken<WidgetDataHolder> typeToken = TypeToken.get(WidgetDataHolder.class);
    private final TypeAdapter<WidgetData<ServiceabilityInfo>> pincodeWidgetDataAdapter;
    private final TypeAdapter<WidgetData<Listing>> sellerWidgetDataAdapter;

    public WidgetDataHolderTypeAdapter(Gson context) {
        // getParameterized builds the full generic types WidgetData<ServiceabilityInfo> and
        // WidgetData<Listing>, so the context can choose an adapter that knows the element type,
        // which a raw WidgetData token would lose. Because the TypeToken variables are raw, the
        // assignments below are unchecked.
        final TypeToken pincodeWidgetDataToken = TypeToken.getParameterized(WidgetData.class, ServiceabilityInfo.class);
        final TypeToken sellerWidgetDataToken = TypeToken.getParameterized(WidgetData.class, Listing.class);

        pincodeWidgetDataAdapter = context.getAdapter(pincodeWidgetDataToken);
        sellerWidgetDataAdapter = context.getAdapter(sellerWidgetDataToken);
    }

    @Override
    public WidgetDataHolder read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and returns null.
        if (!(JsonToken.BEGIN_OBJECT == token)) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final WidgetDataHolder ret = new WidgetDataHolder();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "pincodeWidgetData":
                    ret.pincodeWidgetData = pincodeWidgetDataAdapter.read(in);
                    break;
                case "sellerWidgetData":
                    ret.sellerWidgetData = sellerWidgetDataAdapter.read(in);
                    break;
                default:
                    // Unknown keys are skipped, so extra entries in the payload do not break
                    // parsing.
                    in.skipValue();
            }
        }
        in.endObject();
        return ret;
    }

    @Override
    public void write(final JsonWriter out, final WidgetDataHolder value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("pincodeWidgetData");
        // A null field becomes JSON null instead of reaching the delegate adapter.
        if (value.pincodeWidgetData != null) {
            pincodeWidgetDataAdapter.write(out, value.pincodeWidgetData);
        } else out.nullValue();

        out.name("sellerWidgetData");
        if (value.sellerWidgetData != null) {
            sellerWidgetDataAdapter.write(out, value.sellerWidgetData);
        } else out.nullValue();

        out.endObject();
    }
}
