/*
 * Reads and writes a Price as a JSON object whose only required field is decimalValue. Write
 * throws IOException when decimalValue is null. Read throws after the object is consumed if
 * decimalValue never arrived non-null. The fields value, discount and strikeOff are written
 * directly with JsonWriter.value without a null branch. On read they go through CommonAdapters
 * helpers that also receive the field's current value.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.DoubleAdapter2;
import adapters.CommonAdapters.IntegerAdapter2;

import java.io.IOException;

public final class PriceTypeAdapter extends TypeAdapter<Price> {
    /**
     * PriceDataTypeAdapter requests its Price adapter from Gson with this token, so Price values
     * nested in PriceData take this path.
     */
    public static final TypeToken<Price> typeToken = TypeToken.get(Price.class);
    public PriceTypeAdapter(Gson gson) {
    }
    public void write(JsonWriter out, Price value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("name");
        String name = value.name;
        if(name != null) {
            TypeAdapters.STRING.write(out, name);
        } else {
            out.nullValue();
        }
        out.name("value");
        // Unlike the string fields, value has no null branch and goes straight to
        // JsonWriter.value.
        out.value(value.value);
        out.name("decimalValue");
        String decimalValue = value.decimalValue;
        if(decimalValue != null) {
            TypeAdapters.STRING.write(out, decimalValue);
        } else {
            // The name and value entries are already in the output when this throws, and the
            // object is still open.
            throw new IOException("decimalValue cannot be null");
        }
        out.name("currency");
        String currency = value.currency;
        if(currency != null) {
            TypeAdapters.STRING.write(out, currency);
        } else {
            out.nullValue();
        }
        out.name("discount");
        out.value(value.discount);
        out.name("strikeOff");
        out.value(value.strikeOff);
        out.endObject();
    }
    public Price read(JsonReader in) throws IOException {
        com.google.gson.stream.JsonToken jsonToken = in.peek();
        if (com.google.gson.stream.JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Price retVal = new Price();
        while(in.hasNext()) {
            String name = in.nextName();
            switch (name){
                case "name":
                    retVal.name = TypeAdapters.STRING.read(in);
                    break;
                case "value":
                    // The second argument is the field as it stands on the fresh Price, or the
                    // earlier result if "value" appears twice.
                    retVal.value = IntegerAdapter2.read(in, retVal.value);
                    break;
                case "decimalValue":
                    retVal.decimalValue = TypeAdapters.STRING.read(in);
                    break;
                case "currency":
                    retVal.currency = TypeAdapters.STRING.read(in);
                    break;
                case "discount":
                    // Like value above, discount is read through a helper that receives the
                    // field's current value.
                    retVal.discount = DoubleAdapter2.read(in, retVal.discount);
                    break;
                case "strikeOff":
                    retVal.strikeOff = BooleanAdapter.read(in, retVal.strikeOff);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // For example, {"name":"MRP","value":100} reads both fields and is then rejected here
        // because decimalValue is missing.
        if(retVal.decimalValue == null) {
            throw new IOException("decimalValue cannot be null");
        }

        return retVal;
    }
}
