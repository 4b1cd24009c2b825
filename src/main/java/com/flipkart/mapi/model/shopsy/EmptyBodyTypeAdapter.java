/*
 * Converts an EmptyBody to and from JSON as an object with no recognised keys. Reading consumes
 * and discards every member, and writing always emits {}.
 */
package com.flipkart.mapi.model.shopsy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import shopsymodel.EmptyBody;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyBodyTypeAdapter extends TypeAdapter<EmptyBody> {
  static {
    TypeToken.get(EmptyBody.class);
  }

  public EmptyBodyTypeAdapter(Gson context) {
  }

  @Override 
  public EmptyBody read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A non-object value such as a number or an array is skipped and read as null rather than
    // raising an error.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    EmptyBody __emptyBody = new EmptyBody();
    while (in.hasNext()) {
      String _n = in.nextName();
      // The switch has only a default branch, so every member is skipped. For example,
      // {"a":1,"b":[2]} yields a fresh EmptyBody and writes back as {}.
      switch (_n) {
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __emptyBody;
  }

  @Override 
  public void write(JsonWriter out, EmptyBody value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    // Nothing from the instance is written; any non-null EmptyBody produces the same empty object.
    out.beginObject();

    out.endObject();
  }
}
