/*
 * Converts DescriptionItem to and from JSON by streaming, without reflection. read walks the
 * object key by key, and write emits the keys in a fixed order. Both directions require the
 * inherited type and throw IOException without it.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DescriptionItemTypeAdapter extends TypeAdapter<DescriptionItem> {
    private static final TypeToken<DescriptionItem> typeToken = TypeToken.get(DescriptionItem.class);

    public DescriptionItemTypeAdapter(Gson context) {
    }

    @Override
    public DescriptionItem read(final JsonReader in) throws IOException {
        final JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A value that is neither null nor an object, such as a bare string, is consumed and
        // yields null instead of an error.
        if (!(JsonToken.BEGIN_OBJECT == token)) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final DescriptionItem ret = new DescriptionItem();
        while (in.hasNext()) {
            final String nextName = in.nextName();
            switch (nextName) {
                case "type":
                    ret.type = TypeAdapters.STRING.read(in);
                    break;
                case "description":
                    ret.description = TypeAdapters.STRING.read(in);
                    break;
                // Unknown keys are skipped, and a repeated key overwrites its earlier value.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // Checked only after the whole object is consumed, so a missing type key and a JSON null
        // for type both fail here, wherever the key appeared.
        if (ret.type == null) throw new IOException("type cannot be null");
        return ret;
    }

    @Override
    public void write(final JsonWriter out, final DescriptionItem value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The type key has already been written when this throws, so the writer is left mid-object
        // and its output should not be used.
        if (value.type == null) throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(out, value.type);

        out.name("description");
        if (value.description != null) {
            TypeAdapters.STRING.write(out, value.description);
        } else out.nullValue();

        out.endObject();
    }

}
