/*
 * Reads and writes TextValue as a one-key object {"text": ...} through Gson's string adapter; the
 * Gson argument is not used.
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

public final class TextValueTypeAdapter extends TypeAdapter<TextValue> {

    public final static TypeToken<TextValue> TYPE_TOKEN = TypeToken.get(TextValue.class);

    public TextValueTypeAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter jsonWriter, TextValue textValue) throws IOException {
        if (textValue == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("text");
        String string = textValue.text;
        // A null text is still written under its key as JSON null, so the object always has the
        // "text" name.
        if (string != null) {
            TypeAdapters.STRING.write(jsonWriter, string);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }

    @Override
    public TextValue read(JsonReader jsonReader) throws IOException {
        JsonToken peek = jsonReader.peek();
        if (JsonToken.NULL == peek) {
            jsonReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            // A bare string such as "hello" is not accepted as shorthand; it is skipped and the
            // result is null.
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            TextValue textValue = new TextValue();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // Every key other than "text" is skipped. If "text" repeats, the last value is
                // kept, and if it is missing, text stays null.
                if (!nextName.equals("text")) {
                    jsonReader.skipValue();
                } else {
                    textValue.text = TypeAdapters.STRING.read(jsonReader);
                }
            }
            jsonReader.endObject();
            return textValue;
        }
    }
}
