/*
 * Converts a Callout to and from a JSON object with the keys type, callout, icon and textType. The
 * callout and icon values go through adapters fetched from the Gson instance at construction, and
 * the two string keys use Gson's built-in string adapter. read walks the object key by key and
 * then rejects a result whose type or callout is missing. write emits all four keys in a fixed
 * order, throws on those same two required fields, and writes null for absent optional ones.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.Action;
import app.model4.Callout;
import app.model4.Page;

import java.io.IOException;

public final class CalloutAdapter extends TypeAdapter<Callout> {
    private final TypeAdapter<Action> calloutAdapter;
    private final TypeAdapter<Page> iconAdapter;

    static {
        TypeToken.get(Callout.class);
    }

    /**
     * Both nested adapters are looked up once here and reused by every read and write, so the Gson
     * passed in must be able to supply adapters for both tokens.
     */
    public CalloutAdapter(final Gson context) {
        calloutAdapter = context.getAdapter(StyledTextAdapter.typeToken);
        iconAdapter = context.getAdapter(ImageTypeAdapter.typeToken);
    }

    @Override
    public Callout read(JsonReader reader) throws IOException {
        // A JSON null yields a null Callout. Any other non-object value, such as a string or an
        // array, is skipped whole and also yields null rather than an error.
        final JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final Callout ret = new Callout();
        // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown
        // keys are skipped instead of failing the parse.
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "type": {
                    ret.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "callout": {
                    ret.callout = calloutAdapter.read(reader);
                    break;
                }
                case "icon": {
                    ret.icon = iconAdapter.read(reader);
                    break;
                }
                case "textType": {
                    ret.textType = TypeAdapters.STRING.read(reader);
                    break;
                }
                default: {
                    reader.skipValue();
                }
            }
        }
        reader.endObject();
        // Required fields are checked only after the whole object is consumed. An explicit "type":
        // null therefore fails the same way as a missing key, and the reader is already past the
        // object when the exception is thrown.
        if (ret.type == null) {
            throw new IOException("type cannot be null");
        }
        if (ret.callout == null) {
            throw new IOException("callout cannot be null");
        }
        return ret;
    }

    @Override
    public void write(JsonWriter writer, Callout target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in a fixed order: type, callout, icon, textType.
        writer.beginObject();
        writer.name("type");
        {
            final String data = target.type;
            // A missing required field throws after the object and its key have been started, so
            // the writer keeps that partial output.
            if (data == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.name("callout");
        {
            final Action data = target.callout;
            if (data == null) {
                throw new IOException("callout cannot be null");
            }
            calloutAdapter.write(writer, data);
        }
        writer.name("icon");
        {
            if (target.icon != null) {
                final Page data = target.icon;
                iconAdapter.write(writer, data);
            } else {
                // Absent optional fields are written as JSON null. If the writer does not
                // serialize nulls, JsonWriter drops both the key and the null.
                writer.nullValue();
            }
        }
        writer.name("textType");
        {
            if (target.textType != null) {
                final String data = target.textType;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }
        }
        writer.endObject();
    }
}
