/*
 * Reads and writes QuestionData as a JSON object with five known keys, one of them the inherited
 * type, and requires type in both directions. Answers go through a list adapter wrapped around the
 * FaqItem adapter, and viewAllAnswers goes through an adapter for the parameterized
 * WidgetItem<Announcement> type. All adapters are resolved from the Gson context once, in the
 * constructor. Unknown keys are skipped, and a non-object input reads as null.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import app.ui.Announcement;
import com.flipkart.mapi.model.component.data.WidgetItem;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class QuestionDataTypeAdapter extends TypeAdapter<QuestionData> {
  // Resolves the type token when the class is loaded
  static {
    TypeToken.get(QuestionData.class);
  }

  private final TypeAdapter<WidgetItem<Announcement>> viewAllAnswersAdapter;

  private final TypeAdapter<FaqItem> answerAdapter;

  private final TypeAdapter<ArrayList<FaqItem>> answersAdapter;

  public QuestionDataTypeAdapter(Gson context) {
    // getParameterized returns a wildcard token, so this unchecked cast pins it to WidgetItem with
    // Announcement as its single type argument.
    TypeToken<WidgetItem<Announcement>> viewAllAnswersTypeToken = (TypeToken<WidgetItem<Announcement>>) TypeToken.getParameterized(WidgetItem.class, Announcement.class);
    // Fetched before the list adapter below is built, because that wrapper takes it as its element
    // adapter.
    this.answerAdapter = context.getAdapter(FaqItemAdapter.typeToken);
    // Uses an ArrayList factory so the result fits the ArrayList type of the answers field.
    this.answersAdapter = new CommonAdapters.ListAdapter<FaqItem, ArrayList<FaqItem>>(answerAdapter,new CommonAdapters.ArrayListFactory<FaqItem>());
    this.viewAllAnswersAdapter = context.getAdapter(viewAllAnswersTypeToken);
  }

  @Override
  public QuestionData read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    QuestionData result = new QuestionData();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "id": {
          result.id = TypeAdapters.STRING.read(in);
          break;
        }
        case "type": {
          // type is the field inherited from BaseComponent, and it is the only key whose absence
          // makes read fail.
          result.type = TypeAdapters.STRING.read(in);
          break;
        }
        case "text": {
          result.questionText = TypeAdapters.STRING.read(in);
          break;
        }
        case "answers": {
          result.answers = answersAdapter.read(in);
          break;
        }
        case "viewAllAnswers": {
          result.viewAllAnswers = viewAllAnswersAdapter.read(in);
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // The check runs after the whole object has been consumed, so a missing type raises
    // IOException with the reader already past the closing brace. A JSON null for type also fails
    // here, because the string adapter returns null for it.
    if (result.type == null)throw new IOException("type cannot be null");
    return result;
  }

  @Override
  public void write(JsonWriter out, QuestionData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String typeValue = value.type;
    if (typeValue != null)TypeAdapters.STRING.write(out, typeValue);
    else throw new IOException("type cannot be null");
    out.name("text");
    String questionTextValue = value.questionText;
    if (questionTextValue != null)TypeAdapters.STRING.write(out, questionTextValue);
    else out.nullValue();
    // The output order differs from the read order, but the reader accepts keys in any order, so a
    // round trip still restores every field.
    out.name("answers");
    ArrayList<FaqItem> answersValue = value.answers;
    if (answersValue != null)answersAdapter.write(out, answersValue);
    else out.nullValue();
    out.name("id");
    String idValue = value.id;
    if (idValue != null)TypeAdapters.STRING.write(out, idValue);
    else out.nullValue();
    out.name("viewAllAnswers");
    WidgetItem<Announcement> viewAllAnswersValue = value.viewAllAnswers;
    if (viewAllAnswersValue != null)viewAllAnswersAdapter.write(out, viewAllAnswersValue);
    else out.nullValue();
    out.endObject();
  }
}
