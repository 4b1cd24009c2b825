/*
 * Reads and writes a bottom-sheet configuration as ValueInfo using Gson's streaming API, and
 * stores the JSON keys in differently named fields: for example "peekHeight" goes to count,
 * "hideable" to visible and "notchColor" to hint. read accepts JSON null, an object or any other
 * token, and it skips unknown keys. Once the object is closed, read requires "contentMode", which
 * is kept in text. write emits all nine keys, writes null for absent optional fields, and throws
 * when text is null. Numbers go through CommonAdapters' Double and Integer adapters, and flags go
 * through Gson's Boolean adapter.
 */
package com.flipkart.rome.datatypes.response.common;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.cart.model.ValueInfo;

import java.io.IOException;

public final class BottomSheetTypeAdapter extends TypeAdapter<ValueInfo> {
    public static final TypeToken<ValueInfo> TYPE_TOKEN = TypeToken.get(ValueInfo.class);

    /**
     * The Gson context is accepted but nothing is kept from it, because every field is handled by
     * a static adapter.
     */
    public BottomSheetTypeAdapter(Gson context) {
    }

    @Override
    public ValueInfo read(JsonReader inputReader) throws IOException {
        // JSON null gives null, and an object is parsed. Any other token is skipped whole and
        // returns null.
        JsonToken next_token = inputReader.peek();
        if (JsonToken.NULL == next_token) {
            inputReader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT == next_token) {
            inputReader.beginObject();
            ValueInfo v = new ValueInfo();
            while (inputReader.hasNext()) {
                String field_name = inputReader.nextName();
                switch (field_name) {
                    case "contentMode": {
                        v.text = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "peekPercentage": {
                        v.score = CommonAdapters.DoubleAdapter.read(inputReader);
                    }
                    break;
                    case "peekHeight": {
                        // Both "peekHeight" and "cornerRadius" are read by
                        // CommonAdapters.IntegerAdapter, into count and position respectively.
                        v.count = CommonAdapters.IntegerAdapter.read(inputReader);
                    }
                    break;
                    case "backgroundColor": {
                        v.label = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "notchColor": {
                        v.hint = TypeAdapters.STRING.read(inputReader);
                    }
                    break;
                    case "showNotch": {
                        // Gson's BOOLEAN adapter also accepts a JSON string and parses it with
                        // Boolean.parseBoolean. So "true" or "TRUE" gives true, any other string
                        // gives false, and JSON null gives null.
                        v.enabled = TypeAdapters.BOOLEAN.read(inputReader);
                    }
                    break;
                    case "cornerRadius": {
                        v.position = CommonAdapters.IntegerAdapter.read(inputReader);
                    }
                    break;
                    case "hideable": {
                        v.visible = TypeAdapters.BOOLEAN.read(inputReader);
                    }
                    break;
                    case "hideActionBar": {
                        v.selected = TypeAdapters.BOOLEAN.read(inputReader);
                    }
                    break;
                    default: {
                        // Unknown keys are skipped together with their values, so keys this
                        // adapter does not recognise are ignored.
                        inputReader.skipValue();
                    }
                    break;
                }
            }
            // contentMode is checked only after the object is closed. For example,
            // {"peekHeight":300} fails with "contentMode cannot be null", and so does an explicit
            // "contentMode":null.
            inputReader.endObject();
            if (v.text == null) {
                throw new IOException("contentMode cannot be null");
            }
            return v;
        } else {
            inputReader.skipValue();
            return null;
        }
    }


    @Override
    public void write(JsonWriter writer, ValueInfo value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            // The keys are written in a different order from the read switch, with showNotch right
            // after peekPercentage and notchColor last. read dispatches by name, so a written
            // object still reads back into the same fields.
            writer.beginObject();
            writer.name("contentMode");
            if (value.text != null) {
                TypeAdapters.STRING.write(writer, value.text);
            } else {
                // This throws after beginObject and the "contentMode" name have already been
                // written, which leaves a partial object in the writer.
                throw new IOException("contentMode cannot be null");
            }
            writer.name("peekPercentage");
            if (value.score != null) {
                CommonAdapters.DoubleAdapter.write(writer, value.score);
            } else {
                writer.nullValue();
            }
            writer.name("showNotch");
            if (value.enabled != null) {
                TypeAdapters.BOOLEAN.write(writer, value.enabled);
            } else {
                writer.nullValue();
            }
            writer.name("peekHeight");
            if (value.count != null) {
                CommonAdapters.IntegerAdapter.write(writer, value.count);
            } else {
                writer.nullValue();
            }
            writer.name("backgroundColor");
            if (value.label != null) {
                TypeAdapters.STRING.write(writer, value.label);
            } else {
                writer.nullValue();
            }
            writer.name("hideable");
            if (value.visible != null) {
                TypeAdapters.BOOLEAN.write(writer, value.visible);
            } else {
                writer.nullValue();
            }
            writer.name("cornerRadius");
            if (value.position != null) {
                CommonAdapters.IntegerAdapter.write(writer, value.position);
            } else {
                writer.nullValue();
            }
            writer.name("hideActionBar");
            if (value.selected != null) {
                TypeAdapters.BOOLEAN.write(writer, value.selected);
            } else {
                writer.nullValue();
            }
            writer.name("notchColor");
            if (value.hint != null) {
                TypeAdapters.STRING.write(writer, value.hint);
            } else {
                writer.nullValue();
            }
            writer.endObject();
        }
    }


}
