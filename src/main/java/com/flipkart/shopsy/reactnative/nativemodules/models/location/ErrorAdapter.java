/*
 * Maps CodedLabel to a JSON object whose keys differ from its field names: error carries code and
 * errorMessage carries label. Reading returns null for JSON null or a non-object and skips unknown
 * keys. Writing always emits both keys, with null when the label is missing.
 */
package com.flipkart.shopsy.reactnative.nativemodules.models.location;

import adapters.CommonAdapters;
import app.location.CodedLabel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class ErrorAdapter extends TypeAdapter<CodedLabel> {

    public static final com.google.gson.reflect.TypeToken<CodedLabel> typeToken =
            com.google.gson.reflect.TypeToken.get(CodedLabel.class);

    public ErrorAdapter(Gson context) {
    }

    @Override
    public CodedLabel read(com.google.gson.stream.JsonReader reader) throws IOException {
        com.google.gson.stream.JsonToken token = reader.peek();
        if (com.google.gson.stream.JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;

        }
        reader.beginObject();
        CodedLabel ret = new CodedLabel();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "error":
                    // The code field goes through NumberAdapter2, whereas the TimeDelta and
                    // TimedLocation timestamps use NumberAdapter.
                    ret.code = CommonAdapters.NumberAdapter2.read(reader, ret.code);
                    break;
                case "errorMessage":
                    // Gson's built-in STRING adapter returns null for a JSON null and also turns a
                    // number or boolean into its text.
                    ret.label = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return ret;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter writer, CodedLabel value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("error");
        writer.value(value.code);
        writer.name("errorMessage");
        final String _errorMessagestr = value.label;
        // The null branch still gives the errorMessage name a value, so the object stays well
        // formed.
        if (_errorMessagestr != null) {
            TypeAdapters.STRING.write(writer, _errorMessagestr);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }

}
