/*
 * Maps a Caption to a one-key JSON object, storing the "operator" string in Caption.text on read
 * and writing that field back under the same key. For example, {"operator":"+","x":1} reads as a
 * Caption with text "+", and writing it gives {"operator":"+"}. Null or non-object input yields
 * null, and unknown keys are skipped.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand;

import app.item.Caption;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CyvaLorOperatorOperandAdapter extends TypeAdapter<Caption> {

  public static final TypeToken<Caption> typeToken = TypeToken.get(Caption.class);

  public CyvaLorOperatorOperandAdapter(Gson gson) {}

  @Override
  public Caption read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    Caption instance = new Caption();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "operator":
          {
            // Gson's STRING adapter returns null for a JSON null and the text form of a number or
            // boolean, so "operator":5 sets text to "5".
            String _fieldValue = TypeAdapters.STRING.read(reader);
            instance.text = _fieldValue;
          }
          break;
        default:
          {
            reader.skipValue();
          }
          break;
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, Caption instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The name is always passed to the writer; a null text goes through nullValue, and the
    // JsonWriter's serializeNulls setting then decides whether "operator":null appears or the key
    // is dropped.
    writer.name("operator");
    String _fieldValue = instance.text;
    if (_fieldValue != null) {
      TypeAdapters.STRING.write(writer, _fieldValue);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
