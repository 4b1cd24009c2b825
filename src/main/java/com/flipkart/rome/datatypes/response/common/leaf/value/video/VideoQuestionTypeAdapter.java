/*
 * Converts VideoQuestion objects to and from JSON objects for Gson through hand-written read and
 * write methods. The constructor fetches the nested adapters from the given Gson and wraps some in
 * list and map adapters, and read and write share these. read takes keys in any order, skips
 * unknown keys, and after the closing brace requires type, id, questionId, values and
 * defaultValue. write emits twelve keys in a fixed order, writing null for unset optional fields
 * and throwing when a required field is missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;


import adapters.CommonAdapters;
import wrapper.ValueWrapper;
import app.model.legacy.ItemPage;
import app.model.order.Wrapper;
import app.model.page4.RequestParams;
import app.model.video.VideoQuestion;
import app.ui.CalloutData;
import app.ui.Text;
import com.flipkart.rome.datatypes.response.amp.recording.TimerAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextImageAdapter;
import com.flipkart.rome.datatypes.response.common.leaf.value.TextTypeAdapter;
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

public final class VideoQuestionTypeAdapter extends TypeAdapter<VideoQuestion> {

    /**
     * Public token for VideoQuestion, letting code ask a Gson instance for this type's adapter.
     */
    public static final TypeToken<VideoQuestion> typeToken = TypeToken.get(VideoQuestion.class);

    private final TypeAdapter<Text> textAdapter;
    private final TypeAdapter<List<Text>> titleAdapter;
    private final TypeAdapter<Wrapper> mediaValueAdapter;
    private final TypeAdapter<Object> objectAdapter;
    /**
     * Declared for CalloutData but resolved in the constructor through TextTypeAdapter's token.
     */
    private final TypeAdapter<CalloutData> toolTipPlaceholderAdapter;
    private final TypeAdapter<Map<String, Object>> questionMetaAdapter;
    private final TypeAdapter<List<ValueWrapper<RequestParams>>> valuesAdapter;
    /**
     * Reads one ValueWrapper<RequestParams>; valuesAdapter uses this same instance for each list
     * element, so the defaultValue field and every entry of values share one JSON format.
     */
    private final TypeAdapter<ValueWrapper<RequestParams>> defaultValueAdapter;
    private final TypeAdapter<ItemPage> preCountDownTimerAdapter;


    /**
     * Every nested adapter is obtained here once; a failing getAdapter lookup makes this
     * constructor throw, and no adapter is fetched lazily later.
     */
    public VideoQuestionTypeAdapter(Gson gsonContext) {
        final TypeToken<Wrapper> mediaValueTypeToken = TypeToken.get(Wrapper.class);
        final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
        // The unchecked cast turns the wildcard token from getParameterized into the exact generic
        // type the field needs; erasure means nothing is checked at run time.
        final TypeToken<ValueWrapper<RequestParams>> valueWrapperRequestParamsTypeToken = (TypeToken<ValueWrapper<RequestParams>>) TypeToken.getParameterized(ValueWrapper.class, RequestParams.class);

        textAdapter = gsonContext.getAdapter(TextImageAdapter.typeToken);
        // Built after textAdapter is assigned, since it takes that adapter as its element adapter.
        titleAdapter = new CommonAdapters.ListAdapter<>(textAdapter, new CommonAdapters.ArrayListFactory<>());
        mediaValueAdapter = gsonContext.getAdapter(mediaValueTypeToken);
        preCountDownTimerAdapter = gsonContext.getAdapter(TimerAdapter.typeToken);
        objectAdapter = gsonContext.getAdapter(objectTypeToken);
        questionMetaAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());
        // Assigned before valuesAdapter, which wraps it.
        defaultValueAdapter = gsonContext.getAdapter(valueWrapperRequestParamsTypeToken);
        valuesAdapter = new CommonAdapters.ListAdapter<>(defaultValueAdapter, new CommonAdapters.ArrayListFactory<>());
        toolTipPlaceholderAdapter = gsonContext.getAdapter(TextTypeAdapter.typeToken);

    }


    @Override
    public VideoQuestion read(JsonReader in) throws IOException {
        // A JSON null gives null; any other non-object token, such as an array, is skipped whole
        // and also gives null, so a wrong shape here is not reported as an error.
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

        // Absent keys leave the model's default in place; a repeated key is overwritten by its
        // last occurrence.
        VideoQuestion instance = new VideoQuestion();
        while (in.hasNext()) {

            String key = in.nextName();
            switch(key) {

                case ("type"):

                    // A JSON null here yields a null string, which the check after the loop
                    // rejects just like a missing key.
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

                case ("values"):

                    instance.values = valuesAdapter.read(in);
                    break;

                case ("defaultValue"):

                    instance.defaultValue = defaultValueAdapter.read(in);
                    break;

                case ("toolTipPlaceholder"):

                    instance.toolTipPlaceholder = toolTipPlaceholderAdapter.read(in);
                    break;

                default:
                    // Unrecognised keys are skipped with their complete value, so extra keys do
                    // not break parsing.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        // Checks run after the object is fully consumed and in a fixed order; with type, id,
        // questionId and values present but no defaultValue key, the first four pass and the fifth
        // throws "defaultValue cannot be null".
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }

        if (instance.id == null) {
            throw new IOException("id cannot be null");
        }

        if (instance.questionId == null) {
            throw new IOException("questionId cannot be null");
        }

        if(instance.values == null) {
            throw new IOException("values cannot be null");
        }

        if(instance.defaultValue == null) {
            throw new IOException("defaultValue cannot be null");
        }

        return instance;

    }
    
    @Override
    public void write(JsonWriter out, VideoQuestion instance) throws java.io.IOException {
        // A null instance is written as a JSON null, the same value read turns back into null.
        if (instance == null) {
            out.nullValue();
            return;
        }

        out.beginObject();
        out.name("type");

        // The type name has already been emitted, so when this throws the output is left with an
        // unclosed object and must be discarded; every required-field check below behaves the same
        // way.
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

        // Optional fields are written as an explicit null when unset; the writer's serializeNulls
        // setting decides whether that name and null appear in the output.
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
        if(instance.preCountDownTimer != null) {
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

        out.name("values");
        // values is checked only after nine keys and its own name are out, so a missing list fails
        // late.
        if(instance.values == null) {
            throw new IOException("values cannot be null");
        }

        valuesAdapter.write(out, instance.values);

        out.name("defaultValue");
        // defaultValue is required in write just as in read; its null check comes after its name
        // is written.
        if(instance.defaultValue == null) {
            throw new IOException("defaultValue cannot be null");
        }

        defaultValueAdapter.write(out, instance.defaultValue);

        out.name("toolTipPlaceholder");
        // toolTipPlaceholder is optional and comes last, so the object is closed only after every
        // required field has passed.
        if(instance.toolTipPlaceholder != null) {
            toolTipPlaceholderAdapter.write(out, instance.toolTipPlaceholder);
        } else {
            out.nullValue();
        }
        out.endObject();
    }
}
