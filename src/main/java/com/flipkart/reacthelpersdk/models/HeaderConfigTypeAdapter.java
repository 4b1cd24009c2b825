/*
 * Gson streaming adapter for HeaderConfig: two string fields and the showInitialLoader flag. write
 * always emits all three keys, with JSON null for an absent string. read returns null for a JSON
 * null or for any token that is not an object. Otherwise it fills a new HeaderConfig from the keys
 * it knows and skips the rest.
 */
package com.flipkart.reacthelpersdk.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import adapters.CommonAdapters;
import app.config.HeaderConfig;

import java.io.IOException;

public final class HeaderConfigTypeAdapter extends TypeAdapter<HeaderConfig> {
    /**
     * The Gson argument is not used, since this adapter needs no nested adapters.
     */
    public HeaderConfigTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, HeaderConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("defaultHeaderType");
        String defaultHeaderType = value.defaultHeaderType;
        if (defaultHeaderType != null) {
            TypeAdapters.STRING.write(out, defaultHeaderType);
        } else {
            out.nullValue();
        }
        out.name("defaultHeaderTitle");
        String defaultHeaderTitle = value.defaultHeaderTitle;
        if (defaultHeaderTitle != null) {
            TypeAdapters.STRING.write(out, defaultHeaderTitle);
        } else {
            out.nullValue();
        }
        out.name("showInitialLoader");
        out.value(value.showInitialLoader);
        out.endObject();
    }

    @Override
    public HeaderConfig read(JsonReader in) throws IOException {
        HeaderConfig result = null;
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            HeaderConfig configModel = new HeaderConfig();
            // A repeated key overwrites the earlier value, and a missing key keeps the value
            // HeaderConfig's constructor gave it; for example {"defaultHeaderTitle":"Home"} leaves
            // defaultHeaderType at that default.
            while(in.hasNext()){
                String jsonTag = in.nextName();
                switch (jsonTag){
                    case "defaultHeaderType" :
                        configModel.defaultHeaderType = TypeAdapters.STRING.read(in);
                        break;
                    case "defaultHeaderTitle" :
                        configModel.defaultHeaderTitle = TypeAdapters.STRING.read(in);
                        break;
                    case "showInitialLoader" :
                        // The flag is read through CommonAdapters.BooleanAdapter, which gets the
                        // field's current value along with the reader, and not through Gson's
                        // boolean adapter.
                        configModel.showInitialLoader = CommonAdapters.BooleanAdapter.read(in, configModel.showInitialLoader);
                        break;
                    default:
                        in.skipValue();

                }
            }
            in.endObject();
            result = configModel;
        }else{
            in.skipValue();
        }
        return result;
    }
    /**
     * BundleConfigTypeAdapter passes this token to Gson to get its nested header adapter.
     */
    public static final TypeToken<HeaderConfig> TYPE_TOKEN = TypeToken.get(HeaderConfig.class);
}
