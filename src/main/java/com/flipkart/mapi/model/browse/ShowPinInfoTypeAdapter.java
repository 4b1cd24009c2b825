/*
 * Reads and writes WidgetSettings as a JSON object with a single key, "showPinWidget".
 * BrowseResponseTypeAdapter looks up its showPin adapter with this class's token. Input keys other
 * than that one are skipped.
 */
package com.flipkart.mapi.model.browse;


import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import app.widget3.WidgetSettings;

import java.io.IOException;

public final class ShowPinInfoTypeAdapter extends com.google.gson.TypeAdapter<WidgetSettings> {
    public static final TypeToken<WidgetSettings> typeToken = TypeToken.get(WidgetSettings.class);

    public ShowPinInfoTypeAdapter(com.google.gson.Gson gson) {
    }

    /**
     * A JSON null gives null, and any other non-object is skipped and gives null. If
     * "showPinWidget" is missing, the field keeps WidgetSettings' constructor value.
     */
    public WidgetSettings read(com.google.gson.stream.JsonReader reader) throws IOException {
        if (com.google.gson.stream.JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        } else if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        WidgetSettings entity = new WidgetSettings();
        while (reader.hasNext()) {
            String name = reader.nextName();
            boolean bool;
            switch (name) {
                case "showPinWidget":
                    // The flag's current value is passed to CommonAdapters.BooleanAdapter as its
                    // second argument, alongside the reader.
                    bool = CommonAdapters.BooleanAdapter.read(reader, entity.showPinWidget);
                    entity.showPinWidget = bool;
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return entity;
    }

    /**
     * Always writes the one key, so a false flag gives {"showPinWidget":false}. A null
     * WidgetSettings becomes a bare JSON null.
     */
    public void write(com.google.gson.stream.JsonWriter writer, WidgetSettings entity) throws IOException {
        if (entity == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("showPinWidget");
        writer.value(entity.showPinWidget);
        writer.endObject();
    }
}
