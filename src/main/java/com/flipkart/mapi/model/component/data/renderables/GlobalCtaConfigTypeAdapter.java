/*
 * Streams GlobalCtaConfig to and from JSON as an object with a single boolean key. Reading
 * tolerates null, non-object values and unknown keys, and writing always emits the flag.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class GlobalCtaConfigTypeAdapter extends TypeAdapter<GlobalCtaConfig> {
    public static final TypeToken<GlobalCtaConfig> globalCtaConfigTypeToken = TypeToken.get(GlobalCtaConfig.class);

    public GlobalCtaConfigTypeAdapter(Gson context) {
    }

    @Override
    public GlobalCtaConfig read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // Non-object input is skipped and mapped to null, not rejected.
        if (!(JsonToken.BEGIN_OBJECT == token)) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final GlobalCtaConfig ret = new GlobalCtaConfig();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "globalCtaEnabled":
                    // The field's current value, false on a freshly built object, is passed as the
                    // second argument to CommonAdapters.BooleanAdapter.read.
                    ret.globalCtaEnabled = CommonAdapters.BooleanAdapter.read(in, ret.globalCtaEnabled);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // No key is required, so an empty object {} yields a config with globalCtaEnabled false.
        return ret;
    }

    @Override
    public void write(final JsonWriter out, final GlobalCtaConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("globalCtaEnabled");
        // The flag is a primitive boolean, so false is written rather than null when it was never
        // set.
        out.value(value.globalCtaEnabled);

        out.endObject();
    }

}
