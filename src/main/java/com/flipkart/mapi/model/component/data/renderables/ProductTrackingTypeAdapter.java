/*
 * Reads and writes ProductTracking as a JSON object with a string productId and a nested tracking
 * value. The nested value is handed to an adapter obtained from Gson once in the constructor, so
 * the Gson instance must be able to supply that adapter before this one is built. The string uses
 * Gson's built-in adapter. Unknown keys are skipped on read, and write emits productId before
 * tracking.
 */
package com.flipkart.mapi.model.component.data.renderables;

import app.tracking4.AnalyticsTrackingData;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ProductTrackingTypeAdapter extends TypeAdapter<ProductTracking> {
    public static final TypeToken<ProductTracking> trackingToken = TypeToken.get(ProductTracking.class);
    /**
     * Resolved once per adapter instance and reused for every read and write of the tracking
     * field.
     */
    private final TypeAdapter<AnalyticsTrackingData> trackingAdapter;

    public ProductTrackingTypeAdapter(Gson context) {
        // The adapter is requested with the token published by WidgetItemValueTypeAdapter, not
        // with a token built from AnalyticsTrackingData here.
        trackingAdapter = context.getAdapter(WidgetItemValueTypeAdapter.typeToken);
    }

    @Override
    public ProductTracking read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped and returns null, so one malformed entry does not stop the
        // enclosing parse.
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        ProductTracking result = new ProductTracking();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "productId":
                    result.productId = TypeAdapters.STRING.read(reader);
                    break;
                case "tracking":
                    // Whatever the tracking JSON holds, including null, is handed to the delegate,
                    // which decides what to return.
                    result.tracking = trackingAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ProductTracking instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("productId");
        String productId = instance.productId;
        if (productId != null) {
            TypeAdapters.STRING.write(writer, productId);
        } else {
            writer.nullValue();
        }
        writer.name("tracking");
        AnalyticsTrackingData tracking = instance.tracking;
        // Only non-null tracking data reaches the delegate; a null field is written as JSON null
        // directly.
        if (tracking != null) {
            trackingAdapter.write(writer, tracking);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
