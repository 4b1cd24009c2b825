/*
 * Serialises a device-language object as a JSON object with the string key deviceLanguage and the
 * boolean key shouldRefreshLanguage. The reader consumes JSON null and non-object values and
 * returns null for both, and it skips any other keys. The writer names both keys and sends an
 * unset language through nullValue. The user-state adapter gets this adapter from Gson using the
 * public TYPE_TOKEN.
 */
package com.flipkart.rome.datatypes.request.user.state;

import adapters.CommonAdapters.BooleanAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import userstate.DeviceLanguage;

import java.io.IOException;

public final class DeviceLanguageTypeAdapter extends TypeAdapter<DeviceLanguage> {
    public static final TypeToken<DeviceLanguage> TYPE_TOKEN = TypeToken.get(DeviceLanguage.class);

    public DeviceLanguageTypeAdapter(final Gson context) {
    }

    @Override
    public DeviceLanguage read(final JsonReader reader) throws IOException {
        // Example: null returns null, a bare string such as "en" is skipped and returns null, and
        // only an object produces a DeviceLanguage.
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final DeviceLanguage res = new DeviceLanguage();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "deviceLanguage":
                    res.deviceLanguage = TypeAdapters.STRING.read(reader);
                    break;
                case "shouldRefreshLanguage":
                    // The existing field value is passed to the boolean helper together with the
                    // reader, so the result for an unusual token depends on that helper.
                    res.shouldRefreshLanguage = BooleanAdapter.read(reader, res.shouldRefreshLanguage);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return res;
    }

    @Override
    public void write(final JsonWriter writer, final DeviceLanguage value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("deviceLanguage");
        if (value.deviceLanguage != null) {
            TypeAdapters.STRING.write(writer, value.deviceLanguage);
        } else {
            writer.nullValue();
        }
        writer.name("shouldRefreshLanguage");
        // This field has no null branch, unlike deviceLanguage above.
        writer.value(value.shouldRefreshLanguage);
        writer.endObject();
    }
}
