/*
 * Converts a ProductSection to and from a JSON object for Gson, mapping id to heading, text to
 * subheading, answers to entries, moderationComment to banner, viewAllAnswers to link and
 * offsetsOfQuestionHighlights to ranges. The constructor resolves nested adapters from one Gson
 * instance and wraps the answer and highlight adapters in list adapters that write and read
 * delegate to. type, id and text are required in both directions, and the four other keys are
 * optional.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model.product.ProductDetails;
import app.model.product.ProductRange;
import app.model.product.ProductSection;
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

public final class QuestionTypeAdapter extends TypeAdapter<ProductSection> {

    private final TypeAdapter<ProductDetails> answerAdapter;
    /**
     * Turns the single-answer adapter into a list adapter, with an ArrayListFactory supplying the
     * container; highlightListAdapter does the same for ranges.
     */
    private final TypeAdapter<List<ProductDetails>> answerListAdapter;
    private final TypeAdapter<TitleBlockValue> moderationCommentAdapter;
    private final TypeAdapter<ValueWrapper<Announcement>> viewAllAnswersAdapter;
    private final TypeAdapter<ProductRange> highlightAdapter;
    private final TypeAdapter<List<ProductRange>> highlightListAdapter;

    // Builds the model's type token when the adapter class loads.
    static {
        TypeToken.get(ProductSection.class);
    }

    /**
     * Resolves each nested adapter once from gsonContext and keeps it for all later calls on this
     * instance.
     */
    public QuestionTypeAdapter(Gson gsonContext) {
        answerAdapter = gsonContext.getAdapter(QnaAnswerTypeAdapter.TYPE_TOKEN);
        answerListAdapter = new CommonAdapters.ListAdapter<>(answerAdapter, new CommonAdapters.ArrayListFactory<>());
        moderationCommentAdapter = gsonContext.getAdapter(TitleBlockTypeAdapter.TYPE_TOKEN);
        // The cast is needed because getParameterized returns a wildcard token. The token built
        // here stands for ValueWrapper of TitleBlockValue.
        viewAllAnswersAdapter = gsonContext.getAdapter((TypeToken<ValueWrapper<Announcement>>) TypeToken.getParameterized(ValueWrapper.class, Announcement.class));
        highlightAdapter = gsonContext.getAdapter(OffsetRangeTypeAdapter.TYPE_TOKEN);
        highlightListAdapter = new CommonAdapters.ListAdapter<>(highlightAdapter, new CommonAdapters.ArrayListFactory<>());
    }

    @Override
    public void write(JsonWriter out, ProductSection value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("type");
        // Each required field throws after its key is already written, so a null heading leaves
        // type and the id key in an unfinished object.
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
        // Optional fields always write their key and then null when absent; whether that pair
        // reaches the output depends on the writer's serializeNulls setting.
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
        out.endObject();
    }

    @Override
    public ProductSection read(JsonReader in) throws IOException {
        // A JSON null gives null, and any other non-object token is skipped whole and also gives
        // null rather than an error.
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
        ProductSection result = new ProductSection();
        while (in.hasNext()) {
            // Keys may come in any order and a repeated key overwrites the earlier value; keys not
            // listed here, editAnswer and deleteAnswer included, are skipped.
            String _name = in.nextName();
            switch (_name) {
                case "type": {
                    // TypeAdapters.STRING turns a number or boolean token into text, so "id": 12
                    // reads as "12"; a JSON null reads as null and fails the checks after the
                    // loop.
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
                default: {
                    in.skipValue();
                    continue;
                }
            }
        }
        in.endObject();
        // Required fields are validated only after the closing brace is consumed; an object
        // holding only type and text fails here with "id cannot be null".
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
