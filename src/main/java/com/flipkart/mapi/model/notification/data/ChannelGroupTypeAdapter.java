/*
 * Converts NotificationChannelGroup2 objects to and from JSON objects with the keys groupId and
 * groupName, reading and writing the two string fields directly on a Gson stream. read accepts the
 * two keys in any order and ignores all others, while write always emits groupId first and then
 * groupName.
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

import notificationdata.NotificationChannelGroup2;

public final class ChannelGroupTypeAdapter extends TypeAdapter<NotificationChannelGroup2> {
    static {
        TypeToken.get(NotificationChannelGroup2.class);
    }

    public ChannelGroupTypeAdapter(Gson gson) {
    }

    @Override
    public NotificationChannelGroup2 read(JsonReader jsonReader) throws IOException {
        // Peeking first picks the case without consuming anything: a JSON null gives null, any
        // value that is not an object, such as a string or an array, is skipped whole and also
        // gives null, and only an object is parsed.
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            NotificationChannelGroup2 res = new NotificationChannelGroup2();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Key matching is exact and case-sensitive, so "GroupId" is ignored. A key that
                // appears twice keeps the later value, and an unknown key is skipped together with
                // any nested content under it.
                switch (nextName) {
                    case "groupName":
                        res.groupName = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "groupId":
                        res.groupId = TypeAdapters.STRING.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return res;
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationChannelGroup2 notificationChannelGroup2) throws IOException {
        if (notificationChannelGroup2 == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("groupId");
        String groupId = notificationChannelGroup2.groupId;
        // A null field goes to nullValue, so under a writer with serializeNulls off Gson drops the
        // key entirely. Reading that output then leaves the field as the no-argument constructor
        // set it.
        if (groupId != null) {
            TypeAdapters.STRING.write(jsonWriter, groupId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("groupName");
        String groupName = notificationChannelGroup2.groupName;
        if (groupName != null) {
            TypeAdapters.STRING.write(jsonWriter, groupName);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
