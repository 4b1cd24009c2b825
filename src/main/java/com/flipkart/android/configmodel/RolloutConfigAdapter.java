/*
 * Converts VideoPlayConfig, the type of PageConfig's rollout fields, to and from a JSON object
 * holding a single int, percentage.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.CommonAdapters;

public final class RolloutConfigAdapter extends TypeAdapter<VideoPlayConfig> {

  public static final com.google.gson.reflect.TypeToken<VideoPlayConfig> typeToken =
      com.google.gson.reflect.TypeToken.get(VideoPlayConfig.class);

  public RolloutConfigAdapter(Gson gson) {
  }

  @Override public VideoPlayConfig read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // Null input gives null; a non-object value is skipped and gives null.
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    VideoPlayConfig result = new VideoPlayConfig();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // Any other key is skipped, so {"percentage":25,"x":1} reads as percentage 25; a missing
        // percentage leaves the value VideoPlayConfig starts with.
        case "percentage":
          result.percentage = CommonAdapters.PrimitiveIntAdapter.read(reader, result.percentage);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return result;
  }

  @Override public void write(JsonWriter writer, VideoPlayConfig value)
      throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Only percentage is written, so writing that example back yields {"percentage":25}.
    writer.name("percentage");
    writer.value(value.percentage);
    writer.endObject();
  }
}
