/*
 * Maps a notification channel configuration between JSON and NotificationChannelConfig. Reading
 * consumes one object: string fields go through Gson's built-in string adapter, boolean fields go
 * through the shared primitive reader, and unknown keys are skipped. A null token gives null, and
 * any non-object value is skipped and also gives null. Writing emits all eleven keys in a fixed
 * order and writes null for any string field that is unset.
 */
package com.flipkart.android.configmodel.notification;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import notification.NotificationChannelConfig;

public final class NotificationChannelTypeAdapter extends TypeAdapter<NotificationChannelConfig> {

    public static final TypeToken<NotificationChannelConfig> typeToken = TypeToken.get(NotificationChannelConfig.class);

    /**
     * The Gson argument is unused; the adapter keeps no state.
     */
    public NotificationChannelTypeAdapter(Gson gsonContext) {
    }

    @Override
    public NotificationChannelConfig read(JsonReader reader) throws IOException {
        // A JSON null is consumed and a non-object value is skipped whole, so the stream stays
        // aligned in both cases before null is returned at the end.
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
        } else {
            reader.beginObject();
            // Keys absent from the JSON leave the defaults set by NotificationChannelConfig's
            // constructor in place.
            NotificationChannelConfig instance = new NotificationChannelConfig();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "groupId":
                        // Gson's string adapter consumes a JSON null and returns null, and it
                        // reads a boolean or number token as its text, so {"groupId": 7} stores
                        // "7".
                        instance.groupId = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "channelId":
                        instance.channelId = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "name":
                        instance.name = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "description":
                        instance.description = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "enableLights":
                        instance.enableLights = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.enableLights);
                        break;
                    case "enableVibration":
                        instance.enableVibration = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.enableVibration);
                        break;
                    case "importance":
                        // Importance is kept as text: a JSON 4 becomes the string "4", and "HIGH"
                        // is stored verbatim.
                        instance.importance = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    // The JSON key is capitalised differently from the field; write uses the same
                    // "LEDColor" key, so values round-trip.
                    case "LEDColor":
                        instance.ledColor = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "lockScreenVisibility":
                        instance.lockScreenVisibility = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
                        break;
                    case "showBadge":
                        instance.showBadge = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.showBadge);
                        break;
                    case "bypassDnd":
                        instance.bypassDnd = CommonAdapters.PrimitiveBooleanAdapter.read(reader, instance.bypassDnd);
                        break;
                    // An unknown key has its whole value skipped, nested structures included.
                    default:
                        reader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace after the last name.
            reader.endObject();
            return instance;
        }
        return null;
    }

    @Override
    public void write(JsonWriter writer, NotificationChannelConfig value) throws IOException {
        // A null config becomes the JSON literal null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("groupId");
        // Each string field is read once into a local, then written either through the string
        // adapter or as an explicit null, so its key is always present.
        String groupIdValue = value.groupId;

        {

            if (groupIdValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, groupIdValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("channelId");
        String channelIdValue = value.channelId;

        {

            if (channelIdValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, channelIdValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("name");
        String nameValue = value.name;

        {

            if (nameValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, nameValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("description");
        String descriptionValue = value.description;

        {

            if (descriptionValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, descriptionValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("enableLights");
        // Booleans are written unconditionally, including default values.
        writer.value(value.enableLights);
        writer.name("enableVibration");
        writer.value(value.enableVibration);
        writer.name("importance");
        String importanceValue = value.importance;

        {

            if (importanceValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, importanceValue);
            } else {
                writer.nullValue();
            }
        }
        // Key spelling must stay in step with the read switch, or written configs would lose this
        // field when read back.
        writer.name("LEDColor");
        String lEDColorValue = value.ledColor;

        {

            if (lEDColorValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, lEDColorValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("lockScreenVisibility");
        String lockScreenVisibilityValue = value.lockScreenVisibility;

        {

            if (lockScreenVisibilityValue != null) {
                com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, lockScreenVisibilityValue);
            } else {
                writer.nullValue();
            }
        }
        writer.name("showBadge");
        writer.value(value.showBadge);
        writer.name("bypassDnd");
        writer.value(value.bypassDnd);
        // Closes the object that was opened after the null check.
        writer.endObject();
    }
}
