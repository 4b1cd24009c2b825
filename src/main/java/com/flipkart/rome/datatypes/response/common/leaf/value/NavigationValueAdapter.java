/*
 * Serializes a NavigationItem whose four keys, type, aspectText, uploadImageNavigation and
 * writeReviewNavigation, are all mandatory. A single ValueWrapper<Text> adapter, built in the
 * constructor, handles both navigation keys, while the two strings go through Gson's string
 * adapter. Read accepts keys in any order and validates all four only after the object closes.
 * Write emits them in a fixed order and throws at the first null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.NavigationItem;
import app.model4.Text;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import wrapper.ValueWrapper;

import java.io.IOException;

/**
 * Parser for {@link NavigationItem}
 */
public final class NavigationValueAdapter extends TypeAdapter<NavigationItem> {

    /**
     * Shared by uploadImageNavigation and writeReviewNavigation, which have the same
     * ValueWrapper<Text> type.
     */
    private final TypeAdapter<ValueWrapper<Text>> navigationAdapter;

    static {
        TypeToken.get(NavigationItem.class);
    }

    public NavigationValueAdapter(Gson gson) {
        // The parameterized token makes Gson look up an adapter for ValueWrapper<Text> rather than
        // for the raw ValueWrapper.
        TypeToken navigationType = TypeToken.getParameterized(ValueWrapper.class, Text.class);
        navigationAdapter = gson.getAdapter(navigationType);
    }

    @Override
    public NavigationItem read(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        } else if (JsonToken.BEGIN_OBJECT != token) {
            // Non-object input is consumed and returns null, so a null result covers both a JSON
            // null and a wrong-typed value.
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        NavigationItem data = new NavigationItem();

        while (reader.hasNext()) {
            String name = reader.nextName();
            // If a key repeats, the later value replaces the earlier one; unknown keys are
            // skipped.
            switch (name) {
                case "type":
                    data.type = TypeAdapters.STRING.read(reader);
                    break;
                case "aspectText":
                    data.aspectText = TypeAdapters.STRING.read(reader);
                    break;
                case "uploadImageNavigation":
                    data.uploadImageNavigation = navigationAdapter.read(reader);
                    break;
                case "writeReviewNavigation":
                    data.writeReviewNavigation = navigationAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }

        reader.endObject();

        // Checks run in field order and stop at the first failure, so only one missing field is
        // reported. For example, an object holding only "type" fails on aspectText.
        if (data.type == null) {
            throw new IOException("type cannot be null");
        }

        if (data.aspectText == null) {
            throw new IOException("aspectText cannot be null");
        }

        if (data.uploadImageNavigation == null) {
            throw new IOException("uploadImageNavigation cannot be null");
        }

        if (data.writeReviewNavigation == null) {
            throw new IOException("writeReviewNavigation cannot be null");
        }

        return data;
    }

    @Override
    public void write(JsonWriter writer, NavigationItem data) throws IOException {
        if (data == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // Each required name is written before its value is checked, so a null field throws with
        // the object already partly written. For example, a null aspectText leaves type written
        // and the aspectText name pending.
        writer.name("type");
        String type = data.type;
        if (type != null) {
            TypeAdapters.STRING.write(writer, type);
        } else {
            throw new IOException("type cannot be null");
        }

        writer.name("aspectText");
        String aspectText = data.aspectText;
        if (aspectText != null) {
            TypeAdapters.STRING.write(writer, aspectText);
        } else {
            throw new IOException("aspectText cannot be null");
        }

        writer.name("uploadImageNavigation");
        ValueWrapper<Text> uploadImageNavigation = data.uploadImageNavigation;
        if (uploadImageNavigation != null) {
            navigationAdapter.write(writer, uploadImageNavigation);
        } else {
            throw new IOException("uploadImageNavigation cannot be null");
        }

        writer.name("writeReviewNavigation");
        ValueWrapper<Text> writeReviewNavigation = data.writeReviewNavigation;
        if (writeReviewNavigation != null) {
            navigationAdapter.write(writer, writeReviewNavigation);
        } else {
            throw new IOException("writeReviewNavigation cannot be null");
        }

        writer.endObject();
    }
}
