/*
 * Serializes VersionedData as an object holding two nested values, nonVersionedData as AppSettings
 * and derivedUserData as TimeDelta. Each is handed to an adapter fetched from the Gson instance
 * once, at construction. Reading returns null for JSON null or any non-object and skips unknown
 * keys. Writing always emits both keys, with null where a field is null.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models;

import app.data.TimeDelta;
import app.data.VersionedData;
import user.AppSettings;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

public final class VersionedDataAdapter extends TypeAdapter<VersionedData> {

    static {
        com.google.gson.reflect.TypeToken.get(VersionedData.class);
    }

    private final com.google.gson.TypeAdapter<AppSettings> nonVersionedDataAdapter;
    private final com.google.gson.TypeAdapter<TimeDelta> derivedUserDataAdapter;

    public VersionedDataAdapter(Gson context) {
        // Both adapters are resolved once here and reused for every read and write; if the models
        // StagFactory is registered with this Gson, the TimeDelta lookup yields a
        // TimeDeltaAdapter.
        this.nonVersionedDataAdapter = context.getAdapter(com.google.gson.reflect.TypeToken.get(AppSettings.class));
        this.derivedUserDataAdapter = context.getAdapter(TimeDeltaAdapter.typeToken);
    }

    @Override
    public VersionedData read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;

        }
        reader.beginObject();
        VersionedData ret = new VersionedData();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "nonVersionedData":
                    ret.nonVersionedData = nonVersionedDataAdapter.read(reader);
                    break;
                case "derivedUserData":
                    // The nested adapter consumes the whole value, including a null or a skipped
                    // non-object, so the loop resumes at the next key.
                    ret.derivedUserData = derivedUserDataAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return ret;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, VersionedData value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        writer.name("nonVersionedData");
        final AppSettings _nonVersionedData = value.nonVersionedData;
        // The null check means the delegate never receives null, while the name written just above
        // still gets a value and the object stays well formed.
        if (_nonVersionedData != null) {
            nonVersionedDataAdapter.write(writer, _nonVersionedData);
        } else {
            writer.nullValue();
        }

        writer.name("derivedUserData");
        final TimeDelta _derivedUserData = value.derivedUserData;
        if (_derivedUserData != null) {
            derivedUserDataAdapter.write(writer, _derivedUserData);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}
