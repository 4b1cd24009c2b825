/*
 * Reads and writes a text item as a JSON object with an "operandType" string and an optional "id"
 * string, where id is stored in the text field. read handles null and non-object input, then
 * delegates the object body to readFields, which fills the given item and skips unknown keys.
 * write emits an empty object for a null item.
 */
package com.flipkart.mapi.client.utils.customadapter;

import app.item.TextItem;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public class OperandTypeAdapter2 extends com.google.gson.TypeAdapter<TextItem> {

    OperandTypeAdapter2() {
    }

    /**
     * Expects the reader to be positioned inside an already opened object and stops before its
     * closing brace, so the caller must call beginObject first and endObject afterwards.
     */
    TextItem readFields(TextItem tmpTextItem, com.google.gson.stream.JsonReader zf) throws IOException {
        while (zf.hasNext()) {
            switch (zf.nextName()) {

                case "operandType": {

                    tmpTextItem.operandType = TypeAdapters.STRING.read(zf);
                    continue;
                }

                case "id": {

                    tmpTextItem.text = TypeAdapters.STRING.read(zf);
                    continue;
                }

                default: {

                    zf.skipValue();
                }
            }
        }
        return tmpTextItem;
    }

    @Override
    public TextItem read(com.google.gson.stream.JsonReader zf) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == zf.peek()) {
            zf.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != zf.peek()) {
            zf.skipValue();
            return null;
        }
        zf.beginObject();
        TextItem tmpTextItem = new TextItem();
        readFields(tmpTextItem, zf);
        zf.endObject();
        return tmpTextItem;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter zf, TextItem op) throws IOException {
        zf.beginObject();
        if (op == null) {
            zf.endObject();
        } else {
            zf.name("operandType");
            TypeAdapters.STRING.write(zf, op.operandType);
            // id is omitted entirely when text is null, while operandType is always written, as
            // JSON null if absent.
            if (op.text != null) {
                zf.name("id");
                TypeAdapters.STRING.write(zf, op.text);
            }
            zf.endObject();
        }
    }

}
