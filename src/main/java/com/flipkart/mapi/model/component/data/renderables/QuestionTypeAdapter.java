/*
 * Serializes Question, including its answer list and a nested view-all-answers widget item. The
 * constructor builds three adapters once: a FaqVotes element adapter from Gson, a GsonAdapters
 * collection adapter that wraps it and builds ArrayList instances, and a Gson adapter for the
 * parameterized WidgetItem<AnnouncementValue>. read routes each key to its adapter and requires
 * the inherited type field. write emits type, text, answers, id and viewAllAnswers in that order.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.AnnouncementValue;
import com.flipkart.mapi.model.component.data.WidgetItem;

import java.io.IOException;
import java.util.ArrayList;

public final class QuestionTypeAdapter extends TypeAdapter<Question> {
//CHECKSTYLE:OFF
    static {
        TypeToken.get(Question.class);
    }
//CHECKSTYLE:ON
    private final TypeAdapter<FaqVotes> answerAdapter;
    private final TypeAdapter<ArrayList<FaqVotes>> answersAdapter;
    private final TypeAdapter<WidgetItem<AnnouncementValue>> viewAllAnswersAdapter;

    /**
     * getParameterized returns an untyped token, hence the suppressed warnings. Naming
     * AnnouncementValue lets Gson resolve the adapter for the full generic WidgetItem rather than
     * the raw class.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public QuestionTypeAdapter(Gson gson) {
        final TypeToken viewAllAnswersAdaptertypeToken
                = TypeToken.getParameterized(WidgetItem.class, AnnouncementValue.class);
        // Assigning the result to a FaqVotes adapter only compiles if FaqItemTypeAdapter.typeToken
        // is a TypeToken<FaqVotes>.
        this.answerAdapter = gson.getAdapter(FaqItemTypeAdapter.typeToken);
        // answerAdapter must be assigned first because the collection adapter is built around it.
        // The ArrayListConstructor supplies the concrete ArrayList that the answers field holds.
        this.answersAdapter = new GsonAdapters.CollectionAdapter<FaqVotes, ArrayList<FaqVotes>>(answerAdapter, new GsonAdapters.ArrayListConstructor<FaqVotes>());
        this.viewAllAnswersAdapter = gson.getAdapter(viewAllAnswersAdaptertypeToken);
    }

    @Override
    public Question read(JsonReader reader) throws IOException {
        //CHECKSTYLE:OFF
        if (reader.peek() == JsonToken.NULL) {
        //CHECKSTYLE:ON
            reader.nextNull();
            return null;
        }
        //CHECKSTYLE:OFF
        if (reader.peek() != JsonToken.BEGIN_OBJECT) {
        //CHECKSTYLE:ON
            reader.skipValue();
            return null;
        }
        reader.beginObject();
        Question object = new Question();
        // Keys may come in any order; unknown ones are skipped and repeats overwrite.
        while (reader.hasNext()) {
            //CHECKSTYLE:OFF
            String key = reader.nextName();
            //CHECKSTYLE:ON
            switch (key) {
                case "type":
                    //CHECKSTYLE:OFF
                    object.type = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                //CHECKSTYLE:OFF
                case "text":
                    object.questionText = TypeAdapters.STRING.read(reader);
                    break;
                //CHECKSTYLE:ON
                case "answers":
                    // The answers value is consumed in one call to the collection adapter built in
                    // the constructor.
                    object.answers = answersAdapter.read(reader);
                    break;
                case "id":
                    //CHECKSTYLE:OFF
                    object.id = TypeAdapters.STRING.read(reader);
                    //CHECKSTYLE:ON
                    break;
                case "viewAllAnswers":
                    object.viewAllAnswers = viewAllAnswersAdapter.read(reader);
                    break;
                //CHECKSTYLE:OFF
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        // A missing or null type fails only after endObject, so the reader has moved past the
        // whole object by the time the IOException surfaces.
        if (object.type == null) {
        //CHECKSTYLE:ON
            throw new IOException("type cannot be null");
        }
        return object;
    }

    @Override
    public void write(JsonWriter writer, Question object) throws IOException {
        if (object == null) {
             writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name("type");
        if (object.type == null) {
            throw new IOException("type cannot be null");
        }
         //CHECKSTYLE:OFF
        TypeAdapters.STRING.write(writer, object.type);
        //CHECKSTYLE:ON
        writer.name("text");
        if (object.questionText != null) {
            //CHECKSTYLE:OFF
            TypeAdapters.STRING.write(writer, object.questionText);
            //CHECKSTYLE:ON
        } else {
               writer.nullValue();
        }
        // Each optional field is named unconditionally and written as nullValue when absent, so
        // serializeNulls on the writer decides whether the key appears.
        writer.name("answers");
        if (object.answers != null) {
            answersAdapter.write(writer, object.answers);
        } else {
               writer.nullValue();
        }
        writer.name("id");
        if (object.id != null) {
             //CHECKSTYLE:OFF
            TypeAdapters.STRING.write(writer, object.id);
            //CHECKSTYLE:ON
        } else {
               writer.nullValue();
        }
        writer.name("viewAllAnswers");
        if (object.viewAllAnswers != null) {
            viewAllAnswersAdapter.write(writer, object.viewAllAnswers);
        } else {
               writer.nullValue();
        }
        writer.endObject();
    }
}
