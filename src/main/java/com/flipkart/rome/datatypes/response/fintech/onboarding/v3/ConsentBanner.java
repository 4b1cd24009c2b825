/*
 * Converts an ActionBanner to and from a JSON object with four string keys: title, subtitle,
 * image_url and button_text. These map to the title, subtitle, imageUrl and buttonText fields.
 * write emits every key in that fixed order, with a null value for any unset field. read accepts
 * the keys in any order and skips unknown ones. A null banner or a JSON null passes through as
 * null, so the adapter can sit inside larger objects such as the consent payload.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.consent.ActionBanner;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ConsentBanner
extends TypeAdapter<ActionBanner> {
    /**
     * ConsentScreen passes this token to Gson to get the ActionBanner adapter.
     */
    public static final TypeToken<ActionBanner> TYPE_TOKEN = TypeToken.get(ActionBanner.class);

    public ConsentBanner(Gson gsonContext) {
    }

    @Override
    public void write(JsonWriter w, ActionBanner banner) throws IOException {
        if (banner == null) {
            w.nullValue();
            return;
        }
        w.beginObject();
        w.name("title");
        String title = banner.title;
        if (title != null) {
            TypeAdapters.STRING.write(w, title);
        } else {
            // JsonWriter drops the name and the null together when serializeNulls is off, so
            // whether the title key appears at all depends on that writer setting.
            w.nullValue();
        }
        w.name("subtitle");
        String subtitle = banner.subtitle;
        if (subtitle != null) {
            TypeAdapters.STRING.write(w, subtitle);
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
        w.name("button_text");
        String buttonText = banner.buttonText;
        if (buttonText != null) {
            TypeAdapters.STRING.write(w, buttonText);
        } else {
            w.nullValue();
        }
        w.endObject();
    }

    @Override
    public ActionBanner read(JsonReader r) throws IOException {
        if (JsonToken.NULL == r.peek()) {
            r.nextNull();
            return null;
        }
        // Any non-object value, such as a bare string or an array, is consumed whole by skipValue
        // and yields null. This leaves the reader positioned at the next sibling value for the
        // caller.
        if (JsonToken.BEGIN_OBJECT != r.peek()) {
            r.skipValue();
            return null;
        }
        r.beginObject();
        ActionBanner banner = new ActionBanner();
        while (r.hasNext()) {
            String _name = r.nextName();
            switch (_name) {
                case "title": {
                    banner.title = TypeAdapters.STRING.read(r);
                    break;
                }
                case "subtitle": {
                    banner.subtitle = TypeAdapters.STRING.read(r);
                    break;
                }
                case "image_url": {
                    banner.imageUrl = TypeAdapters.STRING.read(r);
                    break;
                }
                case "button_text": {
                    banner.buttonText = TypeAdapters.STRING.read(r);
                    break;
                }
                default: {
                    // Unknown keys are skipped with their full value, nested or not. If a key
                    // repeats, the later value overwrites the earlier one.
                    r.skipValue();
                }
            }
        }
        r.endObject();
        return banner;
    }
}
