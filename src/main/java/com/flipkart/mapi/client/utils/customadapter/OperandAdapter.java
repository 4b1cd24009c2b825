/*
 * Reads and writes an operand object as ImageItem, keeping only the "operandType" string, which is
 * stored in title. On read every other member is consumed and dropped, and write emits operandType
 * alone.
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import app.item.ImageItem;

import java.io.IOException;

public class OperandAdapter extends TypeAdapter<ImageItem> {

    OperandAdapter(){
    }

    /**
     * Neither opens nor closes the object: read calls beginObject before it and endObject after
     * it. If operandType appears more than once, the last one wins.
     */
    ImageItem readOperandFields(ImageItem operand, final JsonReader jsonReader) throws IOException        {
        while (jsonReader.hasNext())
        {
            final String nextName = jsonReader.nextName();
            if ("operandType".equals(nextName))
            {
                operand.title = TypeAdapters.STRING.read(jsonReader);
            } else
            {
                jsonReader.skipValue();
            }
        }
        return operand;
    }

    @Override
    public ImageItem read(final JsonReader jsonReader) throws IOException
    {
        // Null gives null, and any non-object value is consumed and gives null.
        final com.google.gson.stream.JsonToken jsonToken = jsonReader.peek();
        ImageItem operand;
        if (com.google.gson.stream.JsonToken.NULL == jsonToken)
        {
            jsonReader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != jsonToken)
        {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        operand = new ImageItem();
        readOperandFields(operand, jsonReader);
        jsonReader.endObject();
        return operand;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final ImageItem operand) throws IOException
    {
        // The object is opened before the null check, so a null operand is written as {}. That
        // reads back as an ImageItem with a null operandType, not as null.
        jsonWriter.beginObject();
        if (operand == null)
        {
            jsonWriter.endObject();
        }
        else
        {
            // operandType is always named, so a null title is passed to TypeAdapters.STRING, which
            // writes JSON null.
            jsonWriter.name("operandType");
            final TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
            stringTypeAdapter.write(jsonWriter, operand.title);
            jsonWriter.endObject();
        }
    }
}
