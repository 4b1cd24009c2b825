/*
 * Converts a Ugc to and from a JSON object whose keys ratingObj and reviewObj differ from the Java
 * field names ratingBreakup and reviewCount. It does no field parsing of its own. The constructor
 * asks Gson for the RatingBreakup and ReviewCount adapters through their public tokens, and read
 * and write hand each nested value to them. Missing nested objects stay null when read and are
 * written as JSON null.
 */
package com.flipkart.mapi.model.ugc;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.RatingBreakup;
import review.ReviewCount;
import review.Ugc;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class RatingReviewTypeAdapter extends TypeAdapter<Ugc> {
    public static final TypeToken<Ugc> typeToken = TypeToken.get(Ugc.class);
    private final TypeAdapter<RatingBreakup> ratingAdapter;
    private final TypeAdapter<ReviewCount> reviewAdapter;

    public RatingReviewTypeAdapter(Gson context) {
        // Requesting by token lets Gson choose whichever adapter it has registered for these
        // types, such as those the ugc StagFactory creates.
        this.ratingAdapter = context.getAdapter(RatingBreakupTypeAdapter.typeToken);
        this.reviewAdapter = context.getAdapter(ReviewCountTypeAdapter.typeToken);
    }

    @Override
    public Ugc read(JsonReader reader) throws IOException {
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
        Ugc target = new Ugc();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // The JSON key ratingObj fills ratingBreakup and reviewObj fills reviewCount.
                // Renaming a key here needs the same change in write to keep round trips working.
                case "ratingObj":
                    target.ratingBreakup = ratingAdapter.read(reader);
                    break;
                case "reviewObj":
                    target.reviewCount = reviewAdapter.read(reader);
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
    public void write(JsonWriter writer, Ugc target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("ratingObj");
        if (target.ratingBreakup != null) {
            ratingAdapter.write(writer, target.ratingBreakup);
        } else {
            writer.nullValue();
        }
        writer.name("reviewObj");
        if (target.reviewCount != null) {
            reviewAdapter.write(writer, target.reviewCount);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
