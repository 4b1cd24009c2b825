/*
 * Converts the top-level VersionedState object, which holds a UserState under versionedData,
 * AppSettings under nonVersionedData and a free-form string-keyed map under meta. The two data
 * members come from Gson-supplied adapters and are required on both read and write; meta is
 * optional and read by a map adapter built directly in the constructor.
 */
package com.flipkart.rome.datatypes.response.user.state.v4;

import adapters.CommonAdapters;
import user.AppSettings;
import user.UserState;
import user.VersionedState;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class VersionedStateTypeAdapter extends TypeAdapter<VersionedState> {

    public static final TypeToken<VersionedState> typeToken = TypeToken.get(VersionedState.class);
    private final TypeAdapter<UserState> versionedDataAdapter;
    private final TypeAdapter<AppSettings> nonVersionedDataAdapter;
    private final TypeAdapter<Object> objectAdapter;
    private final TypeAdapter<Map<String, Object>> metaAdapter;

    public VersionedStateTypeAdapter(Gson context) {
        final TypeToken<Object> objectToken = TypeToken.get(Object.class);
        this.versionedDataAdapter = context.getAdapter(UserStateTypeAdapter.typeToken);
        this.nonVersionedDataAdapter = context.getAdapter(AppSettingsTypeAdapter.typeToken);
        this.objectAdapter = context.getAdapter(objectToken);
        // Built directly rather than looked up: keys use Gson's STRING adapter, values use Gson's
        // Object adapter, and CommonAdapters.MapConstructor supplies the Map instance to fill.
        this.metaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
        this.objectAdapter, new CommonAdapters.MapConstructor<>()
        );
    }

    @Override
    public VersionedState read(JsonReader in) throws IOException {
        JsonToken peeked = in.peek();
        if (JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        VersionedState instance = new VersionedState();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "meta":
                    // A repeated meta key replaces the earlier map rather than merging with it.
                    instance.meta = this.metaAdapter.read(in);
                    break;
                case "versionedData":
                    instance.versionedData = this.versionedDataAdapter.read(in);
                    break;
                case "nonVersionedData":
                    instance.nonVersionedData = this.nonVersionedDataAdapter.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checked after the whole object is read, versionedData first, so an object missing both
        // reports versionedData; a non-object value such as "versionedData": 5 is skipped by the
        // UserState adapter, returns null and also fails here.
        if (instance.versionedData == null) {
            throw new IOException("versionedData cannot be null");
        }
        // AppSettings problems can surface earlier: its adapter throws on its own if time is
        // missing, before this check is reached.
        if (instance.nonVersionedData == null) {
            throw new IOException("nonVersionedData cannot be null");
        }
        return instance;
    }

    @Override
    public void write(JsonWriter out, VersionedState instance) throws IOException {
        if (instance != null) {
            out.beginObject();
            out.name("versionedData");

                UserState versionedData = instance.versionedData;
                // Both required members are checked as they are written, so a missing
                // nonVersionedData throws after the whole UserState has already been emitted.
                if (versionedData == null) {
                    throw new IOException("versionedData cannot be null");
                }
                this.versionedDataAdapter.write(out, versionedData);
            out.name("nonVersionedData");

                AppSettings nonVersionedData = instance.nonVersionedData;
                if (nonVersionedData == null) {
                    throw new IOException("nonVersionedData cannot be null");
                }
                this.nonVersionedDataAdapter.write(out, nonVersionedData);
            out.name("meta");

                Map<String, Object> meta = instance.meta;
                // A null meta is written as explicit JSON null, so the key is always present.
                if (meta != null) {
                    this.metaAdapter.write(out, meta);
                } else {
                    out.nullValue();
                }
            out.endObject();
        } else {
            out.nullValue();
        }
    }

}
