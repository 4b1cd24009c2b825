/*
 * Converts an Entry to and from a JSON object with a "text" string, held in key, and an "action"
 * object, held in value and handled by the adapter Gson resolves for RenderableAction. Reading
 * returns null for a JSON null or any non-object value and skips unknown members.
 */
package com.flipkart.rome.datatypes.response.affordability.v1.rateCards;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.document.Entry;
import com.flipkart.mapi.model.component.data.renderables.RenderableAction;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class ActionAdapter extends TypeAdapter<Entry> {

    public static final TypeToken<Entry> typeToken = TypeToken.get(Entry.class);

    /**
     * Resolved once in the constructor and reused for every action read or written.
     */
    private final TypeAdapter<RenderableAction> actionAdapter;

    public ActionAdapter(Gson gson) {
        this.actionAdapter = gson.getAdapter(RenderableAction.class);
    }

    @Override
    public Entry read(JsonReader in) throws IOException {
        final JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final Entry dto = new Entry();
        while (in.hasNext()) {
            String name = in.nextName();
            // Members may come in any order; if a name repeats, the later value overwrites the
            // earlier one.
            switch (name) {
                case "action":
                    dto.value = actionAdapter.read(in);
                    break;
                case "text":
                    dto.key = TypeAdapters.STRING.read(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return dto;
    }

    @Override
    public void write(JsonWriter out, Entry dto) throws IOException {
        if (dto == null) {
            out.nullValue();
            return;
        }

        // Both names are written in the order text then action; a null field goes to nullValue(),
        // and the writer's null-serialization setting decides whether it is kept.
        out.beginObject();
        out.name("text");
        if (dto.key != null) {
            TypeAdapters.STRING.write(out, dto.key);
        } else {
            out.nullValue();
        }
        out.name("action");
        if (dto.value != null) {
            actionAdapter.write(out, dto.value);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
