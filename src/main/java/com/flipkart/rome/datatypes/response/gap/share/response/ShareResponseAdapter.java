/*
 * Reads and writes LocalizedText as a JSON object with four string members. The members map to
 * fields as follows: "title" to key, "description" to textEn, "imageUrl" to textHi and "url" to
 * textRegional. read fills a fresh instance and ignores unknown names. write emits all four keys
 * in a fixed order and turns null fields into JSON nulls.
 */
package com.flipkart.rome.datatypes.response.gap.share.response;

import app.model.banner.LocalizedText;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ShareResponseAdapter extends TypeAdapter<LocalizedText> {
    // Creates the type token of the adapted class when this class is loaded.
    static {
        TypeToken.get(LocalizedText.class);
    }


    public ShareResponseAdapter(Gson context) {
    }

    /**
     * Non-object input gives null: a JSON null is consumed with nextNull, and anything else with
     * skipValue.
     */
    @Override public LocalizedText read(JsonReader in) throws IOException {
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
        LocalizedText localizedText = new LocalizedText();
        while (in.hasNext()) {
            String name = in.nextName();
            // Members may arrive in any order. For example, {"url":"u","title":"A"} sets
            // textRegional to "u" and key to "A", and leaves textEn and textHi as the fresh
            // instance has them.
            switch (name) {
                case "title": {
                    localizedText.key = TypeAdapters.STRING.read(in);
                    break;
                }
                case "description": {
                    localizedText.textEn = TypeAdapters.STRING.read(in);
                    break;
                }
                case "imageUrl": {
                    localizedText.textHi = TypeAdapters.STRING.read(in);
                    break;
                }
                case "url": {
                    localizedText.textRegional = TypeAdapters.STRING.read(in);
                    break;
                }
                // Unknown names are skipped so extra members are tolerated.
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        return localizedText;
    }

    /**
     * Writes title, description, imageUrl and url in that order, using the same field mapping that
     * read uses, so a round trip keeps every value. A null instance becomes a bare JSON null.
     */
    @Override public void write(JsonWriter out, LocalizedText value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("title");
        String title = value.key;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("description");
        String description = value.textEn;
        if (description != null) {
            TypeAdapters.STRING.write(out, description);
        } else {
            out.nullValue();
        }
        out.name("imageUrl");
        String imageUrl = value.textHi;
        if (imageUrl != null) {
            TypeAdapters.STRING.write(out, imageUrl);
        } else {
            out.nullValue();
        }
        out.name("url");
        String url = value.textRegional;
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

}
