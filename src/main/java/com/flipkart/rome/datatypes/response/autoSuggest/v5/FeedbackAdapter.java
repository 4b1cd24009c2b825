/*
 * Converts FeedbackModel to and from a JSON object with three required string members: type, url
 * and text. write emits them in that fixed order, and read accepts them in any order; both refuse
 * a null or absent member with an IOException. A null model maps to JSON null both ways, and
 * TYPE_TOKEN lets other adapters, such as the one for SuggestionResponse, ask Gson for this type's
 * adapter.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import suggestion.FeedbackModel;

public final class FeedbackAdapter extends TypeAdapter<FeedbackModel> {
  public static final TypeToken<FeedbackModel> TYPE_TOKEN = TypeToken.get(FeedbackModel.class);

  public FeedbackAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, FeedbackModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String type = value.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, type);
    out.name("url");
    String url = value.url;
    if (url == null) {
      throw new IOException("url cannot be null");
    }
    TypeAdapters.STRING.write(out, url);
    out.name("text");
    String text = value.text;
    if (text == null) {
      throw new IOException("text cannot be null");
    }
    TypeAdapters.STRING.write(out, text);
    out.endObject();
  }

  @Override
  public FeedbackModel read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // A value of another JSON kind is skipped and read as null instead of failing.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    FeedbackModel feedbackmodel = new FeedbackModel();
    while (in.hasNext()) {
      String name = in.nextName();
      // A repeated key overwrites the earlier value, so the last occurrence wins, and unknown keys
      // are skipped.
      switch (name) {
        case "url":
          feedbackmodel.url = TypeAdapters.STRING.read(in);
          break;
        case "text":
          feedbackmodel.text = TypeAdapters.STRING.read(in);
          break;
        case "type":
          feedbackmodel.type = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Required members are checked only after the whole object is consumed, so on failure the
    // reader already sits past the object. The checks run type, url, text, so input {"url":"u"}
    // reports type first.
    if (feedbackmodel.type == null) {
      throw new IOException("type cannot be null");
    }
    if (feedbackmodel.url == null) {
      throw new IOException("url cannot be null");
    }
    if (feedbackmodel.text == null) {
      throw new IOException("text cannot be null");
    }
    return feedbackmodel;
  }
}
