/*
 * Maps SizeModel to a JSON object whose "currentPage" member fills the width field and whose
 * "currentPlayPosition" member fills height. Neither member is required on read, and a missing one
 * leaves its field as constructed. Write emits both members for every non-null model.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import app.model17.SizeModel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class PlaybackStateAdapter extends TypeAdapter<SizeModel> {

  public static final TypeToken<SizeModel> STATE_TOKEN = TypeToken.get(SizeModel.class);

  public PlaybackStateAdapter(Gson context) {}

  @Override
  public SizeModel read(JsonReader reader) throws IOException {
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
    SizeModel model = new SizeModel();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {

        case "currentPage":
          // The field's current value is passed to the number reader along with the stream. That
          // value is the constructed one unless an earlier duplicate key already set it.
          model.width = CommonAdapters.NumberAdapter.read(reader, model.width);
          break;
        case "currentPlayPosition":
          model.height = CommonAdapters.NumberAdapter.read(reader, model.height);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter writer, SizeModel model) throws IOException {
    if (model == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("currentPage");
    writer.value(model.width);
    writer.name("currentPlayPosition");
    writer.value(model.height);
    writer.endObject();
  }
}
