/*
 * Converts VernacularModel to and from JSON as an object with no properties. Reading consumes
 * every member of an incoming object and returns a new, empty model. Writing emits {} for any
 * non-null value. A JSON null reads as null, and any other non-object value is skipped and also
 * reads as null.
 */
package com.flipkart.rome.datatypes.request.vernacular;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.reflect.TypeToken;

import vernacularmodel.VernacularModel;

import java.io.IOException;

@SuppressWarnings("all") public final class VernacularAdapter extends TypeAdapter<VernacularModel> {
  static {
    TypeToken.get(VernacularModel.class);
  }
  public VernacularAdapter(Gson context) {
  }
  @Override 
  public VernacularModel read(JsonReader in) throws IOException {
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
    final VernacularModel result = new VernacularModel();
    while (in.hasNext()) {
      final String name = in.nextName();
      // An empty name becomes '\0' so charAt(0) cannot throw; the switch has no cases, so every
      // member goes to default and its value is skipped. For example, {"a":1,"":[2]} reads as an
      // empty model.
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
  public void write(JsonWriter out, VernacularModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.endObject();
  }
}
