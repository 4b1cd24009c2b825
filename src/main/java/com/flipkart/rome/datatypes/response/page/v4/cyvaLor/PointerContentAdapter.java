/*
 * Reads and writes PointerContent as a JSON object of five string fields and one flag, dynamic.
 * Three fields are mandatory in both directions: type, textType and position. Reading collects
 * whatever known keys appear, then rejects the result if any mandatory field is still null.
 * Writing throws as soon as it meets a missing mandatory field. The optional text and direction
 * are written as explicit nulls when unset.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import model.PointerContent;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PointerContentAdapter extends TypeAdapter<PointerContent> {
  static {
    TypeToken.get(PointerContent.class);
  }

  public PointerContentAdapter(Gson gson) {
    
  }

  @Override
  public PointerContent read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      // A non-object token is skipped and gives null. The mandatory-field checks below apply only
      // once an object was actually read.
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PointerContent value = new PointerContent();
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
        case "dynamic": {
        // Unlike the other fields, dynamic goes through CommonAdapters.BooleanAdapter.readOrKeep,
        // which is handed the field's current value along with the reader.
        value.dynamic = CommonAdapters.BooleanAdapter.readOrKeep(reader, value.dynamic);
        break;
        }
        case "direction": {
        value.direction = TypeAdapters.STRING.read(reader);
        break;
        }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    // The checks run only after the whole object is consumed, so the reader is already past it
    // when this throws. They go in the order type, textType, position, so for {"text":"hi"} the
    // message names type.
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
  public void write(JsonWriter writer, PointerContent value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String type = value.type;
    // The failure comes after beginObject and the key name were already written, so the writer is
    // left holding a partial object.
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
    writer.name("dynamic");
    // The dynamic flag is passed straight to JsonWriter.value, with no null branch as the string
    // fields have.
    writer.value(value.dynamic);
    writer.name("direction");
    String direction = value.direction;
    if (direction != null) {
      TypeAdapters.STRING.write(writer, direction);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
