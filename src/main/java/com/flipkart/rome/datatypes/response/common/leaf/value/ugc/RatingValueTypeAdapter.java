/*
 * Maps a JSON object to and from RatingValue, with one nested Gson adapter per field resolved in
 * the constructor. read accepts keys in any order, ignores unknown keys, and returns null for a
 * JSON null or a non-object value. write emits all eight keys in a fixed order, null fields
 * included, and leaves it to the writer whether nulls are dropped. Numeric fields are handed to
 * Gson's boxed Integer and Double adapters, so their parsing rules decide which numbers are
 * accepted.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.model12.Metric;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;
import java.util.List;

/**
 * Reads and writes RatingValue, one JSON key per field of the same name. Unknown keys are skipped
 * and a JSON null leaves the field at its default.
 */
public final class RatingValueTypeAdapter extends TypeAdapter<RatingValue> {

    public static final TypeToken<RatingValue> TYPE_TOKEN = TypeToken.get(RatingValue.class);

    /**
     * With Gson's built-in Integer adapter, 4.0 reads as 4, but 4.5 or 3000000000 fails with a
     * JsonSyntaxException that aborts the whole read.
     */
    private final TypeAdapter<Integer> histogramBaseCountAdapter;
    /**
     * Both integral and fractional numbers are accepted, so 4 reads as 4.0 and 4.3 as 4.3. On
     * write, NaN or Infinity is rejected unless the Gson instance allows special floating-point
     * values.
     */
    private final TypeAdapter<Double> averageAdapter;
    private final TypeAdapter<List<Integer>> breakupAdapter;
    private final TypeAdapter<Integer> reviewCountAdapter;
    private final TypeAdapter<Integer> countAdapter;
    private final TypeAdapter<String> ratingAdjectiveAdapter;
    private final TypeAdapter<Integer> baseAdapter;
    private final TypeAdapter<List<Metric>> aspectRatingAdapter;

    public RatingValueTypeAdapter(Gson gson) {
        histogramBaseCountAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        averageAdapter = gson.getAdapter(TypeToken.get(Double.class));
        // The anonymous subclass keeps the Integer element type, so each element of breakup is
        // parsed with the same rules as the count fields.
        breakupAdapter = gson.getAdapter(new TypeToken<List<Integer>>() {});
        reviewCountAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        countAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        ratingAdjectiveAdapter = gson.getAdapter(TypeToken.get(String.class));
        baseAdapter = gson.getAdapter(TypeToken.get(Integer.class));
        aspectRatingAdapter = gson.getAdapter(new TypeToken<List<Metric>>() {});
    }

    @Override
    public RatingValue read(JsonReader in) throws IOException {
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        RatingValue instance = new RatingValue();
        while (in.hasNext()) {
            String name = in.nextName();
            // A null for any key, such as {"average": null}, is consumed and leaves that field at
            // the value new RatingValue() gave it.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                continue;
            }
            switch (name) {
                case "histogramBaseCount":
                    instance.histogramBaseCount = histogramBaseCountAdapter.read(in);
                    continue;
                case "average":
                    instance.average = averageAdapter.read(in);
                    continue;
                case "breakup":
                    instance.breakup = breakupAdapter.read(in);
                    continue;
                case "reviewCount":
                    instance.reviewCount = reviewCountAdapter.read(in);
                    continue;
                // count and reviewCount are parsed independently; nothing here checks that they
                // agree with each other or with breakup.
                case "count":
                    instance.count = countAdapter.read(in);
                    continue;
                case "ratingAdjective":
                    instance.ratingAdjective = ratingAdjectiveAdapter.read(in);
                    continue;
                case "base":
                    instance.base = baseAdapter.read(in);
                    continue;
                case "aspectRating":
                    instance.aspectRating = aspectRatingAdapter.read(in);
                    continue;
            }
            // Unknown keys fall through to here and their entire value, however deeply nested, is
            // skipped.
            in.skipValue();
        }
        in.endObject();
        return instance;
    }

    @Override
    public void write(JsonWriter out, RatingValue value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("histogramBaseCount");
        histogramBaseCountAdapter.write(out, value.histogramBaseCount);
        out.name("average");
        averageAdapter.write(out, value.average);
        out.name("breakup");
        breakupAdapter.write(out, value.breakup);
        out.name("reviewCount");
        reviewCountAdapter.write(out, value.reviewCount);
        out.name("count");
        countAdapter.write(out, value.count);
        out.name("ratingAdjective");
        ratingAdjectiveAdapter.write(out, value.ratingAdjective);
        out.name("base");
        baseAdapter.write(out, value.base);
        out.name("aspectRating");
        aspectRatingAdapter.write(out, value.aspectRating);
        out.endObject();
    }
}
