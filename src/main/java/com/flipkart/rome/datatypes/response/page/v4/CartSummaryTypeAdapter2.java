/*
 * Converts between Decoration and a JSON object holding seven numeric cart-summary fields, using
 * Gson's streaming reader and writer. read takes keys in any order, routes each known key to its
 * field and skips every other key. write always emits all seven keys in one fixed order, which
 * differs from the order of the cases in read. The Gson passed to the constructor is ignored, so
 * the adapter holds no state besides its type token.
 */
package com.flipkart.rome.datatypes.response.page.v4;
import adapters.CommonAdapters;

import app.model8.Decoration;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CartSummaryTypeAdapter2 extends TypeAdapter<Decoration> {

    /**
     * Public so that callers can ask a Gson instance for the Decoration adapter with this token.
     */
    public static final TypeToken<Decoration> TYPE_TOKEN = TypeToken.get(Decoration.class);

    public CartSummaryTypeAdapter2(Gson context) {

    }

    @Override
    public Decoration read(JsonReader reader) throws IOException {
        // Peeking first lets a JSON null come back as null. Any non-object value, such as an
        // array, string or number, is consumed and also comes back as null, so a wrongly shaped
        // value does not fail the parse at this level.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        Decoration instance = new Decoration();
        // Each matching key overwrites its field, so a repeated key keeps its last value. A key
        // that never appears leaves the field as new Decoration() set it.
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "notServiceableProductCount":
                    // The helper gets the reader together with the field's current value, and its
                    // result replaces the field.
                    instance.notServiceableProductCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.notServiceableProductCount);
                    break;
                case "oosItemCount":
                    instance.oosItemCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.oosItemCount);
                    break;
                case "totalShippingFee":
                    instance.totalShippingFee = CommonAdapters.NumberAdapter2.readInto(reader, instance.totalShippingFee);
                    break;
                case "totalCost":
                    instance.totalCost = CommonAdapters.NumberAdapter2.readInto(reader, instance.totalCost);
                    break;
                case "productCount":
                    instance.productCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.productCount);
                    break;
                case "itemTotalCost":
                    instance.itemTotalCost = CommonAdapters.NumberAdapter2.readInto(reader, instance.itemTotalCost);
                    break;
                case "itemCount":
                    instance.itemCount = CommonAdapters.NumberAdapter2.readInto(reader, instance.itemCount);
                    break;
                // skipValue consumes the whole value, nested objects and arrays included, so the
                // next nextName call lands on the following key.
                default:
                    reader.skipValue();

            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, Decoration value) throws IOException {
        // A null Decoration becomes a JSON null, not an empty object.
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        // Every key is written on each call, so a reader of this output always finds all seven
        // keys, for example itemCount first and totalCost last.
        writer.name("itemCount");
        writer.value(value.itemCount);
        writer.name("productCount");
        writer.value(value.productCount);
        writer.name("notServiceableProductCount");
        writer.value(value.notServiceableProductCount);
        writer.name("itemTotalCost");
        writer.value(value.itemTotalCost);
        writer.name("totalShippingFee");
        writer.value(value.totalShippingFee);
        writer.name("oosItemCount");
        writer.value(value.oosItemCount);
        writer.name("totalCost");
        writer.value(value.totalCost);
        writer.endObject();
    }
}
