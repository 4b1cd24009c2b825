/*
 * Converts NotificationTheme to and from a JSON object field by field. Ten keys are plain strings
 * handled by Gson's built-in string adapter. The title key is a nested object, read and written
 * through the ThemeStyleConfig adapter that the Gson context returns for
 * TitleStyleTypeAdapter.TYPE_TOKEN. read matches keys by name in any order and ignores unknown
 * ones, while write emits all eleven keys in declaration order.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NotificationThemeTypeAdapter extends TypeAdapter<NotificationTheme> {

  /**
   * The only non-string field needs its own adapter; every other field uses TypeAdapters.STRING
   * directly.
   */
  private final TypeAdapter<ThemeStyleConfig> titleAdapter;

  public final static TypeToken<NotificationTheme> TYPE_TOKEN = TypeToken.get(NotificationTheme.class);

  public NotificationThemeTypeAdapter(Gson gsonContext) {
    // The token is for ThemeStyleConfig, so the result is whatever adapter this Gson instance
    // holds for that type.
    titleAdapter = gsonContext.getAdapter(TitleStyleTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public NotificationTheme read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if(JsonToken.NULL == nextToken){
      in.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    // Keys missing from the input leave their fields null.
    NotificationTheme model = new NotificationTheme();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "backgroundColor":
          // Gson's string adapter returns null for a JSON null and also accepts a number or
          // boolean as text, so 12 becomes "12".
          model.backgroundColor = TypeAdapters.STRING.read(in);
          break;
        case "color":
          model.color = TypeAdapters.STRING.read(in);
          break;
        case "title":
          // The nested title object is delegated whole, and a repeated title key replaces the
          // earlier result.
          model.title = titleAdapter.read(in);
          break;
        case "summaryStyle":
          model.summaryStyle = TypeAdapters.STRING.read(in);
          break;
        case "messageStyle":
          model.messageStyle = TypeAdapters.STRING.read(in);
          break;
        case "messageExtraStyle":
          model.messageExtraStyle = TypeAdapters.STRING.read(in);
          break;
        case "type":
          model.type = TypeAdapters.STRING.read(in);
          break;
        case "timerColor":
          model.timerColor = TypeAdapters.STRING.read(in);
          break;
        case "timerBgColor":
          model.timerBgColor = TypeAdapters.STRING.read(in);
          break;
        case "timerColorInProgressbar":
          model.timerColorInProgressbar = TypeAdapters.STRING.read(in);
          break;
        case "titleColorInProgressbar":
          model.titleColorInProgressbar = TypeAdapters.STRING.read(in);
          break;
        default:
          // Skipping keeps the reader aligned, so an unknown key holding a nested object or array
          // is passed over completely.
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, NotificationTheme model) throws IOException {
    if(model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("backgroundColor");
    String backgroundColorValue = model.backgroundColor;
    // Each nullable field writes its key first, then either the value or an explicit JSON null; a
    // writer with null serialization turned off drops both.
    if (backgroundColorValue != null) {
      TypeAdapters.STRING.write(out, backgroundColorValue);
    } else {
      out.nullValue();
    }
    out.name("color");
    String colorValue = model.color;
    if (colorValue != null) {
      TypeAdapters.STRING.write(out, colorValue);
    } else {
      out.nullValue();
    }
    out.name("title");
    ThemeStyleConfig titleValue = model.title;
    if (titleValue != null) {
      // Delegates the nested object, so its keys come out inside a child object under title.
      titleAdapter.write(out, titleValue);
    } else {
      out.nullValue();
    }
    out.name("summaryStyle");
    String summaryStyleValue = model.summaryStyle;
    if (summaryStyleValue != null) {
      TypeAdapters.STRING.write(out, summaryStyleValue);
    } else {
      out.nullValue();
    }
    out.name("messageStyle");
    String messageStyleValue = model.messageStyle;
    if (messageStyleValue != null) {
      TypeAdapters.STRING.write(out, messageStyleValue);
    } else {
      out.nullValue();
    }
    out.name("messageExtraStyle");
    String messageExtraStyleValue = model.messageExtraStyle;
    if (messageExtraStyleValue != null) {
      TypeAdapters.STRING.write(out, messageExtraStyleValue);
    } else {
      out.nullValue();
    }
    out.name("type");
    String typeValue = model.type;
    if (typeValue != null) {
      TypeAdapters.STRING.write(out, typeValue);
    } else {
      out.nullValue();
    }
    out.name("timerColor");
    String timerColorValue = model.timerColor;
    if (timerColorValue != null) {
      TypeAdapters.STRING.write(out, timerColorValue);
    } else {
      out.nullValue();
    }
    out.name("timerBgColor");
    String timerBgColorValue = model.timerBgColor;
    if (timerBgColorValue != null) {
      TypeAdapters.STRING.write(out, timerBgColorValue);
    } else {
      out.nullValue();
    }
    out.name("timerColorInProgressbar");
    String timerColorInProgressbarValue = model.timerColorInProgressbar;
    if (timerColorInProgressbarValue != null) {
      TypeAdapters.STRING.write(out, timerColorInProgressbarValue);
    } else {
      out.nullValue();
    }
    out.name("titleColorInProgressbar");
    String titleColorInProgressbarValue = model.titleColorInProgressbar;
    if (titleColorInProgressbarValue != null) {
      TypeAdapters.STRING.write(out, titleColorInProgressbarValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
