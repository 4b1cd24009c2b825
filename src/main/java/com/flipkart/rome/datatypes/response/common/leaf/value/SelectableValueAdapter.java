/*
 * Converts SelectableValue<T> to and from JSON, where T is a BaseComponent subtype given as the
 * first type argument to the constructor. The constructor resolves one adapter for the selected
 * flag, a SharedData<Boolean>, and one for ValueWrapper<T>, which serves both the selected and the
 * unselected content. read and write treat all four fields, type, selected, selectedContentValue
 * and unSelectedContentValue, as required and throw IOException when any is null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.BaseComponent;
import app.ui.SharedData;
import app.ui.SelectableValue;
import wrapper.ValueWrapper;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.lang.reflect.Type;

public final class SelectableValueAdapter<T extends BaseComponent> extends TypeAdapter<SelectableValue<T>> {

    private final TypeAdapter<SharedData<Boolean>> selectedAdapter;
    private final TypeAdapter<ValueWrapper<T>> contentAdapter;


    /**
     * typeArguments[0] must be present and is the concrete type for T; an empty array throws
     * ArrayIndexOutOfBoundsException, and further arguments are ignored. Because the content token
     * is built from a runtime Type, the compiler does not check that it matches T.
     */
    public SelectableValueAdapter(Gson gsonContext,Type... typeArguments) {
        TypeToken selectedDataToken = TypeToken.getParameterized(SharedData.class, Boolean.class);
        TypeToken contentTypeToken = TypeToken.getParameterized(ValueWrapper.class, TypeToken.get(typeArguments[0]).getType());
        selectedAdapter = gsonContext.getAdapter(selectedDataToken);
        contentAdapter = gsonContext.getAdapter(contentTypeToken);

    }

    /**
     * Required fields are checked after endObject in a fixed order, so the first missing one names
     * the error. Example: {"type":"t","selected":{...}} passes two checks and throws
     * "selectedContentValue cannot be null".
     */
    @Override
    public SelectableValue<T> read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SelectableValue<T> instance = new SelectableValue<>();

    while(reader.hasNext()) {
        String key = reader.nextName();
        switch(key) {
        case "type":
            instance.type = TypeAdapters.STRING.read(reader);
            break;
        case "selected":
            instance.selected = selectedAdapter.read(reader);
            break;
        case "unSelectedContentValue":
            instance.unSelectedContentValue = contentAdapter.read(reader);
            break;
        case "selectedContentValue":
            instance.selectedContentValue = contentAdapter.read(reader);
            break;
        default:
            reader.skipValue();
        }
    }
        reader.endObject();
        if (null == instance.type) {
            throw new IOException("type cannot be null");
        }
        if (null == instance.selected) {
            throw new IOException("selected cannot be null");
        }
        if (null == instance.selectedContentValue) {
            throw new IOException("selectedContentValue cannot be null");
        }
        if (null == instance.unSelectedContentValue) {
            throw new IOException("unSelectedContentValue cannot be null");
        }
        return instance;
    }

    /**
     * Written in the same order as the read checks; a null field throws after the preceding ones
     * are already written, leaving an unclosed object in the writer.
     */
    @Override
    public void write(JsonWriter writer, SelectableValue<T> instance) throws IOException {
        if(null == instance) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if(null != instance.type) {
            TypeAdapters.STRING.write(writer, instance.type);
        } else {
            throw new IOException("type cannot be null");
        }
        writer.name("selected");
        if(null != instance.selected) {
            selectedAdapter.write(writer, instance.selected);
        } else {
            throw new IOException("selected cannot be null");
        }
        writer.name("selectedContentValue");
        if(null != instance.selectedContentValue) {
            contentAdapter.write(writer, instance.selectedContentValue);
        } else {
            throw new IOException("selectedContentValue cannot be null");
        }
        writer.name("unSelectedContentValue");
        if(null != instance.unSelectedContentValue) {
            contentAdapter.write(writer, instance.unSelectedContentValue);
        } else {
            throw new IOException("unSelectedContentValue cannot be null");
        }
        writer.endObject();
    }
}
