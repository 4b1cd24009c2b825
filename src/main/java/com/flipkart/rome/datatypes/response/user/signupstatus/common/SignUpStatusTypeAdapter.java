/*
 * Converts a ParamsModel to and from a JSON object with a "message" string and a "userDetails"
 * object of string-to-string pairs, stored in attributes. userDetails is required in both
 * directions. Reading an object without it, or with it set to null, throws IOException, and so
 * does writing a model whose attributes are null. message is optional and round-trips as null when
 * unset.
 */
package com.flipkart.rome.datatypes.response.user.signupstatus.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model11.ParamsModel;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

/**
 * This is a type adapter for {@link ParamsModel} object.
 */
public final class SignUpStatusTypeAdapter extends TypeAdapter<ParamsModel> {

    static {
        TypeToken.get(ParamsModel.class);
    }

    private final TypeAdapter<Map<String, String>> userDetailsAdapter;

    public SignUpStatusTypeAdapter(Gson context) {
        // Keys and values both go through Gson's STRING adapter, and the map adapter is built
        // locally, so nothing is taken from the Gson argument.
        userDetailsAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<String, String>());
    }

    @Override
    public ParamsModel read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // A non-object value is consumed and read as null, so the userDetails check below never
        // sees it.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ParamsModel instance = new ParamsModel();
        while (in.hasNext()) {
            String tempName = in.nextName();
            switch (tempName) {
                case "message":
                    instance.message = TypeAdapters.STRING.read(in);
                    break;
                case "userDetails":
                    instance.attributes = userDetailsAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    continue;
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object is consumed before the failure.
        // For example, {"message":"hi"} is read completely and then rejected.
        if (instance.attributes == null) {
            throw new IOException("userDetails cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, ParamsModel props) throws IOException {
        if (null == props) {
            out.nullValue();
            return;
        }
        out.beginObject();

        out.name("message");

        // An unset message is written as JSON null, so the key is always present.
        String messageString = props.message;
        if (messageString != null) {
            TypeAdapters.STRING.write(out, messageString);
        } else {
            out.nullValue();
        }

        out.name("userDetails");

        Map<String, String> attributes = props.attributes;
        if (attributes != null ) {
            userDetailsAdapter.write(out, attributes);
        } else {
            // By this point beginObject and the message field have already been written to out.
            throw new IOException("userDetails cannot be null");
        }
        out.endObject();
    }
}
