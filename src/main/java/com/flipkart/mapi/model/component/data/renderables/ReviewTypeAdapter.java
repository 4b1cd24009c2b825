/*
 * Converts a Review to and from a JSON object. Scalar fields use the shared string, number and
 * boolean helpers, while tags, vote data and images go to adapters obtained from Gson. The
 * constructor resolves those nested adapters once, and read and write reuse them. The type key is
 * required in both directions: read rejects an object without it, and write refuses a Review whose
 * type is null.
 */
package com.flipkart.mapi.model.component.data.renderables;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.WidgetItem;
import com.flipkart.mapi.model.component.data.renderables.ImageValue;

import java.io.IOException;
import java.util.List;

public final class ReviewTypeAdapter extends TypeAdapter<Review> {

    private final TypeAdapter<ReviewTag> reviewTagAdapter;
    /**
     * One adapter serves upvote, downvote and reportAbuse, because all three are
     * WidgetItem<ReviewVoteData>.
     */
    private final TypeAdapter<WidgetItem<ReviewVoteData>> voteDataAdapter;
    private final TypeAdapter<WidgetItem<ImageValue>> imageAdapter;
    private final TypeAdapter<List<WidgetItem<ImageValue>>> imageListAdapter;


    static {
        TypeToken.get(Review.class);
    }

    public ReviewTypeAdapter(Gson gson) {
        // getParameterized returns an untyped token, so the cast restores the generic type. The
        // raw WidgetItem class alone would lose the ReviewVoteData argument.
        TypeToken<WidgetItem<ReviewVoteData>> voteDataToken = (TypeToken<WidgetItem<ReviewVoteData>>) TypeToken.getParameterized(WidgetItem.class, ReviewVoteData.class);
        TypeToken<WidgetItem<ImageValue>> imageToken = (TypeToken<WidgetItem<ImageValue>>) TypeToken.getParameterized(WidgetItem.class, ImageValue.class);
        // With StagFactory registered, Gson answers this ReviewTag token with a
        // ReviewTagTypeAdapter, which is used for each element of the tags array.
        reviewTagAdapter = gson.getAdapter(ReviewTagTypeAdapter.reviewTagTypeToken);
        voteDataAdapter = gson.getAdapter(voteDataToken);
        imageAdapter = gson.getAdapter(imageToken);
        // This is built on imageAdapter, so it must be assigned after that field. The list adapter
        // is created once here, whereas the tags array adapter is built anew in read and write.
        imageListAdapter = new CommonAdapters.ListAdapter<>(imageAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public Review read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        // A JSON null is consumed and gives a null Review, and the type check below does not apply
        // to it.
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }

        // Non-object input is skipped and yields null, also without the type check.
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }

        in.beginObject();
        Review ret = new Review();

        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {

                default:
                    switch (_name) {
                        case "type":
                            ret.type = TypeAdapters.STRING.read(in);
                            break;
                        case "id":
                            ret.id = TypeAdapters.STRING.read(in);
                            break;
                        case "title":
                            ret.title = TypeAdapters.STRING.read(in);
                            break;
                        case "author":
                            ret.author = TypeAdapters.STRING.read(in);
                            break;
                        case "text":
                            ret.text = TypeAdapters.STRING.read(in);
                            break;
                        case "rating":
                            ret.rating = CommonAdapters.DOUBLE.read(in);
                            break;
                        case "helpfulCount":
                            ret.helpfulCount = CommonAdapters.IntAdapter.read(in, ret.helpfulCount);
                            break;
                        case "totalCount":
                            ret.totalCount = CommonAdapters.IntAdapter.read(in, ret.totalCount);
                            break;
                        case "created":
                            ret.created = TypeAdapters.STRING.read(in);
                            break;
                        case "certifiedBuyer":
                            ret.certifiedBuyer = CommonAdapters.BooleanAdapter.read(in, ret.certifiedBuyer);
                            break;
                        case "firstToReview":
                            ret.firstToReview = CommonAdapters.BooleanAdapter.read(in, ret.firstToReview);
                            break;
                        case "tags":
                            // Java cannot create a generic array, so the anonymous factory
                            // supplies a ReviewTag[] of whatever length the array adapter asks
                            // for. A new ArrayAdapter is built each time this key appears.
                            ret.tags = new CommonAdapters.ArrayAdapter<>(reviewTagAdapter, new CommonAdapters.ArrayFactory<ReviewTag>() {
                                @Override
                                public ReviewTag[] construct(int length) {
                                    return new ReviewTag[length];
                                }
                            }).read(in);
                            break;
                        case "upvote":
                            // The three vote keys share voteDataAdapter. A key that is missing
                            // leaves its field as the new Review had it.
                            ret.upvote = voteDataAdapter.read(in);
                            break;
                        case "downvote":
                            ret.downvote = voteDataAdapter.read(in);
                            break;
                        case "reportAbuse":
                            ret.reportAbuse = voteDataAdapter.read(in);
                            break;
                        case "images":
                            // Images parse as a list of WidgetItem<ImageValue> through the list
                            // adapter built in the constructor.
                            ret.images = imageListAdapter.read(in);
                            break;
                        case "hasLogged":
                            ret.hasLogged = CommonAdapters.BooleanAdapter.read(in, ret.hasLogged);
                            break;
                        // Unknown keys are skipped. Keys may arrive in any order, and a repeated
                        // key overwrites the earlier value.
                        default:
                            in.skipValue();
                            break;
                    }
            }
        }

        in.endObject();

        // This check runs only after endObject, so the whole object is consumed before failing.
        // Both {"id":"r1"} and {"type":null} end in this IOException.
        if (ret.type == null) {
            throw new IOException("type cannot be null");
        }

        return ret;
    }

    @Override
    public void write(JsonWriter out, Review value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }

        // Keys are written in a fixed order, starting with type. read does not depend on that
        // order.
        out.beginObject();
        out.name("type");
        if (value.type != null) {
            TypeAdapters.STRING.write(out, value.type);
        } else {
            // By this point beginObject and the type name have already gone to the writer, so the
            // output holds an unfinished object when this is thrown.
            throw new IOException("type cannot be null");
        }
        out.name("id");
        if (value.id != null) {
            TypeAdapters.STRING.write(out, value.id);
        } else {
            out.nullValue();
        }
        out.name("title");
        if (value.title != null) {
            TypeAdapters.STRING.write(out, value.title);
        } else {
            out.nullValue();
        }
        out.name("author");
        if (value.author != null) {
            TypeAdapters.STRING.write(out, value.author);
        } else {
            out.nullValue();
        }
        out.name("text");
        if (value.text != null) {
            TypeAdapters.STRING.write(out, value.text);
        } else {
            out.nullValue();
        }
        out.name("rating");
        if (value.rating != null) {
            CommonAdapters.DOUBLE.write(out, value.rating);
        } else {
            out.nullValue();
        }
        // The counts and flags go straight to out.value with no null branch of their own, unlike
        // the object fields around them.
        out.name("helpfulCount");
        out.value(value.helpfulCount);
        out.name("totalCount");
        out.value(value.totalCount);
        out.name("created");
        if (value.created != null) {
            TypeAdapters.STRING.write(out, value.created);
        } else {
            out.nullValue();
        }
        out.name("certifiedBuyer");
        out.value(value.certifiedBuyer);
        out.name("firstToReview");
        out.value(value.firstToReview);
        out.name("tags");
        if (value.tags != null) {
            // The tags are written through the same ReviewTag adapter that read uses, with a
            // freshly built array adapter on each call.
            new CommonAdapters.ArrayAdapter<>(reviewTagAdapter, new CommonAdapters.ArrayFactory<ReviewTag>() {
                @Override
                public ReviewTag[] construct(int length) {
                    return new ReviewTag[length];
                }
            }).write(out, value.tags);
        } else {
            out.nullValue();
        }
        out.name("upvote");
        if (value.upvote != null) {
            voteDataAdapter.write(out, value.upvote);
        } else {
            out.nullValue();
        }
        out.name("downvote");
        if (value.downvote != null) {
            voteDataAdapter.write(out, value.downvote);
        } else {
            out.nullValue();
        }
        out.name("reportAbuse");
        if (value.reportAbuse != null) {
            voteDataAdapter.write(out, value.reportAbuse);
        } else {
            out.nullValue();
        }
        out.name("images");
        if (value.images != null) {
            imageListAdapter.write(out, value.images);
        } else {
            out.nullValue();
        }
        out.name("hasLogged");
        out.value(value.hasLogged);
        out.endObject();
    }
}
