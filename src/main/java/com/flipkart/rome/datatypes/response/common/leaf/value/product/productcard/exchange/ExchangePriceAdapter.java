/*
 * Converts the startPrice key of a JSON object to and from CountData.count. Read yields null for
 * JSON null or a non-object value and skips every other key, and write emits an object that holds
 * only startPrice.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.productcard.exchange;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import varys.counter.CountData;

public final class ExchangePriceAdapter extends TypeAdapter<CountData> {
    public static final TypeToken<CountData> TYPE_TOKEN = TypeToken.get(CountData.class);

    /**
     * The Gson argument is unused.
     */
    public ExchangePriceAdapter(Gson context) {}

    @Override
    public CountData read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (peek == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (peek != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        CountData countData = new CountData();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "startPrice": {
                    // NumberAdapter.read receives the current count as a second argument along
                    // with the reader.
                    countData.count = CommonAdapters.NumberAdapter.read(in, countData.count);
                    break;
                }
                // For {"startPrice":499,"note":{"a":1}}, the whole note object is skipped and only
                // count is set. With no startPrice key, count keeps whatever value a new CountData
                // starts with.
                default: in.skipValue();
            }
        }
        in.endObject();
        return countData;
    }

    @Override
    public void write(JsonWriter out, CountData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("startPrice");
        out.value(value.count);
        out.endObject();
    }
}
