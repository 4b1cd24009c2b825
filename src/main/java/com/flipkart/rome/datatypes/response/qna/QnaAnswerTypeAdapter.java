/*
 * Converts a Q&A answer between JSON and ProductDetails, storing answer data in general product
 * fields: id and text go into title and subtitle, the vote counts into the three action fields,
 * and the highlight offsets into badges. The constructor resolves every nested adapter from the
 * Gson context once. It wraps the author-status key adapter in a map adapter and the offset-range
 * adapter in a list adapter, and read and write reuse them. Reading accepts any key order but
 * fails, once the object is consumed, if type or id is missing. Writing fails on the same two
 * fields.
 */
package com.flipkart.rome.datatypes.response.qna;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.BooleanAdapter;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;
import adapters.CommonAdapters.NumberAdapter;

import product.AuthorStatusKey;
import app.model.product.ProductDetails;
import app.model.product.ProductRange;
import app.model12.Option;
import wrapper.ValueWrapper;
import model.TitleBlockValue;

import com.flipkart.rome.datatypes.response.common.leaf.value.TitleBlockTypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class QnaAnswerTypeAdapter extends TypeAdapter<ProductDetails> {
    public static final TypeToken<ProductDetails> TYPE_TOKEN = TypeToken.get(ProductDetails.class);
    /**
     * Each nested adapter is fetched or built in the constructor. The fields are final and are
     * shared by every read and write call.
     */
    private final TypeAdapter<TitleBlockValue> moderationCommentAdapter;
    private final TypeAdapter<AuthorStatusKey> authorStatusKeyAdapter;
    private final TypeAdapter<Map<AuthorStatusKey, Boolean>> authorStatusMapAdapter;
    /**
     * One adapter serves the "up", "down" and "abuse" members, since all three are
     * ValueWrapper<Option>.
     */
    private final TypeAdapter<ValueWrapper<Option>> voteCountAdapter;
    private final TypeAdapter<ProductRange> highlightAdapter;
    private final TypeAdapter<List<ProductRange>> highlightListAdapter;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public QnaAnswerTypeAdapter(Gson context) {
        // The raw TypeToken carries the full generic type ValueWrapper<Option>, so the Gson lookup
        // returns an adapter for the parameterized type rather than for the bare ValueWrapper
        // class. The raw use is why the rawtypes and unchecked warnings are suppressed.
        TypeToken voteCountTypeToken = TypeToken.getParameterized(
                ValueWrapper.class,
                Option.class);
        moderationCommentAdapter = context.getAdapter(TitleBlockTypeAdapter.TYPE_TOKEN);
        authorStatusKeyAdapter = context.getAdapter(AuthorStatusKeyTypeAdapter.TYPE_TOKEN);
        // Keys use the AuthorStatusKey adapter, which reads and writes an empty object, and values
        // use Gson's Boolean adapter.
        authorStatusMapAdapter = new MapAdapter<>(authorStatusKeyAdapter, TypeAdapters.BOOLEAN, new MapConstructor<>());
        voteCountAdapter = context.getAdapter(voteCountTypeToken);
        highlightAdapter = context.getAdapter(OffsetRangeTypeAdapter.TYPE_TOKEN);
        highlightListAdapter = new ListAdapter<>(highlightAdapter, new ArrayListFactory<>());
    }

    @Override
    public ProductDetails read(JsonReader jsonReader) throws IOException {
        JsonToken jsonToken = jsonReader.peek();
        if (JsonToken.NULL == jsonToken) {
            jsonReader.nextNull();
            return null;
        }

        if (JsonToken.BEGIN_OBJECT != jsonToken) {
            jsonReader.skipValue();
            return null;
        }

        jsonReader.beginObject();
        ProductDetails temp = new ProductDetails();
        while (jsonReader.hasNext()) {
            // JSON keys land in these fields: id in title, text in subtitle, sentimentCount in
            // count, authorName in imageUrl, anonymous in available, hideAnswer in featured,
            // moderationComment in price, authorStatusMap in flags, up, down and abuse in the
            // primary, secondary and tertiary actions, and offsetsOfAnswerHighlights in badges.
            switch (jsonReader.nextName()) {
                case "id":
                    temp.title = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "type":
                    temp.type = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "text":
                    temp.subtitle = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "sentimentCount":
                    temp.count = NumberAdapter.read(jsonReader, temp.count);
                    break;
                case "authorName":
                    temp.imageUrl = (TypeAdapters.STRING.read(jsonReader));
                    break;
                case "anonymous":
                    // anonymous goes through BooleanAdapter together with the current value.
                    // hideAnswer below uses Gson's Boolean adapter directly, which yields null for
                    // a JSON null.
                    temp.available = BooleanAdapter.read(jsonReader, temp.available);
                    break;
                case "hideAnswer":
                    temp.featured = TypeAdapters.BOOLEAN.read(jsonReader);
                    break;
                case "moderationComment":
                    temp.price = moderationCommentAdapter.read(jsonReader);
                    break;
                case "authorStatusMap":
                    temp.flags= authorStatusMapAdapter.read(jsonReader);
                    break;
                case "up":
                    temp.primaryAction = voteCountAdapter.read(jsonReader);
                    break;
                case "down":
                    temp.secondaryAction = voteCountAdapter.read(jsonReader);
                    break;
                case "abuse":
                    temp.tertiaryAction = voteCountAdapter.read(jsonReader);
                    break;
                case "offsetsOfAnswerHighlights":
                    temp.badges = highlightListAdapter.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        // Validation waits until endObject, so the reader is already past the whole object. type
        // is checked before id, so an object missing both reports "type cannot be null".
        jsonReader.endObject();

        //Null Check Validation
        if (temp.type == null) {
            throw new IOException("type cannot be null");
        }
        if (temp.title == null) {
            throw new IOException("id cannot be null");
        }

        return temp;
    }

    @Override
    public void write(JsonWriter jsonWriter, ProductDetails value) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }

        jsonWriter.beginObject();
        // type is written before id, the reverse of the read switch, and read matches keys by
        // name, so either order parses. Each required field is checked only after its key name is
        // written, so a failure leaves the writer inside an unfinished object.
        jsonWriter.name("type");
        String tempType = value.type;
        if (tempType != null) {
            TypeAdapters.STRING.write(jsonWriter, tempType);
        } else {
            throw new IOException("type cannot be null");
        }
        jsonWriter.name("id");
        String tempId = value.title;
        if (tempId != null) {
            TypeAdapters.STRING.write(jsonWriter, tempId);
        } else {
            throw new IOException("id cannot be null");
        }
        jsonWriter.name("text");
        String tempText = value.subtitle;
        if (tempText != null) {
            TypeAdapters.STRING.write(jsonWriter, tempText);
        } else {
            jsonWriter.nullValue();
        }
        // sentimentCount and anonymous go straight to JsonWriter.value with no null branch, unlike
        // the other optional members, which become explicit nulls.
        jsonWriter.name("sentimentCount");
        jsonWriter.value(value.count);
        jsonWriter.name("authorName");
        String tempAuthorName = value.imageUrl;
        if (tempAuthorName != null) {
            TypeAdapters.STRING.write(jsonWriter, tempAuthorName);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("anonymous");
        jsonWriter.value(value.available);
        jsonWriter.name("hideAnswer");
        Boolean tempHideAnswer = value.featured;
        if (tempHideAnswer != null) {
            TypeAdapters.BOOLEAN.write(jsonWriter, tempHideAnswer);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("moderationComment");
        TitleBlockValue tempModerationComment = value.price;
        if (tempModerationComment != null) {
            moderationCommentAdapter.write(jsonWriter, tempModerationComment);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("authorStatusMap");
        Map<AuthorStatusKey, Boolean> tempAuthorStatusMap = value.flags;
        if (tempAuthorStatusMap != null) {
            authorStatusMapAdapter.write(jsonWriter, tempAuthorStatusMap);
        } else {
            jsonWriter.nullValue();
        }
        // The shared vote-count adapter writes up, down and abuse in turn. Each null wrapper
        // becomes an explicit null rather than an omitted key.
        jsonWriter.name("up");
        ValueWrapper<Option> tempUp = value.primaryAction;
        if (tempUp != null) {
            voteCountAdapter.write(jsonWriter, tempUp);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("down");
        ValueWrapper<Option> tempDown = value.secondaryAction;
        if (tempDown != null) {
            voteCountAdapter.write(jsonWriter, tempDown);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("abuse");
        ValueWrapper<Option> tempAbuse = value.tertiaryAction;
        if (tempAbuse != null) {
            voteCountAdapter.write(jsonWriter, tempAbuse);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("offsetsOfAnswerHighlights");
        List<ProductRange> tempOffsetsOfAnswerHighlights = value.badges;
        if (tempOffsetsOfAnswerHighlights != null) {
            highlightListAdapter.write(jsonWriter, tempOffsetsOfAnswerHighlights);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
