/*
 * Converts NotificationChannel2 objects to and from JSON objects by hand on a Gson stream, mapping
 * eleven keys onto seven string fields and four boolean flags. read fills a new object from
 * whichever keys arrive, in any order, and skips the rest. write emits all eleven keys in one
 * fixed order, so output order never depends on input order. The JSON key LEDColor maps to the
 * field ledColor, and every other key matches its field name.
 */
package com.flipkart.mapi.model.notification.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import notificationdata.NotificationChannel2;
import adapters.CommonAdapters;

public final class ChannelTypeAdapter extends TypeAdapter<NotificationChannel2> {
    static {
        TypeToken.get(NotificationChannel2.class);
    }

    public ChannelTypeAdapter(Gson gson) {
    }

    @Override
    public NotificationChannel2 read(JsonReader jsonReader) throws IOException {
        // Only a JSON object is parsed. A null gives null, and any other value, such as a bare
        // string or an array, is skipped in full so the reader sits just past it before null is
        // returned.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // res comes from the no-argument constructor, so a key absent from the input leaves
            // its field as that constructor or the field's initializer set it.
            NotificationChannel2 res = new NotificationChannel2();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // A key seen twice keeps the later value, because each case overwrites the field.
                // Keys not listed are consumed by skipValue, including nested objects or arrays
                // under them, so the next nextName call lands on a real name.
                switch (nextName) {
                    case "showBadge":
                        // The four boolean keys go through CommonAdapters.BooleanAdapter, which
                        // receives the field's current value along with the reader. The string
                        // keys use Gson's STRING adapter, which turns a JSON null into a null
                        // field and a number into its text, so {"importance": 3} stores "3".
                        res.showBadge = CommonAdapters.BooleanAdapter.read(jsonReader, res.showBadge);
                        break;
                    case "enableLights":
                        res.enableLights = CommonAdapters.BooleanAdapter.read(jsonReader, res.enableLights);
                        break;
                    // The JSON name is LEDColor with capitals and is matched exactly, so an input
                    // key spelled ledColor falls to the default branch and is skipped.
                    case "LEDColor":
                        res.ledColor = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "description":
                        res.description = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "bypassDnd":
                        res.bypassDnd = CommonAdapters.BooleanAdapter.read(jsonReader, res.bypassDnd);
                        break;
                    case "name":
                        res.name = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "groupId":
                        res.groupId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "lockScreenVisibility":
                        res.lockScreenVisibility = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "channelId":
                        res.channelId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "enableVibration":
                        res.enableVibration = CommonAdapters.BooleanAdapter.read(jsonReader, res.enableVibration);
                        break;
                    case "importance":
                        res.importance = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            // Consumes the closing brace. Without it, the caller's next read would meet the end of
            // this object instead of the token that follows it.
            jsonReader.endObject();
            return res;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationChannel2 notificationChannel2) throws IOException {
        // A null channel is written as a bare JSON null rather than as an empty object.
        if (notificationChannel2 == null) {
            jsonWriter.nullValue();
            return;
        }
        // Null string fields go through nullValue, so whether their key appears as null or is
        // dropped depends on the writer's serializeNulls setting. Non-null strings are written as
        // JSON strings that the STRING reader above restores unchanged.
        jsonWriter.beginObject();
        jsonWriter.name("groupId");
        String groupId = notificationChannel2.groupId;
        if (groupId != null) {
            TypeAdapters.STRING.write(jsonWriter, groupId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("channelId");
        String channelId = notificationChannel2.channelId;
        if (channelId != null) {
            TypeAdapters.STRING.write(jsonWriter, channelId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("name");
        String name = notificationChannel2.name;
        if (name != null) {
            TypeAdapters.STRING.write(jsonWriter, name);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("description");
        String description = notificationChannel2.description;
        if (description != null) {
            TypeAdapters.STRING.write(jsonWriter, description);
        } else {
            jsonWriter.nullValue();
        }
        // The four flags are written straight through jsonWriter.value, without the null branch
        // used for the string fields.
        jsonWriter.name("enableLights");
        jsonWriter.value(notificationChannel2.enableLights);
        jsonWriter.name("enableVibration");
        jsonWriter.value(notificationChannel2.enableVibration);
        jsonWriter.name("importance");
        String importance = notificationChannel2.importance;
        if (importance != null) {
            TypeAdapters.STRING.write(jsonWriter, importance);
        } else {
            jsonWriter.nullValue();
        }
        // The key is written as LEDColor, the same spelling the read switch matches, so the colour
        // string survives a write followed by a read.
        jsonWriter.name("LEDColor");
        String ledColor = notificationChannel2.ledColor;
        if (ledColor != null) {
            TypeAdapters.STRING.write(jsonWriter, ledColor);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("lockScreenVisibility");
        String lockScreenVisibility = notificationChannel2.lockScreenVisibility;
        if (lockScreenVisibility != null) {
            TypeAdapters.STRING.write(jsonWriter, lockScreenVisibility);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("showBadge");
        jsonWriter.value(notificationChannel2.showBadge);
        jsonWriter.name("bypassDnd");
        jsonWriter.value(notificationChannel2.bypassDnd);
        jsonWriter.endObject();
    }
}
