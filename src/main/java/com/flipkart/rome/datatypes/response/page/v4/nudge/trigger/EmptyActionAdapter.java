/*
 * Converts JSON objects to and from EmptyAction, which has no mapped members. read consumes any
 * object and discards every member inside it, and write always produces an empty object.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.trigger;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import triggers.EmptyAction;

public final class EmptyActionAdapter extends TypeAdapter<EmptyAction> {
  static {
    TypeToken.get(EmptyAction.class);
  }

  public EmptyActionAdapter(Gson gson) {

  }

  @Override
  public EmptyAction read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // Non-object input is skipped and yields null, just as a JSON null does.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    EmptyAction instance = new EmptyAction();
    while (jr.hasNext()) {
      String name = jr.nextName();
      // The switch has only a default branch, so {"a":1,"b":[2]} reads as a fresh instance with
      // nothing set.
      switch (name) {
        default:
          jr.skipValue();
      }
    }

    jr.endObject();

    return instance;
  }

  @Override
  public void write(JsonWriter jw, EmptyAction instance) throws IOException {
    // A null instance is written as JSON null, not as {}.
    if (instance == null) {
      jw.nullValue();
      return;
    }

    jw.beginObject();


    jw.endObject();
  }
}
