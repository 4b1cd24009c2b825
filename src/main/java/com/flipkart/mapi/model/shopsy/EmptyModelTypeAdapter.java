/*
 * Converts an EmptyModel to and from JSON as an object with no recognised keys. Reading discards
 * every member of the object, and writing emits {} for any non-null value.
 */
package com.flipkart.mapi.model.shopsy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.actions.EmptyModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class EmptyModelTypeAdapter extends TypeAdapter<EmptyModel> {
  static {
    TypeToken.get(EmptyModel.class);
  }

  public EmptyModelTypeAdapter(Gson context) {
  }

  @Override 
  public EmptyModel read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    // A non-object token such as true or [] is skipped whole and read as null instead of failing.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    EmptyModel __emptyModel = new EmptyModel();
    while (in.hasNext()) {
      String _n = in.nextName();
      // Only the default branch exists, so each member is dropped. For example, {"k":{"n":1}}
      // reads as a fresh EmptyModel and writes back as {}.
      switch (_n) {
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return __emptyModel;
  }

  @Override 
  public void write(JsonWriter out, EmptyModel value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    // The instance contributes nothing to the output beyond an empty object.
    out.beginObject();

    out.endObject();
  }
}
