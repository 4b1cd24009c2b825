/*
 * Converts FlagMap to and from a JSON object with three keys: bucketId (field key, required),
 * ingestionEnabled (field flag) and additionProperties (field values, a string-to-string map). The
 * constructor ignores its Gson argument and builds the map adapter itself. Both directions enforce
 * bucketId: write refuses a null key, and read refuses an object that ends without one.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import app.cart.model.FlagMap;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class OmnitureInfoTypeAdapter2 extends TypeAdapter<FlagMap> {


    public OmnitureInfoTypeAdapter2(@SuppressWarnings("UnusedParameters") Gson unused) {
        additionPropertiesAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING
                , new CommonAdapters.MapConstructor<String, String>());
    }


    private final TypeAdapter<Map<String, String>> additionPropertiesAdapter;

    public static final com.google.gson.reflect.TypeToken<FlagMap> typeToken = com.google.gson.reflect.TypeToken.get(FlagMap.class);

    @Override
    public void write(JsonWriter out, FlagMap value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("bucketId");
        String bucketId = value.key;
        if (bucketId != null) {
            TypeAdapters.STRING.write(out, bucketId);
        } else {
            // The name bucketId has already been written when this throws, so the writer holds a
            // half-built object and its output should not be used.
            throw new IOException("bucketId cannot be null");
        }
        out.name("ingestionEnabled");
        // flag is passed straight to the writer's value overload with no null branch.
        out.value(value.flag);
        out.name("additionProperties");
        Map<String, String> additionProperties = value.values;
        if (additionProperties != null) {
            additionPropertiesAdapter.write(out, additionProperties);
        } else {
            out.nullValue();
        }


        out.endObject();
    }

    @Override
    public FlagMap read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        FlagMap instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new FlagMap();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "bucketId":
                    instance.key = TypeAdapters.STRING.read(in);
                    break;
                case "ingestionEnabled":
                    // The field's current value is passed along; this is what a fresh FlagMap
                    // holds, unless ingestionEnabled appeared earlier in the same object.
                    instance.flag = CommonAdapters.BooleanAdapter.read(in, instance.flag);
                    break;
                case "additionProperties":
                    instance.values = additionPropertiesAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs only after endObject, so the whole object is consumed before failing. An
        // explicit JSON null for bucketId also fails here, because Gson's string adapter reads it
        // as null.
        if (instance.key == null) {
            throw new IOException("bucketId cannot be null");
        }
        return instance;
    }
}
