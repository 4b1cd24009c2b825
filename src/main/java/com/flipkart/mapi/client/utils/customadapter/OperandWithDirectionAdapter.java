/*
 * Reads and writes ButtonItem as a JSON object with operandType for the title and an optional
 * direction for the label. read opens the object, hands the properties to readFields and closes
 * it. write turns a null item into an empty object and leaves direction out when the label is
 * null.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.item.ButtonItem;

import java.io.IOException;

public class OperandWithDirectionAdapter extends TypeAdapter<ButtonItem> {

    /**
     * The Gson argument is accepted but not stored or used.
     */
    OperandWithDirectionAdapter(Gson gson) {
    }

    @Override
    public void write(JsonWriter writer, ButtonItem item) throws IOException {
        writer.beginObject();
        if (item == null) {
            writer.endObject();
        } else {
            writer.name("operandType");
            // operandType is written even when title is null, producing "operandType": null unless
            // the writer is set not to serialize nulls.
            TypeAdapters.STRING.write(writer, item.title);
            if (item.label != null) {
                writer.name("direction");
                TypeAdapters.STRING.write(writer, item.label);
            }
            writer.endObject();
        }
    }

    /**
     * Consumes the remaining properties of an open object without closing it. A repeated name
     * overwrites the earlier value, and unknown names are skipped.
     */
    ButtonItem readFields(ButtonItem item, JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "operandType":
                    item.title = TypeAdapters.STRING.read(reader);
                    break;
                case "direction":
                    item.label = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        return item;
    }

    @Override
    public ButtonItem read(JsonReader reader) throws IOException {
        ButtonItem item;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            item = null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            item = null;
        } else {
            reader.beginObject();
            item = new ButtonItem();
            readFields(item, reader);
            reader.endObject();
        }
        return item;
    }
}
