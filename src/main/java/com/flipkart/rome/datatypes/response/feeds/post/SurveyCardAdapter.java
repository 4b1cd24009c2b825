/*
 * Converts ClickTrackingModel to and from a JSON object whose single recognised member, "content",
 * holds a QuizContent stored in the model's event field. The QuizContent adapter is looked up from
 * Gson with the type token exposed by the survey package's QuizContentAdapter. Nested reading and
 * writing therefore follow whatever Gson supplies for that token. Missing content fails in both
 * directions.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import polls.QuizContent;
import app.model17.ClickTrackingModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class SurveyCardAdapter extends TypeAdapter<ClickTrackingModel> {
  public static final TypeToken<ClickTrackingModel> typeToken = TypeToken.get(ClickTrackingModel.class);

  private final TypeAdapter<QuizContent> surveyAdapter;

  public SurveyCardAdapter(Gson gsonContext) {
    final TypeToken<QuizContent> contentTypeToken = com.flipkart.rome.datatypes.response.survey
        .QuizContentAdapter.TYPE_TOKEN;

    // Looked up once per adapter instance, and reused by every read and write.
    surveyAdapter = gsonContext.getAdapter(contentTypeToken);
  }

  @Override
  public ClickTrackingModel read(JsonReader in) throws IOException {
    final JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final ClickTrackingModel payload = new ClickTrackingModel();
    while (in.hasNext()) {
      final String s = in.nextName();
      switch (s) {
        case "content":
          payload.event = surveyAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Runs after endObject, so the whole object is consumed before it is rejected; {"other":1} is
    // skipped member by member and then throws.
    if (payload.event == null) {
      throw new IOException("content cannot be null");
    }
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final ClickTrackingModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    final QuizContent content = value.event;
    out.name("content");
    if (content == null) {
      throw new IOException("content cannot be null");
    }
    surveyAdapter.write(out, content);
    out.endObject();
  }
}
