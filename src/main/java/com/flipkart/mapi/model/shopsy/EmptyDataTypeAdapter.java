/*
 * Converts an EmptyData to and from JSON as an object with no recognised keys. Reading walks the
 * object and discards each member, and writing always produces {}.
 */
package com.flipkart.mapi.model.shopsy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.page.model.EmptyData;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyDataTypeAdapter extends TypeAdapter<EmptyData> {
  static {
    TypeToken.get(EmptyData.class);
  }

  public EmptyDataTypeAdapter(Gson context) {
  }

  @Override 
  public EmptyData read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // Input that is not an object, such as "x" or 5, is consumed and read as null without an
    // error.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    EmptyData __emptyData = new EmptyData();
    while (in.hasNext()) {
      String _n = in.nextName();
      // With only a default branch, every member is skipped. For example, {"id":7} reads as a new
      // EmptyData whose output is {}.
      switch (_n) {
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __emptyData;
  }

  @Override 
  public void write(JsonWriter out, EmptyData value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    // No fields are written, so every non-null EmptyData serializes identically.
    out.beginObject();

    out.endObject();
  }
}
