/*
 * Turns any JSON object into a new CyvaLorExtraOperand and writes each non-null instance as {},
 * carrying no fields either way. A JSON null reads as null, and any other non-object value is
 * skipped and also read as null, so a malformed value never throws here and the reader ends up
 * positioned after it.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor.operand;

import app.item.CyvaLorExtraOperand;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads and writes CyvaLorExtraOperand as an empty JSON object. Input keys are consumed and
 * dropped.
 */
public final class CyvaLorExtraOperandAdapter extends TypeAdapter<CyvaLorExtraOperand> {

  static {
    TypeToken.get(CyvaLorExtraOperand.class);
  }

  public CyvaLorExtraOperandAdapter(Gson gson) {}

  @Override
  public CyvaLorExtraOperand read(JsonReader reader) throws IOException {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    if (reader.peek() != JsonToken.BEGIN_OBJECT) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    CyvaLorExtraOperand instance = new CyvaLorExtraOperand();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      // The switch has only a default branch, but skipValue is still needed for every key: leaving
      // a value unread would make the next nextName call fail.
      switch (_name) {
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
  public void write(JsonWriter writer, CyvaLorExtraOperand instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.endObject();
  }
}
