/*
 * Streams VideoItem directly, without building a tree. read() checks the next token, opens the
 * object, lets readFields consume members until the closing brace, and then closes it. write()
 * emits the title back as "operandType".
 */
package com.flipkart.mapi.client.utils.customadapter;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.item.VideoItem;

import java.io.IOException;

/**
 * Maps VideoItem to and from a flat JSON object whose only mapped key is "operandType".
 * Any other key is skipped on read.
 */
public class NewPageLoadOperandAdapter extends TypeAdapter<VideoItem> {

  NewPageLoadOperandAdapter() {
  }

  /**
   * Precondition: the reader is already inside the object, after beginObject. The method returns
   * at the closing brace, and the caller must call endObject. If "operandType" repeats, the last
   * value wins.
   */
  VideoItem readFields(VideoItem operand, JsonReader reader) throws IOException {
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "operandType":
          operand.title = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    return operand;
  }

  @Override
  public VideoItem read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // A non-object value, such as "x" or [1], is skipped whole so the enclosing stream stays
    // aligned, and null is returned.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    VideoItem operand = new VideoItem();
    readFields(operand, reader);
    reader.endObject();
    return operand;
  }

  @Override
  public void write(JsonWriter writer, VideoItem value) throws IOException {
    writer.beginObject();
    // The object is opened before the null check, so a null VideoItem is written as {}.
    if (value == null) {
      writer.endObject();
      return;
    }
    writer.name("operandType");
    TypeAdapters.STRING.write(writer, value.title);

    writer.endObject();
  }
}
