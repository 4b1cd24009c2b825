/*
 * Maps Metric to and from a JSON object whose keys differ from its field names: id to label, name
 * to description, average to score, ratingCount to minValue and reviewCount to maxValue. No key is
 * required. A missing key leaves its field at the value from construction, and null fields are
 * written as JSON null. RatingValueAdapter obtains this adapter through RATING_ITEM_TYPE for each
 * aspectRating element.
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

public final class RatingItemAdapter extends TypeAdapter<Metric> {
    /**
     * Token other adapters pass to Gson.getAdapter; the ugc StagFactory answers it with this
     * adapter.
     */
    public static final TypeToken<Metric> RATING_ITEM_TYPE = TypeToken.get(Metric.class);

    /**
     * No nested adapters are needed, so the Gson argument is not used.
     */
    public RatingItemAdapter(Gson context) {
    }

    @Override
    public Metric read(JsonReader reader) throws IOException {
        // JSON null or any non-object value yields null; a non-object is first consumed with
        // skipValue.
        final JsonToken peek = reader.peek();
        if(JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        } else if(JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Metric ratingItem = new Metric();

        // Keys are matched exactly and case-sensitively. For {"id":"q","average":4.5}, label
        // becomes "q", score becomes 4.5 and the other fields stay as constructed.
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "id":
                    ratingItem.label = TypeAdapters.STRING.read(reader);
                    break;
                case "name":
                    ratingItem.description = TypeAdapters.STRING.read(reader);
                    break;
                case "average":
                    // average is read as a Double into score, while ratingCount and reviewCount
                    // below are read as Integers into minValue and maxValue.
                    ratingItem.score = CommonAdapters.DoubleAdapter.read(reader);
                    break;
                case "ratingCount":
                    ratingItem.minValue = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                case "reviewCount":
                    ratingItem.maxValue = CommonAdapters.IntegerAdapter.read(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return ratingItem;
    }

    @Override
    public void write(JsonWriter writer, Metric instance) throws IOException {
        if(instance == null) {
            writer.nullValue();
            return;
        }
        // All five keys are written in the same order every time, null or not, and the output uses
        // the JSON names rather than the field names.
        writer.beginObject();
        writer.name("id");
        final String labelVal = instance.label;
        if(labelVal != null)
            TypeAdapters.STRING.write(writer, labelVal);
        else
            writer.nullValue();
        writer.name("name");
        final String descriptionVal = instance.description;
        if(descriptionVal != null)
            TypeAdapters.STRING.write(writer, descriptionVal);
        else
            writer.nullValue();
        writer.name("average");
        final Double scoreVal = instance.score;
        if(scoreVal != null)
            CommonAdapters.DoubleAdapter.write(writer, scoreVal);
        else
            writer.nullValue();
        writer.name("ratingCount");
        final Integer minValueVal = instance.minValue;
        if(minValueVal != null)
            CommonAdapters.IntegerAdapter.write(writer, minValueVal);
        else
            writer.nullValue();
        writer.name("reviewCount");
        final Integer maxValueVal = instance.maxValue;
        if(maxValueVal != null)
            CommonAdapters.IntegerAdapter.write(writer, maxValueVal);
        else
            writer.nullValue();
        writer.endObject();
    }
}
