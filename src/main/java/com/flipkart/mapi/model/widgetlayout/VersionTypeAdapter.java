/*
 * Reads and writes AppVersionInfo as a JSON object with two string keys, "appVersion" and
 * "frameworkVersion", using Gson's built-in string adapter for each. It needs nothing from the
 * Gson instance, so the constructor ignores it.
 */
package com.flipkart.mapi.model.widgetlayout;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import varys.metadata.AppVersionInfo;

public final class VersionTypeAdapter extends TypeAdapter<AppVersionInfo> {
  /**
   * Public token that callers can pass to Gson.getAdapter to resolve the adapter for
   * AppVersionInfo.
   */
  public static final TypeToken<AppVersionInfo> TYPE_TOKEN = TypeToken.get(AppVersionInfo.class);

  public VersionTypeAdapter(Gson context) {
  }

  @Override
  public AppVersionInfo read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // A non-object value, such as a bare string, is skipped and read as null instead of raising an
    // error.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    AppVersionInfo result = new AppVersionInfo();
    String name;
    while (reader.hasNext()) {
      name = reader.nextName();
      switch (name) {
        case "appVersion":
          // Gson's string adapter returns null for a JSON null and also accepts numbers and
          // booleans as their text, so 7 becomes "7".
          result.appVersion = TypeAdapters.STRING.read(reader);
          break;
        case "frameworkVersion":
          result.frameworkVersion = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter writer, AppVersionInfo value) throws IOException {
    if (null == value) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("appVersion");
    if (value.appVersion != null) {
      TypeAdapters.STRING.write(writer, value.appVersion);
    } else {
      writer.nullValue();
    }
    writer.name("frameworkVersion");
    if (value.frameworkVersion != null) {
      TypeAdapters.STRING.write(writer, value.frameworkVersion);
    } else {
      writer.nullValue();
    }
    writer.endObject();
 }
}
