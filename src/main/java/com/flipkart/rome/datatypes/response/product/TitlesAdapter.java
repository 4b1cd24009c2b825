/*
 * Converts `Titles` objects to and from a JSON object of five string keys: `subtitle`,
 * `coSubtitle`, `title`, `superTitle` and `newTitle`. Each key matches the field of the same name.
 * Reading tolerates missing and unknown keys. Writing emits all five keys in a fixed order.
 */
package com.flipkart.rome.datatypes.response.product;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * `Titles` is not imported; it is resolved from this package.
 */
public final class TitlesAdapter extends TypeAdapter<Titles> {
    public static final TypeToken<Titles> typeToken = TypeToken.get(Titles.class);

    public TitlesAdapter(Gson gsonContext) {
    }

    @Override
    public Titles read(JsonReader in) throws IOException {
        // Only a JSON object produces an instance. A null is consumed and returned as null, and
        // any other token is skipped and also returns null.
        switch (in.peek()) {
            case NULL:
                in.nextNull();
                return null;
            case BEGIN_OBJECT:
                in.beginObject();
                Titles modelObject = new Titles();
                while (in.hasNext()) {
                    // Key matching is exact and case-sensitive, so `Title` would fall to the
                    // default branch and be skipped. If a key repeats, the last value wins.
                    switch (in.nextName()) {
                        case "subtitle":
                            modelObject.subtitle = TypeAdapters.STRING.read(in);
                            break;
                        case "coSubtitle":
                            modelObject.coSubtitle = TypeAdapters.STRING.read(in);
                            break;
                        case "title":
                            modelObject.title = TypeAdapters.STRING.read(in);
                            break;
                        case "superTitle":
                            modelObject.superTitle = TypeAdapters.STRING.read(in);
                            break;
                        case "newTitle":
                            modelObject.newTitle = TypeAdapters.STRING.read(in);
                            break;
                        default:
                            in.skipValue();
                    }
                }
                in.endObject();

                // No key is required, so `{}` gives a `Titles` with all five fields at their
                // constructed values.
                return modelObject;
            default:
                in.skipValue();
                return null;
        }
    }

    @Override
    public void write(JsonWriter out, Titles modelObject) throws IOException {
        if (modelObject == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // The output order is fixed regardless of input order. For example, reading
        // `{"title":"A","subtitle":"B"}` writes `subtitle` first, then `coSubtitle` as null, then
        // `title`, and so on. Each null field is passed to `nullValue`.
        out.name("subtitle");
        if (modelObject.subtitle != null) {
            TypeAdapters.STRING.write(out, modelObject.subtitle);
        } else {
            out.nullValue();
        }
        out.name("coSubtitle");
        if (modelObject.coSubtitle != null) {
            TypeAdapters.STRING.write(out, modelObject.coSubtitle);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (modelObject.title != null) {
            TypeAdapters.STRING.write(out, modelObject.title);
        } else {
            out.nullValue();
        }
        out.name("superTitle");
        if (modelObject.superTitle != null) {
            TypeAdapters.STRING.write(out, modelObject.superTitle);
        } else {
            out.nullValue();
        }
        out.name("newTitle");
        if (modelObject.newTitle != null) {
            TypeAdapters.STRING.write(out, modelObject.newTitle);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
