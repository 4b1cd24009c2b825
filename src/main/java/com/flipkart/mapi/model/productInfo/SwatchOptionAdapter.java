/*
 * Converts a SwatchOption to and from a JSON object with keys "id", "isAvailable" and
 * "product.swatch.palette.imageUrl". The two string keys use Gson's string adapter. The
 * availability flag is read through CommonAdapters.BooleanAdapter and written directly with the
 * writer. A JSON null or any non-object value reads as null, and unknown keys are skipped. Writing
 * emits the three keys in a fixed order.
 */
package com.flipkart.mapi.model.productInfo;

import adapters.CommonAdapters;
import app.model.catalog.SwatchOption;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SwatchOptionAdapter extends TypeAdapter<SwatchOption> {
    public static final TypeToken<SwatchOption> TYPE_TOKEN = TypeToken.get(SwatchOption.class);

    public SwatchOptionAdapter(Gson context) {
    }

    @Override
    public SwatchOption read(JsonReader reader) throws IOException {
        SwatchOption instance;

        // Peeking first keeps the token in place so each branch can consume it in its own way.
        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            instance = null;
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // Non-object input is discarded and read as null.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new SwatchOption();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id": {
                    // A JSON number or boolean id is stored as its text, for example "id": 7
                    // becomes "7".
                    instance.id = TypeAdapters.STRING.read(reader);
                    break;
                }

                case "isAvailable": {
                    // The JSON key "isAvailable" maps to the field available. The field's current
                    // value is passed along with the reader, and that shared helper decides how it
                    // is used.
                    instance.available = CommonAdapters.BooleanAdapter.read(reader, instance.available);
                    break;
                }

                case "product.swatch.palette.imageUrl": {
                    instance.imageUrl = TypeAdapters.STRING.read(reader);
                    break;
                }

                default: {
                    // Any other key is consumed whole so the loop lands on the next key name.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, SwatchOption instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            writer.name("id");
            String idVal = instance.id;
            if (idVal != null) {
                TypeAdapters.STRING.write(writer, idVal);
            } else {
                writer.nullValue();
            }

            writer.name("isAvailable");
            // Unlike the string fields, the flag is handed straight to the writer with no null
            // check.
            writer.value(instance.available);

            // The dotted key is written as one literal name, matching the case read above.
            writer.name("product.swatch.palette.imageUrl");
            String imageUrlVal = instance.imageUrl;
            if (imageUrlVal != null) {
                TypeAdapters.STRING.write(writer, imageUrlVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
