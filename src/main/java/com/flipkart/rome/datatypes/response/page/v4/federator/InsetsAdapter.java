/*
 * Converts Insets to and from JSON whose keys do not match the field names: x1 holds top, y1
 * bottom, x2 left and y2 right. Reading and writing use the same mapping, so a written object
 * reads back with each side in place. Numbers are read with
 * CommonAdapters.NumberAdapter2.readOrKeep and written directly with JsonWriter.value.
 */
package com.flipkart.rome.datatypes.response.page.v4.federator;

import app.model.geometry.Insets;
import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class InsetsAdapter extends TypeAdapter<Insets> {
  /**
   * StyleInfoAdapter uses this public token to fetch the Insets adapter from Gson.
   */
  public static final TypeToken<Insets> TYPE_TOKEN = TypeToken.get(Insets.class);

  public InsetsAdapter(Gson gson) {
    
  }

  @Override
  public Insets read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object coordinates value is skipped and read as null.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    Insets value = new Insets();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // The mapping is by key name, not by position: {"x1":5} sets top to 5, and {"x2":5} sets
        // left.
        case "x1": {
        // readOrKeep is handed the field's current value along with the reader.
        value.top = CommonAdapters.NumberAdapter2.readOrKeep(reader, value.top);
        break;
        }
        case "y1": {
        value.bottom = CommonAdapters.NumberAdapter2.readOrKeep(reader, value.bottom);
        break;
        }
        case "x2": {
        value.left = CommonAdapters.NumberAdapter2.readOrKeep(reader, value.left);
        break;
        }
        case "y2": {
        value.right = CommonAdapters.NumberAdapter2.readOrKeep(reader, value.right);
        break;
        }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return value;
  }

  @Override
  public void write(JsonWriter writer, Insets value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("x1");
    // Each number is passed straight to JsonWriter.value with no null branch. The output is always
    // the four keys in the order x1, y1, x2, y2.
    writer.value(value.top);
    writer.name("y1");
    writer.value(value.bottom);
    writer.name("x2");
    writer.value(value.left);
    writer.name("y2");
    writer.value(value.right);
    writer.endObject();
  }
}
