/*
 * Maps ThemeStyleConfig to a JSON object with two string keys, titleStyle and color, using Gson's
 * string adapter for both. read takes keys in any order and skips all others. write emits color
 * before titleStyle, which differs from the order of the read cases without affecting a later
 * read.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class TitleStyleTypeAdapter extends TypeAdapter<ThemeStyleConfig> {

  public final static TypeToken<ThemeStyleConfig> TYPE_TOKEN = TypeToken.get(ThemeStyleConfig.class);

  /**
   * No nested adapters are needed, so the Gson context goes unused.
   */
  public TitleStyleTypeAdapter(Gson gsonContext) {
  }

  @Override
  public ThemeStyleConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if(JsonToken.NULL == nextToken){
      in.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != nextToken) {
      // Non-object input is skipped and gives null.
      in.skipValue();
      return null;
    }
    in.beginObject();
    ThemeStyleConfig model = new ThemeStyleConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "titleStyle":
          model.titleStyle = TypeAdapters.STRING.read(in);
          break;
        case "color":
          model.color = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, ThemeStyleConfig model) throws IOException {
    // A null model becomes a JSON null rather than an empty object.
    if(model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("color");
    String colorValue = model.color;
    // Null strings are written as explicit nulls under their keys.
    if (colorValue != null) {
      TypeAdapters.STRING.write(out, colorValue);
    } else {
      out.nullValue();
    }
    out.name("titleStyle");
    String titleStyleValue = model.titleStyle;
    if (titleStyleValue != null) {
      TypeAdapters.STRING.write(out, titleStyleValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
