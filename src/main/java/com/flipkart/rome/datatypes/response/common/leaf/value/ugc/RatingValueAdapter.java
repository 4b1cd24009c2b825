/*
 * Converts RatingValue to and from JSON with the keys type, average, breakup, histogramBaseCount,
 * reviewCount, count, ratingAdjective, base and aspectRating. type is the only mandatory key in
 * both directions. breakup is a list of integers. aspectRating is a list of Metric built with the
 * adapter Gson returns for RatingItemAdapter.RATING_ITEM_TYPE. The ugc StagFactory creates this
 * adapter for RatingValue.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.ugc;

import app.model12.Metric;
import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class RatingValueAdapter extends TypeAdapter<RatingValue> {
    /**
     * Token for requesting this adapter from Gson.
     */
    public static final TypeToken<RatingValue> RATING_VALUE_TYPE = TypeToken.get(RatingValue.class);
    /**
     * Built at field initialisation because it needs only the shared integer adapter.
     * aspectRatingAdapter needs a Gson lookup, so it is built in the constructor.
     */
    private final TypeAdapter<List<Integer>> breakupAdapter = new CommonAdapters.ListAdapter<>(CommonAdapters.INTEGER, new CommonAdapters.ArrayListFactory<>());
    private final TypeAdapter<List<Metric>> aspectRatingAdapter;
    private final TypeAdapter<Metric> ratingItemAdapter;

    public RatingValueAdapter(Gson context) {
        // ratingItemAdapter must be assigned before the list adapter that wraps it is created.
        this.ratingItemAdapter = context.getAdapter(RatingItemAdapter.RATING_ITEM_TYPE);
        this.aspectRatingAdapter = new CommonAdapters.ListAdapter<>(ratingItemAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public RatingValue read(JsonReader reader) throws IOException {
        // Null input gives null. A non-object is skipped and also gives null.
        final JsonToken peek = reader.peek();
        if(JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        RatingValue ratingValue = new RatingValue();

        // Unknown keys are skipped, and a later duplicate key overwrites the earlier value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "type":
                    ratingValue.type = TypeAdapters.STRING.read(reader);
                    break;
                case "average":
                    ratingValue.average = CommonAdapters.DoubleAdapter.read(reader);
                    break;
                case "breakup":
                    ratingValue.breakup = breakupAdapter.read(reader);
                    break;
                case "histogramBaseCount":
                    ratingValue.histogramBaseCount = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "reviewCount":
                    ratingValue.reviewCount = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "count":
                    ratingValue.count = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "ratingAdjective":
                    ratingValue.ratingAdjective = TypeAdapters.STRING.read(reader);
                    break;
                case "base":
                    // readOrKeep receives the current base, because the field is a primitive and
                    // cannot hold null. Without a base key the field stays 5; for
                    // {"type":"t","base":10} it becomes 10.
                    ratingValue.base = CommonAdapters.NumberAdapter2.readOrKeep(reader, ratingValue.base);
                    break;
                case "aspectRating":
                    ratingValue.aspectRating = aspectRatingAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // The check runs after endObject, so the whole object is consumed even when it fails;
        // {"average":4.1} throws here.
        if(ratingValue.type == null)
            throw new IOException("type cannot be null");

        return ratingValue;
    }

    @Override
    public void write(JsonWriter writer, RatingValue instance) throws IOException {
        if(instance == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        final String typeVal = instance.type;
        // Throwing here leaves the opening brace and the type key already written.
        if(typeVal == null)
            throw new IOException("type cannot be null");
        TypeAdapters.STRING.write(writer, typeVal);
        writer.name("average");
        final Double averageVal = instance.average;
        if(averageVal != null)
            CommonAdapters.DoubleAdapter.write(writer, averageVal);
        else
            writer.nullValue();
        writer.name("breakup");
        final List<Integer> breakupVal = instance.breakup;
        if(breakupVal != null)
            breakupAdapter.write(writer, breakupVal);
        else
            writer.nullValue();
        writer.name("histogramBaseCount");
        final Integer histogramBaseCountVal = instance.histogramBaseCount;
        if(histogramBaseCountVal != null)
            CommonAdapters.IntegerAdapter.write(writer, histogramBaseCountVal);
        else
            writer.nullValue();
        writer.name("reviewCount");
        final Integer reviewCountVal = instance.reviewCount;
        if(reviewCountVal != null)
            CommonAdapters.IntegerAdapter.write(writer, reviewCountVal);
        else
            writer.nullValue();
        writer.name("count");
        final Integer countVal = instance.count;
        if(countVal != null)
            CommonAdapters.IntegerAdapter.write(writer, countVal);
        else
            writer.nullValue();
        writer.name("ratingAdjective");
        final String ratingAdjectiveVal = instance.ratingAdjective;
        if(ratingAdjectiveVal != null)
            TypeAdapters.STRING.write(writer, ratingAdjectiveVal);
        else
            writer.nullValue();
        writer.name("base");
        // base is a primitive int, so it is always written as a number and never as null.
        final int baseVal = instance.base;
        writer.value(baseVal);
        writer.name("aspectRating");
        final List<Metric> aspectRatingVal = instance.aspectRating;
        // A null list is written as JSON null rather than [], and all nine keys appear in every
        // output object.
        if(aspectRatingVal != null)
            aspectRatingAdapter.write(writer, aspectRatingVal);
        else
            writer.nullValue();
        writer.endObject();
    }
}
