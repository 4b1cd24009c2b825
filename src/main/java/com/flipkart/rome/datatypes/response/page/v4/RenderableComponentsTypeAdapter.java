/*
 * Reads and writes a ListSection whose only JSON key, renderableComponents, holds a list of
 * ValueWrapper elements over a component type chosen at construction. The constructor builds a
 * parameterized token from the first Type argument and asks Gson for the matching list adapter,
 * which read and write then delegate to. Other keys are skipped, and JSON null or a non-object
 * value reads as null.
 */
package com.flipkart.rome.datatypes.response.page.v4;

import app.model8.ListSection;
import app.ui.BaseComponent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import wrapper.ValueWrapper;

public final class RenderableComponentsTypeAdapter<T extends BaseComponent> extends TypeAdapter<ListSection<T>> {
    private final TypeAdapter<List<ValueWrapper<T>>> renderableComponentsAdapter;

    @SuppressWarnings("unchecked")
    public RenderableComponentsTypeAdapter(Gson gson, Type... types) {
        // Only types[0] is used, and a call with no types throws ArrayIndexOutOfBoundsException;
        // for types[0] = C the token is List<ValueWrapper<C>>. The unchecked cast is not checked
        // at run time, so C has to match T.
        renderableComponentsAdapter = (TypeAdapter<List<ValueWrapper<T>>>) gson.getAdapter(TypeToken.getParameterized(List.class, TypeToken.getParameterized(ValueWrapper.class, TypeToken.get(types[0]).getType()).getType()));
    }

    @Override
    public ListSection<T> read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }

        if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ListSection<T> instance = new ListSection<>();
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "renderableComponents":
                    instance.entries = renderableComponentsAdapter.read(reader);
                    break;
                default:
                    // This default has no break, but as the last label it ends the switch just the
                    // same.
                    reader.skipValue();
            }
        }
        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ListSection<T> instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("renderableComponents");
        if (instance.entries != null) {
            renderableComponentsAdapter.write(writer, instance.entries);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
