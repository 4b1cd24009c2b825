/*
 * Converts a ButtonList to and from a JSON object whose single required key, "buttonList", holds
 * an array of ButtonData values, each in a ValueWrapper. The constructor gets Gson's adapter for
 * one wrapped button and builds a GsonAdapters collection adapter on it that produces a List. Both
 * write and read pass the array to that list adapter. Unlike the other adapters beside it, this
 * one rejects a null list in both directions with an IOException.
 */
package com.flipkart.rome.datatypes.response.page.v4.widgetData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import adapters.GsonAdapters;
import app.model4.ButtonData;
import widgets.ButtonList;
import wrapper.ValueWrapper;

public final class ButtonListAdapter extends TypeAdapter<ButtonList> {

    /**
     * Used only to build buttonListAdapter in the constructor; write and read never call it
     * directly.
     */
    private final TypeAdapter<ValueWrapper<ButtonData>> buttonAdapter;
    private final TypeAdapter<List<ValueWrapper<ButtonData>>> buttonListAdapter;

    // The type token is created but not kept.
    static {
        TypeToken.get(ButtonList.class);
    }

    public ButtonListAdapter(Gson gson) {
        this.buttonAdapter = gson.getAdapter((TypeToken<ValueWrapper<ButtonData>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData.class));
        this.buttonListAdapter = new GsonAdapters.CollectionAdapter<>(buttonAdapter, new GsonAdapters.ListInstantiator<>());
    }

    @Override
    public void write(JsonWriter out, ButtonList value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("buttonList");
        // A null list is an error here, not a JSON null. The throw comes after the key name has
        // been written, so the object is left open in the output.
        if (value.buttonList != null) {
            buttonListAdapter.write(out, value.buttonList);
        } else {
            throw new IOException("buttonList cannot be null");
        }
        out.endObject();
    }

    @Override
    public ButtonList read(JsonReader in) throws IOException {
        JsonToken nextToken = in.peek();
        if (JsonToken.NULL == nextToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT == nextToken) {
            in.beginObject();
        } else {
            // A token that is neither null nor the start of an object, such as an array or a
            // string, is consumed whole and yields null, so the surrounding parse can go on.
            in.skipValue();
            return null;
        }
        ButtonList res = new ButtonList();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "buttonList":
                    res.buttonList = buttonListAdapter.read(in);
                    break;
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        // The check runs after the loop, so it also catches a missing key. With {"other":1} the
        // unknown key is skipped, buttonList stays null, and read throws.
        if (res.buttonList == null) {
            throw new IOException("buttonList cannot be null");
        }
        return res;
    }
}
