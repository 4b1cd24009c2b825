/*
 * Converts LayoutParams to and from a JSON object with five members: three integers (translationX,
 * translationY, elevation) and two strings (backgroundColor, listFormat). Integer members go
 * through CommonAdapters.IntegerAdapter and strings through Gson's built-in STRING adapter.
 * Reading fills a new instance from whichever known keys appear and skips the rest. Writing always
 * emits all five keys in a fixed order, with null for any unset field.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import model.LayoutParams;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class LayoutParamsAdapter extends TypeAdapter<LayoutParams> {
  /**
   * This token is public so other adapters can obtain the LayoutParams adapter through
   * Gson.getAdapter.
   */
  public static final TypeToken<LayoutParams> TYPE_TOKEN = TypeToken.get(LayoutParams.class);

  public LayoutParamsAdapter(Gson gson) {
    
  }

  @Override
  public LayoutParams read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object value is consumed and read as null instead of failing. For example, "abc" in
    // place of the object yields null.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    LayoutParams value = new LayoutParams();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Keys may come in any order. If a key repeats, the later value overwrites the earlier one,
      // and unknown keys are skipped. A key that is absent leaves the field as the constructor set
      // it.
      switch (name) {
        case "translationX": {
        // The integer is read through CommonAdapters.IntegerAdapter instead of Gson's default
        // integer handling.
        value.translationX = CommonAdapters.IntegerAdapter.read(reader);
        break;
        }
        case "translationY": {
        value.translationY = CommonAdapters.IntegerAdapter.read(reader);
        break;
        }
        case "backgroundColor": {
        value.backgroundColor = TypeAdapters.STRING.read(reader);
        break;
        }
        case "elevation": {
        value.elevation = CommonAdapters.IntegerAdapter.read(reader);
        break;
        }
        case "listFormat": {
        value.listFormat = TypeAdapters.STRING.read(reader);
        break;
        }
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return value;
  }

  @Override
  public void write(JsonWriter writer, LayoutParams value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Each key is written even when its field is null, so {"translationX":null,...} appears rather
    // than the key being left out.
    writer.name("translationX");
    Integer translationX = value.translationX;
    if (translationX != null) {
      CommonAdapters.IntegerAdapter.write(writer, translationX);
    } else {
      writer.nullValue();
    }
    writer.name("translationY");
    Integer translationY = value.translationY;
    if (translationY != null) {
      CommonAdapters.IntegerAdapter.write(writer, translationY);
    } else {
      writer.nullValue();
    }
    writer.name("backgroundColor");
    String backgroundColor = value.backgroundColor;
    if (backgroundColor != null) {
      TypeAdapters.STRING.write(writer, backgroundColor);
    } else {
      writer.nullValue();
    }
    writer.name("elevation");
    Integer elevation = value.elevation;
    if (elevation != null) {
      CommonAdapters.IntegerAdapter.write(writer, elevation);
    } else {
      writer.nullValue();
    }
    writer.name("listFormat");
    String listFormat = value.listFormat;
    if (listFormat != null) {
      TypeAdapters.STRING.write(writer, listFormat);
    } else {
      writer.nullValue();
    }
    // Output has exactly five members in the order translationX, translationY, backgroundColor,
    // elevation, listFormat.
    writer.endObject();
  }
}
