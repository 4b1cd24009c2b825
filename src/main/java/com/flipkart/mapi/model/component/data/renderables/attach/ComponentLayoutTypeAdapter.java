/*
 * Converts ComponentLayout to and from JSON, keeping its layout key as a raw JsonElement tree
 * rather than a typed model. read captures whatever JSON sits under layout, whether object, array
 * or primitive, and write emits that tree back unchanged under the same key.
 */
package com.flipkart.mapi.model.component.data.renderables.attach;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import component.model.ComponentLayout;
import java.io.IOException;

/**
 * Reads and writes ComponentLayout, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ComponentLayoutTypeAdapter extends TypeAdapter<ComponentLayout> {

    public static final TypeToken<ComponentLayout> TYPE_TOKEN = TypeToken.get(ComponentLayout.class);

    private final TypeAdapter<JsonElement> layoutAdapter;

    public ComponentLayoutTypeAdapter(Gson gson) {
        // Gson's JsonElement adapter keeps the layout subtree exactly as parsed, so its contents
        // are interpreted by whatever later reads instance.layout, not here.
        layoutAdapter = gson.getAdapter(TypeToken.get(JsonElement.class));
    }

    @Override
    public ComponentLayout read(JsonReader in) throws IOException {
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
        ComponentLayout instance = new ComponentLayout();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null layout value is consumed here, so instance.layout is never JsonNull after
            // read; it stays at its default instead.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "layout":
                    instance.layout = layoutAdapter.read(in);
                    continue;
            }
            // Keys other than layout, such as a sibling "id", are skipped together with their
            // whole value.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, ComponentLayout value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("layout");
        layoutAdapter.write(out, value.layout);
        out.endObject();
    }
}
