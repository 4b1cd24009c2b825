/*
 * Reads and writes FaqVoteData as a JSON object holding type, count and isSelected. The type value
 * is mandatory in both directions: read throws IOException once the object ends without one, and
 * write throws before emitting it if the field is null. The two primitive fields go through
 * GsonAdapters helpers that also receive the field's current value.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class FaqVoteDataTypeAdapter extends TypeAdapter<FaqVoteData> {
//CHECKSTYLE:OFF
    static {
        TypeToken.get(FaqVoteData.class);
    }
//CHECKSTYLE:ON

    public FaqVoteDataTypeAdapter(Gson gson) {

    }

    @Override
    public FaqVoteData read(JsonReader reader) throws IOException {
        //CHECKSTYLE:OFF
        if (reader.peek() == JsonToken.NULL) {
        //CHECKSTYLE:ON
            reader.nextNull();
            return null;
        }
        //CHECKSTYLE:OFF
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
        //CHECKSTYLE:ON
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        FaqVoteData object = new FaqVoteData();
        // Unknown keys are skipped, and a duplicate key, type included, keeps its last value.
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "type":
                    //CHECKSTYLE:OFF
                    object.type = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                case "count":
                    object.count = GsonAdapters.IntegerAdapter2.read(reader, object.count);
                    break;
                case "isSelected":
                    object.isSelected = GsonAdapters.BooleanAdapter.read(reader, object.isSelected);
                    break;
                //CHECKSTYLE:ON
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object is already consumed when it throws.
        // "type": null also fails here, since Gson's STRING adapter returns null for a JSON null.
        if (object.type == null) {
        //CHECKSTYLE:ON
            throw new IOException("type cannot be null");
        }
        return object;
    }

      @Override
    public void write(JsonWriter writer, FaqVoteData object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (object.type == null) {
            throw new IOException("type cannot be null");
        }
        //CHECKSTYLE:OFF
        TypeAdapters.STRING.write(writer, object.type);
        //CHECKSTYLE:ON
        writer.name("count");
        // Primitives are written directly, so count and isSelected always carry concrete values,
        // for example {"type":"a","count":3,"isSelected":false}.
        writer.value(object.count);
        writer.name("isSelected");
        writer.value(object.isSelected);
        writer.endObject();
    }
}
