/*
 * Maps ShareRequest objects to and from JSON objects with two string members, "url" and
 * "clientType". read accepts the members in any order and ignores unknown ones. write always emits
 * both keys in the order url then clientType.
 */
package com.flipkart.rome.datatypes.response.gap.share.requests;

import share.ShareRequest;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShareRequestAdapter extends TypeAdapter<ShareRequest> {
    // Creates the type token of the adapted class when this class is loaded.
    static {
        TypeToken.get(ShareRequest.class);
    }


    public ShareRequestAdapter(Gson context) {
    }

    /**
     * A JSON null gives null. Any other non-object value is skipped and also gives null, so a
     * caller can't tell a malformed value from an absent one.
     */
    @Override public ShareRequest read(JsonReader in) throws IOException {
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
        ShareRequest shareRequest = new ShareRequest();
        // Each case overwrites its field, so if a name appears twice the last value wins; for
        // example, {"url":"a","url":"b"} leaves url as "b". A member that is missing leaves the
        // field as the fresh instance has it.
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "url": {
                    shareRequest.url = TypeAdapters.STRING.read(in);
                    break;
                }
                case "clientType": {
                    shareRequest.clientType = TypeAdapters.STRING.read(in);
                    break;
                }
                // Skipping unknown names keeps parsing working when the payload carries members
                // this class doesn't model.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return shareRequest;
    }

    /**
     * Writes both keys even when their fields are null, emitting a JSON null for each null field,
     * so the output's shape does not depend on which fields are set.
     */
    @Override public void write(JsonWriter out, ShareRequest value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("url");
        String url = value.url;
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }
        out.name("clientType");
        String clientType = value.clientType;
        if (clientType != null) {
            TypeAdapters.STRING.write(out, clientType);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
