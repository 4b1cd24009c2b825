/*
 * Maps FlaggedRecord to a JSON object: "type" goes to type, "retUrl" to label and
 * "authenticationSuccess" to active. Only type is required. Reading throws after consuming the
 * object when type is missing, and writing throws before emitting its value. Writing always
 * outputs all three keys, and a null label is written as JSON null.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.BooleanAdapter;

import syncdata.FlaggedRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AuthenticationContextAdapter extends TypeAdapter<FlaggedRecord> {


    public static final TypeToken<FlaggedRecord> typeToken = TypeToken.get(FlaggedRecord.class);

    public AuthenticationContextAdapter(Gson gson) {

    }

    @Override
    public FlaggedRecord read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed and yields null, not an error.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        FlaggedRecord instance = new FlaggedRecord();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "retUrl":
                    instance.label = TypeAdapters.STRING.read(in);
                    break;
                case "authenticationSuccess":
                    instance.active = BooleanAdapter.read(in, instance.active);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();


        // retUrl and authenticationSuccess may be absent; only type is enforced. For example,
        // {"type":"t"} reads to a record with a null label and whatever active value the
        // constructor set.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, FlaggedRecord instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("type");
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, instance.type);
        // The write order differs from the order of the read switch. This is harmless because
        // reading matches keys by name in any order.
        out.name("authenticationSuccess");
        out.value(instance.active);
        out.name("retUrl");
        if (instance.label != null) {
            TypeAdapters.STRING.write(out, instance.label);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
