package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * Wire keys differ from fields: "title" is heading, "subtitle" is subheading, and "image_url" is
 * imageUrl in snake_case.
 */
public final class HeadingBanner extends TypeAdapter<app.consent.HeadingBanner> {
    public static final TypeToken<app.consent.HeadingBanner> TYPE_TOKEN = TypeToken.get(app.consent.HeadingBanner.class);

    /**
     * The context is unused because every field is a string.
     */
    public HeadingBanner(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, app.consent.HeadingBanner obj) throws IOException {
        if (obj == null) {
            w.nullValue();
            return;
        }
        // All three keys are always written, with unset ones as explicit JSON null.
        w.beginObject();
        w.name("title");
        String string = obj.heading;
        if (string != null) {
            TypeAdapters.STRING.write(w, string);
        } else {
            w.nullValue();
        }
        w.name("subtitle");
        String string2 = obj.subheading;
        if (string2 != null) {
            TypeAdapters.STRING.write(w, string2);
        } else {
            w.nullValue();
        }
        w.name("image_url");
        String string3 = obj.imageUrl;
        if (string3 != null) {
            TypeAdapters.STRING.write(w, string3);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public app.consent.HeadingBanner read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        // Non-object input is consumed and read as null, so a malformed heading banner does not
        // stop the enclosing parse.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        app.consent.HeadingBanner obj = new app.consent.HeadingBanner();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "title": {
                    obj.heading = TypeAdapters.STRING.read(r);
                    break;
                }
                case "subtitle": {
                    obj.subheading = TypeAdapters.STRING.read(r);
                    break;
                }
                case "image_url": {
                    obj.imageUrl = TypeAdapters.STRING.read(r);
                    break;
                }
                // Unknown keys are skipped, and that includes "imageUrl" in camel case.
                default: {
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return obj;
    }
}
