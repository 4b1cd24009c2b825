/*
 * Converts a ValidityPeriod to and from a JSON object whose snake_case keys "start_date",
 * "end_date" and "duration" map to the string fields startDate, endDate and duration. The read
 * method returns null for a JSON null or a non-object value, accepts the keys in any order and
 * skips unknown ones. The write method emits the keys in the order duration, end_date, start_date,
 * which differs from the order the read switch lists them. Readers of this output therefore must
 * not depend on key order.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.ValidityPeriod;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ValidityPeriodAdapter extends TypeAdapter<ValidityPeriod> {
    public static final TypeToken<ValidityPeriod> TYPE_TOKEN = TypeToken.get(ValidityPeriod.class);

    public ValidityPeriodAdapter(Gson context) {
    }

    @Override
    public ValidityPeriod read(JsonReader reader) throws IOException {
        ValidityPeriod instance;

        // Peeking leaves the token unconsumed, so the branches below decide between nextNull,
        // skipValue and beginObject.
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            instance = null;
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // Non-object input is skipped and becomes null instead of an error.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new ValidityPeriod();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "start_date": {
                    // Dates are kept as raw strings with no parsing or format check, so any text,
                    // or a number rendered as text, is accepted.
                    instance.startDate = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "end_date": {
                    instance.endDate = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "duration": {
                    instance.duration = TypeAdapters.STRING.read(reader);
                    break;
                }

                default: {
                    // Unknown keys are consumed whole, so extra fields never shift the reader off
                    // the next key.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, ValidityPeriod instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            // All three keys are always written. Null fields go to the writer as null, and its
            // serializeNulls setting decides whether they appear.
            writer.name("duration");
            String durationVal = instance.duration;
            if (durationVal != null) {
                TypeAdapters.STRING.write(writer, durationVal);
            } else {
                writer.nullValue();
            }

            writer.name("end_date");
            String endDateVal = instance.endDate;
            if (endDateVal != null) {
                TypeAdapters.STRING.write(writer, endDateVal);
            } else {
                writer.nullValue();
            }

            // Written last even though it is listed first when reading. A round trip keeps the
            // values but can change the key order.
            writer.name("start_date");
            String startDateVal = instance.startDate;
            if (startDateVal != null) {
                TypeAdapters.STRING.write(writer, startDateVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
