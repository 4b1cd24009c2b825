/*
 * Generic adapter that converts Selectable values to and from JSON objects. All four members are
 * required: "type", "selected", "selectedContentValue" and "unSelectedContentValue". The class
 * does not fix the content type; the constructor takes it from its first Type argument, and the
 * matching ValueWrapper adapter from Gson serves both content members. Read and write both reject
 * a null in any of the four members, and read checks only after the whole object is consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.BaseModel;
import app.model4.GenericHolder;
import app.model4.Selectable;
import wrapper.ValueWrapper;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

public final class SelectableContentTypeAdapter<T extends BaseModel> extends TypeAdapter<Selectable<T>> {

    /**
     * One adapter serves both the selected and the unselected content, so both share the element
     * type given at construction.
     */
    private final TypeAdapter<ValueWrapper<T>> contentAdapter;
    private final TypeAdapter<GenericHolder<Boolean>> selectedAdapter;

    /**
     * classes[0] is read without a check, so an empty argument list throws
     * ArrayIndexOutOfBoundsException, and any later entries are ignored. For example, passing a
     * model class C gives an adapter for ValueWrapper of C.
     */
    public SelectableContentTypeAdapter(Gson gson, Type... classes) {
        // selected is held as GenericHolder of Boolean, so its JSON shape is whatever Gson's
        // adapter for that holder type reads and writes.
        TypeToken selectedHolderToken = TypeToken.getParameterized(GenericHolder.class, Boolean.class);
        TypeToken contentToken = TypeToken.getParameterized(ValueWrapper.class, TypeToken.get(classes[0]).getType());
        selectedAdapter = gson.getAdapter(selectedHolderToken);
        contentAdapter = gson.getAdapter(contentToken);
    }

    /**
     * A JSON null or a non-object value gives null. The null checks run in the order type,
     * selected, selectedContentValue, unSelectedContentValue, so only the first missing member is
     * reported.
     */
    @Override
    public Selectable<T> read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Selectable<T> o = new Selectable<>();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {
                case "type":
                    o.type = TypeAdapters.STRING.read(reader);
                    break;
                case "selected":
                    o.selected = selectedAdapter.read(reader);
                    break;
                case "selectedContentValue":
                    o.selectedContentValue = contentAdapter.read(reader);
                    break;
                case "unSelectedContentValue":
                    o.unSelectedContentValue = contentAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        if (o.type == null) {
            throw new IOException("type cannot be null");
        }

        if (o.selected == null) {
            throw new IOException("selected cannot be null");
        }

        if (o.selectedContentValue == null) {
            throw new IOException("selectedContentValue cannot be null");
        }

        if (o.unSelectedContentValue == null) {
            throw new IOException("unSelectedContentValue cannot be null");
        }

        return o;
    }

    /**
     * Writes the four members in the same order as read checks them. Each null check comes after
     * its name is written, so a failure leaves the object open in the writer.
     */
    @Override
    public void write(JsonWriter writer, Selectable<T> o) throws IOException {
        if (o == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String type = o.type;

        if (type == null) {
            throw new IOException("type cannot be null");
        }

        com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);

        writer.name("selected");
        GenericHolder<Boolean> selected = o.selected;

        if (selected == null) {
            throw new IOException("selected cannot be null");
        }

        selectedAdapter.write(writer, selected);

        writer.name("selectedContentValue");
        ValueWrapper<T> selectedContentValue = o.selectedContentValue;

        if (selectedContentValue == null) {
            throw new IOException("selectedContentValue cannot be null");
        }

        contentAdapter.write(writer, selectedContentValue);

        writer.name("unSelectedContentValue");
        ValueWrapper<T> unSelectedContentValue = o.unSelectedContentValue;

        if (unSelectedContentValue == null) {
            throw new IOException("unSelectedContentValue cannot be null");
        }

        contentAdapter.write(writer, unSelectedContentValue);
        writer.endObject();
    }
}
