/*
 * Converts BottomSheetConfig to and from JSON field by field, using Gson's streaming reader and
 * writer. read builds a fresh config, fills only the keys it recognises, skips all others, and
 * rejects an object whose contentMode is missing. write emits all five fields in a fixed order and
 * writes explicit nulls for unset optional ones, so read and write agree on the key names.
 */
package com.flipkart.shopsy.newmultiwidget;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class BottomSheetConfigTypeAdapter extends TypeAdapter<BottomSheetConfig> {

  public static final com.google.gson.reflect.TypeToken<BottomSheetConfig> typeToken = com.google.gson.reflect.TypeToken
      .get(BottomSheetConfig.class);

  public BottomSheetConfigTypeAdapter(Gson context) {
  }

  @Override
  public BottomSheetConfig read(JsonReader in)
      throws IOException {
    // A JSON null gives null, and so does any non-object value such as an array, string or number.
    // That value is consumed first, so the reader stays in step and nothing is thrown here.
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    BottomSheetConfig bottomSheetConfig = new BottomSheetConfig();
    // Keys may arrive in any order. An unknown key has its value skipped, so the next nextName
    // call still lands on a name.
    while (in.hasNext()) {
      switch (in.nextName()) {
        case "contentMode":
          bottomSheetConfig.contentMode = TypeAdapters.STRING.read(in);
          break;
        case "peekPercentage":
          bottomSheetConfig.peekPercentage = CommonAdapters.doubleAdapter.read(in);
          break;
        case "peekHeight":
          bottomSheetConfig.peekHeight = CommonAdapters.floatAdapter.read(in);
          break;
        case "isHideable":
          // The field's current value is passed to the boolean reader alongside the stream. That
          // value is true unless an earlier duplicate key already set it.
          bottomSheetConfig.isHideable = CommonAdapters.BooleanAdapter.read(in, bottomSheetConfig.isHideable);
          break;
        case "backgroundColor":
          bottomSheetConfig.backgroundColor = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // contentMode is the one required field. It is checked only after the whole object is
    // consumed, so the reader sits past the object even when this throws. Example:
    // {"peekHeight":0.5} parses every key and then throws.
    if (null == bottomSheetConfig.contentMode) {
      throw new IOException("contentMode cannot be null");
    }
    return bottomSheetConfig;
  }

  @Override
  public void write(JsonWriter out, BottomSheetConfig value)
      throws IOException {
    // A null config is written as JSON null, which read turns back into null.
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // contentMode is written first and is mandatory, mirroring the check in read.
    out.name("contentMode");
    String contentMode = value.contentMode;
    if (null != contentMode) {
      TypeAdapters.STRING.write(out, contentMode);
    } else {
      throw new IOException("contentMode cannot be null");
    }
    // Unset boxed fields are written as explicit JSON null rather than left out.
    out.name("peekPercentage");
    Double peekPercentage = value.peekPercentage;
    if (null != peekPercentage) {
      CommonAdapters.doubleAdapter.write(out, peekPercentage);
    } else {
      out.nullValue();
    }
    out.name("peekHeight");
    Float peekHeight = value.peekHeight;
    if (null != peekHeight) {
      CommonAdapters.floatAdapter.write(out, peekHeight);
    } else {
      out.nullValue();
    }
    out.name("isHideable");
    // isHideable is a primitive, so it is always written as a boolean and never as null.
    out.value(value.isHideable);
    out.name("backgroundColor");
    String backgroundColor = value.backgroundColor;
    if (null != backgroundColor) {
      TypeAdapters.STRING.write(out, backgroundColor);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
