/*
 * Converts NewProductVersion to and from a JSON object holding the strings productId and message,
 * plus an action decoded by the adapter Gson supplies for RenderableAction. Reading accepts the
 * three members in any order and skips all others. Writing emits productId, action and message in
 * that fixed order, and writes each key even when its value is null.
 */
package com.flipkart.mapi.model.productInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.NewProductVersion;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ProductActionTypeAdapter extends TypeAdapter<NewProductVersion> {

    public static final TypeToken<NewProductVersion> TYPE_TOKEN =
            TypeToken.get(NewProductVersion.class);

    private final TypeAdapter<RenderableAction> actionAdapter;

    public ProductActionTypeAdapter(Gson context) {
        // The action adapter is fetched once here and shared by read and write, so each instance
        // does only one lookup.
        this.actionAdapter = context.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
    }

    @Override
    public NewProductVersion read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        // Non-object input is skipped whole and yields null.
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final NewProductVersion result = new NewProductVersion();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "productId":
                    result.productId = TypeAdapters.STRING.read(reader);
                    break;
                case "message":
                    result.message = TypeAdapters.STRING.read(reader);
                    break;
                case "action":
                    // The action adapter consumes the nested value itself, which leaves the reader
                    // at the next member name.
                    result.action = this.actionAdapter.read(reader);
                    break;
                default:
                    // Unrecognised members are skipped, whatever their type.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, NewProductVersion instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();
        writer.name("productId");
        {
            final String property = instance.productId;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        // The write order differs from the case order in read. Because read dispatches by name,
        // either order round-trips.
        writer.name("action");
        {
            final RenderableAction property = instance.action;
            if (property != null) {
                this.actionAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.name("message");
        {
            final String property = instance.message;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.endObject();
    }
}
