/*
 * Reads and writes DividerItem as a one-field JSON object whose operandType property holds the
 * item's title. read handles JSON null and non-object values itself and wraps readFields between
 * beginObject and endObject. write emits an empty object {} for a null item instead of JSON null.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.item.DividerItem;

import java.io.IOException;

public class OperandAdapter2 extends TypeAdapter<DividerItem> {


    OperandAdapter2() {
    }

    @Override
    public void write(JsonWriter writer, DividerItem operand) throws IOException {
        writer.beginObject();
        if (operand == null) {
            writer.endObject();
        } else {
            writer.name("operandType");
            TypeAdapters.STRING.write(writer, operand.title);
            writer.endObject();
        }
    }

    /**
     * Fills operand from the properties of an already opened object until its end, skipping every
     * name other than operandType. The caller must close the object. Returns the same instance it
     * was given.
     */
    DividerItem readFields(DividerItem operand, JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            if ("operandType".equals(reader.nextName())) {
                operand.title = TypeAdapters.STRING.read(reader);
            } else {
                reader.skipValue();
            }
        }
        return operand;
    }

    @Override
    public DividerItem read(JsonReader reader) throws IOException {
        DividerItem operand;
        JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            operand = null;
        } else if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            operand = null;
        } else {
            reader.beginObject();
            DividerItem dividerItem = new DividerItem();
            readFields(dividerItem, reader);
            reader.endObject();
            operand = dividerItem;
        }
        return operand;
    }
}
