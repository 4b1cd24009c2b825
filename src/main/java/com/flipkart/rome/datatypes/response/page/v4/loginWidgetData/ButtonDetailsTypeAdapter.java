/*
 * Converts a WidgetGroup to and from a JSON object with two keys: "buttonDetails", which carries
 * the group's data field, and "metaInfo", which carries its parent field. Both nested values are
 * handed to adapters fetched once from the Gson instance in the constructor, so their JSON shape
 * is whatever those adapters produce. Only these two keys are understood, and any other key in the
 * input is skipped.
 */
package com.flipkart.rome.datatypes.response.page.v4.loginWidgetData;

import app.widget4.WidgetGroup;
import app.widget4.WidgetModel;
import app.ui.ButtonData;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ButtonDetailsTypeAdapter extends TypeAdapter<WidgetGroup> {
    public static final TypeToken<WidgetGroup> TYPE_TOKEN = TypeToken.get(WidgetGroup.class);
    private final TypeAdapter<ValueWrapper<ButtonData>> buttonDetailsAdapter;
    private final TypeAdapter<WidgetModel> metaInfoAdapter;

    public ButtonDetailsTypeAdapter(Gson context) {
        // getParameterized returns a wildcard token, which is why the cast is needed; the token
        // names ValueWrapper<ButtonData> so that Gson looks up the adapter for that
        // parameterization and not for the raw ValueWrapper.
        this.buttonDetailsAdapter = context.getAdapter((TypeToken<ValueWrapper<ButtonData>>) TypeToken.getParameterized(ValueWrapper.class, ButtonData.class));
        // This token is for WidgetModel, so when this package's StagFactory is registered with the
        // Gson instance it resolves to MetaInfoTypeAdapter.
        this.metaInfoAdapter = context.getAdapter(MetaInfoTypeAdapter.TYPE_TOKEN);
    }

    @Override
    public void write(JsonWriter writer, WidgetGroup buttonDetails) throws IOException {
        if (buttonDetails == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("buttonDetails");
        // A null field is written as JSON null; when the writer does not serialize nulls, as in
        // Gson's default, it drops the key too, so a group with both fields null comes out as {}.
        if (buttonDetails.data != null) {
            this.buttonDetailsAdapter.write(writer, buttonDetails.data);
        } else {
            writer.nullValue();
        }
        writer.name("metaInfo");
        if (buttonDetails.parent != null) {
            this.metaInfoAdapter.write(writer, buttonDetails.parent);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }

    @Override
    public WidgetGroup read(JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        // Any non-object value, such as a string or an array, is consumed and read as null rather
        // than raising an error, and the reader is left positioned after that value.
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        WidgetGroup buttonDetails = new WidgetGroup();
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and keys that are absent leave the
            // fields as the new instance has them.
            switch (reader.nextName()) {
                case "buttonDetails":
                    buttonDetails.data = this.buttonDetailsAdapter.read(reader);
                    break;
                case "metaInfo":
                    buttonDetails.parent = this.metaInfoAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return buttonDetails;
    }
}
