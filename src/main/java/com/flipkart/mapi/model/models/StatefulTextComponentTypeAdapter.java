/*
 * Converts TextStateWidget to and from a JSON object with the string members type, text and state,
 * of which type is required. read gathers the known members and skips the others. It checks type
 * only after the whole object has been consumed, and throws IOException if type was never set or
 * was JSON null. write emits the names in the order type, text, state and throws IOException when
 * type is null, while text and state fall back to JSON null.
 */
package com.flipkart.mapi.model.models;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.product.widget.TextStateWidget;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class StatefulTextComponentTypeAdapter
                                                   extends TypeAdapter<TextStateWidget> {

    public StatefulTextComponentTypeAdapter(Gson context) {
    }

    @Override
    public TextStateWidget read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT == in.peek()) {
            in.beginObject();
            TextStateWidget statefulTextComponent = new TextStateWidget();
            while (in.hasNext()) {
                String name = in.nextName();
                switch (name) {
                    case "type":
                        statefulTextComponent.type = TypeAdapters.STRING.read(in);
                        break;
                    case "text":
                        statefulTextComponent.text = TypeAdapters.STRING.read(in);
                        break;
                    case "state":
                        statefulTextComponent.state = TypeAdapters.STRING.read(in);
                        break;
                    default:
                        in.skipValue();
                }
            }
            in.endObject();
            // The check runs after endObject, so an object such as {"text":"hi"} is consumed in
            // full before the IOException is raised.
            if (statefulTextComponent.type == null)
                throw new IOException("type cannot be null");
            return statefulTextComponent;
        }
        // A value that is neither null nor an object is skipped and yields null, without the type
        // check.
        in.skipValue();
        return null;
    }

    @Override
    public void write(JsonWriter out, TextStateWidget value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The name "type" is emitted before this check, so a null type throws with that name
        // already written to the output.
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else
            throw new IOException("type cannot be null");
        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else
            out.nullValue();
        out.name("state");
        if (value.state != null) {
            TypeAdapters.STRING.write(out, value.state);
        } else
            out.nullValue();
        out.endObject();
    }

    static {
        TypeToken.get(TextStateWidget.class);
    }
}
