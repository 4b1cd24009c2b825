/*
 * Converts ButtonData to and from a JSON object. The image field goes to the Gson adapter
 * registered for ImageValueAdapter.imageValueTypeToken, which the constructor fetches once. The
 * other fields are strings, except disabled, which goes through Gson's BOOLEAN adapter. Only type
 * is required: read rejects an object without it after consuming the object, and write rejects a
 * null type right after emitting its name. Every optional null field is still written as an
 * explicit JSON null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ButtonData;
import app.ui.ImageComponent;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ButtonViewAdapter extends TypeAdapter<ButtonData> {

    /**
     * Typed as ImageComponent. Whatever adapter the Gson context holds for that token is reused
     * for both reading and writing image.
     */
    private final TypeAdapter<ImageComponent> imageAdapter;
    public static final TypeToken<ButtonData> typeToken = TypeToken.get(ButtonData.class);

    public ButtonViewAdapter(Gson context) {
        this.imageAdapter = context.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }

    @Override
    public ButtonData read(JsonReader in) throws IOException {
        // Null input gives null. A non-object token, such as a bare string "ok", is skipped and
        // also gives null, so a malformed button value does not abort the surrounding parse.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ButtonData data = new ButtonData();

        while (in.hasNext()) {
            String name = in.nextName();
            // The string switch matches keys exactly and case-sensitively. Unknown keys are
            // skipped, and a repeated key keeps its last value.
            switch (name) {
                case "type": {
                    data.type = TypeAdapters.STRING.read(in);
                    break;
                }
                case "image": {
                    data.image = imageAdapter.read(in);
                    break;
                }
                case "subTitle": {
                    data.subTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "title": {
                    data.title = TypeAdapters.STRING.read(in);
                    break;
                }
                case "actualTitle": {
                    data.actualTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "disabledTitle": {
                    data.disabledTitle = TypeAdapters.STRING.read(in);
                    break;
                }
                case "buttonViewType": {
                    data.buttonViewType = TypeAdapters.STRING.read(in);
                    break;
                }
                case "disabled": {
                    // Read and written through the same TypeAdapters.BOOLEAN adapter. A null field is
                    // written as JSON null instead.
                    data.disabled = TypeAdapters.BOOLEAN.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        in.endObject();
        // Checked only after endObject. An object like {"title":"Buy"} is fully consumed and then
        // rejected.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }
        return data;
    }

    @Override
    public void write(JsonWriter out, ButtonData data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The name "type" has already been written when this throws.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(out, data.type);
        }
        // Optional fields are always emitted, with null written explicitly, so a successful write
        // always carries all eight keys.
        out.name("image");
        if (data.image != null) {
            imageAdapter.write(out, data.image);
        } else {
            out.nullValue();
        }
        out.name("subTitle");
        if (data.subTitle != null) {
            TypeAdapters.STRING.write(out, data.subTitle);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (data.title != null) {
            TypeAdapters.STRING.write(out, data.title);
        } else {
            out.nullValue();
        }
        out.name("actualTitle");
        if (data.actualTitle != null) {
            TypeAdapters.STRING.write(out, data.actualTitle);
        } else {
            out.nullValue();
        }
        out.name("disabledTitle");
        if (data.disabledTitle != null) {
            TypeAdapters.STRING.write(out, data.disabledTitle);
        } else {
            out.nullValue();
        }
        out.name("buttonViewType");
        if (data.buttonViewType != null) {
            TypeAdapters.STRING.write(out, data.buttonViewType);
        } else {
            out.nullValue();
        }
        out.name("disabled");
        if (data.disabled != null) {
            TypeAdapters.BOOLEAN.write(out, data.disabled);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
