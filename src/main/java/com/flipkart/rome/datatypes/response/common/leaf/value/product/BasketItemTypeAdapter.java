/*
 * Maps Shipment objects to a JSON object whose keys differ from the field names: basketText holds
 * carrier, basketValue holds days, basketItemCount holds weight, basketBgColor holds
 * trackingNumber and iconImage holds destination. The nested Page under iconImage is handed to the
 * adapter Gson returns for ImageTypeAdapter.typeToken, which is fetched once in the constructor.
 * type and basketText are required on both write and read, while the remaining keys may be null or
 * absent.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.catalog.Shipment;
import app.model4.Page;
import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BasketItemTypeAdapter extends TypeAdapter<Shipment> {

    private final TypeAdapter<Page> iconImageAdapter;

    // The token is built but not kept.
    static {
        TypeToken.get(Shipment.class);
    }

    public BasketItemTypeAdapter(Gson gson) {
        // Resolved once per adapter instance, so write and read reuse the same Page adapter
        // instead of asking Gson on every call.
        this.iconImageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, Shipment value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("basketText");
        if (value.carrier == null) {
            throw new IOException("basketText cannot be null");
        }
        TypeAdapters.STRING.write(out, value.carrier);
        out.name("basketValue");
        // days and weight are handed straight to out.value with no null branch, unlike the
        // reference fields around them.
        out.value(value.days);
        out.name("basketItemCount");
        out.value(value.weight);
        out.name("basketBgColor");
        // With a writer whose serializeNulls setting is off, nullValue also drops the pending
        // basketBgColor name, so the key disappears from the output rather than appearing as null.
        if (value.trackingNumber != null) {
            TypeAdapters.STRING.write(out, value.trackingNumber);
        } else {
            out.nullValue();
        }
        out.name("iconImage");
        if (value.destination != null) {
            this.iconImageAdapter.write(out, value.destination);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public Shipment read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Shipment result = new Shipment();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "basketText": {
                    result.carrier = TypeAdapters.STRING.read(in);
                    break;
                }
                case "basketValue": {
                    // readInto receives the field's current value along with the reader, and its
                    // result replaces the field; if basketValue is absent, this call never runs
                    // and days keeps what new Shipment() gave it.
                    result.days = GsonAdapters.IntegerAdapter2.readInto(in, result.days);
                    break;
                }
                case "basketItemCount": {
                    result.weight = GsonAdapters.IntegerAdapter2.readInto(in, result.weight);
                    break;
                }
                case "basketBgColor": {
                    result.trackingNumber = TypeAdapters.STRING.read(in);
                    break;
                }
                case "iconImage": {
                    result.destination = this.iconImageAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Both required checks run after endObject; for example, {"type":"T","basketValue":2} is
        // consumed in full and then throws for the missing basketText, and a repeated basketText
        // keeps its last value.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.carrier == null) {
            throw new IOException("basketText cannot be null");
        }
        return result;
    }
}
