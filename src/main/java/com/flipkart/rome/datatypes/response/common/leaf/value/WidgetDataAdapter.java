/*
 * Converts WidgetData2 to and from a JSON object with three fields: available, a widgetKey string
 * and a GridBlock widgetData. The GridBlock adapter comes from the Gson context via
 * TextEditorWidgetDataAdapter.typeToken, and read and write share it. No field is required, so an
 * empty object {} reads as a WidgetData2 holding whatever values its constructor left.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.WidgetData2;
import com.flipkart.rome.datatypes.response.page.v4.widgetData.TextEditorWidgetDataAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import model2.GridBlock;

public final class WidgetDataAdapter extends TypeAdapter<WidgetData2> {

    private final TypeAdapter<GridBlock> widgetDataAdapter;
    public static final TypeToken<WidgetData2> typeToken = TypeToken.get(WidgetData2.class);

    public WidgetDataAdapter(Gson context) {
        this.widgetDataAdapter = context.getAdapter(TextEditorWidgetDataAdapter.typeToken);
    }

    @Override
    public WidgetData2 read(JsonReader in) throws IOException {
        // Null gives null, and any non-object token is skipped and also gives null. Only a JSON
        // object builds a WidgetData2.
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetData2 data = new WidgetData2();

        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "available": {
                    // The field's current value is passed along with the reader to
                    // CommonAdapters.BooleanAdapter.readValue, and the result replaces it.
                    data.available = CommonAdapters.BooleanAdapter.readValue(in, data.available);
                    break;
                }
                case "widgetKey": {
                    data.widgetKey = TypeAdapters.STRING.read(in);
                    break;
                }
                case "widgetData": {
                    data.widgetData = widgetDataAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // No required-field check follows, unlike the sibling adapters, so a missing key leaves
        // its field at its initial value instead of throwing.
        in.endObject();
        return data;
    }

    @Override
    public void write(JsonWriter out, WidgetData2 data) throws IOException {
        if (data == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("available");
        // available is written directly, with no null branch, while the other two fields fall back
        // to an explicit JSON null.
        out.value(data.available);
        out.name("widgetKey");
        if (data.widgetKey != null) {
            TypeAdapters.STRING.write(out, data.widgetKey);
        } else {
            out.nullValue();
        }
        out.name("widgetData");
        if (data.widgetData != null) {
            widgetDataAdapter.write(out, data.widgetData);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
