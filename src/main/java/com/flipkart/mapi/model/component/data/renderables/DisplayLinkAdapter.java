/*
 * Converts DisplayLink objects to and from JSON objects with the keys displayText and url, for use
 * inside a Gson instance. write puts out both keys in a fixed order and writes a JSON null for a
 * missing value. read fills a new DisplayLink from whichever of the two keys appear and skips all
 * others.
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

public final class DisplayLinkAdapter extends TypeAdapter<DisplayLink> {
  public static final TypeToken<DisplayLink> typeToken = TypeToken.get(DisplayLink.class);
  /**
   * The Gson context is not used here, because both fields go through Gson's built-in string
   * adapter.
   */
  public DisplayLinkAdapter(Gson context) {
    }
  @Override
  public void write(JsonWriter out, DisplayLink value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("displayText");
    String displayTextValue = value.displayText;
    if (displayTextValue != null) {
      TypeAdapters.STRING.write(out, displayTextValue);
    }
    else {
      out.nullValue();
    }
    out.name("url");
    String urlValue = value.url;
    if (urlValue != null) {
      TypeAdapters.STRING.write(out, urlValue);
    }
    else {
      out.nullValue();
    }
    out.endObject();
  }
  @Override
  public DisplayLink read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if(JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Any other token, such as a bare string or an array, is consumed and yields null instead of
    // an error, so the caller receives null for a wrongly shaped value.
    if(JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    DisplayLink instance = new DisplayLink();
    // Keys may come in any order. A repeated key overwrites the earlier value, and a key that
    // never appears leaves its field null.
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "displayText":{
          String displayTextValue = null;
          {
            displayTextValue = TypeAdapters.STRING.read(in);
          }
          instance.displayText = displayTextValue;
          break;
        }
        case "url":{
          String urlValue = null;
          {
            urlValue = TypeAdapters.STRING.read(in);
          }
          instance.url = urlValue;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    return instance;
  }
}
