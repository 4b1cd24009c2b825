/*
 * Converts SizeChartInfo to and from a JSON object whose one recognised member, "sizeChartData",
 * goes to the Gson adapter for SizeChartSection. read skips other members and returns null for a
 * JSON null or a non-object value. write always emits that single member.
 */
package com.flipkart.rome.datatypes.response.common;

import app.model.catalog.SizeChartInfo;
import app.model.catalog.SizeChartSection;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

/**
 * Reads and writes SizeChartInfo, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class SizeChartInfoTypeAdapter extends TypeAdapter<SizeChartInfo> {

    public static final TypeToken<SizeChartInfo> typeToken = TypeToken.get(SizeChartInfo.class);

    /**
     * Fetched once in the constructor, and the shape of the nested section is left entirely to
     * this adapter.
     */
    private final TypeAdapter<SizeChartSection> sizeChartDataAdapter;

    public SizeChartInfoTypeAdapter(Gson gson) {
        sizeChartDataAdapter = gson.getAdapter(TypeToken.get(SizeChartSection.class));
    }

    @Override
    public SizeChartInfo read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        // For input such as [] or "text", the whole value is skipped and null is returned, so
        // callers get null both for a JSON null and for a value of the wrong shape.
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        SizeChartInfo instance = new SizeChartInfo();
        while (in.hasNext()) {
            String name = in.nextName();
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "sizeChartData":
                    // If "sizeChartData" appears twice, the second read replaces the first.
                    instance.sizeChartData = sizeChartDataAdapter.read(in);
                    continue;
            }
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, SizeChartInfo value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // A null sizeChartData is still passed to the section adapter under its name.
        out.beginObject();
        out.name("sizeChartData");
        sizeChartDataAdapter.write(out, value.sizeChartData);
        out.endObject();
    }
}
