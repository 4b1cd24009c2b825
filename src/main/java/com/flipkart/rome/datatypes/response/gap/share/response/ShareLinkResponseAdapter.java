/*
 * Reads and writes TokenInfo as a JSON object whose only modelled member is "url", held in the
 * object's token field. Unknown members are skipped when reading. When writing, a null token
 * becomes a JSON null under "url".
 */
package com.flipkart.rome.datatypes.response.gap.share.response;

import app.model.banner.TokenInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShareLinkResponseAdapter extends TypeAdapter<TokenInfo> {
    // Creates the type token of the adapted class when this class is loaded.
    static {
        TypeToken.get(TokenInfo.class);
    }


    public ShareLinkResponseAdapter(Gson context) {
    }

    /**
     * Gives null for a JSON null, and skips any non-object value and returns null for it too. For
     * an object, it consumes everything up to the closing brace before returning.
     */
    @Override public TokenInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        TokenInfo tokenInfo = new TokenInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                // The JSON name "url" fills the token field. write reads token back out under the
                // same name, so a round trip keeps the value.
                case "url": {
                    tokenInfo.token = TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return tokenInfo;
    }

    /**
     * Emits {"url": token}; for example, a TokenInfo with token "t" becomes {"url":"t"}, and a
     * null token becomes {"url":null}.
     */
    @Override public void write(JsonWriter out, TokenInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("url");
        String url = value.token;
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
