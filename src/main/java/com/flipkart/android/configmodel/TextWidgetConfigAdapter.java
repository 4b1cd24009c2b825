/*
 * Converts TextWidgetConfig to and from JSON under the keys timeout, widget_data and text_content.
 * widget_data goes through Gson's adapter for PriceSectionData. text_content goes through a list
 * adapter that wraps the TitleSubtitle adapter found by TitleSubtitleTypeAdapter.TYPE_TOKEN, so
 * each list element is read and written by that element adapter.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.NumberAdapter;
import app.widget.layout.PriceSectionData;

import java.io.IOException;
import java.util.List;

public final class TextWidgetConfigAdapter extends TypeAdapter<TextWidgetConfig> {
    public static final TypeToken<TextWidgetConfig> typeToken = TypeToken.get(TextWidgetConfig.class);
    private final TypeAdapter<PriceSectionData> widgetDataAdapter;
    private final TypeAdapter<List<TitleSubtitle>> textContentAdapter;
    private final TypeAdapter<TitleSubtitle> textContentItemAdapter;

    /**
     * textContentItemAdapter is assigned first because the list adapter built on the next line
     * wraps it; reversing the two would build a list adapter around null.
     */
    public TextWidgetConfigAdapter(Gson context) {
        this.widgetDataAdapter = context.getAdapter(TypeToken.get(PriceSectionData.class));
        this.textContentItemAdapter = context.getAdapter(TitleSubtitleTypeAdapter.TYPE_TOKEN);
        this.textContentAdapter = new ListAdapter<>(this.textContentItemAdapter, new ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, TextWidgetConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("timeout");
        out.value(value.timeout);
        out.name("widget_data");
        if (value.widgetData != null) {
            this.widgetDataAdapter.write(out, value.widgetData);
        } else {
            out.nullValue();
        }
        out.name("text_content");
        if (value.textContent != null) {
            this.textContentAdapter.write(out, value.textContent);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public TextWidgetConfig read(JsonReader jsonReader) throws IOException {
        if (JsonToken.NULL == jsonReader.peek()) {
            jsonReader.nextNull();
        } else if (JsonToken.BEGIN_OBJECT == jsonReader.peek()) {
            jsonReader.beginObject();
            TextWidgetConfig instance = new TextWidgetConfig();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                switch (_name) {
                    case "timeout":
                        // NumberAdapter receives the current timeout, 0 on a new instance, along
                        // with the reader, and its result replaces the field.
                        instance.timeout = NumberAdapter.read(jsonReader, instance.timeout);
                        break;
                    case "widget_data":
                        instance.widgetData = this.widgetDataAdapter.read(jsonReader);
                        break;
                    case "text_content":
                        instance.textContent = this.textContentAdapter.read(jsonReader);
                        break;
                    default:
                        jsonReader.skipValue();
                        break;
                }
            }
            jsonReader.endObject();
            return instance;
        } else {
            jsonReader.skipValue();
        }
        return null;
    }
}
