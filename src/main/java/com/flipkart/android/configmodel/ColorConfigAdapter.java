/*
 * Reads and writes ThemeColors as a JSON object with two optional string keys, backgroundColor and
 * textColor. read returns null for a JSON null or any non-object value, skips unknown keys and
 * requires no field. write always passes both keys to the writer and sends null for a missing one.
 */
package com.flipkart.android.configmodel;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * TypeAdapters for ThemeColors
 */
public final class ColorConfigAdapter extends com.google.gson.TypeAdapter<ThemeColors> {

  public static final TypeToken<ThemeColors> typeToken = TypeToken.get(ThemeColors.class);

  /**
   * Neither field needs a nested adapter, so the Gson argument is unused.
   */
  public ColorConfigAdapter(com.google.gson.Gson context) {
  }

  @Override
  public ThemeColors read(com.google.gson.stream.JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken token = reader.peek();
    if (com.google.gson.stream.JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ThemeColors themeColors = new ThemeColors();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      // No field is required, so an empty object {} gives a ThemeColors whose two strings are
      // null. A repeated key keeps its last value.
      switch (_name) {
        case "backgroundColor":
          themeColors.backgroundColor = TypeAdapters.STRING.read(reader);
          break;
        case "textColor":
          themeColors.textColor = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return themeColors;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, ThemeColors object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("backgroundColor");
    String backgroundColor = object.backgroundColor;
    // A null value goes to writer.nullValue(). Whether the key stays in the output depends on the
    // writer's serializeNulls setting.
    if (backgroundColor != null) TypeAdapters.STRING.write(writer, backgroundColor);
    else writer.nullValue();
    writer.name("textColor");
    String textColor = object.textColor;
    if (textColor != null) TypeAdapters.STRING.write(writer, textColor);
    else writer.nullValue();
    writer.endObject();
  }

}
