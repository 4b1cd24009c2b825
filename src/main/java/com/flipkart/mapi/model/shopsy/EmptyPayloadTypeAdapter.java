/*
 * Converts an EmptyPayload to and from JSON as an object with no recognised keys. Reading discards
 * each member, and writing emits {} for any non-null value.
 */
package com.flipkart.mapi.model.shopsy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.EmptyPayload;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyPayloadTypeAdapter extends TypeAdapter<EmptyPayload> {
  static {
    TypeToken.get(EmptyPayload.class);
  }

  public EmptyPayloadTypeAdapter(Gson context) {
  }

  @Override 
  public EmptyPayload read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A token that is not an object, such as a number or an array, is consumed whole and read as
    // null rather than failing.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    EmptyPayload __emptyPayload = new EmptyPayload();
    while (in.hasNext()) {
      String _n = in.nextName();
      // Only the default branch exists, so every member is skipped. For example,
      // {"x":"y","z":null} reads as a fresh EmptyPayload and writes as {}.
      switch (_n) {
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __emptyPayload;
  }

  @Override 
  public void write(JsonWriter out, EmptyPayload value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    // Nothing from the instance is written, so every non-null EmptyPayload serializes the same
    // way.
    out.beginObject();

    out.endObject();
  }
}
