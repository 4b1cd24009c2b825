/*
 * Converts ShareLinkRequest objects to and from JSON objects that have one string member, "url",
 * for use with Gson. read walks the object's names and fills a fresh instance. write always emits
 * the "url" key, giving it a JSON null when the field is unset.
 */
package com.flipkart.rome.datatypes.response.gap.share.requests;

import share.ShareLinkRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShareLinkRequestAdapter extends TypeAdapter<ShareLinkRequest> {
    // Creates the type token of the adapted class when this class is loaded.
    static {
        TypeToken.get(ShareLinkRequest.class);
    }


    public ShareLinkRequestAdapter(Gson context) {
    }

    /**
     * Returns null for a JSON null and also for any value that is not an object. That value is
     * consumed with skipValue so the reader ends up past it; for example, a bare string "x" gives
     * null rather than an error.
     */
    @Override public ShareLinkRequest read(JsonReader in) throws IOException {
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
        ShareLinkRequest shareLinkRequest = new ShareLinkRequest();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "url": {
                    shareLinkRequest.url = TypeAdapters.STRING.read(in);
                    break;
                }
                // Unknown member names are skipped, so extra members in the payload never fail the
                // parse.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return shareLinkRequest;
    }

    @Override public void write(JsonWriter out, ShareLinkRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("url");
        String url = value.url;
        // A null field is written as an explicit null so the "url" key still follows the name
        // call. Whether the pair survives in the output then depends on the writer's
        // serializeNulls setting.
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
