/*
 * Converts between Flags objects and JSON objects with three boolean keys: locked, visible and
 * enabled. The constructor requests the Boolean adapter from Gson three times. read sets a field
 * for each of those keys that has a non-null value, and write emits all three keys in the same
 * order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.product;

import app.catalog.Flags;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes Flags, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class FlagsTypeAdapter extends TypeAdapter<Flags> {

    public static final TypeToken<Flags> typeToken = TypeToken.get(Flags.class);

    private final TypeAdapter<Boolean> lockedAdapter;
    private final TypeAdapter<Boolean> visibleAdapter;
    private final TypeAdapter<Boolean> enabledAdapter;

    public FlagsTypeAdapter(Gson gson) {
        lockedAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        visibleAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
        enabledAdapter = gson.getAdapter(TypeToken.get(Boolean.class));
    }

    @Override
    public Flags read(JsonReader in) throws IOException {
        // Only a JSON object is parsed. A null returns null, and a stray value such as true or []
        // is skipped and also returns null.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        Flags instance = new Flags();
        // Example: {"locked":true,"locked":false,"visible":null} leaves locked false, since the
        // later key wins, and leaves visible untouched.
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "locked":
                    instance.locked = lockedAdapter.read(in);
                    continue;
                case "visible":
                    instance.visible = visibleAdapter.read(in);
                    continue;
                case "enabled":
                    instance.enabled = enabledAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, Flags value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Every key is written even when its field is null. With Gson's built-in Boolean adapter
        // that becomes a JSON null, which a writer that does not serialize nulls drops along with
        // the key.
        out.beginObject();
        out.name("locked");
        lockedAdapter.write(out, value.locked);
        out.name("visible");
        visibleAdapter.write(out, value.visible);
        out.name("enabled");
        enabledAdapter.write(out, value.enabled);
        out.endObject();
    }
}
