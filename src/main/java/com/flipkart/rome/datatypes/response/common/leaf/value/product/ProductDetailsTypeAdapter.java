/*
 * Serializes PaymentOption as a JSON object with the keys "type", "sizeChartInfo",
 * "measurementGuidelines" and "title", which fill the fields type, method, details and label. The
 * two nested values go through adapters that the constructor resolves once from the given Gson,
 * for SizeChartInfoTypeAdapter.typeToken and MeasurementGuidelinesTypeAdapter.typeToken. The
 * strings use Gson's built-in string adapter. type is the only required field: write throws an
 * IOException when it is null, and read throws one after the whole object has been consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.PaymentOption;
import com.flipkart.rome.datatypes.response.common.MeasurementGuidelinesTypeAdapter;
import com.flipkart.rome.datatypes.response.common.SizeChartInfoTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import sizing.MeasurementGuidelines;
import app.model.catalog.SizeChartInfo;

import java.io.IOException;

public final class ProductDetailsTypeAdapter extends TypeAdapter<PaymentOption> {
    static {
        TypeToken.get(PaymentOption.class);
    }
    private final TypeAdapter<SizeChartInfo> sizeChartInfoAdapter;
    private final TypeAdapter<MeasurementGuidelines> measurementGuidelinesAdapter;
    public ProductDetailsTypeAdapter(final Gson context) {
        sizeChartInfoAdapter = context.getAdapter(SizeChartInfoTypeAdapter.typeToken);
        measurementGuidelinesAdapter = context.getAdapter(MeasurementGuidelinesTypeAdapter.typeToken);
    }
    @Override
    public void write(JsonWriter out, PaymentOption value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The check comes right after the "type" name is written, so a null type fails before any
        // other key is emitted.
        if(value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        }
        else {
            throw new IOException("type cannot be null");
        }
        out.name("sizeChartInfo");
        // method and details are optional, and a null value is written as JSON null.
        if(value.method != null) {
            sizeChartInfoAdapter.write(out, value.method);
        }
        else {
            out.nullValue();
        }
        out.name("measurementGuidelines");
        if(value.details != null) {
            measurementGuidelinesAdapter.write(out, value.details);
        }
        else {
            out.nullValue();
        }
        out.name("title");
        if(value.label != null) {
            TypeAdapters.STRING.write(out, value.label);
        }
        else {
            out.nullValue();
        }
        out.endObject();
    }
    @Override
    public PaymentOption read(JsonReader in) throws IOException {
        // Null input yields null, and any non-object value is skipped and also yields null, so
        // neither case reaches the required-type check.
        final JsonToken token = in.peek();
        if(JsonToken.NULL == token){
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != token){
            in.skipValue();
            return null;
        }
        in.beginObject();
        final PaymentOption instance = new PaymentOption();
        while (in.hasNext()) {
            final String name = in.nextName();
            // Unknown keys are skipped and a repeated key keeps its last value, so
            // {"type":"a","type":"b"} yields type "b".
            switch (name){
                case "type" : {
                    // A JSON null here leaves type null, which fails the check below just as a
                    // missing key does.
                    final String a = TypeAdapters.STRING.read(in);
                    instance.type = a;
                    break;
                }
                case "sizeChartInfo" : {
                    final SizeChartInfo a = sizeChartInfoAdapter.read(in);
                    instance.method = a;
                    break;
                }
                case "measurementGuidelines" : {
                    final MeasurementGuidelines a = measurementGuidelinesAdapter.read(in);
                    instance.details = a;
                    break;
                }
                case "title" : {
                    final String a = TypeAdapters.STRING.read(in);
                    instance.label = a;
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // The check runs after endObject, so the reader is already past the object when the
        // exception is thrown. For example, {"title":"x"} is consumed and then fails with "type
        // cannot be null".
        if(instance.type == null) {
            throw new IOException("type cannot be null");
        }
        return instance;
    }
}
