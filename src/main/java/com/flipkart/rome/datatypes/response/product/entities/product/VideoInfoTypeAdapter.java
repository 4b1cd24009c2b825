/*
 * Maps SessionRecord to and from a JSON object with the keys videoId, videoType, height, width and
 * videoProvider, which read into note, code, count, rank and label in that order. Strings go
 * through Gson's built-in STRING adapter, and the two numeric keys go through
 * CommonAdapters.IntegerAdapter. JSON null gives null, a non-object value is skipped and read as
 * null, and unknown keys are ignored.
 */
package com.flipkart.rome.datatypes.response.product.entities.product;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.session2.SessionRecord;

import java.io.IOException;

public final class VideoInfoTypeAdapter extends TypeAdapter<SessionRecord> {

    public static final TypeToken<SessionRecord> typeToken = TypeToken.get(SessionRecord.class);


    public VideoInfoTypeAdapter(final Gson stag) {
    }

    @Override
    public SessionRecord read(final JsonReader reader) throws IOException {
        if (JsonToken.NULL == reader.peek()) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != reader.peek()) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        SessionRecord out = new SessionRecord();
        // Keys may come in any order. A repeated key overwrites the earlier value, and a key
        // absent from the input leaves its field as new SessionRecord() set it.
        while (reader.hasNext()) {
            final String _name_ = reader.nextName();
            switch (_name_) {
                case "videoId":
                    // Gson's STRING adapter reads a JSON null here as null, so note can end up
                    // null even when the key is present.
                    out.note = TypeAdapters.STRING.read(reader);
                    break;
                case "videoType":
                    out.code = TypeAdapters.STRING.read(reader);
                    break;
                case "height":
                    out.count = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "width":
                    out.rank = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "videoProvider":
                    out.label = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return out;
    }

    @Override
    public void write(final JsonWriter writer, final SessionRecord out) throws IOException {
        if (out == null) {
            writer.nullValue();
            return;
        }
        // Output always carries all five keys in the fixed order videoType, videoProvider, width,
        // videoId, height. A null field is written as JSON null rather than left out, so a record
        // whose only non-null field is note gives
        // {"videoType":null,"videoProvider":null,"width":null,"videoId":"v1","height":null}.
        writer.beginObject();
        writer.name("videoType");
        if (out.code != null) {
            TypeAdapters.STRING.write(writer, out.code);
        } else {
            writer.nullValue();
        }
        writer.name("videoProvider");
        if (out.label != null) {
            TypeAdapters.STRING.write(writer, out.label);
        } else {
            writer.nullValue();
        }
        writer.name("width");
        if (out.rank != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.rank);
        } else {
            writer.nullValue();
        }
        writer.name("videoId");
        if (out.note != null) {
            TypeAdapters.STRING.write(writer, out.note);
        } else {
            writer.nullValue();
        }
        writer.name("height");
        if (out.count != null) {
            CommonAdapters.IntegerAdapter.write(writer, out.count);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
