/*
 * Reads and writes PageWrapperModel as an object with a string "type" and a nested "contentValue".
 * The nested value goes through the adapter the Gson context gives for StoryAdapter.STORY_TOKEN
 * and is stored in screen. Both members are required: read checks them after consuming the object,
 * and write checks each just before emitting it. The type string is carried as is and does not
 * choose the nested adapter.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import app.model17.PageContentModel;
import app.model17.PageWrapperModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class TypedContentAdapter extends TypeAdapter<PageWrapperModel> {

  static {
    TypeToken.get(PageWrapperModel.class);
  }

  private final TypeAdapter<PageContentModel> contentValueAdapter;

  public TypedContentAdapter(Gson context) {
    // Fetched once per instance, so every contentValue this instance reads or writes goes through
    // this one adapter.
    this.contentValueAdapter = context.getAdapter(StoryAdapter.STORY_TOKEN);
  }

  @Override
  public PageWrapperModel read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT
        != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PageWrapperModel model = new PageWrapperModel();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {

        case "type":
          model.type = TypeAdapters.STRING.read(reader);
          break;
        case "contentValue":
          model.screen = contentValueAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // For example, {"contentValue":{...}} with no type fails here with "type cannot be null",
    // after the nested value has already been read.
    if (model.type == null) {
      throw new IOException("type cannot be null");
    }
    if (model.screen == null) {
      throw new IOException("contentValue cannot be null");
    }
    return model;
  }

  @Override
  public void write(JsonWriter writer, PageWrapperModel model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String tmpType = model.type;
    if (tmpType == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, tmpType);
    writer.name("contentValue");
    PageContentModel tmpScreen = model.screen;
    if (tmpScreen == null) {
      throw new IOException("contentValue cannot be null");
    }
    contentValueAdapter.write(writer, tmpScreen);
    writer.endObject();
  }
}
