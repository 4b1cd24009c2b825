/*
 * Maps WidgetConfig to and from a JSON object through eight delegate TypeAdapters that Gson
 * supplies once, in the constructor. start and end share the Page type, priority and limit share
 * Integer, and key and message share String. Each delegate still belongs to one key. read fills a
 * new instance key by key, in whatever order the keys arrive. write always emits all eight keys in
 * the order key, start, end, style, priority, action, message, limit.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.item.TextItem;
import app.model.widget.WidgetConfig;
import app.model4.Page;
import app.model4.TimerBannerData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes WidgetConfig, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class ReviewVideoAdapter extends TypeAdapter<WidgetConfig> {

    /**
     * Type token for WidgetConfig, the type this adapter handles.
     */
    public static final TypeToken<WidgetConfig> ADAPTER = TypeToken.get(WidgetConfig.class);

    private final TypeAdapter<String> keyAdapter;
    private final TypeAdapter<Page> startAdapter;
    private final TypeAdapter<Page> endAdapter;
    private final TypeAdapter<TimerBannerData> styleAdapter;
    private final TypeAdapter<Integer> priorityAdapter;
    private final TypeAdapter<TextItem> actionAdapter;
    private final TypeAdapter<String> messageAdapter;
    private final TypeAdapter<Integer> limitAdapter;

    /**
     * Gson resolves the delegates here, so a custom adapter registered on that Gson for Page,
     * TimerBannerData or TextItem is the one used for those fields.
     */
    public ReviewVideoAdapter(Gson gson) {
        keyAdapter = gson.getAdapter(TypeToken.get(String.class));
        startAdapter = gson.getAdapter(TypeToken.get(Page.class));
        endAdapter = gson.getAdapter(TypeToken.get(Page.class));
        styleAdapter = gson.getAdapter(TypeToken.get(TimerBannerData.class));
        priorityAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        actionAdapter = gson.getAdapter(TypeToken.get(TextItem.class));
        messageAdapter = gson.getAdapter(TypeToken.get(String.class));
        limitAdapter = gson.getAdapter(TypeToken.get(Integer.class));
    }

    @Override
    public WidgetConfig read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        // A top-level JSON null yields null rather than an empty WidgetConfig.
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // A non-object value is skipped in full and yields null, which leaves the reader
        // positioned after it.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        WidgetConfig instance = new WidgetConfig();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null value is consumed here and the field keeps its current value, because the
            // delegate is never called. If a key repeats, the last non-null value wins:
            // {"priority":1,"priority":2} ends with priority 2.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "key":
                    instance.key = keyAdapter.read(in);
                    continue;
                case "start":
                    instance.start = startAdapter.read(in);
                    continue;
                case "end":
                    instance.end = endAdapter.read(in);
                    continue;
                case "style":
                    instance.style = styleAdapter.read(in);
                    continue;
                case "priority":
                    // Gson's Integer delegate also accepts numeric strings. {"priority":"3"} gives
                    // 3, while {"priority":"high"} throws a JsonSyntaxException that aborts the
                    // whole read.
                    instance.priority = priorityAdapter.read(in);
                    continue;
                case "action":
                    instance.action = actionAdapter.read(in);
                    continue;
                case "message":
                    instance.message = messageAdapter.read(in);
                    continue;
                case "limit":
                    instance.limit = limitAdapter.read(in);
                    // Each case ends in continue, which moves to the next key and skips the
                    // skipValue call meant for names no case matched.
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, WidgetConfig value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // Keys are written in a fixed order, whatever order they were read in. A null field is
        // passed to its delegate unchanged.
        out.beginObject();
        out.name("key");
        keyAdapter.write(out, value.key);
        out.name("start");
        startAdapter.write(out, value.start);
        out.name("end");
        endAdapter.write(out, value.end);
        out.name("style");
        styleAdapter.write(out, value.style);
        out.name("priority");
        priorityAdapter.write(out, value.priority);
        out.name("action");
        actionAdapter.write(out, value.action);
        out.name("message");
        messageAdapter.write(out, value.message);
        out.name("limit");
        limitAdapter.write(out, value.limit);
        out.endObject();
    }
}
