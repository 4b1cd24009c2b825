/*
 * Converts app.consent.HeadingBanner to and from a JSON object with title, subtitle and image_url
 * strings, stored in the heading, subheading and imageUrl fields. ConsentScreen fetches it through
 * its token to handle the heading_banner key.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class HeadingBanner extends TypeAdapter<app.consent.HeadingBanner> {
    /**
     * ConsentScreen passes this token to Gson to get this banner's adapter.
     */
    public static final TypeToken<app.consent.HeadingBanner> TYPE_TOKEN = TypeToken.get(app.consent.HeadingBanner.class);

    public HeadingBanner(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, app.consent.HeadingBanner banner) throws IOException {
        if (banner == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        // All three keys are emitted in fixed order, with null in place of an unset field.
        w.name("title");
        String heading = banner.heading;
        if (heading != null) {
            TypeAdapters.STRING.write(w, heading);
        } else {
            w.nullValue();
        }
        w.name("subtitle");
        String subheading = banner.subheading;
        if (subheading != null) {
            TypeAdapters.STRING.write(w, subheading);
        } else {
            w.nullValue();
        }
        w.name("image_url");
        String imageUrl = banner.imageUrl;
        if (imageUrl != null) {
            TypeAdapters.STRING.write(w, imageUrl);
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
        // Non-object input is skipped whole and null is returned. A malformed heading_banner
        // therefore leaves the payload's headingBanner null while the rest of the payload still
        // parses.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        app.consent.HeadingBanner banner = new app.consent.HeadingBanner();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "title": {
                    banner.heading = TypeAdapters.STRING.read(r);
                    break;
                }
                case "subtitle": {
                    banner.subheading = TypeAdapters.STRING.read(r);
                    break;
                }
                case "image_url": {
                    banner.imageUrl = TypeAdapters.STRING.read(r);
                    break;
                }
                default: {
                    // Unrecognised keys are skipped with their values; input like
                    // {"title":"Hi","badge":{}} sets only heading.
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return banner;
    }
}
