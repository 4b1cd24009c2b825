/*
 * Converts a single ReviewDetail to and from a JSON object with eight keys. The three int counts
 * and the certifiedBuyer flag go through CommonAdapters helpers that receive the field's current
 * value. The four text fields go through Gson's STRING adapter. Reading returns null for a JSON
 * null or non-object input and skips unknown keys. No field is required, so {} reads as a
 * ReviewDetail with its initial values.
 */
package com.flipkart.mapi.model.ugc;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.ReviewDetail;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ReviewDetailTypeAdapter extends TypeAdapter<ReviewDetail> {
    public static final TypeToken<ReviewDetail> typeToken = TypeToken.get(ReviewDetail.class);

    public ReviewDetailTypeAdapter(Gson context) {

    }

    @Override
    public ReviewDetail read(JsonReader reader) throws IOException {
        JsonToken jsonToken = reader.peek();
        if (JsonToken.NULL == jsonToken) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            reader.skipValue();
            return null;
        }

        reader.beginObject();
        ReviewDetail target = new ReviewDetail();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // Each helper is given the field's current value; a missing key leaves that field
                // as the new ReviewDetail set it.
                case "rating":
                    target.rating = CommonAdapters.IntAdapter.read(reader, target.rating);
                    break;
                case "yesNoCount":
                    target.yesNoCount = CommonAdapters.IntAdapter.read(reader, target.yesNoCount);
                    break;
                case "yesCount":
                    target.yesCount = CommonAdapters.IntAdapter.read(reader, target.yesCount);
                    break;
                case "author":
                    target.author = TypeAdapters.STRING.read(reader);
                    break;
                // date is kept as the raw JSON string; it is not parsed into a date type here.
                case "date":
                    target.date = TypeAdapters.STRING.read(reader);
                    break;
                case "reviewText":
                    target.reviewText = TypeAdapters.STRING.read(reader);
                    break;
                case "certifiedBuyer":
                    target.certifiedBuyer = CommonAdapters.BooleanAdapter.read(reader, target.certifiedBuyer);
                    break;
                case "title":
                    target.title = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();

        return target;
    }

    @Override
    public void write(JsonWriter writer, ReviewDetail target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("rating");
        // rating, yesNoCount and yesCount are written as plain values with no null branch, unlike
        // the string fields below.
        writer.value(target.rating);
        writer.name("yesNoCount");
        writer.value(target.yesNoCount);
        writer.name("yesCount");
        writer.value(target.yesCount);
        // A null string is written as JSON null; the writer's serializeNulls setting decides
        // whether the key is kept.
        writer.name("author");
        if (target.author != null) {
            TypeAdapters.STRING.write(writer, target.author);
        } else {
            writer.nullValue();
        }
        writer.name("date");
        if (target.date != null) {
            TypeAdapters.STRING.write(writer, target.date);
        } else {
            writer.nullValue();
        }
        writer.name("reviewText");
        if (target.reviewText != null) {
            TypeAdapters.STRING.write(writer, target.reviewText);
        } else {
            writer.nullValue();
        }
        writer.name("certifiedBuyer");
        // certifiedBuyer also skips the null branch that the string fields use.
        writer.value(target.certifiedBuyer);
        writer.name("title");
        if (target.title != null) {
            TypeAdapters.STRING.write(writer, target.title);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
