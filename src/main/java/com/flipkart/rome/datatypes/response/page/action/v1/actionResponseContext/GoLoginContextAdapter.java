/*
 * Converts LinkedRecord to a JSON object with five properties. "type", "message", "userState" and
 * "retUrl" are strings stored in type, heading, subtitle and note, and "goLoginPageAction" is
 * stored in link as NavigationData. The link is handled by the adapter Gson returns for
 * ActionTypeAdapter's ACTION_TYPE_TOKEN, which is fetched once in the constructor. Only type is
 * mandatory. The other four may be missing when reading and are written as JSON null when absent.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.cart.model.NavigationData;

import syncdata.LinkedRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class GoLoginContextAdapter extends TypeAdapter<LinkedRecord> {

    /**
     * Nested adapter for the NavigationData link, shared by read and write.
     */
    private final TypeAdapter<NavigationData> goLoginPageActionAdapter;

    static {
        TypeToken.get(LinkedRecord.class);
    }

    public GoLoginContextAdapter(Gson gson) {
        // Resolved once here, so every read and write reuses the same nested adapter instead of
        // asking Gson each time.
        goLoginPageActionAdapter =
                gson.getAdapter(com.flipkart.rome.datatypes.response.common.ActionTypeAdapter.ACTION_TYPE_TOKEN);
    }

    @Override
    public LinkedRecord read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed and yields null rather than an exception.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        LinkedRecord instance = new LinkedRecord();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(in);
                    break;
                case "message":
                    instance.heading = TypeAdapters.STRING.read(in);
                    break;
                case "userState":
                    instance.subtitle = TypeAdapters.STRING.read(in);
                    break;
                case "retUrl":
                    instance.note = TypeAdapters.STRING.read(in);
                    break;
                case "goLoginPageAction":
                    // The nested value is delegated whole, so whatever that adapter accepts or
                    // rejects for goLoginPageAction applies here as well.
                    instance.link = goLoginPageActionAdapter.read(in);
                    break;

                default:
                    in.skipValue();
            }
        }

        in.endObject();


        // For example, {"message":"m"} parses fully but throws here, because type was never set.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        return instance;
    }

    @Override
    public void write(JsonWriter out, LinkedRecord instance) throws IOException {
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
        out.name("message");
        if (instance.heading != null) {
            TypeAdapters.STRING.write(out, instance.heading);
        } else {
            out.nullValue();
        }
        out.name("userState");
        if (instance.subtitle != null) {
            TypeAdapters.STRING.write(out, instance.subtitle);
        } else {
            out.nullValue();
        }
        out.name("retUrl");
        if (instance.note != null) {
            TypeAdapters.STRING.write(out, instance.note);
        } else {
            out.nullValue();
        }
        // link is the only object-valued property, and it is passed to the nested adapter only
        // when it is non-null.
        out.name("goLoginPageAction");
        if (instance.link != null) {
            goLoginPageActionAdapter.write(out, instance.link);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
