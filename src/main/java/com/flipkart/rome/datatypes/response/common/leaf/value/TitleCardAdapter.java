/*
 * Converts an ImageTextBlock to and from JSON with the keys type, image, title, subtitle and
 * description. image uses the Gson adapter for ImageTypeAdapter.typeToken. title, subtitle and
 * description all share the adapter for StyledTextAdapter.typeToken. type and title are required:
 * write throws when either is null, and read throws after consuming the object if either was never
 * set. The other fields are optional and are written as explicit nulls.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import app.model4.Action;
import app.model4.ImageTextBlock;
import app.model4.Page;

public final class TitleCardAdapter extends TypeAdapter<ImageTextBlock> {
    /**
     * Public so that other code can ask Gson for this type by token.
     */
    public static final TypeToken<ImageTextBlock> typeToken = TypeToken.get(ImageTextBlock.class);
    private final TypeAdapter<Page> imageAdapter;
    /**
     * A single adapter for all three text fields, so title, subtitle and description share one
     * encoding.
     */
    private final TypeAdapter<Action> textAdapter;

    public TitleCardAdapter(Gson gson) {

        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.textAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter out, ImageTextBlock value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // type is checked before title, so when both are null the error names type.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("image");
        if (value.image != null) {
            imageAdapter.write(out, value.image);
        } else {
            out.nullValue();
        }
        out.name("title");
        // Required, unlike the optional image written just before it. A null title throws after
        // type and image have already been written.
        if (value.title == null) {
            throw new IOException("title cannot be null");
        }
        textAdapter.write(out, value.title);
        out.name("subtitle");
        if (value.subtitle != null) {
            textAdapter.write(out, value.subtitle);
        } else {
            out.nullValue();
        }
        out.name("description");
        if (value.description != null) {
            textAdapter.write(out, value.description);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
    @Override
    public ImageTextBlock read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // A non-object value is skipped and gives null, so the required-field checks below do not
        // run for it.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        ImageTextBlock value = new ImageTextBlock();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "type": {
                    value.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "image": {
                    value.image = imageAdapter.read(in);
                    break;
                }
                case "title": {
                    value.title = textAdapter.read(in);
                    break;
                }
                case "subtitle": {
                    // subtitle and description are decoded exactly like title; only the title is
                    // required.
                    value.subtitle = textAdapter.read(in);
                    break;
                }
                case "description": {
                    value.description = textAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // Both checks wait until the object is fully consumed, since keys can arrive in any order.
        // For {"type":"x"} the title check throws.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }

        if (value.title == null) {
            throw new IOException("title cannot be null");
        }

        return value;
    }
}
