/*
 * Converts AdvertisementValueData to and from a JSON object with one key, advertisementValue,
 * whose value is handled by the Gson adapter for ValueWrapper<PageData> that the constructor looks
 * up once. read returns null for a JSON null or any non-object value and skips keys it does not
 * know. write always emits the key, with an explicit null when the field is unset.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import wrapper.ValueWrapper;
import widgetdata.AdvertisementValueData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import page.model.PageData;

public final class AdvertisementValueAdapter extends TypeAdapter<AdvertisementValueData> {

    private final TypeAdapter<ValueWrapper<PageData>> advertisementAdapter;

    static {
        TypeToken.get(AdvertisementValueData.class);
    }

    public AdvertisementValueAdapter(Gson gson) {
        advertisementAdapter = gson.getAdapter((TypeToken<ValueWrapper<PageData>>) TypeToken.getParameterized(ValueWrapper.class, PageData.class));
    }

    @Override
    public AdvertisementValueData read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }

        // A non-object value such as a number or an array is consumed whole by skipValue, so the
        // reader moves past it and the surrounding parse carries on with this value as null.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        AdvertisementValueData data = new AdvertisementValueData();

        // Keys match exactly and case-sensitively. If advertisementValue appears twice, the later
        // value wins.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "advertisementValue":
                    ValueWrapper<PageData> advertisementTemp = advertisementAdapter.read(in);
                    data.advertisementValue = advertisementTemp;
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();

        return data;
    }

    @Override
    public void write(JsonWriter out, AdvertisementValueData value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("advertisementValue");
        ValueWrapper<PageData> advertisementValue = value.advertisementValue;
        // An unset field still produces its key, e.g. {"advertisementValue":null}, so the output
        // object never lacks the key.
        if (advertisementValue != null) {
            advertisementAdapter.write(out, advertisementValue);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
