/*
 * Converts NotificationTypeEnum to and from its constant name as a JSON string, using two fixed
 * lookup tables built once in the static block. An unrecognised string reads as null rather than
 * failing, and a null value is written as JSON null.
 */
package com.flipkart.mapi.model.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

public final class NotificationTypeAdapter extends TypeAdapter<NotificationTypeEnum> {

    private static final TypeToken<NotificationTypeEnum> typeToken = TypeToken.get(NotificationTypeEnum.class);

    /**
     * Keys match the constant names exactly and case-sensitively, so input such as "text" or
     * "IMAGE" reads as null.
     */
    private static final HashMap<String, NotificationTypeEnum> nameToType;
    private static final HashMap<NotificationTypeEnum, String> typeToName;

    static {
        nameToType = new HashMap<>(3);
        nameToType.put("Text", NotificationTypeEnum.Text);
        nameToType.put("Image", NotificationTypeEnum.Image);
        nameToType.put("OverFlowText", NotificationTypeEnum.OverFlowText);
        typeToName = new HashMap<>(3);
        typeToName.put(NotificationTypeEnum.Image, "Image");
        typeToName.put(NotificationTypeEnum.Text, "Text");
        typeToName.put(NotificationTypeEnum.OverFlowText, "OverFlowText");
    }

    public NotificationTypeAdapter(Gson context) {
    }

    @Override
    public NotificationTypeEnum read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        } else {
            // nextString also accepts a number token and returns its text, which misses the table
            // and gives null; an object or array here makes nextString throw instead of being
            // skipped.
            String enumStr = reader.nextString();
            return this.nameToType.get(enumStr);
        }
    }

    @Override
    public void write(JsonWriter writer, NotificationTypeEnum value) throws IOException {
        writer.value(value == null ? null : typeToName.get(value));
    }
}
