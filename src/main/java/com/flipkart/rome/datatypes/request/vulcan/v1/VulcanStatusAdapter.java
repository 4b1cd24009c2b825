/*
 * Converts LinkData to and from a JSON object with one required string property, status, which is
 * stored in the url field. A JSON null reads as null, and other non-object values are skipped and
 * also read as null. A missing or null status throws on both read and write.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model14.LinkData;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

@SuppressWarnings("all") public final class VulcanStatusAdapter extends TypeAdapter<LinkData> {
  /**
   * Public constant holding the LinkData type token for callers outside this adapter.
   */
  public static final com.google.gson.reflect.TypeToken<LinkData> typeToken = TypeToken.get(LinkData.class);
  public VulcanStatusAdapter(Gson context) {
  }
  @Override 
  public LinkData read(JsonReader in) throws IOException {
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
    final LinkData result = new LinkData();
    while (in.hasNext()) {
      final String name = in.nextName();
      final char firstChar = name.isEmpty() ? '\0' : name.charAt(0);
      switch (firstChar) {
        // Case 's' has no break, so a name like "size" fails the equals check, falls through into
        // default and has its value skipped.
        case 's': {
          if (name.equals("status")) {
            result.url = TypeAdapters.STRING.read(in);
            continue;
          }
        }
        default: {
          in.skipValue();
          //ignore unknown properties
        }
      }
    }
    in.endObject();
    // Checked only after the whole object is consumed, so status may sit anywhere among unknown
    // members. If status appears twice, the last value wins.
    if (result.url == null) {
      throw new IOException("status cannot be null");
    }
    return result;
  }
  @Override 
  public void write(JsonWriter out, LinkData value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    
    out.name("status");
    final String valueUrl = value.url;
    if (valueUrl == null) {
      throw new IOException("status cannot be null");
    }
    TypeAdapters.STRING.write(out, valueUrl);
    out.endObject();
  }
}
