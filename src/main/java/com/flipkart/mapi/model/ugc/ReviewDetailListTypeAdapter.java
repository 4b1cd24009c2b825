/*
 * Converts a ReviewDetailList, whose reviewDetailList field holds a list of ReviewDetail, to and
 * from a JSON object with that one key. The constructor gets the element adapter from Gson by
 * class and wraps it in a CommonAdapters list adapter. Each array element is therefore handled by
 * whatever adapter Gson resolves for ReviewDetail. Null or non-object input reads as null; a
 * missing list stays null and is written as JSON null.
 */
package com.flipkart.mapi.model.ugc;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import review.ReviewDetail;
import review.model.ReviewDetailList;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ReviewDetailListTypeAdapter extends TypeAdapter<ReviewDetailList> {
    public static final TypeToken<ReviewDetailList> typeToken = TypeToken.get(ReviewDetailList.class);
    private final TypeAdapter<ArrayList<ReviewDetail>> reviewListAdapter;
    private final TypeAdapter<ReviewDetail> reviewAdapter;

    public ReviewDetailListTypeAdapter(Gson context) {
        // Must be assigned before reviewListAdapter is built, because that adapter takes it as the
        // element adapter.
        this.reviewAdapter = context.getAdapter(ReviewDetail.class);
        this.reviewListAdapter = new CommonAdapters.ListAdapter<>(this.reviewAdapter, new CommonAdapters.ListConstructor<>());
    }

    @Override
    public ReviewDetailList read(JsonReader reader) throws IOException {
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
        ReviewDetailList target = new ReviewDetailList();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                // Matching is exact, so a key that differs only in case is skipped by the default
                // branch.
                case "reviewDetailList":
                    target.reviewDetailList = reviewListAdapter.read(reader);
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
    public void write(JsonWriter writer, ReviewDetailList target) throws IOException {
        if (target == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("reviewDetailList");
        if (target.reviewDetailList != null) {
            reviewListAdapter.write(writer, target.reviewDetailList);
        } else {
            writer.nullValue();
        }
        writer.endObject();
    }
}
