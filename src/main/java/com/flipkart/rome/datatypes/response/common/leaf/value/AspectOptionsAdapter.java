/*
 * Converts Section objects to and from JSON for Gson. The constructor wraps Gson's adapter for
 * ValueWrapper<Selectable2> in a list adapter, and both read and write use it for options. Four
 * fields are required in both directions: type, aspectText, defaultNextAspectId and options.
 * hasSpacing and fillPrevious are read through GsonAdapters.booleanAdapter and written straight to
 * the writer.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.Section;
import app.model4.Selectable2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.List;

public final class AspectOptionsAdapter extends TypeAdapter<Section> {
    private final TypeAdapter<ValueWrapper<Selectable2>> optionAdapter;
    private final TypeAdapter<List<ValueWrapper<Selectable2>>> optionListAdapter;

    static {
        // Resolves the type token when the class loads; the token itself is not kept.
        TypeToken.get(Section.class);
    }

    @SuppressWarnings("unchecked")
    public AspectOptionsAdapter(Gson gson) {
        // The parameterized token is built at run time and cast unchecked, as the annotation
        // allows. The resulting adapter only feeds optionListAdapter.
        this.optionAdapter = gson.getAdapter((TypeToken<ValueWrapper<Selectable2>>) TypeToken.getParameterized(ValueWrapper.class, Selectable2.class));
        this.optionListAdapter = new GsonAdapters.CollectionAdapter<>(optionAdapter, new GsonAdapters.ListFactory<>());
    }
    
    /**
     * Non-object input is consumed and returned as null. An object missing any required key
     * throws. The checks run in the order type, aspectText, defaultNextAspectId, options, so the
     * message names the first absent one. For {"type":"t","options":[]} the error concerns
     * aspectText.
     */
    @Override
    public Section read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        Section instance = new Section();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(jsonReader);
                    break;

                case "aspectText":
                    instance.aspectText = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "defaultNextAspectId":
                    instance.defaultNextAspectId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "options":
                    instance.options = this.optionListAdapter.read(jsonReader);
                    break;
                case "hasSpacing":
                    // The boolean reader receives the field's current value along with the reader.
                    // On a freshly built Section, that value is whatever the class initialises the
                    // field to.
                    instance.hasSpacing = GsonAdapters.booleanAdapter.read(jsonReader, instance.hasSpacing);
                    break;
                case "fillPrevious":
                    instance.fillPrevious = GsonAdapters.booleanAdapter.read(jsonReader, instance.fillPrevious);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // An explicit JSON null for a string key counts as missing, because TypeAdapters.STRING
        // reads a JSON null as null.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.aspectText == null) {
            throw new IOException("aspectText cannot be null");
        }
        if (instance.defaultNextAspectId == null) {
            throw new IOException("defaultNextAspectId cannot be null");
        }
        if (instance.options == null) {
            throw new IOException("options cannot be null");
        }
        return instance;
    }
    
    @Override
    public void write(JsonWriter jsonWriter, Section val) throws IOException {
        if (val == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        // Each required field is checked as it is reached and throws IOException when null,
        // mirroring read's four checks.
        jsonWriter.name("type");
        if (val.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.type);
        jsonWriter.name("aspectText");
        if (val.aspectText == null) {
            throw new IOException("aspectText cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.aspectText);
        jsonWriter.name("defaultNextAspectId");
        if (val.defaultNextAspectId == null) {
            throw new IOException("defaultNextAspectId cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.defaultNextAspectId);
        jsonWriter.name("options");
        if (val.options == null) {
            throw new IOException("options cannot be null");
        }
        this.optionListAdapter.write(jsonWriter, val.options);
        // These two fields are passed directly to JsonWriter.value with no null branch, unlike the
        // optional fields of the other adapters here.
        jsonWriter.name("hasSpacing");
        jsonWriter.value(val.hasSpacing);
        jsonWriter.name("fillPrevious");
        jsonWriter.value(val.fillPrevious);
        jsonWriter.endObject();
    }
}
