/*
 * Reads and writes CheckoutInitConfig as a JSON object with one checkoutInitVersion key. read
 * returns null for JSON null and for any non-object value, and it skips unknown keys. If the key
 * is absent, the version stays at 0. write always emits the key.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * GSON TypeAdapter for {@link CheckoutInitConfig}.
 */
public final class CheckoutInitConfigAdapter extends TypeAdapter<CheckoutInitConfig> {

    public static final TypeToken<CheckoutInitConfig> CHECKOUT_INIT_TYPE =
            TypeToken.get(CheckoutInitConfig.class);

    public CheckoutInitConfigAdapter(Gson gson) {
    }

    @Override
    public CheckoutInitConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        CheckoutInitConfig config = new CheckoutInitConfig();
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "checkoutInitVersion": {
                    // The current value, 0 on a fresh object, is passed to the int reader. If the
                    // key appears twice, it is read again and the later value wins.
                    config.checkoutInitVersion =
                            CommonAdapters.IntAdapter.read(in, config.checkoutInitVersion);
                } break;
                default: {
                    in.skipValue();
                } break;
            }
        }
        in.endObject();
        return config;
    }

    @Override
    public void write(JsonWriter out, CheckoutInitConfig src) throws IOException {
        if (src == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("checkoutInitVersion");
        // Written as a JSON number, so version 3 gives {"checkoutInitVersion":3}.
        out.value(src.checkoutInitVersion);
        out.endObject();
    }
}
