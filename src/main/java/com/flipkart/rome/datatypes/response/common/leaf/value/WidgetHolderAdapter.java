/*
 * Converts SwatchInfoData to and from JSON with an availability flag, a widget key string and a
 * TextEditorWidget payload. The constructor obtains the payload adapter from Gson through
 * TextEditorWidgetAdapter's token, and the public typeToken lets other adapters look this one up.
 * Neither direction requires any field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.flipkart.rome.datatypes.response.page.v4.widgetData.TextEditorWidgetAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.GsonAdapters;
import app.model4.SwatchInfoData;
import widgets.TextEditorWidget;

import java.io.IOException;

public final class WidgetHolderAdapter extends TypeAdapter<SwatchInfoData> {
    /**
     * Public token for obtaining this adapter from a Gson instance.
     */
    public static final TypeToken<SwatchInfoData> typeToken = TypeToken.get(SwatchInfoData.class);
    private final TypeAdapter<TextEditorWidget> widgetAdapter;

    public WidgetHolderAdapter(final Gson gson) {
        this.widgetAdapter = gson.getAdapter(TextEditorWidgetAdapter.TYPE_TOKEN);
    }

    @Override
    public SwatchInfoData read(final JsonReader in) throws IOException {
        // A null token gives null. A non-object token is skipped and also gives null.
        final JsonToken peeked = in.peek();
        if(JsonToken.NULL == peeked) {
            in.nextNull();
            return null;
        }
        if(JsonToken.BEGIN_OBJECT != peeked) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        final SwatchInfoData result = new SwatchInfoData();
        while(in.hasNext()) {
            final String fieldName = in.nextName();
            switch(fieldName) {
                case "available": {
                    // The boolean reader also receives the current value of available.
                    result.available = GsonAdapters.BooleanAdapter.read(in, result.available);
                    break;
                }
                case "widgetKey": {
                    result.widgetKey = TypeAdapters.STRING.read(in);
                    break;
                }
                case "widgetData": {
                    result.widgetData = widgetAdapter.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                    break;
                }
            }
        }
        // There is no required-field check: an empty object {} yields a SwatchInfoData whose
        // fields hold only their construction values.
        in.endObject();
        return result;
    }

    @Override
    public void write(final JsonWriter out, final SwatchInfoData value) throws IOException {
        if(value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("available");
        // available is written with JsonWriter.value and no null check.
        out.value(value.available);
        out.name("widgetKey");
        if(value.widgetKey != null) {
            TypeAdapters.STRING.write(out, value.widgetKey);
        } else {
            out.nullValue();
        }
        out.name("widgetData");
        if(value.widgetData != null) {
            widgetAdapter.write(out, value.widgetData);
        } else {
            // A missing widgetData is written as an explicit null.
            out.nullValue();
        }
        out.endObject();
    }
}
