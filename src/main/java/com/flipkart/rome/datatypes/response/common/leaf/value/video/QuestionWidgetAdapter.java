/*
 * Converts QuestionWidget objects to and from JSON objects with Gson's streaming API. It covers
 * the same six keys as the countdown widget adapter plus questionId, duration and questionMeta.
 * Nested adapters are resolved once in the constructor, and two of them are built here as wrappers
 * around adapters obtained from Gson. write emits keys in a fixed order and throws when type, id
 * or questionId is null. read takes keys in any order and skips unknown ones. It checks the same
 * three required fields after the object is fully consumed.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.ui.Text;
import widgets.QuestionWidget;

import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class QuestionWidgetAdapter extends TypeAdapter<QuestionWidget> {
    private final TypeAdapter<Text> textAdapter;
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;
    /**
     * Gson's adapter for plain Object; values in questionMeta take whatever Java types this Gson
     * instance produces for arbitrary JSON.
     */
    private final TypeAdapter<Object> objectAdapter;
    /**
     * A map with string keys and Object values, so questionMeta can hold any JSON object whose
     * members are arbitrary JSON values.
     */
    private final TypeAdapter<Map<String, Object>> questionMetaAdapter;

    static {
        // The token is created but not kept.
        TypeToken.get(QuestionWidget.class);
    }

    /**
     * Assignment order matters. textAdapter must be set before titleAdapter, and objectAdapter
     * before questionMetaAdapter, because each wrapper is built around the field set just before
     * it. Swapping the lines would pass null into the wrapper.
     */
    public QuestionWidgetAdapter(Gson context) {
        final TypeToken<Wrapper> wrapperToken = TypeToken.get(Wrapper.class);
        final TypeToken<Object> objectToken = TypeToken.get(Object.class);
        this.textAdapter = context.getAdapter(TextImageAdapter.typeToken);
        this.titleAdapter = new CommonAdapters.ListAdapter<>(this.textAdapter, new CommonAdapters.ArrayListFactory<>());
        this.mediaValueAdapter = context.getAdapter(wrapperToken);
        this.preCountDownTimerAdapter = context.getAdapter(TimerAdapter.typeToken);
        this.objectAdapter = context.getAdapter(objectToken);
        this.questionMetaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new CommonAdapters.MapConstructor<>());
    }

    @Override
    public void write(final JsonWriter writer, final QuestionWidget value) throws IOException {
        // A null widget is written as JSON null, the same value read maps back to null.
        if (value == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        String stringValue = value.type;
        // Throwing here happens after the object and the "type" key were opened, leaving partial
        // output in the writer.
        if (stringValue == null) {
            throw new IOException("type cannot be null");
        } else {
            TypeAdapters.STRING.write(writer, stringValue);
            writer.name("id");
            stringValue = value.id;
            if (stringValue == null) {
                throw new IOException("id cannot be null");
            } else {
                TypeAdapters.STRING.write(writer, stringValue);
                // Optional fields are written as explicit nulls when absent rather than omitted.
                writer.name("autoHideInSeconds");
                Integer integer = value.autoHideInSeconds;
                if (integer != null) {
                    CommonAdapters.INTEGER.write(writer, integer);
                } else {
                    writer.nullValue();
                }

                writer.name("title");
                List<Text> title = value.title;
                if (title != null) {
                    this.titleAdapter.write(writer, title);
                } else {
                    writer.nullValue();
                }

                writer.name("mediaValue");
                Wrapper mediaValue = value.mediaValue;
                if (mediaValue != null) {
                    this.mediaValueAdapter.write(writer, mediaValue);
                } else {
                    writer.nullValue();
                }

                writer.name("preCountDownTimer");
                ItemPage preCountDownTimer = value.preCountDownTimer;
                if (preCountDownTimer != null) {
                    this.preCountDownTimerAdapter.write(writer, preCountDownTimer);
                } else {
                    writer.nullValue();
                }

                // questionId is required but checked only after six keys have been written. A
                // widget with type and id but no questionId therefore throws with a partly written
                // object in the writer.
                writer.name("questionId");
                stringValue = value.questionId;
                if (stringValue == null) {
                    throw new IOException("questionId cannot be null");
                } else {
                    TypeAdapters.STRING.write(writer, stringValue);
                    // duration follows the same nullable Integer path as autoHideInSeconds.
                    writer.name("duration");
                    integer = value.duration;
                    if (integer != null) {
                        CommonAdapters.INTEGER.write(writer, integer);
                    } else {
                        writer.nullValue();
                    }

                    writer.name("questionMeta");
                    Map<String, Object> questionMeta = value.questionMeta;
                    if (questionMeta != null) {
                        this.questionMetaAdapter.write(writer, questionMeta);
                    } else {
                        writer.nullValue();
                    }

                    writer.endObject();
                }
            }
        }
    }

    @Override
    public QuestionWidget read(final JsonReader reader) throws IOException {
        // A JSON null is consumed and returns null. Any other non-object token is skipped whole
        // and also returns null, so a string or array in place of the widget is dropped without an
        // error.
        final JsonToken peek = reader.peek();
        if (JsonToken.NULL == peek) {
            reader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != peek) {
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        final QuestionWidget result = new QuestionWidget();
        while (reader.hasNext()) {
            // Dispatch by key name; a key seen twice is read twice and the later value wins, and
            // unknown keys are skipped with their whole value.
            switch (reader.nextName()) {
                case "autoHideInSeconds":
                    result.autoHideInSeconds = CommonAdapters.INTEGER.read(reader);
                    break;
                case "duration":
                    result.duration = CommonAdapters.INTEGER.read(reader);
                    break;
                case "id":
                    result.id = TypeAdapters.STRING.read(reader);
                    break;
                case "mediaValue":
                    result.mediaValue = this.mediaValueAdapter.read(reader);
                    break;
                case "preCountDownTimer":
                    result.preCountDownTimer = this.preCountDownTimerAdapter.read(reader);
                    break;
                case "questionId":
                    result.questionId = TypeAdapters.STRING.read(reader);
                    break;
                case "questionMeta":
                    result.questionMeta = this.questionMetaAdapter.read(reader);
                    break;
                case "title":
                    result.title = this.titleAdapter.read(reader);
                    break;
                case "type":
                    result.type = TypeAdapters.STRING.read(reader);
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // The checks run in order type, id, questionId after the whole object is read. For
        // {"type":"q","id":"1"} the object is consumed completely, then the third check throws
        // "questionId cannot be null".
        if (result.type == null) {
            throw new IOException("type cannot be null");
        }
        if (result.id == null) {
            throw new IOException("id cannot be null");
        }
        if (result.questionId == null) {
            throw new IOException("questionId cannot be null");
        }
        return result;
    }
}
