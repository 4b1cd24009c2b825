/*
 * Reads and writes TooltipContent as a JSON object of five strings: type, textType, text, position
 * and mediaType. Reading gathers the known keys, skips the others, then requires type, textType
 * and position to be present and non-null. Writing enforces the same three fields and writes text
 * as an explicit null when it is unset. It treats mediaType differently: that key is left out
 * entirely when its value is null.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import model.TooltipContent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TooltipContentAdapter extends TypeAdapter<TooltipContent> {
  static {
    TypeToken.get(TooltipContent.class);
  }

  public TooltipContentAdapter(Gson gson) {
    
  }

  @Override
  public TooltipContent read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Non-object input is skipped and gives null, so the required-field checks are not reached for
    // it.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    TooltipContent value = new TooltipContent();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type": {
        value.type = TypeAdapters.STRING.read(reader);
        break;
        }
        case "textType": {
        value.textType = TypeAdapters.STRING.read(reader);
        break;
        }
        case "text": {
        value.text = TypeAdapters.STRING.read(reader);
        break;
        }
        case "position": {
        value.position = TypeAdapters.STRING.read(reader);
        break;
        }
        // When mediaType is absent the field stays as the constructor left it. No check requires
        // it.
        case "mediaType": {
        value.mediaType = TypeAdapters.STRING.read(reader);
        break;
        }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // The object is fully consumed before this check, so a failure here leaves the reader
    // positioned after it. For {"type":"a","position":"p"} the error names textType.
    if (value.type == null) {
      throw new IOException("type cannot be null");
    }
    if (value.textType == null) {
      throw new IOException("textType cannot be null");
    }
    if (value.position == null) {
      throw new IOException("position cannot be null");
    }
    return value;
  }

  @Override
  public void write(JsonWriter writer, TooltipContent value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String type = value.type;
    // Throwing here leaves the writer mid-object, with beginObject and the "type" name already
    // emitted.
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, type);
    writer.name("textType");
    String textType = value.textType;
    if (textType == null) {
      throw new IOException("textType cannot be null");
    }
    TypeAdapters.STRING.write(writer, textType);
    writer.name("text");
    String text = value.text;
    if (text != null) {
      TypeAdapters.STRING.write(writer, text);
    } else {
      writer.nullValue();
    }
    writer.name("position");
    String position = value.position;
    if (position == null) {
      throw new IOException("position cannot be null");
    }
    TypeAdapters.STRING.write(writer, position);
    // Unlike text, an unset mediaType produces no key at all. So
    // {"type":"a","textType":"b","position":"p"} round-trips without gaining a mediaType member.
    if (value.mediaType != null) {
      writer.name("mediaType");
      TypeAdapters.STRING.write(writer, value.mediaType);
    }
    writer.endObject();
  }
}
