/*
 * Converts a TitledItem to and from a JSON object describing a text input. It has the string keys
 * type, inputType and placeHolderText and the integer keys min and max. min is stored in the field
 * sortKey and max in rank, and write uses the same pairing, so values round-trip. read takes keys
 * in any order and then requires type and inputType. write emits the five keys in a fixed order,
 * throws on those two when null, and writes JSON null for the rest.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.TitledItem;

import java.io.IOException;

public final class TextInputAdapter extends TypeAdapter<TitledItem> {
    static {
        TypeToken.get(TitledItem.class);
    }

    public TextInputAdapter(Gson gson) {
    }

    @Override
    public TitledItem read(JsonReader reader) throws IOException {
        // A JSON null gives a null TitledItem. Any other non-object value is skipped and also
        // gives null.
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        TitledItem ret = new TitledItem();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {


                case "type": {
                    ret.type = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "inputType": {
                    ret.inputType = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "placeHolderText": {
                    // The JSON key placeHolderText differs in case from the field placeholderText.
                    // The string switch matches case exactly, so a payload spelled placeholderText
                    // falls to the default branch and is skipped.
                    ret.placeholderText = TypeAdapters.STRING.read(reader);
                    break;
                }
                case "min": {
                    // min goes into sortKey and max into rank. write reverses exactly this
                    // mapping, so changing one side alone would break round-trips.
                    ret.sortKey = GsonAdapters.IntegerAdapter.read(reader);
                    break;
                }
                case "max": {
                    ret.rank = GsonAdapters.IntegerAdapter.read(reader);
                    break;
                }

                // Unknown keys are skipped, and a repeated key keeps its last value.
                default: {
                    reader.skipValue();

                }
            }
        }
        reader.endObject();
        // For example, {"type":"t","inputType":"number","min":1} parses with rank and
        // placeholderText null, while omitting inputType throws here.
        if (ret.type == null) {
            throw new IOException("type cannot be null");
        }
        if (ret.inputType == null) {
            throw new IOException("inputType cannot be null");
        }

        return ret;
    }

    @Override
    public void write(JsonWriter writer, TitledItem target) throws IOException {

        if (target == null) {
            writer.nullValue();
            return;
        }
        // Keys are written in the order type, inputType, placeHolderText, min, max. A missing
        // required field throws with the object already started.
        writer.beginObject();
        writer.name("type");
        {
            String data = target.type;
            if (data == null) {
                throw new IOException("type cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.name("inputType");
        {
            String data = target.inputType;
            if (data == null) {
                throw new IOException("inputType cannot be null");
            }
            TypeAdapters.STRING.write(writer, data);
        }
        writer.name("placeHolderText");
        {
            if (target.placeholderText != null) {
                String data = target.placeholderText;
                TypeAdapters.STRING.write(writer, data);
            } else {
                writer.nullValue();
            }

        }
        writer.name("min");
        {
            // The integer fields are boxed, so null means unset and is written as JSON null rather
            // than 0.
            if (target.sortKey != null) {
                Integer data = target.sortKey;
                GsonAdapters.IntegerAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }

        }
        writer.name("max");
        {
            if (target.rank != null) {
                Integer data = target.rank;
                GsonAdapters.IntegerAdapter.write(writer, data);
            } else {
                writer.nullValue();
            }

        }
        writer.endObject();
    }
}
