/*
 * Converts a JSON object with "tracking", "action" and "value" keys to and from a WidgetItem. Each
 * key is handed to a TypeAdapter that is fetched from the supplied Gson once, in the constructor.
 * The value adapter is chosen from the first Type argument, so one instance serves a single
 * component type T. read tolerates nulls, non-object input and unknown keys, while write always
 * names the three keys in a fixed order.
 */
package com.flipkart.mapi.model.component.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.tracking4.AnalyticsTrackingData;
import app.ui.BaseComponent;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;
import com.flipkart.mapi.model.customwidgetitemvalue.WidgetItemValueTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

public final class WidgetItemAdapter<T extends BaseComponent> extends TypeAdapter<WidgetItem<T>> {
    private final TypeAdapter<AnalyticsTrackingData> trackingAdapter;
    private final TypeAdapter<RenderableAction> actionAdapter;
    private final TypeAdapter<T> valueAdapter;


    /**
     * types must hold at least one element: types[0] is the component type, and an empty array
     * throws ArrayIndexOutOfBoundsException on the next line. Further elements are never read.
     */
    @SuppressWarnings("unchecked")
    public WidgetItemAdapter(Gson gson, Type... types) {
        final TypeToken<T> valueType = (TypeToken<T>) TypeToken.get(types[0]);
        this.trackingAdapter = gson.getAdapter(WidgetItemValueTypeAdapter.typeToken);
        this.actionAdapter = gson.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
        this.valueAdapter = gson.getAdapter(valueType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public WidgetItem<T> read(JsonReader reader) throws IOException {

        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            reader.nextNull();
            return null;
        }

        // Any other token, such as a string or array, is consumed whole and yields null instead of
        // an exception, so a malformed item does not stop parsing of the enclosing document.
        if (JsonToken.BEGIN_OBJECT != token) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();

        WidgetItem<T> instance = new WidgetItem<T>();

        // Keys may arrive in any order. A repeated key overwrites the earlier result, and a key
        // that never appears leaves the field as new WidgetItem set it.
        while (reader.hasNext()) {
            String jsonTag = reader.nextName();

            switch (jsonTag) {
                case "tracking": {

                    instance.tracking = trackingAdapter.read(reader);
                    break;

                }
                case "action": {

                    instance.action = actionAdapter.read(reader);
                    break;

                }
                case "value": {

                    instance.value = valueAdapter.read(reader);
                    break;

                }
                default: {
                    reader.skipValue();
                    break;
                }
            }
        }
        // endObject consumes the closing brace so the caller's reader resumes at the next sibling
        // value.
        reader.endObject();
        return instance;

    }

    @Override
    public void write(JsonWriter writer, WidgetItem<T> value) throws IOException {
        if (value == null) {
            writer.nullValue();
            return;
        }

        writer.beginObject();

        // A null field is still written as its name followed by nullValue; whether that pair
        // reaches the output depends on the writer's serializeNulls setting.
        writer.name("tracking");
        AnalyticsTrackingData tracking_value = (AnalyticsTrackingData) value.tracking;
        if (tracking_value != null) {

            trackingAdapter.write(writer, tracking_value);

        } else {
            writer.nullValue();
        }

        writer.name("action");
        RenderableAction action_value = value.action;
        if (action_value != null) {

            actionAdapter.write(writer, action_value);

        } else {
            writer.nullValue();
        }

        writer.name("value");
        T value_value = value.value;
        if (value_value != null) {

            valueAdapter.write(writer, value_value);

        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
