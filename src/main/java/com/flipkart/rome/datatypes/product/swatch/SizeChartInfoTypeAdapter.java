/*
 * Converts a SizeChart to and from a JSON object with two keys: "url" maps to chartTitle and
 * "displayText" maps to chartName. Both keys are required in each direction. Write throws an
 * IOException when either field is null. Read throws after the object has been consumed if either
 * key was absent or null.
 */
package com.flipkart.rome.datatypes.product.swatch;

import com.google.gson.TypeAdapter;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.SizeChart;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SizeChartInfoTypeAdapter extends TypeAdapter<SizeChart> {

    public static final TypeToken<SizeChart> typeToken = TypeToken.get(SizeChart.class);

    /**
     * Keeps nothing from the Gson context, since both fields are plain strings handled by Gson's
     * built-in string adapter.
     */
    public SizeChartInfoTypeAdapter (Gson context) {

    }

    @Override
    public void write(JsonWriter out, SizeChart value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("url");
        String chartTitle = value.chartTitle;
        // The opening brace and the "url" key are already written when this throws, so the output
        // stream is left holding an unfinished object.
        if (chartTitle == null) {
            throw new IOException("url cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, chartTitle);
        }
        out.name("displayText");
        String chartName = value.chartName;
        if (chartName == null) {
            throw new IOException("displayText cannot be null");
        } else {
            com.google.gson.internal.bind.TypeAdapters.STRING.write(out, chartName);
        }
        out.endObject();
    }

    @Override
    public SizeChart read(JsonReader in) throws IOException {
        if (JsonToken.NULL == in.peek()) {
            in.nextNull();
            return null;
        }
        // Any other token, such as a string or an array, is consumed and read as null rather than
        // raising an error.
        if (JsonToken.BEGIN_OBJECT != in.peek()) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SizeChart sizeChart = new SizeChart();
        while (in.hasNext()) {
            String key = in.nextName();
            switch(key) {
                case "displayText": {
                    sizeChart.chartName = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                case "url": {
                    sizeChart.chartTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(in);
                    break;
                }
                default: {
                    in.skipValue();
                }
            }
        }
        in.endObject();
        // Checked only after endObject, so keys may arrive in any order; a repeated key keeps its
        // last value.
        if (sizeChart.chartTitle == null) {
            throw new IOException("url cannot be null");
        }
        if (sizeChart.chartName == null) {
            throw new IOException("displayText cannot be null");
        }
        return sizeChart;
    }
}
