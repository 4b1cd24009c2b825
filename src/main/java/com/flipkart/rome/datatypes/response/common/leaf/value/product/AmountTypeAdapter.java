/*
 * Converts PriceTag objects to and from a JSON object with the keys type, amount and textAmount.
 * The mapping is written out key by key: write emits the three keys in a fixed order, and read
 * accepts them in any order and skips keys it does not know. type is required in both directions.
 * write throws IOException when type is null, and read throws only after the whole object has been
 * consumed without it.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import adapters.GsonAdapters;
import app.catalog.PriceTag;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class AmountTypeAdapter extends TypeAdapter<PriceTag> {

    /**
     * Public token for PriceTag; callers pass it to gson.getAdapter, which returns whatever
     * adapter that Gson instance holds for the class.
     */
    public static final TypeToken<PriceTag> typeToken = TypeToken.get(PriceTag.class);

    public AmountTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter out, PriceTag value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The check runs after beginObject and the type name have been written, so a null type
        // leaves the writer inside an open object with a pending name when the exception
        // propagates.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("amount");
        if (value.amount != null) {
            GsonAdapters.IntegerAdapter.write(out, value.amount);
        } else {
            out.nullValue();
        }
        out.name("textAmount");
        // The JSON key textAmount carries the currency field, and read maps it back the same way,
        // so a rename must touch both methods.
        if (value.currency != null) {
            TypeAdapters.STRING.write(out, value.currency);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public PriceTag read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        PriceTag result = new PriceTag();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            switch (fieldName) {
                case "type": {
                    result.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "amount": {
                    result.amount = GsonAdapters.IntegerAdapter.read(in);
                    break;
                }
                case "textAmount": {
                    result.currency = TypeAdapters.STRING.read(in);
                    break;
                }
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked only after endObject, so a missing type fails after the object is fully read;
        // for example, {"amount":5} throws, while {"type":"X","amount":5,"x":1} gives type X and
        // amount 5 and skips x.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        return result;
    }
}
