/*
 * Reads and writes Message2 as a JSON object with the keys showMessage, message and intent. read
 * returns null for JSON null or any non-object value; otherwise it fills a fresh Message2 from
 * matched keys in any order and skips unknown ones. write names all three keys in a fixed order,
 * and the flag is always written as a boolean. The boolean goes through a shared CommonAdapters
 * helper, while the strings use Gson's built-in string adapter.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class MessageTypeAdapter extends TypeAdapter<Message2> {
    public static final TypeToken<Message2> messageToken = TypeToken.get(Message2.class);

    /**
     * Nothing is looked up from the Gson context, because every field here has a fixed adapter.
     */
    public MessageTypeAdapter(Gson context) {   }

    @Override
    public Message2 read(JsonReader reader) throws IOException {
        JsonToken peeked = reader.peek();
        if (JsonToken.NULL == peeked) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peeked) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Message2 result = new Message2();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "showMessage":
                    // The field's current value, which is false on a new Message2, is passed to
                    // the shared boolean helper along with the reader.
                    result.showMessage = CommonAdapters.BooleanAdapter.read(reader, result.showMessage);
                    break;
                case "message":
                    result.message = TypeAdapters.STRING.read(reader);
                    break;
                case "intent":
                    result.intent = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        // endObject consumes the closing brace, so the caller's reader sits just after this
        // object.
        reader.endObject();
        return result;
    }

    @Override
    public void write(JsonWriter writer, Message2 instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("showMessage");
        // The primitive flag cannot be null, so unlike the strings it is written without a null
        // check.
        writer.value(instance.showMessage);
        writer.name("message");
        String message = instance.message;
        if (message != null) {
            TypeAdapters.STRING.write(writer, message);
        } else {
            writer.nullValue();
        }
        writer.name("intent");
        String intent = instance.intent;
        if (intent != null) {
            TypeAdapters.STRING.write(writer, intent);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
