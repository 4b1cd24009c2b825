/*
 * Converts between JSON objects and FbfWrapperConfig with Gson's streaming API. The only
 * recognised key, FBF, holds a TitledAction that is decoded by whatever adapter the given Gson
 * returns for that type. Reading yields null for a JSON null or any non-object value, and skips
 * unknown keys. Writing always emits the FBF key, as null when the field is unset.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FbfTypeAdapter extends TypeAdapter<FbfWrapperConfig> {
    public static final TypeToken<FbfWrapperConfig> TYPE_TOKEN = TypeToken.get(FbfWrapperConfig.class);

    private final TypeAdapter<TitledAction> fbfAdapter;

    public FbfTypeAdapter(Gson gson) {
        // Resolved once from the Gson instance, so Gson must be able to supply a TitledAction
        // adapter when this adapter is constructed.
        fbfAdapter = gson.getAdapter(TitledActionTypeAdapter.TYPE_TOKEN);
    }

    @java.lang.Override
    public FbfWrapperConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            // Consumes the whole non-object value so the reader stays positioned at the caller's
            // next token.
            in.skipValue();
            return null;
        }

        in.beginObject();
        FbfWrapperConfig typeFbfWrapperConfig = new FbfWrapperConfig();
        while (in.hasNext()) {
            java.lang.String _name = in.nextName();
            switch (_name) {
                case "FBF": {
                    typeFbfWrapperConfig.fbf = fbfAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        return typeFbfWrapperConfig;
    }

    @java.lang.Override
    public void write(JsonWriter out, FbfWrapperConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("FBF");
        TitledAction fbf = value.fbf;
        if (fbf != null) {
            fbfAdapter.write(out, fbf);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
