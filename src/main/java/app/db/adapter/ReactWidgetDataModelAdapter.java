/*
 * Converts a NativeDataEvent to and from a JSON object with a string "type" and a map "data", the
 * map going through JsonConverter's MapAdapter into a WritableNativeMap. The static to() and the
 * read(String) overload wrap the streaming write and read with string I/O, logging IOExceptions
 * instead of throwing them. Reading only builds an event when both members are present and
 * non-null.
 */
package app.db.adapter;

import com.google.gson.TypeAdapter;

import app.event.NativeDataEvent;
import app.log.Logger2;
import app.serialization.map.JsonConverter;

import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public class ReactWidgetDataModelAdapter extends TypeAdapter<NativeDataEvent> {

    /**
     * Shared instance used by to(); the adapter has no fields, so one instance serves every
     * caller.
     */
    public static final ReactWidgetDataModelAdapter INSTANCE = new ReactWidgetDataModelAdapter();

    public static String to(NativeDataEvent nativeDataEvent) {
        StringWriter stringWriter = new StringWriter();
        // A null event skips writing, so the result is the empty string rather than {} or null.
        if (nativeDataEvent != null) {
            try {
                JsonWriter jsonWriter = new JsonWriter(stringWriter);
                // The writer is told to drop null-valued members.
                jsonWriter.setSerializeNulls(false);
                INSTANCE.write(jsonWriter, nativeDataEvent);
            } catch (IOException e) {
                Logger2.error("ReactWidgetDataModelAdapter", e.getMessage());
            }
        }
        return stringWriter.toString();
    }

    public NativeDataEvent read(String json) {
        NativeDataEvent nativeDataEvent = null;
        // A null string returns null without creating a reader.
        if (json != null) {
            try {
                nativeDataEvent = read(new JsonReader(new StringReader(json)));
            } catch (IOException e) {
                Logger2.printStackTrace(e);
            }
        }
        return nativeDataEvent;
    }

    @Override
    public void write(JsonWriter out, NativeDataEvent value) throws IOException {
        out.beginObject();
        // A null event writes {}.
        if (value != null) {
            if (value.type != null) {
                out.name("type");
                TypeAdapters.STRING.write(out, value.type);
            }
            if (value.data != null) {
                out.name("data");
                JsonConverter.MapAdapter.INSTANCE.write(out, value.data);
            }
        }
        out.endObject();
    }

    @Override
    public NativeDataEvent read(JsonReader in) throws IOException {
        NativeDataEvent nativeDataEvent = null;
        String type = null;
        WritableNativeMap data = null;

        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        } else if (in.peek() != JsonToken.BEGIN_OBJECT) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();

            // Null-valued members are skipped before the switch, so a null type or data counts as
            // absent.
            if (in.peek() == JsonToken.NULL) {
                in.skipValue();
                continue;
            }

            switch (name) {
                case "type":
                    type = TypeAdapters.STRING.read(in);
                    break;

                case "data":
                    data = JsonConverter.MapAdapter.INSTANCE.read(in);
                    break;

                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();
        // Example: {"type":"x"} with no data, or {"data":{}} with no type, yields null even though
        // the object was fully consumed.
        if(type != null && data != null){
            nativeDataEvent = new NativeDataEvent(type, data);
        }

        return nativeDataEvent;
    }
}
