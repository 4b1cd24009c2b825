/*
 * Maps EmptyModel to an empty JSON object and back. Any non-null model is written as {}, and any
 * object reads as a new EmptyModel whatever keys it holds.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import jalrimex.EmptyModel;

import java.io.IOException;

public final class EmptyRequestAdapter extends TypeAdapter<EmptyModel> {
  static {
    TypeToken.get(EmptyModel.class);
  }

  public EmptyRequestAdapter(Gson gson) {

  }

  @Override
  public void write(JsonWriter writer, EmptyModel subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.endObject();
    }
  }

  @Override
  public EmptyModel read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      // A non-object such as 42 or "x" is skipped and gives null, so read returns a model only for
      // a JSON object.
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      EmptyModel subject = new EmptyModel();

      // Keys are drained one name and value at a time until hasNext is false, so endObject below
      // finds the closing brace.
      while(reader.hasNext()) {
        reader.nextName();
        reader.skipValue();
      }
      reader.endObject();
      return subject;
    }
  }
}
