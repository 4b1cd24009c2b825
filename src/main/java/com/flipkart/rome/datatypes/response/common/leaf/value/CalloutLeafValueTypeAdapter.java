/*
 * Converts StripComponentData to and from a JSON object for Gson. The constructor asks the Gson
 * instance once for the icon adapter and the wrapped action-text adapter, and read and write reuse
 * both on every call. The four string fields go through Gson's built-in STRING adapter. read
 * matches keys by name, so any key order is accepted and unknown keys are skipped. Both directions
 * reject a value whose type is null, and write always emits all six keys, writing JSON null for
 * any absent optional field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.ImageComponent;
import app.ui.StripComponentData;
import app.ui.TitleText;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CalloutLeafValueTypeAdapter extends TypeAdapter<StripComponentData> {

    private final TypeAdapter<ImageComponent> iconAdapter;
    private final TypeAdapter<ValueWrapper<TitleText>> actionTextAdapter;

    private static final TypeToken<StripComponentData> TYPE_TOKEN = TypeToken.get(StripComponentData.class);
    public CalloutLeafValueTypeAdapter(Gson context) {

        // getParameterized returns a raw TypeToken, so the compiler does not check that
        // ValueWrapper<TitleText> matches the declared type of actionTextAdapter; the class
        // arguments here and the field's generic type must be kept in step by hand.
        TypeToken actionTextType = TypeToken.getParameterized(ValueWrapper.class, TitleText.class);
        iconAdapter = context.getAdapter(ValueAdapters.imageComponentType);
        actionTextAdapter = context.getAdapter(actionTextType);
    }

    @Override
    public StripComponentData read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and yields null. Any other non-object value, such as a string or
        // an array, is skipped whole and also yields null, so the reader ends up after the value
        // in both cases.
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        StripComponentData value = new StripComponentData();
        while (jsonReader.hasNext()) {
            final String name = jsonReader.nextName();
            // Every matched case ends in continue, which resumes the while loop, so the skipValue
            // below runs only for keys with no case. For example, {"type":"strip","foo":[1]} sets
            // type and skips the array. If a key repeats, the later value overwrites the earlier
            // one.
            switch (name){
                case "type": {
                    // STRING also reads a JSON number or boolean as its text, so "type": 3 gives
                    // "3". A JSON null gives null, which then fails the check after the loop.
                    value.type = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "icon": {
                    value.icon = iconAdapter.read(jsonReader);
                    continue;
                }

                case "callout": {
                    value.callout = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }

                case "title": {
                    value.title = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "description": {
                    value.description = TypeAdapters.STRING.read(jsonReader);
                    continue;
                }
                case "actionText": {
                    value.actionText = actionTextAdapter.read(jsonReader);
                    continue;
                }

            }
            jsonReader.skipValue();
        }


        jsonReader.endObject();

        // The check runs only after endObject, so the whole object has been consumed when it
        // throws. A missing "type" key and an explicit null fail the same way.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        return value;
    }

    @Override
    public void write(JsonWriter jsonWriter, StripComponentData value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        // The "type" name has already been written when this throws, so the writer is left with an
        // open object and a pending name.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, value.type);

        // The optional fields follow in a fixed order, and each key is written even when its value
        // is null.
        jsonWriter.name("icon");
        if (value.icon != null) {
            iconAdapter.write(jsonWriter, value.icon);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("callout");
        if (value.callout != null) {
            TypeAdapters.STRING.write(jsonWriter, value.callout);
        } else {
            jsonWriter.nullValue();
        }

        jsonWriter.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(jsonWriter, value.title);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("description");
        if (value.description != null) {
            TypeAdapters.STRING.write(jsonWriter, value.description);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("actionText");
        if (value.actionText != null) {
            actionTextAdapter.write(jsonWriter, value.actionText);
        } else {
            jsonWriter.nullValue();
        }


        jsonWriter.endObject();
    }
}
