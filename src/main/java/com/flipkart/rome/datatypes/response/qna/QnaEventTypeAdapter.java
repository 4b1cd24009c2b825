/*
 * Converts a ProductAnalytics to and from a JSON object for Gson, with bu stored in businessUnit
 * and productId in label. Only type is required; the other six keys are optional. The constructor
 * resolves the tracking, analytics and titles adapters from the Gson instance, while strings and
 * the boolean go through Gson's built-in adapters in both write and read.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model.product.ProductAnalytics;
import com.flipkart.rome.datatypes.response.product.AnalyticsData;
import com.flipkart.rome.datatypes.response.product.AnalyticsDataTypeAdapter;
import com.flipkart.rome.datatypes.response.product.Titles;
import com.flipkart.rome.datatypes.response.product.TitlesAdapter;
import com.flipkart.rome.datatypes.response.tracking.EventsDataAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import tracking.FdpEventTracking;

import java.io.IOException;

public final class QnaEventTypeAdapter extends TypeAdapter<ProductAnalytics> {

    private final TypeAdapter<FdpEventTracking> fdpEventTrackingAdapter;
    private final TypeAdapter<AnalyticsData> analyticsDataAdapter;
    private final TypeAdapter<Titles> titlesAdapter;

    // Builds the model's type token when the adapter class loads.
    static {
        TypeToken.get(ProductAnalytics.class);
    }

    /**
     * Each nested adapter is looked up once per instance and reused for every value this adapter
     * handles.
     */
    public QnaEventTypeAdapter(Gson gsonContext) {
        fdpEventTrackingAdapter = gsonContext.getAdapter(EventsDataAdapter.TYPE_TOKEN);
        analyticsDataAdapter = gsonContext.getAdapter(AnalyticsDataTypeAdapter.typeToken);
        titlesAdapter = gsonContext.getAdapter(TitlesAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, ProductAnalytics value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // type is checked after its name is emitted, so a null type throws with the writer left
        // inside an unfinished object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("bu");
        // Optional fields write their key and then null when absent; the writer's serializeNulls
        // setting decides whether that pair is kept.
        if (value.businessUnit != null) {
            TypeAdapters.STRING.write(out, value.businessUnit);
        } else {
            out.nullValue();
        }
        out.name("isNewUser");
        // isNewUser is a boxed Boolean, so null stays distinct from false and is written as JSON
        // null.
        if (value.isNewUser != null) {
            TypeAdapters.BOOLEAN.write(out, value.isNewUser);
        } else {
            out.nullValue();
        }
        out.name("fdpEventTracking");
        if (value.fdpEventTracking != null) {
            fdpEventTrackingAdapter.write(out, value.fdpEventTracking);
        } else {
            out.nullValue();
        }
        out.name("analyticsData");
        if (value.analyticsData != null) {
            analyticsDataAdapter.write(out, value.analyticsData);
        } else {
            out.nullValue();
        }
        out.name("productId");
        if (value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        } else {
            out.nullValue();
        }
        out.name("titles");
        if (value.titles != null) {
            titlesAdapter.write(out, value.titles);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductAnalytics read(JsonReader in) throws IOException {
        // A JSON null gives null, and a non-object token such as a number is skipped and also
        // gives null instead of an error.
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductAnalytics result = new ProductAnalytics();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "bu": {
                    result.businessUnit = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "isNewUser": {
                    // TypeAdapters.BOOLEAN also accepts a string token and parses it, so "true"
                    // gives true and "yes" gives false.
                    result.isNewUser = TypeAdapters.BOOLEAN.read(in);
                    continue;
                }
                case "fdpEventTracking": {
                    result.fdpEventTracking = fdpEventTrackingAdapter.read(in);
                    continue;
                }
                case "analyticsData": {
                    result.analyticsData = analyticsDataAdapter.read(in);
                    continue;
                }
                case "productId": {
                    result.label = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "titles": {
                    result.titles = titlesAdapter.read(in);
                    continue;
                }
                // Unknown keys are skipped whole, nested objects included, so extra fields in the
                // input do not break parsing.
                default: {
                    in.skipValue();
                    continue;
                }
            }
        }
        in.endObject();
        // Only type is enforced; {"type":"x"} gives a result whose other six fields stay null.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }

}
