/*
 * Converts a ProductExtendedSection to and from a JSON object for Gson, mapping JSON keys onto
 * model fields with different names (id to heading, text to subheading, answers to entries,
 * moderationComment to banner, viewAllAnswers to link, offsetsOfQuestionHighlights to ranges,
 * editAnswer to leftAction, deleteAnswer to rightAction). The constructor resolves nested adapters
 * from one Gson instance and wraps the answer and highlight adapters in list adapters, and write
 * and read hand nested values to them. type, id and text are required in both directions, and
 * every other key is optional.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model.product.ProductDetails;
import app.model.product.ProductExtendedSection;
import app.model.product.ProductRange;
import app.ui.Announcement;
import model.TitleBlockValue;
import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import com.flipkart.rome.datatypes.response.common.leaf.value.TitleBlockTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class AnswerTypeAdapter extends TypeAdapter<ProductExtendedSection> {

    private final TypeAdapter<ProductDetails> answerAdapter;
    /**
     * Wraps the single-answer adapter so a JSON array becomes a List, with an ArrayListFactory
     * supplying the container; highlightListAdapter does the same for ranges.
     */
    private final TypeAdapter<List<ProductDetails>> answerListAdapter;
    private final TypeAdapter<TitleBlockValue> moderationCommentAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> viewAllAnswersAdapter;
    private final TypeAdapter<ProductRange> highlightAdapter;
    private final TypeAdapter<List<ProductRange>> highlightListAdapter;

    // Builds the model's type token when the adapter class loads.
    static {
        TypeToken.get(ProductExtendedSection.class);
    }

    /**
     * Looks up each nested adapter once from gsonContext and keeps it for every later read and
     * write by this instance.
     */
    public AnswerTypeAdapter(Gson gsonContext) {
        answerAdapter = gsonContext.getAdapter(QnaAnswerTypeAdapter.TYPE_TOKEN);
        answerListAdapter = new CommonAdapters.ListAdapter<>(answerAdapter, new CommonAdapters.ArrayListFactory<>());
        moderationCommentAdapter = gsonContext.getAdapter(TitleBlockTypeAdapter.TYPE_TOKEN);
        viewAllAnswersAdapter = gsonContext.getAdapter((TypeToken<ValueWrapper<Announcement>>) TypeToken.getParameterized(ValueWrapper.class, Announcement.class));
        highlightAdapter = gsonContext.getAdapter(OffsetRangeTypeAdapter.TYPE_TOKEN);
        highlightListAdapter = new CommonAdapters.ListAdapter<>(highlightAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ProductExtendedSection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // The key name is already written when a required field is null, so the IOException leaves
        // the writer inside an unfinished object.
        if (value.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(out, value.type);
        out.name("id");
        if (value.heading == null) {
            throw new IOException("id cannot be null");
        }
        TypeAdapters.STRING.write(out, value.heading);
        out.name("text");
        if (value.subheading == null) {
            throw new IOException("text cannot be null");
        }
        TypeAdapters.STRING.write(out, value.subheading);
        out.name("answers");
        // Optional fields always write their key and then null when absent; whether that null pair
        // reaches the output depends on the JsonWriter's serializeNulls setting.
        if (value.entries != null) {
            answerListAdapter.write(out, value.entries);
        } else {
            out.nullValue();
        }
        out.name("moderationComment");
        if (value.banner != null) {
            moderationCommentAdapter.write(out, value.banner);
        } else {
            out.nullValue();
        }
        out.name("viewAllAnswers");
        if (value.link != null) {
            viewAllAnswersAdapter.write(out, value.link);
        } else {
            out.nullValue();
        }
        out.name("offsetsOfQuestionHighlights");
        if (value.ranges != null) {
            highlightListAdapter.write(out, value.ranges);
        } else {
            out.nullValue();
        }
        out.name("editAnswer");
        // leftAction and rightAction have the same ValueWrapper of Announcement type as link, so
        // all three share viewAllAnswersAdapter.
        if (value.leftAction != null) {
            viewAllAnswersAdapter.write(out, value.leftAction);
        } else {
            out.nullValue();
        }
        out.name("deleteAnswer");
        if (value.rightAction != null) {
            viewAllAnswersAdapter.write(out, value.rightAction);
        } else {
            out.nullValue();
        }
        out.endObject();
    }

    @Override
    public ProductExtendedSection read(JsonReader in) throws IOException {
        // A JSON null yields null, and any other non-object token, such as a string or an array,
        // is skipped whole and also yields null rather than an error.
        JsonToken jsonToken = in.peek();
        if (JsonToken.NULL == jsonToken) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            in.skipValue();
            return null;
        }
        in.beginObject();
        ProductExtendedSection result = new ProductExtendedSection();
        // Keys may arrive in any order; a repeated key overwrites the earlier value, and keys not
        // listed fall to default and are skipped.
        while (in.hasNext()) {
            String _name = in.nextName();
            switch (_name) {
                case "type": {
                    // TypeAdapters.STRING also accepts number and boolean tokens as text, so
                    // "type": 5 reads as "5"; a JSON null reads as null and fails the check after
                    // the loop.
                    result.type = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "id": {
                    result.heading = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "text": {
                    result.subheading = TypeAdapters.STRING.read(in);
                    continue;
                }
                case "answers": {
                    result.entries = answerListAdapter.read(in);
                    continue;
                }
                case "moderationComment": {
                    result.banner = moderationCommentAdapter.read(in);
                    continue;
                }
                case "viewAllAnswers": {
                    result.link = viewAllAnswersAdapter.read(in);
                    continue;
                }
                case "offsetsOfQuestionHighlights": {
                    result.ranges = highlightListAdapter.read(in);
                    continue;
                }
                case "editAnswer": {
                    result.leftAction = viewAllAnswersAdapter.read(in);
                    continue;
                }
                case "deleteAnswer": {
                    result.rightAction = viewAllAnswersAdapter.read(in);
                    continue;
                }
                default: {
                    in.skipValue();
                    continue;
                }
            }
        }
        in.endObject();
        // Required fields are checked only after the whole object is consumed, so on failure the
        // reader is already past the closing brace.
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.heading == null) {
            throw new IOException("id cannot be null");
        }
        if (result.subheading == null) {
            throw new IOException("text cannot be null");
        }
        return result;
    }

}
