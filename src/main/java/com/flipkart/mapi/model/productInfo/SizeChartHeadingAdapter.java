/*
 * Converts a SizeChartSection to and from a JSON object whose only recognised key is "heading", a
 * string. The read method returns null for a JSON null or a non-object value. Otherwise it fills a
 * new section, skipping any other keys. The write method emits just the heading key, passing null
 * through when the field is unset.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.SizeChartSection;
import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SizeChartHeadingAdapter extends TypeAdapter<SizeChartSection> {
    public static final TypeToken<SizeChartSection> TYPE_TOKEN = TypeToken.get(SizeChartSection.class);

    public SizeChartHeadingAdapter(Gson context) {
    }

    @Override
    public SizeChartSection read(JsonReader reader) throws IOException {
        SizeChartSection instance;

        // Peeking first lets the null and non-object cases consume their value differently from
        // the object case.
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            instance = null;
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // Non-object input is skipped and yields null rather than an exception.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new SizeChartSection();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "heading": {
                    // The string adapter gives null for a JSON null and stores numbers or booleans
                    // as text, so "heading": 10 becomes "10".
                    instance.heading = TypeAdapters.STRING.read(reader);
                    break;
                }

                default: {
                    // Every other key is consumed whole, so extra data in the object does not
                    // break parsing.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, SizeChartSection instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            // Written unconditionally, so output always carries the heading key unless the writer
            // drops nulls.
            writer.name("heading");
            String headingVal = instance.heading;
            if (headingVal != null) {
                TypeAdapters.STRING.write(writer, headingVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
