/*
 * Maps a notification group configuration with two string fields, groupId and groupName, between
 * JSON and NotificationGroupConfig. A null token gives null, a non-object value is skipped and
 * gives null, and unknown keys are ignored. Writing always emits both keys, with an explicit null
 * for a field that is unset.
 */
package com.flipkart.android.configmodel.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import notification.NotificationGroupConfig;

public final class NotificationGroupTypeAdapter extends TypeAdapter<NotificationGroupConfig> {

    public static final TypeToken<NotificationGroupConfig> typeToken = TypeToken.get(NotificationGroupConfig.class);

    /**
     * The Gson argument is unused; the adapter keeps no state.
     */
    public NotificationGroupTypeAdapter(Gson gsonContext) {
    }

    @Override
    public NotificationGroupConfig read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
        } else {
            reader.beginObject();
            // A key missing from the JSON leaves the field at NotificationGroupConfig's default.
            NotificationGroupConfig instance = new NotificationGroupConfig();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "groupId":
                        // Gson's string adapter returns null for a JSON null and returns the text
                        // of a number or boolean token.
                        instance.groupId = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "groupName":
                        instance.groupName = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    default:
                        // Skips the entire value of an unrecognised key, so extra keys do not
                        // break parsing.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return instance;
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, NotificationGroupConfig value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("groupId");
        // The local is null-checked so an unset groupId is still written under its key, as null.
        String groupIdValue = value.groupId;

        {

            if (groupIdValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, groupIdValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("groupName");
        String groupNameValue = value.groupName;

        {

            if (groupNameValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, groupNameValue);
            } else {
                writer.nullValue();
            }
        }
        // Closes the object; both keys precede it, whatever their values.
        writer.endObject();
    }
}
