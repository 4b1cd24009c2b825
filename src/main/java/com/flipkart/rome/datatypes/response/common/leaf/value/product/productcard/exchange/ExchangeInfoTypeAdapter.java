/*
 * Converts JSON to an ExchangeInfo by consuming the object without copying any key into the
 * instance, and writes every ExchangeInfo as an empty object. The reader still walks each key, so
 * the stream ends up just past the object and nested values of any depth are skipped.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import exchange.ExchangeInfo;
import java.io.IOException;

/**
 * Reads and writes ExchangeInfo, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ExchangeInfoTypeAdapter extends TypeAdapter<ExchangeInfo> {

    public static final TypeToken<ExchangeInfo> TYPE_TOKEN = TypeToken.get(ExchangeInfo.class);


    public ExchangeInfoTypeAdapter(Gson gson) {
    }

    @Override
    public ExchangeInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input, for example a number, is consumed and gives null rather than an empty
        // instance.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ExchangeInfo instance = new ExchangeInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
            }
            // Every non-null value reaches this line because the switch has no cases; skipValue
            // steps over a nested array or object in one call.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ExchangeInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.endObject();
    }
}
