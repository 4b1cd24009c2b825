/*
 * Converts `Token` objects to and from a JSON object with a single string key, `message`, which
 * maps to `value`. A JSON null maps to a null `Token`, and other non-object tokens are skipped and
 * also give null.
 */
package com.flipkart.rome.datatypes.response.product;

import app.dto2.Token;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MessageResponseAdapter extends TypeAdapter<Token> {
    public static final TypeToken<Token> typeToken = TypeToken.get(Token.class);

    /**
     * The Gson argument is not used: the only field is a string, so no nested adapters have to be
     * looked up.
     */
    public MessageResponseAdapter(Gson gsonContext) {
    }

    @Override
    public Token read(JsonReader in) throws IOException {
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                Token modelObject = new Token();
                while (in.hasNext()) {
                    switch (in.nextName()) {
                        case "message":
                            modelObject.value = TypeAdapters.STRING.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();

                // No key is required, so `{}` or an object of only unknown keys yields a `Token`
                // with `value` left as constructed.
                return modelObject;
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Token modelObject) throws IOException {
        if (modelObject == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The key is always emitted. A null `value` goes through `nullValue` rather than being
        // omitted by this code.
        out.name("message");
        if (modelObject.value != null) {
            TypeAdapters.STRING.write(out, modelObject.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
