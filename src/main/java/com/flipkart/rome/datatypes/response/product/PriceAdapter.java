/*
 * Converts a Price to and from a JSON object with ten known members, of which name, decimalValue
 * and currency are required. read fills a new bean, sending strings through Gson's STRING adapter
 * and numbers and flags through the CommonAdapters helpers. It skips unknown keys and checks the
 * required fields only after the object ends. write emits all ten keys in a fixed order, writes
 * absent optional strings and discount as JSON null, and throws when a required field is missing.
 * Other adapters in this package look up the Price adapter through TYPE_TOKEN.
 */
package com.flipkart.rome.datatypes.response.product;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PriceAdapter extends TypeAdapter<Price> {

    public static final TypeToken<Price> TYPE_TOKEN = TypeToken.get(Price.class);

    public PriceAdapter(Gson context) {
    }

    @Override
    public Price read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        // A non-object value, for example a plain number, is skipped and read as null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Price bean = new Price();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name":
                    bean.name = TypeAdapters.STRING.read(reader);
                    break;
                case "value":
                    // value is read as a number with the field's current value passed along;
                    // decimalValue is a separate required string, read independently, so neither
                    // is derived from the other.
                    bean.value = CommonAdapters.PrimitiveNumberAdapter.read(reader, bean.value);
                    break;
                case "decimalValue":
                    bean.decimalValue = TypeAdapters.STRING.read(reader);
                    break;
                case "additionalText":
                    bean.additionalText = TypeAdapters.STRING.read(reader);
                    break;
                case "discount":
                    // discount is read without a current value and is null-checked on write, so it
                    // may be absent.
                    bean.discount = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "strikeOff":
                    bean.strikeOff = CommonAdapters.BooleanAdapter.read(reader, bean.strikeOff);
                    break;
                case "currency":
                    bean.currency = TypeAdapters.STRING.read(reader);
                    break;
                case "priceType":
                    bean.priceType = TypeAdapters.STRING.read(reader);
                    break;
                case "downpaymentRequired":
                    // Flag and rate go through the Boolean and Double helpers, each given the
                    // field's current value.
                    bean.downpaymentRequired = CommonAdapters.BooleanAdapter.read(reader, bean.downpaymentRequired);
                    break;
                case "downpaymentRate":
                    bean.downpaymentRate = CommonAdapters.DoubleAdapter.read(reader, bean.downpaymentRate);
                    break;

                default:
                    // Unknown members are skipped whole, so extra keys never fail the read.
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Checks run in order and only the first failure is reported:
        // {"name":"MRP","decimalValue":"999.00"} throws "currency cannot be null", and an object
        // missing both name and currency reports name.
        if (bean.name == null) {
            throw new IOException("name cannot be null");
        } else if (bean.decimalValue == null) {
            throw new IOException("decimalValue cannot be null");
        } else if (bean.currency == null) {
            throw new IOException("currency cannot be null");
        }
        return bean;
    }

    @Override
    public void write(JsonWriter writer, Price bean) throws IOException {
        if (bean == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("name");
        if (bean.name != null) {
            TypeAdapters.STRING.write(writer, bean.name);
        } else {
            throw new IOException("name cannot be null");
        }
        writer.name("value");
        // value is written directly, with no null check.
        writer.value(bean.value);
        writer.name("decimalValue");
        if (bean.decimalValue != null) {
            TypeAdapters.STRING.write(writer, bean.decimalValue);
        } else {
            // Thrown after name and value have already been written, leaving the output
            // mid-object.
            throw new IOException("decimalValue cannot be null");
        }
        writer.name("additionalText");
        if (bean.additionalText != null) {
            TypeAdapters.STRING.write(writer, bean.additionalText);
        } else {
            writer.nullValue();
        }
        writer.name("discount");
        if (bean.discount != null) {
            CommonAdapters.IntegerAdapter.write(writer, bean.discount);
        } else {
            writer.nullValue();
        }
        writer.name("strikeOff");
        // strikeOff is written directly, like value.
        writer.value(bean.strikeOff);
        writer.name("currency");
        if (bean.currency != null) {
            TypeAdapters.STRING.write(writer, bean.currency);
        } else {
            // Thrown after most keys have been emitted, so the partial output must be discarded by
            // the caller.
            throw new IOException("currency cannot be null");
        }
        writer.name("priceType");
        if (bean.priceType != null) {
            TypeAdapters.STRING.write(writer, bean.priceType);
        } else {
            writer.nullValue();
        }
        writer.name("downpaymentRequired");
        writer.value(bean.downpaymentRequired);
        writer.name("downpaymentRate");
        // downpaymentRequired and downpaymentRate are always written, with no null branch.
        writer.value(bean.downpaymentRate);
        writer.endObject();
    }
}
