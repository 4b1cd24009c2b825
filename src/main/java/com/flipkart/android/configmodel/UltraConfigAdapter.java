/*
 * Maps a JSON object with "ultraApps", "ultraExperience" and "mainTitle" string members onto the
 * name, value and type fields of WebConfig.ToolbarItem. read fills only the members present, in
 * any order, and skips others. write always emits all three keys, using null for unset fields. A
 * JSON null and a null ToolbarItem map to each other. The constructor's Gson is not needed, since
 * every member is a string.
 */
package com.flipkart.android.configmodel;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class UltraConfigAdapter extends com.google.gson.TypeAdapter<WebConfig.ToolbarItem> {
    public static final TypeToken<WebConfig.ToolbarItem> TYPE_TOKEN = TypeToken.get(WebConfig.ToolbarItem.class);

    public UltraConfigAdapter(com.google.gson.Gson context) {
    }

    @Override
    public WebConfig.ToolbarItem read(com.google.gson.stream.JsonReader reader) throws java.io.IOException {
        com.google.gson.stream.JsonToken nextToken = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == nextToken) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT == nextToken) {
            reader.beginObject();
            WebConfig.ToolbarItem toolbarItem = new WebConfig.ToolbarItem();
            while (reader.hasNext()) {
                String key = reader.nextName();
                // The JSON names do not match the field names, so renaming either side means
                // changing both this switch and write.
                switch (key) {
                    case "ultraApps":
                        toolbarItem.name = TypeAdapters.STRING.read(reader);
                        break;
                    case "ultraExperience":
                        toolbarItem.value = TypeAdapters.STRING.read(reader);
                        break;
                    case "mainTitle":
                        toolbarItem.type = TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return toolbarItem;
        }
        // Any other token type is consumed whole and null is returned, leaving the reader
        // positioned just after it.
        reader.skipValue();
        return null;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, WebConfig.ToolbarItem toolbarItem) throws java.io.IOException {
        if (toolbarItem == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        // Keys are written under the same names read expects, so the output parses back into the
        // same three field values.
        writer.name("ultraApps");
        String name = toolbarItem.name;
        if (name != null)
            TypeAdapters.STRING.write(writer, name);
        else
            writer.nullValue();
        writer.name("ultraExperience");
        String value = toolbarItem.value;
        if (value != null)
            TypeAdapters.STRING.write(writer, value);
        else
            writer.nullValue();
        writer.name("mainTitle");
        String type = toolbarItem.type;
        if (type != null)
            TypeAdapters.STRING.write(writer, type);
        else
            writer.nullValue();
        writer.endObject();
    }
}
