/*
 * Converts VulcanEmpty to and from JSON as an object with no properties. Reading consumes and
 * discards every member and returns a new, empty instance. Writing emits {} for any non-null
 * value. A JSON null reads as null, and any other non-object value is skipped and also yields
 * null.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model14.VulcanEmpty;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("all") public final class VulcanEmptyAdapter extends TypeAdapter<VulcanEmpty> {
  static {
    TypeToken.get(VulcanEmpty.class);
  }
  public VulcanEmptyAdapter(Gson context) {
  }
  @Override 
  public VulcanEmpty read(JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      //skip values that are not objects
      in.skipValue();
      return null;
    }
    in.beginObject();
    final VulcanEmpty result = new VulcanEmpty();
    while (in.hasNext()) {
      final String name = in.nextName();
      // With no cases in the switch, every name, including an empty one mapped to '\0', lands in
      // default. For example, {"x":{"y":1}} is consumed whole and reads as an empty VulcanEmpty.
      final char firstChar = name.isEmpty() ? '\0' : name.charAt(0);
      switch (firstChar) {
        default: {
          in.skipValue();
          //ignore unknown properties
        }
      }
    }
    in.endObject();
    return result;
  }
  @Override 
  public void write(JsonWriter out, VulcanEmpty value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }
}
