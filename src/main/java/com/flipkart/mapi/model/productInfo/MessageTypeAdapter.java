/*
 * Converts ExtraMessage to and from a JSON object with message and title strings and a nested
 * action. The constructor gets the action adapter from Gson once, and both read and write reuse
 * it. The two string members use Gson's built-in string adapter.
 */
package com.flipkart.mapi.model.productInfo;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model.catalog.ExtraMessage;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MessageTypeAdapter extends TypeAdapter<ExtraMessage> {

    public static final TypeToken<ExtraMessage> TYPE_TOKEN = TypeToken.get(ExtraMessage.class);

    private final TypeAdapter<RenderableAction> actionAdapter;

    public MessageTypeAdapter(Gson context) {
        // Whatever adapter Gson holds for this RenderableAction token decodes and encodes the
        // action member, so the action's JSON shape is set outside this class.
        this.actionAdapter = context.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
    }

    @Override
    public ExtraMessage read(JsonReader reader) throws IOException {
        final JsonToken first = reader.peek();
        if (JsonToken.NULL == first) {
            reader.nextNull();
            return null;
        }
        // Non-object input is consumed and mapped to null, which keeps the reader in step for the
        // next value.
        if (JsonToken.BEGIN_OBJECT != first) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final ExtraMessage result = new ExtraMessage();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "message":
                    result.message = TypeAdapters.STRING.read(reader);
                    break;
                case "title":
                    result.title =  TypeAdapters.STRING.read(reader);
                    break;
                case "action":
                    // The reader is positioned at the nested value when the action adapter is
                    // called. That adapter has to consume exactly one value, or the loop would
                    // misread the next name.
                    result.action =  this.actionAdapter.read(reader);
                    break;
                default:
                    // Unknown members are skipped, so extra fields in the input are ignored.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, ExtraMessage instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        // All three keys are written on every call, in the order message, title, action, and a
        // missing field comes out as JSON null.
        writer.beginObject();
        writer.name("message");
        {
            final String property = instance.message;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.name("title");
        {
            final String property = instance.title;
            if (property != null) {
                TypeAdapters.STRING.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.name("action");
        {
            final RenderableAction property = instance.action;
            if (property != null) {
                this.actionAdapter.write(writer, property);
            } else {
                writer.nullValue();
            }
        }
        writer.endObject();
    }
}
