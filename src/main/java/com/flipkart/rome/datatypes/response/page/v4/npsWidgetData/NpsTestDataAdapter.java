/*
 * Converts TrackingWidget objects to and from JSON with Gson, using a single "test" key that holds
 * the tracker field. The constructor gets the delegate adapter for ValueWrapper<ExtendedRecord>
 * from the given Gson, and both read and write pass the tracker value through it.
 */
package com.flipkart.rome.datatypes.response.page.v4.npsWidgetData;

import records.ExtendedRecord;
import app.model.screen.TrackingWidget;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NpsTestDataAdapter extends TypeAdapter<TrackingWidget> {
    public static final TypeToken<TrackingWidget> typeToken = TypeToken.get(TrackingWidget.class);
    private final TypeAdapter<ValueWrapper<ExtendedRecord>> testAdapter;

    public NpsTestDataAdapter(Gson gson) {
        // The cast is unchecked because getParameterized returns TypeToken<?>. The delegate is
        // looked up once here and reused by every read and write.
        this.testAdapter = gson.getAdapter((TypeToken<ValueWrapper<ExtendedRecord>>) TypeToken.getParameterized(ValueWrapper.class, ExtendedRecord.class));
    }

    @Override
    public TrackingWidget read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        // Any value other than an object, such as an array, string or number, is skipped whole.
        // The reader then stays positioned after that value, and the caller gets null instead of
        // an exception.
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        TrackingWidget trackingWidget = new TrackingWidget();
        while (reader.hasNext()) {
            String _name = reader.nextName();
            switch (_name) {

                case "test":
                    trackingWidget.tracker = testAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return trackingWidget;
    }

    @Override
    public void write(JsonWriter writer, TrackingWidget trackingWidget) throws IOException {
        if (trackingWidget == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();

        // The key is always written, so a widget without a tracker serialises as {"test":null}
        // rather than as an empty object.
        writer.name("test");
        if (trackingWidget.tracker != null) {
            testAdapter.write(writer, trackingWidget.tracker);
        } else {
            writer.nullValue();
        }

        writer.endObject();
    }
}
