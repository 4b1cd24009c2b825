/*
 * Reads and writes ActionBarConfig as a flat JSON object with three string keys, actionBarColor,
 * actionBarTitle and actionBarTheme, each mapped to the field of the same name. It needs no nested
 * adapters, so the constructor ignores the Gson instance it is given.
 */
package com.flipkart.mapi.model.component.layout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import ui.layout.ActionBarConfig;

import java.io.IOException;

public final class ActionBarAdapter extends TypeAdapter<ActionBarConfig> {

  /**
   * Public token for ActionBarConfig that callers can pass to Gson.getAdapter.
   */
  final public static TypeToken<ActionBarConfig> TYPE_TOKEN = TypeToken.get(ActionBarConfig.class);


  public ActionBarAdapter(Gson context) {}

  @Override
  public ActionBarConfig read(JsonReader reader) throws IOException {
    // Null yields null. Any non-object token is skipped and also yields null rather than failing.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final ActionBarConfig renderable = new ActionBarConfig();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      // Unknown keys are skipped. No key is required, so an empty object gives a config with all
      // three fields null.
      switch (name) {
        case "actionBarColor":{
          renderable.actionBarColor = TypeAdapters.STRING.read(reader);
          break;
        }
        case "actionBarTitle":{
          renderable.actionBarTitle = TypeAdapters.STRING.read(reader);
          break;
        }
        case "actionBarTheme":{
          renderable.actionBarTheme = TypeAdapters.STRING.read(reader);
          break;
        }
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();

    return renderable;
  }


  @Override
  public void write(JsonWriter writer, ActionBarConfig value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // All three keys are written in a fixed order. A null field goes through nullValue, which
    // writes null or omits the key depending on the writer's null setting.
    writer.name("actionBarColor");
    final String color = value.actionBarColor;
    if (color != null) TypeAdapters.STRING.write(writer, color);
    else writer.nullValue();

    writer.name("actionBarTitle");
    final String title = value.actionBarTitle;
    if (title != null) TypeAdapters.STRING.write(writer, title);
    else writer.nullValue();

    writer.name("actionBarTheme");
    final String theme = value.actionBarTheme;
   if (theme != null) TypeAdapters.STRING.write(writer, theme);
    else writer.nullValue();


    writer.endObject();
  }
}
