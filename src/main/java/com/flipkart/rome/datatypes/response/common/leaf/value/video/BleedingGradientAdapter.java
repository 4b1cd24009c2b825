/*
 * Converts an IconRef to and from a JSON object with the keys type, startBleedingColor,
 * stopBleedingColor and gradientAngle, using Gson's streaming reader and writer. read accepts the
 * keys in any order, skips unknown keys and checks the three string fields once the object is
 * closed. write emits the keys in a fixed order and applies the same three checks as it goes.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;
import java.io.IOException;
import media.IconRef;

public final class BleedingGradientAdapter extends TypeAdapter<IconRef> {
  public static final TypeToken<IconRef> TYPE_TOKEN = TypeToken.get(IconRef.class);

  /**
   * The context is unused because every field is handled by a fixed built-in adapter.
   */
  public BleedingGradientAdapter(Gson context) {
  }

  @Override
  public IconRef read(JsonReader reader) throws IOException {
    // JSON null yields null. Any other non-object value, such as an array or a number, is consumed
    // whole and also yields null instead of failing, so the reader ends up positioned after it.
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    IconRef node = new IconRef();
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      switch (name) {

        case "gradientAngle": {
          node.gradientAngle = CommonAdapters.IntegerAdapter.read(reader);
          break;
        }
        case "startBleedingColor": {
          node.startBleedingColor = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        }
        case "stopBleedingColor": {
          node.stopBleedingColor = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        }
        case "type": {
          node.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        }
        default: {
          reader.skipValue();
          break;
        }
      }
    }
    reader.endObject();
    // These checks run only after endObject, so the whole object is consumed first. For example,
    // {"type":"t","startBleedingColor":"a"} reads cleanly and then fails here on
    // stopBleedingColor; gradientAngle is not checked and may stay null.
    if (node.type == null) throw new IOException("type cannot be null");
    if (node.startBleedingColor == null) throw new IOException("startBleedingColor cannot be null");
    if (node.stopBleedingColor == null) throw new IOException("stopBleedingColor cannot be null");
    return node;
  }

  @Override
  public void write(JsonWriter writer, IconRef node) throws IOException {
    if (node == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    // Each required check runs after its key has been written, so a failure leaves the writer with
    // an open object and a pending name.
    if (node.type == null) throw new IOException("type cannot be null");
    com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.type);
    writer.name("startBleedingColor");
    if (node.startBleedingColor == null) throw new IOException("startBleedingColor cannot be null");
    com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.startBleedingColor);
    writer.name("stopBleedingColor");
    if (node.stopBleedingColor == null) throw new IOException("stopBleedingColor cannot be null");
    com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, node.stopBleedingColor);
    writer.name("gradientAngle");
    // A missing angle is written as an explicit null; whether the key then appears depends on the
    // writer's serializeNulls setting.
    if (node.gradientAngle != null) {
      CommonAdapters.IntegerAdapter.write(writer, node.gradientAngle);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
