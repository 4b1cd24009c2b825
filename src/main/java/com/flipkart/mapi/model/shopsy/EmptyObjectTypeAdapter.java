/*
 * Converts an EmptyObject to and from JSON as an object with no recognised keys. Reading consumes
 * and discards each member, and writing always produces {} for a non-null value.
 */
package com.flipkart.mapi.model.shopsy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import shopsymodel.EmptyObject;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyObjectTypeAdapter extends TypeAdapter<EmptyObject> {
  static {
    TypeToken.get(EmptyObject.class);
  }

  public EmptyObjectTypeAdapter(Gson context) {
  }

  @Override 
  public EmptyObject read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // Anything other than an object, for example a string or a number, is skipped and read as null
    // rather than raising an error.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    EmptyObject __emptyObject = new EmptyObject();
    while (in.hasNext()) {
      String _n = in.nextName();
      // The switch has no named cases, so every member is skipped. For example, {"a":[1,2]} yields
      // a new EmptyObject that writes back as {}.
      switch (_n) {
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __emptyObject;
  }

  @Override 
  public void write(JsonWriter out, EmptyObject value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    // No fields are written, so the output is {} regardless of the instance.
    out.beginObject();

    out.endObject();
  }
}
