/*
 * Converts between VellatroStaticPanelConfig and JSON by hand. read fills a fresh instance key by
 * key, and write emits all three keys in a fixed order. Nested widget data goes through the Gson
 * instance's own WidgetData adapter. The text_content list is built here around the TextContent
 * item adapter that Gson supplies for TextContentTypeAdapter.TYPE_TOKEN. A JSON null or any
 * non-object value reads as null, and unknown keys are skipped.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import widget.WidgetData;

import java.io.IOException;
import java.util.List;

/**
 * Despite its name, this is the adapter for VellatroStaticPanelConfig, with keys timeout,
 * widget_data and text_content.
 */
public final class TimedWidgetTypeAdapter extends TypeAdapter<VellatroStaticPanelConfig> {
    public static final TypeToken<VellatroStaticPanelConfig> TYPE_TOKEN = TypeToken.get(VellatroStaticPanelConfig.class);

    private final TypeAdapter<WidgetData> widgetDataAdapter;
    private final TypeAdapter<TextContent> textContentItemAdapter;
    private final TypeAdapter<List<TextContent>> textContentAdapter;

    public TimedWidgetTypeAdapter(Gson gson) {
        widgetDataAdapter = gson.getAdapter(TypeToken.get(WidgetData.class));
        textContentItemAdapter = gson.getAdapter(TextContentTypeAdapter.TYPE_TOKEN);
        // Wraps the item adapter so each array element goes through it; new lists come from the
        // ArrayListFactory.
        textContentAdapter = new CommonAdapters.ListAdapter<>(textContentItemAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @java.lang.Override
    public VellatroStaticPanelConfig read(JsonReader in) throws IOException {
        JsonToken peek = in.peek();
        if (JsonToken.NULL == peek) {
            in.nextNull();
            return null;
        }
        // skipValue consumes the entire unexpected value, such as an array with its contents,
        // before returning null.
        if (JsonToken.BEGIN_OBJECT != peek) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        VellatroStaticPanelConfig typeVellatroStaticPanelConfig = new VellatroStaticPanelConfig();
        while (in.hasNext()) {
            java.lang.String _name = in.nextName();
            switch (_name) {
                case "timeout": {
                    // The field's current value is handed to LongReader along with the reader. A
                    // repeated timeout key replaces the earlier value, as does any repeated key
                    // here.
                    typeVellatroStaticPanelConfig.timeout = CommonAdapters.LongReader.read(in, typeVellatroStaticPanelConfig.timeout);
                    break;
                }
                case "widget_data": {
                    typeVellatroStaticPanelConfig.widgetData = widgetDataAdapter.read(in);
                    break;
                }
                case "text_content": {
                    typeVellatroStaticPanelConfig.textContent = textContentAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }

        in.endObject();
        return typeVellatroStaticPanelConfig;
    }

    @java.lang.Override
    public void write(JsonWriter out, VellatroStaticPanelConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("timeout");
        // timeout is a primitive long, so it is always written as a number and never null, unlike
        // the two reference fields below.
        out.value(value.timeout);
        out.name("widget_data");
        WidgetData widgetData = value.widgetData;
        if (widgetData != null) {
            widgetDataAdapter.write(out, widgetData);
        } else {
            out.nullValue();
        }
        out.name("text_content");
        List<TextContent> textContent = value.textContent;
        if (textContent != null) {
            textContentAdapter.write(out, textContent);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
