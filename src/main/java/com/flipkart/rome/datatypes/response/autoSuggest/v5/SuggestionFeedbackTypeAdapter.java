/*
 * Converts FallbackData to and from a JSON object with three required string keys. The JSON key
 * type fills the type field, url fills title and text fills link. Write uses the same pairing in
 * reverse, so a round trip keeps each value under its original key. Read accepts keys in any order
 * and skips others, while write emits them in the order type, url, text.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.client.FallbackData;

import java.io.IOException;

public final class SuggestionFeedbackTypeAdapter
    extends TypeAdapter<FallbackData> {
  public static final TypeToken<FallbackData> TYPE_TOKEN = TypeToken.get(FallbackData.class);

  /**
   * No nested adapters are built, since every value goes through the built-in string adapter.
   */
  public SuggestionFeedbackTypeAdapter(Gson context) {
  }

  @Override
  public FallbackData read(JsonReader reader) throws IOException {
    // Null yields null; any non-object value is skipped and yields null.
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    FallbackData feedback = new FallbackData();
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "type":
          feedback.type = TypeAdapters.STRING.read(reader);
          continue;
        case "url":
          feedback.title = TypeAdapters.STRING.read(reader);
          continue;
        case "text":
          feedback.link = TypeAdapters.STRING.read(reader);
          continue;
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    // The checks run after the object is closed, in the order type, url, text, so only the first
    // missing key is reported.
    if (feedback.type == null) {
      throw new IOException("type cannot be null");
    }
    if (feedback.title == null) {
      throw new IOException("url cannot be null");
    }
    if (feedback.link == null) {
      throw new IOException("text cannot be null");
    }
    return feedback;
  }

  @Override
  public void write(JsonWriter writer, FallbackData feedback) throws IOException {
    if (feedback == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Each name is written before its value is checked, so a null field throws with the object
    // still open and that name already emitted.
    writer.name("type");
    String type = feedback.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(writer, type);
      writer.name("url");
      String title = feedback.title;
      if (title == null) {
        throw new IOException("url cannot be null");
      } else {
        TypeAdapters.STRING.write(writer, title);
        writer.name("text");
        String link = feedback.link;
        if (link == null) {
          throw new IOException("text cannot be null");
        } else {
          TypeAdapters.STRING.write(writer, link);
          writer.endObject();
        }
      }
    }
  }
}
