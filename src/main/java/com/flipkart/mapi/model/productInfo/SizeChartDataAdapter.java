/*
 * Converts a SizeChartInfo to and from a JSON object with a single key, "sizeChartData". The value
 * of that key is read and written by whatever adapter the Gson context returns for the
 * SizeChartSection type. A JSON null or a non-object value reads as null, and unknown keys are
 * skipped. Writing always emits the one key, with null when the section is absent.
 */
package com.flipkart.mapi.model.productInfo;

import app.model.catalog.SizeChartInfo;
import app.model.catalog.SizeChartSection;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SizeChartDataAdapter extends TypeAdapter<SizeChartInfo> {
    public static final TypeToken<SizeChartInfo> TYPE_TOKEN = TypeToken.get(SizeChartInfo.class);

    private final TypeAdapter<SizeChartSection> sizeChartAdapter;
    public SizeChartDataAdapter(Gson context) {
        // The token names the SizeChartSection type, so Gson returns whichever adapter it has
        // registered or can build for that type, resolved once here.
        this.sizeChartAdapter = context.getAdapter(SizeChartHeadingAdapter.TYPE_TOKEN);
    }

    @Override
    public SizeChartInfo read(JsonReader reader) throws IOException {
        SizeChartInfo instance;

        JsonToken token = reader.peek();

        if (JsonToken.NULL == token) {
            instance = null;
            reader.nextNull();
            return instance;
        }

        if (JsonToken.BEGIN_OBJECT != token) {
            instance = null;
            // A non-object value is discarded and read as null, so malformed input here does not
            // abort the enclosing document.
            reader.skipValue();
            return instance;
        }

        reader.beginObject();
        instance = new SizeChartInfo();

        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "sizeChartData": {
                    // The nested section is parsed by the resolved adapter, which also decides how
                    // a null or non-object value there is treated.
                    instance.sizeChartData = sizeChartAdapter.read(reader);
                    break;
                }

                default: {
                    // Any other key is consumed whole so the loop stays aligned on the next key.
                    reader.skipValue();
                    break;
                }
            }
        }

        reader.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter writer, SizeChartInfo instance) throws IOException {
        if (instance == null) {
            writer.nullValue();
            return;
        }
        {
            writer.beginObject();

            // The key is written even when the section is null, and the writer's serializeNulls
            // setting decides whether a null value appears.
            writer.name("sizeChartData");
            SizeChartSection sizeChartDataVal = instance.sizeChartData;
            if (sizeChartDataVal != null) {
                sizeChartAdapter.write(writer, sizeChartDataVal);
            } else {
                writer.nullValue();
            }

            writer.endObject();
        }
    }
}
