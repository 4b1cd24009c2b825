/*
 * Reads a JSON object into a new PlaceholderRecord while discarding every member it contains, and
 * writes any record back as an empty object. A JSON null reads as a null record, and a null record
 * writes as null. Any other non-object value is skipped whole and also reads as null.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.actionResponseContext;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import syncdata.PlaceholderRecord;

import java.io.IOException;

public final class EmptyContextAdapter extends TypeAdapter<PlaceholderRecord> {
    static {
        TypeToken.get(PlaceholderRecord.class);
    }

    public EmptyContextAdapter(Gson gson) {
    }

    @Override
    public PlaceholderRecord read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        } else {
            reader.beginObject();
            PlaceholderRecord res = new PlaceholderRecord();

            // Every key falls to the default branch, so no member is kept. The loop must still
            // consume each member so that endObject finds the reader at the closing brace.
            while (reader.hasNext()) {
                String _name = reader.nextName();
                switch (_name) {
                    default:
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
            return res;
        }
    }

    @Override
    public void write(JsonWriter writer, PlaceholderRecord value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.endObject();
    }
}
