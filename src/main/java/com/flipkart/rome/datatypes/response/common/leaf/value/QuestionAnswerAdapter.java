/*
 * Converts QuestionAnswerValue objects to and from JSON for Gson. Every field is a String except
 * responseTimeInMilliSecs, which goes through GsonAdapters.longAdapter2, so nothing needs to be
 * fetched from Gson. type, questionId and campaignId are required in both directions; answerId,
 * answerText and the response time are optional.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import app.model4.QuestionAnswerValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;

import java.io.IOException;

public final class QuestionAnswerAdapter extends TypeAdapter<QuestionAnswerValue> {
    public static final TypeToken<QuestionAnswerValue> TYPE_TOKEN = TypeToken.get(QuestionAnswerValue.class);
    
    /**
     * The Gson argument is accepted but nothing is looked up, because all fields use static
     * adapters.
     */
    public QuestionAnswerAdapter(Gson gson) {
    }

    @Override
    public QuestionAnswerValue read(JsonReader jsonReader) throws IOException {
        JsonToken token = jsonReader.peek();
        if (JsonToken.NULL == token) {
            jsonReader.nextNull();
            return null;
        }
        if (JsonToken.BEGIN_OBJECT != token) {
            jsonReader.skipValue();
            return null;
        }
        jsonReader.beginObject();
        QuestionAnswerValue instance = new QuestionAnswerValue();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "type":
                    instance.type = TypeAdapters.STRING.read(jsonReader);
                    break;

                case "questionId":
                    instance.questionId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "answerId":
                    instance.answerId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "answerText":
                    instance.answerText = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "campaignId":
                    instance.campaignId = TypeAdapters.STRING.read(jsonReader);
                    break;
                case "responseTimeInMilliSecs":
                    // The long adapter reads the response time. On write it is only called for a
                    // non-null value.
                    instance.responseTimeInMilliSecs = GsonAdapters.longAdapter2.read(jsonReader);
                    break;
                default:
                    jsonReader.skipValue();
            }
        }
        jsonReader.endObject();
        // The checks run in the order type, questionId, campaignId, so the message names the first
        // missing field. For {"type":"qa","campaignId":"c1","answerText":"yes"}, the questionId
        // check throws even though campaignId is present.
        if (instance.type == null) {
            throw new IOException("type cannot be null");
        }
        if (instance.questionId == null) {
            throw new IOException("questionId cannot be null");
        }
        if (instance.campaignId == null) {
            throw new IOException("campaignId cannot be null");
        }
        return instance;
    }

    /**
     * Writes type and questionId, then the two optional answer fields, then campaignId and the
     * response time. Any required field that is null throws IOException, matching read.
     */
    @Override
    public void write(JsonWriter jsonWriter, QuestionAnswerValue val) throws IOException {
        if (val == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        jsonWriter.name("type");
        if (val.type == null) {
            throw new IOException("type cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.type);
        jsonWriter.name("questionId");
        if (val.questionId == null) {
            throw new IOException("questionId cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.questionId);
        // answerId and answerText may be null. nullValue then either writes null or drops the key,
        // depending on the writer's serializeNulls setting.
        jsonWriter.name("answerId");
        if (val.answerId != null) {
            TypeAdapters.STRING.write(jsonWriter, val.answerId);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("answerText");
        if (val.answerText != null) {
            TypeAdapters.STRING.write(jsonWriter, val.answerText);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.name("campaignId");
        if (val.campaignId == null) {
            throw new IOException("campaignId cannot be null");
        }
        TypeAdapters.STRING.write(jsonWriter, val.campaignId);
        jsonWriter.name("responseTimeInMilliSecs");
        if (val.responseTimeInMilliSecs != null) {
            GsonAdapters.longAdapter2.write(jsonWriter, val.responseTimeInMilliSecs);
        } else {
            jsonWriter.nullValue();
        }
        jsonWriter.endObject();
    }
}
