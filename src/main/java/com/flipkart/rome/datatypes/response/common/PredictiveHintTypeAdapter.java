/*
 * Maps LinkInfo to a JSON object with three keys: predictiveHint to field url, emoji to field
 * title, and predictiveIcon to field icon. The icon is delegated to the adapter the Gson instance
 * returns for ImageValueAdapter's image token. The two strings use Gson's built-in string adapter.
 * No key is required in either direction.
 */
package com.flipkart.rome.datatypes.response.common;

import app.cart.model.LinkInfo;
import app.ui.ImageComponent;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageValueAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PredictiveHintTypeAdapter extends TypeAdapter<LinkInfo> {


    public PredictiveHintTypeAdapter(Gson gsonContext) {
        // Looked up once per adapter instance and reused for every write and read.
        predictiveIconAdapter = gsonContext.getAdapter(ImageValueAdapter.imageValueTypeToken);
    }


    private final TypeAdapter<ImageComponent> predictiveIconAdapter;

    public static final com.google.gson.reflect.TypeToken<LinkInfo> typeToken = com.google.gson.reflect.TypeToken.get(LinkInfo.class);

    @Override
    public void write(JsonWriter out, LinkInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("predictiveHint");
        String url = value.url;
        if (url != null) {
            TypeAdapters.STRING.write(out, url);
        } else {
            out.nullValue();
        }
        out.name("emoji");
        String title = value.title;
        if (title != null) {
            TypeAdapters.STRING.write(out, title);
        } else {
            out.nullValue();
        }
        out.name("predictiveIcon");
        ImageComponent icon = value.icon;
        if (icon != null) {
            predictiveIconAdapter.write(out, icon);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public LinkInfo read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        LinkInfo instance;
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        instance = new LinkInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "predictiveHint":
                    instance.url = TypeAdapters.STRING.read(in);
                    break;
                case "emoji":
                    instance.title = TypeAdapters.STRING.read(in);
                    break;
                case "predictiveIcon":
                    instance.icon = predictiveIconAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return instance;
    }
}
