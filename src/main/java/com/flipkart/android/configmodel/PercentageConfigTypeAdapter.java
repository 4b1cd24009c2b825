/*
 * Converts an IntSetting to and from JSON with Gson's streaming API, mapping its value field to
 * the key "percentage". Writing gives {"percentage": n}, or JSON null for a null setting. Reading
 * returns null for JSON null or any non-object value, skips other keys, and reads "percentage"
 * with IntAdapter.readOrKeep.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class PercentageConfigTypeAdapter extends TypeAdapter<IntSetting> {
  /**
   * Type token for IntSetting, which lets Gson match this adapter to that class.
   */
  public static final TypeToken<IntSetting> PERCENTAGE_CONFIG_TYPE = TypeToken.get(
      IntSetting.class);

  public PercentageConfigTypeAdapter(final Gson context) {
  }

  @Override
  public void write(JsonWriter jsonWriter, IntSetting percentageConfig) throws IOException {
    if (percentageConfig != null) {
      jsonWriter.beginObject();
      jsonWriter.name("percentage");
      // value is written directly as a JSON number under "percentage", so an IntSetting with value
      // 30 becomes {"percentage":30}.
      jsonWriter.value(percentageConfig.value);
      jsonWriter.endObject();
      return;
    }
    jsonWriter.nullValue();
  }

  @Override
  public IntSetting read(JsonReader jsonReader) throws IOException {
    // peek runs before consuming, so a JSON null is taken with nextNull and a wrong-typed value is
    // skipped whole; both give null.
    if (jsonReader.peek() == JsonToken.NULL) {
      jsonReader.nextNull();
      return null;
    } else if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
      jsonReader.skipValue();
      return null;
    } else {
      jsonReader.beginObject();
      // A fresh IntSetting, whose value is passed to readOrKeep as the current value when
      // "percentage" appears.
      IntSetting percentageConfig = new IntSetting();
      while (jsonReader.hasNext()) {
        String nextName = jsonReader.nextName();
        // Any key other than "percentage" is skipped with its nested content. For
        // {"x":[1],"percentage":20}, x is skipped and value comes from reading 20.
        if (!nextName.equals("percentage")) {
          jsonReader.skipValue();
        } else {
          percentageConfig.value = CommonAdapters.IntAdapter.readOrKeep(jsonReader, percentageConfig.value);
        }
      }
      jsonReader.endObject();
      return percentageConfig;
    }
  }
}
