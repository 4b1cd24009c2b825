package com.flipkart.android.configmodel;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * TypeAdapters for ThemeColors
 */
public final class ColorConfigAdapter extends Vf.w_2<ThemeColors> {

  public static final TypeToken<ThemeColors> typeToken = TypeToken.get(ThemeColors.class);

  public ColorConfigAdapter(Vf.f_2 context) {
  }

  /**
   * A NULL token or any non-object token gives null. Both colors are optional, unknown keys are
   * skipped, and a repeated key keeps the last value assigned.
   */
  @Override
  public ThemeColors read(Zf.a_2 reader) throws IOException {
    Zf.b_2 token = reader.peek();
    if (Zf.b_2.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (Zf.b_2.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ThemeColors themeColors = new ThemeColors();
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "backgroundColor":
          themeColors.backgroundColor = TypeAdapters.A.read(reader);
          break;
        case "textColor":
          themeColors.textColor = TypeAdapters.A.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return themeColors;
  }

  /**
   * Always writes both keys, and a null color goes out as an explicit null value.
   */
  @Override
  public void write(Zf.c_2 writer, ThemeColors object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("backgroundColor");
    String backgroundColor = object.backgroundColor;
    if (backgroundColor != null) TypeAdapters.A.write(writer, backgroundColor);
    else writer.nullValue();
    writer.name("textColor");
    String textColor = object.textColor;
    if (textColor != null) TypeAdapters.A.write(writer, textColor);
    else writer.nullValue();
    writer.endObject();
  }

}
