/*
 * Serializes a RichTextActionButton as a JSON object with a required type, an image and a title,
 * and parses it back. image goes through the Gson adapter for ImageTypeAdapter.typeToken and title
 * through the one for StyledTextAdapter.typeToken; both are fetched once in the constructor. On
 * reading, JSON null gives null, any other non-object is skipped and gives null, unknown keys are
 * ignored, and a missing type raises an IOException.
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
import app.model4.Page;
import app.model4.RichTextActionButton;

public final class ImageTitleAdapter extends TypeAdapter<RichTextActionButton> {
    private final TypeAdapter<Page> imageAdapter;
    /**
     * Typed on Action, which is the type StyledTextAdapter.typeToken resolves to in this package.
     */
    private final TypeAdapter<Action> titleAdapter;

    static {
        TypeToken.get(RichTextActionButton.class);
    }


    public ImageTitleAdapter(Gson gson) {
        this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
        this.titleAdapter = gson.getAdapter(StyledTextAdapter.typeToken);
    }



    @Override
    public void write(JsonWriter out, RichTextActionButton value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // A null type aborts the write with an IOException before image or title are reached.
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
        if (value.title != null) {
            titleAdapter.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.endObject();
    }


    @Override
    public RichTextActionButton read(JsonReader in) throws IOException {
        if(JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        // A non-object value is consumed whole so that the reader remains positioned after it.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();

        RichTextActionButton value = new RichTextActionButton();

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
                    value.title = titleAdapter.read(in);
                    break;
                }
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        // Checked after endObject, because type may appear after image or title. "type": null is
        // treated the same as a missing key.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }

        return value;
    }
}
