/*
 * Maps RatingData to and from a JSON object with type, count, reviewCount, average, breakup and
 * base. The scalar numbers go through GsonAdapters helpers that also receive each field's current
 * value. breakup goes through an integer-array helper, and the JSON key base lands in the rateBase
 * field. type is required on both read and write.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class RatingDataTypeAdapter extends TypeAdapter<RatingData> {
//CHECKSTYLE:OFF
    public static final TypeToken<RatingData> typeToken = TypeToken.get(RatingData.class);
//CHECKSTYLE:ON

    public RatingDataTypeAdapter(Gson gson) {

    }

    /**
     * A JSON null or any non-object value returns null, the latter after skipping it so the reader
     * stays aligned.
     */
    @Override
    public RatingData read(JsonReader reader) throws IOException {
        //CHECKSTYLE:OFF
        if (reader.peek() == JsonToken.NULL) {
        //CHECKSTYLE:ON
            reader.nextNull();
            return null;
        }
        //CHECKSTYLE:OFF
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
        //CHECKSTYLE:ON
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        RatingData object = new RatingData();
        // Keys may arrive in any order; unrecognized ones are skipped and repeats overwrite.
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "type":
                    //CHECKSTYLE:OFF
                    object.type = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                case "count":
                    object.count = GsonAdapters.IntegerAdapter2.read(reader, object.count);
                    break;
                //CHECKSTYLE:ON
                case "reviewCount":
                    object.reviewCount = GsonAdapters.IntegerAdapter2.read(reader, object.reviewCount);
                    break;
                //CHECKSTYLE:OFF
                case "average":
                    object.average = GsonAdapters.DoubleAdapter2.read(reader, object.average);
                    break;
                //CHECKSTYLE:ON
                case "breakup":
                    object.breakup = GsonAdapters.IntArrayAdapter.read(reader);
                    break;
                case "base":
                    // The JSON name base maps to rateBase, and write uses the same name, so the
                    // value survives a round trip.
                    object.rateBase = GsonAdapters.IntegerAdapter2.read(reader, object.rateBase);
                    break;
                //CHECKSTYLE:OFF
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The type check runs after the whole object is consumed, and a JSON null type fails it
        // too.
        if (object.type == null) {
        //CHECKSTYLE:ON
            throw new IOException("type cannot be null");
        }
        return object;
    }

     /**
      * A null RatingData becomes a JSON null. Otherwise every key is written, in the order shown
      * below.
      */
     public void write(JsonWriter writer, RatingData object) throws IOException {
        if (object == null) {
              writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (object.type == null) {
            throw new IOException("type cannot be null");
        }
        //CHECKSTYLE:OFF
        TypeAdapters.STRING.write(writer, object.type);
        //CHECKSTYLE:ON
        writer.name("count");
        writer.value(object.count);
        writer.name("reviewCount");
        writer.value(object.reviewCount);
        writer.name("average");
        // JsonWriter.value rejects NaN and infinite averages with IllegalArgumentException unless
        // the writer is lenient.
        writer.value(object.average);
        writer.name("breakup");
        if (object.breakup != null) {
            GsonAdapters.IntArrayAdapter.write(writer, object.breakup);
        } else {
               writer.nullValue();
        }
        writer.name("base");
        writer.value(object.rateBase);
        writer.endObject();
    }
}
