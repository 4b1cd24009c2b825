/*
 * Converts a tag between JSON and TagInfo, whose four string fields id, name, color and shortDesc
 * use the same names as their JSON keys. Reading accepts keys in any order, skips unknown ones and
 * applies no required-field checks, so an empty object gives a TagInfo with nothing set from
 * input. Writing emits all four keys every time, with explicit nulls.
 */
package com.flipkart.rome.datatypes.response.product.zulu;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.tag.TagInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ZuluItemTypeAdapter extends TypeAdapter<TagInfo> {
    public static final TypeToken<TagInfo> TYPE_TOKEN = TypeToken.get(TagInfo.class);

    public ZuluItemTypeAdapter(Gson context) {
    }

    @Override
    public TagInfo read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        // Anything other than an object or null, such as a bare string, is skipped and read as
        // null instead of failing.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        TagInfo temp = new TagInfo();
        while (jsonReader.hasNext()) {
            // Gson's string adapter returns null for a JSON null, so {"color":null} leaves color
            // null. A repeated key keeps the last value read.
            switch (jsonReader.nextName()) {
                case "id":
                    temp.id = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "name":
                    temp.name = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "color":
                    temp.color = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "shortDesc":
                    temp.shortDesc = (TypeAdapters.STRING.read(jsonReader));
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return temp;
    }

    @Override
    public void write(JsonWriter jsonWriter, TagInfo value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        // Keys are written in the fixed order id, name, color, shortDesc. A null field still
        // produces its key, for example "color":null, so the output shape never varies.
        jsonWriter.name("id");
        String tempId = value.id;
        if (tempId != null) {
            TypeAdapters.STRING.write(jsonWriter, tempId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("name");
        String tempName = value.name;
        if (tempName != null) {
            TypeAdapters.STRING.write(jsonWriter, tempName);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("color");
        String tempColor = value.color;
        if (tempColor != null) {
            TypeAdapters.STRING.write(jsonWriter, tempColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("shortDesc");
        String tempShortDesc = value.shortDesc;
        if (tempShortDesc != null) {
            TypeAdapters.STRING.write(jsonWriter, tempShortDesc);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
