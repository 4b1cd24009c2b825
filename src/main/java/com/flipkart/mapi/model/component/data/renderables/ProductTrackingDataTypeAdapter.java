/*
 * Converts ProductTrackingData to and from a JSON object with the keys productId and tracking,
 * where tracking carries the trackingParams field. The WidgetTracking part goes to an adapter that
 * the constructor obtains from Gson through CustomWidgetItemValueAdapters.typeToken, while the id
 * is a plain string. Neither key is required on read, and unknown keys are skipped.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.customwidgetitemvalue.CustomWidgetItemValueAdapters;

import tracking.WidgetTracking;

import java.io.IOException;

public final class ProductTrackingDataTypeAdapter extends TypeAdapter<ProductTrackingData> {
    public static final TypeToken<ProductTrackingData> typeToken = TypeToken.get(ProductTrackingData.class);
    private final TypeAdapter<WidgetTracking> trackingAdapter;
    public ProductTrackingDataTypeAdapter(Gson gson) {
        // The adapter is looked up once here and reused for every tracking value this instance
        // reads or writes.
        trackingAdapter = gson.getAdapter(CustomWidgetItemValueAdapters.typeToken);
    }

    @Override
    public void write(JsonWriter out, ProductTrackingData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("productId");
        String productId = value.productId;
        if(productId != null) {
            TypeAdapters.STRING.write(out, productId);
        } else {
            out.nullValue();
        }
        // The JSON key is "tracking" even though the field is trackingParams. Read matches the
        // same key, so both directions agree.
        out.name("tracking");
        WidgetTracking trackingParams = value.trackingParams;
        if(trackingParams != null) {
            trackingAdapter.write(out, trackingParams);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductTrackingData read(JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and yields null, the same as a JSON null.
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductTrackingData retVal = new ProductTrackingData();
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "productId":
                    retVal.productId = TypeAdapters.STRING.read(in);
                    break;
                case "tracking":
                    retVal.trackingParams = trackingAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // An object with neither key yields an instance whose fields stay null, because
        // ProductTrackingData declares them without initializers.
        return retVal;
    }
}
