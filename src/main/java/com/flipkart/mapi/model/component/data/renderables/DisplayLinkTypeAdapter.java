/*
 * Reads and writes DisplayLink as a JSON object with "displayText" and "url" string keys, without
 * reflection. Other adapters ask Gson for DisplayLink handling through the public ADAPTER token,
 * as the swatch adapter does for its size chart link.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class DisplayLinkTypeAdapter extends TypeAdapter<DisplayLink> {
  public static final TypeToken<DisplayLink> ADAPTER = TypeToken.get(DisplayLink.class);

  public DisplayLinkTypeAdapter(Gson gson) {
  }

  @Override
  public DisplayLink read(JsonReader in) throws IOException {
    // Null input gives null; a non-object value is skipped entirely and also gives null, leaving
    // the reader just past it.
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    DisplayLink displayLink = new DisplayLink();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "displayText":
          displayLink.displayText = TypeAdapters.STRING.read(in);
          break;
        case "url":
          displayLink.url = TypeAdapters.STRING.read(in);
          break;
        // Unrecognized keys are skipped, and a repeated key keeps its last value.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return displayLink;
  }

  @Override
  public void write(JsonWriter out, DisplayLink value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    // Both keys are always written, with JSON null for a missing field, so the output shape does
    // not depend on which fields were read.
    out.beginObject();
    out.name("displayText");
    if (null != value.displayText) {
      TypeAdapters.STRING.write(out, value.displayText);
    } else {
      out.nullValue();
    }
    out.name("url");
    if (null != value.url) {
      TypeAdapters.STRING.write(out, value.url);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
