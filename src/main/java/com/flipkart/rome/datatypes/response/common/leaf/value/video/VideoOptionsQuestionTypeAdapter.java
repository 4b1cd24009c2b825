/*
 * Converts VideoOptionsQuestion objects to and from JSON objects for Gson, one field at a time and
 * without reflection. The constructor fetches each nested adapter once from the supplied Gson and
 * builds list and map adapters around them, and every read and write call reuses these. read
 * accepts keys in any order, skips keys it does not know, and checks the five required fields only
 * after the closing brace. write emits all eleven keys in a fixed order and throws on a missing
 * required field when it reaches that field.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.model.page4.BoxedIntValue;
import app.model.page4.RequestParams;
import app.model.video.VideoOptionsQuestion;
import app.ui.Text;
import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.questionnaire.OptionArrangementAdapter;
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

public final class VideoOptionsQuestionTypeAdapter extends TypeAdapter<VideoOptionsQuestion> {

    /**
     * Public token for the model type, so a Gson instance can be asked for this type's adapter
     * without building the token again, as this class does with TimerAdapter.typeToken.
     */
    public static final TypeToken<VideoOptionsQuestion> typeToken = TypeToken.get(VideoOptionsQuestion.class);

    private final TypeAdapter<Text> textAdapter;
    /**
     * Reads and writes the title as a JSON array, passing each element through textAdapter.
     */
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<Object> objectAdapter;
    /**
     * Keys go through Gson's built-in string adapter and each value through whatever adapter the
     * Gson context returns for Object.
     */
    private final TypeAdapter<Map<String, Object>> questionMetaAdapter;
    private final TypeAdapter<List<ValueWrapper<RequestParams>>> optionsAdapter;
    /**
     * Handles a single option; optionsAdapter below wraps this same instance as its element
     * adapter.
     */
    private final TypeAdapter<ValueWrapper<RequestParams>> optionAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;
    private final TypeAdapter<BoxedIntValue> optionArrangementAdapter;

    /**
     * All getAdapter lookups happen here, once, so read and write do no lookups; getAdapter throws
     * if the given Gson cannot supply an adapter for one of these tokens.
     */
    public VideoOptionsQuestionTypeAdapter(Gson gsonContext) {

        final TypeToken<Wrapper> mediaValueTypeToken = TypeToken.get(Wrapper.class);
        final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        // getParameterized returns a wildcard token, so this unchecked cast restores the full
        // ValueWrapper<RequestParams> type the fields need; erasure means it has no run-time
        // effect.
        final TypeToken<ValueWrapper<RequestParams>> valueWrapperRequestParamsTypeToken = (TypeToken<ValueWrapper<RequestParams>>) TypeToken.getParameterized(ValueWrapper.class, RequestParams.class);

        // Must be assigned before the next line, which wraps it in the title list adapter.
        textAdapter = gsonContext.getAdapter(TextImageAdapter.typeToken);
        titleAdapter = new CommonAdapters.ListAdapter<>(textAdapter, new CommonAdapters.ArrayListFactory<>());
        mediaValueAdapter = gsonContext.getAdapter(mediaValueTypeToken);
        preCountDownTimerAdapter = gsonContext.getAdapter(TimerAdapter.typeToken);
        objectAdapter = gsonContext.getAdapter(objectTypeToken);
        questionMetaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        optionAdapter = gsonContext.getAdapter(valueWrapperRequestParamsTypeToken);
        optionsAdapter = new CommonAdapters.ListAdapter<>(optionAdapter, new CommonAdapters.ArrayListFactory<>());
        optionArrangementAdapter = gsonContext.getAdapter(OptionArrangementAdapter.typeToken);

    }


    @Override
    public VideoOptionsQuestion read(JsonReader in) throws IOException {
        // A JSON null gives a null question, and any other non-object value, such as 5 or "abc",
        // is consumed by skipValue and also gives null rather than an error, leaving the reader
        // just past it.
        JsonToken token = in.peek();
        if (JsonToken.NULL == token) {
            in.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            //We don't know what this is... skip this!
            in.skipValue();
            return null;
        }
        in.beginObject();

        // Fields whose key is absent keep whatever the model's constructor assigns, and a key that
        // appears twice is read twice with the later value kept.
        VideoOptionsQuestion instance = new VideoOptionsQuestion();
        while (in.hasNext()) {

            String key = in.nextName();
            switch(key) {

                case ("type"):

                    // Gson's string adapter returns null for a JSON null, so "type": null is
                    // treated like a missing key and fails the check after the loop.
                    instance.type = TypeAdapters.STRING.read(in);
                    break;

                case ("id"):

                    instance.id = TypeAdapters.STRING.read(in);
                    break;

                case ("autoHideInSeconds"):

                    instance.autoHideInSeconds = CommonAdapters.INTEGER.read(in);
                    break;

                case ("title"):

                    instance.title = titleAdapter.read(in);
                    break;

                case ("mediaValue"):

                    instance.mediaValue = mediaValueAdapter.read(in);
                    break;

                case ("preCountDownTimer"):

                    instance.preCountDownTimer = preCountDownTimerAdapter.read(in);
                    break;

                case ("questionId"):

                    instance.questionId = TypeAdapters.STRING.read(in);
                    break;

                case ("duration"):

                    instance.duration = CommonAdapters.INTEGER.read(in);
                    break;

                case ("questionMeta"):

                    instance.questionMeta = questionMetaAdapter.read(in);
                    break;

                case ("options"):

                    instance.options = optionsAdapter.read(in);
                    break;

                case ("optionArrangement"):

                    instance.optionArrangement = optionArrangementAdapter.read(in);
                    break;

                default:
                    // Skips the whole value, nested objects and arrays included, so extra keys do
                    // not break parsing.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // The checks run only after endObject, so the entire object is consumed first and key
        // order does not matter; for {"type":"t","id":"1"} the first two checks pass and the third
        // throws "questionId cannot be null", the check order deciding which message is reported.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        if (instance.id == null) {
            throw new IOException("id cannot be null");
        }

        if (instance.questionId == null) {
            throw new IOException("questionId cannot be null");
        }

        if (instance.options == null) {
            throw new IOException("options cannot be null");
        }

        if (instance.optionArrangement == null) {
            throw new IOException("optionArrangement cannot be null");
        }

        return instance;

    }


    @Override
    public void write(JsonWriter out, VideoOptionsQuestion instance) throws java.io.IOException {
        // A null instance becomes a JSON null, matching what read returns for one.
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");

        // The name has already been written when this throws, so the output holds an open object
        // with a pending name and cannot be used as complete JSON; the same holds for each
        // required field below.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        TypeAdapters.STRING.write(out, instance.type);
        out.name("id");

        if (instance.id == null) {
            throw new IOException("id cannot be null");
        }

        TypeAdapters.STRING.write(out, instance.id);
        out.name("autoHideInSeconds");

        // Optional fields are always named and written as null when unset; whether the name and
        // null reach the output depends on the writer's serializeNulls setting.
        if (instance.autoHideInSeconds != null) {
            CommonAdapters.INTEGER.write(out, instance.autoHideInSeconds);
        } else {
            out.nullValue();
        }

        out.name("title");
        if (instance.title != null) {
            titleAdapter.write(out, instance.title);
        } else {
            out.nullValue();
        }

        out.name("mediaValue");
        if (instance.mediaValue != null) {
            mediaValueAdapter.write(out, instance.mediaValue);
        } else {
            out.nullValue();
        }

        out.name("preCountDownTimer");
        if (instance.preCountDownTimer != null) {
            preCountDownTimerAdapter.write(out, instance.preCountDownTimer);
        } else {
            out.nullValue();
        }

        out.name("questionId");

        if (instance.questionId == null) {
            throw new IOException("questionId cannot be null");
        }

        TypeAdapters.STRING.write(out, instance.questionId);
        out.name("duration");
        if (instance.duration != null) {
            CommonAdapters.INTEGER.write(out, instance.duration);
        } else {
            out.nullValue();
        }

        out.name("questionMeta");
        if (instance.questionMeta != null) {
            questionMetaAdapter.write(out, instance.questionMeta);
        } else {
            out.nullValue();
        }

        out.name("options");
        // This check comes after nine keys and the options name have been emitted, so a missing
        // list fails with most of the object already written.
        if(instance.options == null) {
            throw new IOException("options cannot be null");
        }

        optionsAdapter.write(out, instance.options);

        out.name("optionArrangement");
        // Last key and last check; the object is closed below only if it passes.
        if(instance.optionArrangement == null) {
            throw new IOException("optionArrangement cannot be null");
        }

        optionArrangementAdapter.write(out, instance.optionArrangement);

        out.endObject();
    }
}
