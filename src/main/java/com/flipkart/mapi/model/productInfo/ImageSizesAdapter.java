/*
 * Converts a ComponentAction to and from a JSON object whose keys "320", "480", "720" and "1080"
 * hold strings and whose "action" key holds a RenderableAction. The string keys are handled by
 * Gson's built-in string adapter, and the action key goes to an adapter that the Gson context
 * supplies. Reading peeks the first token and turns JSON null or any non-object value into a null
 * result. An object is filled key by key, and unknown keys are skipped. Writing emits all five
 * keys in a fixed order and passes absent fields to the writer as null.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.ComponentAction;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ImageSizesAdapter extends TypeAdapter<ComponentAction> {
    public static final TypeToken<ComponentAction> TYPE_TOKEN = TypeToken.get(ComponentAction.class);

    private final TypeAdapter<RenderableAction> actionAdapter;

    public ImageSizesAdapter(Gson context) {
        // Looked up once and reused for every read and write, so the Gson passed in must already
        // be able to produce an adapter for this token.
        this.actionAdapter = context.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
    }

    @Override
    public ComponentAction read(JsonReader reader) throws IOException {
        ComponentAction instance;

        // peek does not consume anything, so each branch below must consume the value itself to
        // leave the reader positioned after it.
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            instance = null;
            // Consuming the null matters: without it the enclosing reader would meet the same null
            // token again as its next value.
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // A string, number, array or boolean here is discarded whole and read as null instead
            // of failing.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new ComponentAction();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched exactly and in any order, and a repeated key overwrites the value
            // read earlier.
            switch (name) {
                case "320": {
                    // Gson's string adapter returns null for a JSON null and also accepts numbers
                    // and booleans as text, so "320": 320 yields the string "320".
                    instance.dp320 = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "480": {
                    instance.dp480 = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "720": {
                    instance.dp720 = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "1080": {
                    instance.dp1080 = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "action": {
                    instance.action = actionAdapter.read(reader);
                    break;
                }

                default: {
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next nextName call lands on a key.
                    reader.skipValue();
                    break;
                }
            }
        }

        // Only reached once hasNext reports no more keys, which closes the object opened above.
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ComponentAction instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            // Every key is written even when its field is null, and the writer's serializeNulls
            // setting decides whether that shows up as "key": null or is dropped.
            writer.name("320");
            String dp320Val = instance.dp320;
            if (dp320Val != null) {
                TypeAdapters.STRING.write(writer, dp320Val);
            } else {
                writer.nullValue();
            }

            writer.name("480");
            String dp480Val = instance.dp480;
            if (dp480Val != null) {
                TypeAdapters.STRING.write(writer, dp480Val);
            } else {
                writer.nullValue();
            }

            writer.name("720");
            String dp720Val = instance.dp720;
            if (dp720Val != null) {
                TypeAdapters.STRING.write(writer, dp720Val);
            } else {
                writer.nullValue();
            }

            writer.name("1080");
            String dp1080Val = instance.dp1080;
            if (dp1080Val != null) {
                TypeAdapters.STRING.write(writer, dp1080Val);
            } else {
                writer.nullValue();
            }
            writer.name("action");
            RenderableAction actionVal = instance.action;
            if (actionVal != null) {
                // The action is written by the same context adapter used for reading, so both
                // directions use one format.
                actionAdapter.write(writer, actionVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
