/*
 * Converts an ItemData to and from a flat JSON object for Gson with the string keys type, title
 * and text. It keeps no state and routes each property through Gson's built-in string adapter, so
 * the constructor stores nothing from the context. The type must be non-null on write and present
 * after read, or an IOException is thrown.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product.attributespecific;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import app.model.section.ItemData;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings("all")
public final class TitleTextComponentTypeAdapter extends TypeAdapter<ItemData> {

    // Resolves the model's type token when the class loads.
    static {
        TypeToken.get(ItemData.class);
    }

    public TitleTextComponentTypeAdapter(Gson context) {
    }

    @Override
    public void write(JsonWriter out, ItemData value) throws IOException {

        if (value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");
        String mType = value.type;
        // This is thrown after beginObject and the type name, leaving the writer inside an open
        // object.
        if (mType == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, mType);

        // The JSON title key holds the text field and the text key holds url, and read maps them
        // back the same way.
        out.name("title");
        String mTitle = value.text;
        if (mTitle != null) {
            TypeAdapters.STRING.write(out, mTitle);
        } else {
            out.nullValue();
        }

        out.name("text");
        String mText = value.url;
        if (mText != null) {
            TypeAdapters.STRING.write(out, mText);
        } else {
            out.nullValue();
        }

        out.endObject();
    }

    @Override
    public ItemData read(JsonReader in) throws IOException {
        // A null gives null, and any non-object value is skipped whole and gives null too.
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ItemData mpItemData = new ItemData();
        while (in.hasNext()) {
            String name = in.nextName();
            // For example, {"type":"t","title":"Size","text":"M"} yields type t, text Size and url
            // M, and a repeated key keeps its last value.
            switch (name) {
                case "type":
                    mpItemData.type = TypeAdapters.STRING.read(in);
                    continue;
                case "title":
                    mpItemData.text = TypeAdapters.STRING.read(in);
                    continue;
                case "text":
                    mpItemData.url = TypeAdapters.STRING.read(in);
                    continue;
                // The break leaves only the switch, so the loop moves on to the next key after
                // skipping this value.
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The check runs after endObject, so the object is fully consumed when no type was found.
        if (mpItemData.type == null) {
            throw new IOException("type cannot be null");
        }
        return mpItemData;
    }
}
