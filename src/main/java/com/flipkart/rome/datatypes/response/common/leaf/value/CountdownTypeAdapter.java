/*
 * Converts a countdown JSON object to and from a TimedRecord for Gson using only shared string,
 * long and number adapters, so the Gson instance given to the constructor is never read. read maps
 * remainingTime to timestamp, endTime to duration, subTextPrefix to category and expiryText to
 * source, skipping unknown keys. write emits the same five keys in that order. As in the button
 * adapter, type is required in both directions.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.ui.TimedRecord;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class CountdownTypeAdapter extends TypeAdapter<TimedRecord> {
    public static final TypeToken<TimedRecord> TYPE_TOKEN = TypeToken.get(TimedRecord.class);


    public CountdownTypeAdapter(Gson gsonContext) {
    }

    @Override
    public TimedRecord read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }
        // Non-object values are skipped whole and yield null instead of an error.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        TimedRecord _result = new TimedRecord();
        while (jsonReader.hasNext()) {
            String _name = jsonReader.nextName();
            switch (_name) {
                case "type": {
                    _result.type=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "remainingTime": {
                    // Unlike the other keys, this read also receives the record's current
                    // timestamp value alongside the reader.
                    _result.timestamp=CommonAdapters.NumberAdapter.read(jsonReader, _result.timestamp);
                    break;
                }
                case "endTime": {
                    // endTime is read through the shared long adapter and stored in duration.
                    _result.duration=CommonAdapters.longAdapter.read(jsonReader);
                    break;
                }
                case "subTextPrefix": {
                    _result.category=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                case "expiryText": {
                    _result.source=TypeAdapters.STRING.read(jsonReader);
                    break;
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Checked only after the object is fully consumed, so a missing or JSON-null type raises
        // the IOException with the reader already past the object.
        if (_result.type == null) {
            throw new IOException("type cannot be null");
        }
        return _result;
    }

    @Override
    public void write(JsonWriter jsonWriter, TimedRecord _data) throws IOException {
        if (_data == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (_data.type != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.type);
        } else {
            // Throwing here leaves the type name already written inside an open object.
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("remainingTime");
        // timestamp is passed straight to JsonWriter.value with no null branch, unlike the
        // optional fields after it.
        jsonWriter.value(_data.timestamp);
        jsonWriter.name("endTime");
        // Unset optional fields become JSON null, and JsonWriter omits the key entirely when
        // serializeNulls is off.
        if (_data.duration != null) {
            CommonAdapters.longAdapter.write(jsonWriter, _data.duration);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("subTextPrefix");
        if (_data.category != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.category);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("expiryText");
        if (_data.source != null) {
            TypeAdapters.STRING.write(jsonWriter, _data.source);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
