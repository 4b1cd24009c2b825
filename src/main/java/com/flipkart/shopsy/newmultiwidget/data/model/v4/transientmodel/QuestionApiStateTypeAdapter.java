/*
 * Converts a Questionnaire to and from a JSON object with a required type and three integers. The
 * JSON keys optionSelectionApiState, nextQuestionApiState and requestId map to the fields score,
 * count and total respectively. Each integer is read through CommonAdapters.NumberAdapter2 and
 * written as a plain number.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.Questionnaire;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class QuestionApiStateTypeAdapter extends TypeAdapter<Questionnaire> {
  public static final TypeToken<Questionnaire> typeToken = TypeToken.get(Questionnaire.class);

  /**
   * The Gson argument is unused, because all conversions go through static helpers.
   */
  public QuestionApiStateTypeAdapter(Gson gson) {
  }

  @Override public Questionnaire read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    Questionnaire result = new Questionnaire();
    while (in.hasNext()) {
      String name = in.nextName();
      // Each integer key overwrites only its own field; absent keys leave that field as the
      // constructor set it, and unknown keys are skipped whole.
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "optionSelectionApiState": {
          // The field's current value is passed in with the reader, and whatever NumberAdapter2
          // returns becomes the new value.
          int optionSelectionApiState = CommonAdapters.NumberAdapter2.read(in, result.score);
          result.score = optionSelectionApiState;
          break;
        }
        case "nextQuestionApiState": {
          int nextQuestionApiState = CommonAdapters.NumberAdapter2.read(in, result.count);
          result.count = nextQuestionApiState;
          break;
        }
        case "requestId": {
          int requestId = CommonAdapters.NumberAdapter2.read(in, result.total);
          result.total = requestId;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Only type is required; the three integers have no presence check.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, Questionnaire object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("type");
    String typeItem = object.typeName;
    if (typeItem == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(out, typeItem);
    }
    // All three integers are written unconditionally, even when 0; score 2, count 0 and total 7
    // yield "optionSelectionApiState":2, "nextQuestionApiState":0 and "requestId":7.
    out.name("optionSelectionApiState");
    out.value(object.score);
    out.name("nextQuestionApiState");
    out.value(object.count);
    out.name("requestId");
    out.value(object.total);
    out.endObject();
  }
}
