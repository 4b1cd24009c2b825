/*
 * Converts LayoutData2 to and from a JSON object holding a "layoutId" string and a "widgets"
 * object. The widgets map is keyed by string, and each value is a WidgetDataRef handled by the
 * adapter Gson returns for WidgetDataRefTokens.TYPE_TOKEN. Both adapters are built once in the
 * constructor and shared by read and write.
 */
package com.flipkart.mapi.model.models;

import app.page.model.LayoutData2;
import app.page.model.WidgetDataRef;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

import static com.google.gson.internal.bind.TypeAdapters.STRING;
import static com.google.gson.stream.JsonToken.BEGIN_OBJECT;
import static com.google.gson.stream.JsonToken.NULL;

public final class LayoutTypeAdapter  extends TypeAdapter<LayoutData2> {
    public static final TypeToken<LayoutData2> layoutTypeToken = TypeToken.get(LayoutData2.class);
    private final TypeAdapter<WidgetDataRef> valueAdapter;
    private final TypeAdapter<Map<String, WidgetDataRef>> widgetsAdapter;

    public LayoutTypeAdapter(final Gson context) {
        valueAdapter = context.getAdapter(WidgetDataRefTokens.TYPE_TOKEN);
        widgetsAdapter = new GsonAdapters.MapAdapter<>(STRING, valueAdapter, new GsonAdapters.MapFactory<>());
    }

    /**
     * A JSON null gives null. Any other non-object value is skipped and gives null, leaving the
     * reader just after it.
     */
    public LayoutData2 read(final JsonReader reader) throws IOException {
        LayoutData2 layoutData;
        final JsonToken token = reader.peek();
        if (NULL == token) {
            reader.nextNull();
            return null;
        } else if (BEGIN_OBJECT == token) {
            reader.beginObject();
        } else {
            reader.skipValue();
            return null;
        }
        layoutData = new LayoutData2();
        while (reader.hasNext()) {
            // The JSON key "widgets" fills the field widgetHashDataMap, and write uses the same
            // key, so a layout written here reads back into the same field. Other keys are
            // skipped, and a repeated key keeps its last value.
            switch (reader.nextName()) {
                case "layoutId":
                    layoutData.layoutId = STRING.read(reader);
                    break;
                case "widgets":
                    layoutData.widgetHashDataMap = widgetsAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return layoutData;
    }

    /**
     * Both keys are always written for a non-null layout, each as null when its field is null. A
     * LayoutData2 whose two fields are null becomes {"layoutId":null,"widgets":null}.
     */
    public void write(final JsonWriter writer, final LayoutData2 layoutData) throws IOException {
        if (null == layoutData) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("layoutId");
        if (null != layoutData.layoutId) {
            STRING.write(writer, layoutData.layoutId);
        } else {
            writer.nullValue();
        }
        writer.name("widgets");
        if (null != layoutData.widgetHashDataMap) {
            widgetsAdapter.write(writer, layoutData.widgetHashDataMap);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
