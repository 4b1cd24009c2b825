/*
 * Converts a KeyValue to and from a JSON object whose member names differ from the field names:
 * "id" fills label, "title" fills value, and "widgetSlotData" fills icon, the last decoded by the
 * WidgetSection adapter that Gson supplies. Reading does not depend on member order and skips
 * unknown members. write emits all three keys in a fixed order, using JSON null for absent fields.
 * Null JSON, or any non-object value, reads as null.
 */
package com.flipkart.mapi.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model8.WidgetSection;
import app.response.KeyValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class TabAdapter extends TypeAdapter<KeyValue> {
    /**
     * Public so that TabListAdapter can pass it to Gson.getAdapter when it needs the adapter for
     * each tab element.
     */
    public static final TypeToken<KeyValue> typeToken = TypeToken.get(KeyValue.class);
    private final TypeAdapter<WidgetSection> widgetSlotDataAdapter;

    public TabAdapter(final Gson gsonContext) {
        widgetSlotDataAdapter = gsonContext.getAdapter(TypeToken.get(WidgetSection.class));
    }

    @Override
    public KeyValue read(final JsonReader in) throws IOException {
        final JsonToken _peek = in.peek();
        if (JsonToken.NULL == _peek) {
            in.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != _peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        final KeyValue result = new KeyValue();

        while (in.hasNext()) {
            // Each case must consume exactly one value, which is why unknown names go to
            // skipValue; otherwise the next nextName call would land on a value. For example,
            // {"id":"a","x":1} yields label "a", with value and icon left null.
            switch (in.nextName()) {
                case "id":
                    result.label = TypeAdapters.STRING
                            .read(in);
                    break;

                case "title":
                    result.value = TypeAdapters.STRING
                            .read(in);
                    break;

                case "widgetSlotData":
                    result.icon = widgetSlotDataAdapter.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }
        in.endObject();

        return result;
    }

    @Override
    public void write(final JsonWriter out, final KeyValue _value) throws IOException {
        if (_value == null) {
            out.nullValue();
            return;
        }

        out.beginObject();

        out.name("id");
        final String _label = _value.label;
        if (_label != null) {
            TypeAdapters.STRING.write(out, _label);
        } else
            out.nullValue();

        out.name("title");
        final String _value1 = _value.value;
        if (_value1 != null) {
            TypeAdapters.STRING.write(out, _value1);
        } else
            out.nullValue();

        out.name("widgetSlotData");
        final WidgetSection _icon = _value.icon;
        if (_icon != null) {
            widgetSlotDataAdapter.write(out, _icon);
        } else
            out.nullValue();

        out.endObject();
    }
}
