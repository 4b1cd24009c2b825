/*
 * Maps IconText objects, an icon image paired with a string, to JSON objects and back. Both fields
 * are mandatory in each direction: read throws after consuming the object if icon or text is
 * missing, and write throws on a null icon or text. The icon goes through the image adapter taken
 * from Gson in the constructor, the text through Gson's string adapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.travel.flights.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;

import java.io.IOException;

import flightmodels.IconText;
import app.model4.Page;

public final class IconTextTypeAdapter extends TypeAdapter<IconText> {
    /**
     * AmenitiesTypeAdapter passes this token to Gson.getAdapter for its icon adapter and for the
     * elements of its amenities list.
     */
    public static final TypeToken<IconText> iconTextTypeToken = TypeToken.get(IconText.class);
    private final TypeAdapter<Page> iconAdapter;
    public IconTextTypeAdapter(final Gson gson) {
        this.iconAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public IconText read(final JsonReader in) throws IOException {
        final JsonToken first = in.peek();
        if (JsonToken.NULL == first) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped and returns null, so the required-field checks below never
        // run for it.
        if (JsonToken.BEGIN_OBJECT != first) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final IconText instance = new IconText();
        while (in.hasNext()) {
            final String jsonTag = in.nextName();
            switch(jsonTag) {
                case "icon":
                    instance.icon = this.iconAdapter.read(in);
                    break;
                case "text":
                    // A "text": null value reads as null and is rejected below, the same as an
                    // absent key.
                    instance.text = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // icon is checked first, so an empty object {} reports icon cannot be null.
        if (instance.icon == null) {
            throw new IOException("icon cannot be null");
        }
        if (instance.text == null) {
            throw new IOException("text cannot be null");
        }
        return instance;
    }

    @Override
    public void write(final JsonWriter out, final IconText instance) throws IOException {
        if (instance == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        // Both keys are required on write, so a partly filled IconText cannot be serialized.
        out.name("icon");
        if (instance.icon != null) {
            this.iconAdapter.write(out, instance.icon);
        } else {
            throw new IOException("icon cannot be null");
        }
        out.name("text");
        if (instance.text != null) {
            TypeAdapters.STRING.write(out, instance.text);
        } else {
            throw new IOException("text cannot be null");
        }
        out.endObject();
    }
}
