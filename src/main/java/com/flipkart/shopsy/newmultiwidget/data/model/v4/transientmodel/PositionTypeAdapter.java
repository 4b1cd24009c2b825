/*
 * Converts a PmuSliderWidget to and from a JSON object with a required type string and an integer
 * position held in the value field. The position is read through CommonAdapters.NumberAdapter2 and
 * always written as a number.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.PmuSliderWidget;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class PositionTypeAdapter extends TypeAdapter<PmuSliderWidget> {
  public static final TypeToken<PmuSliderWidget> typeToken = TypeToken.get(PmuSliderWidget.class);

  /**
   * Nothing needs to be looked up, because both fields use static helpers; the Gson argument is
   * unused.
   */
  public PositionTypeAdapter(Gson gson) {
  }

  @Override public PmuSliderWidget read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    PmuSliderWidget result = new PmuSliderWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "position": {
          // NumberAdapter2 is handed the field's current value along with the reader, and its
          // result replaces the field.
          int position = CommonAdapters.NumberAdapter2.read(in, result.value);
          result.value = position;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // A missing position is not an error, and value then keeps whatever the new PmuSliderWidget
    // was constructed with; only a missing type throws.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, PmuSliderWidget object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("type");
    String typeItem = object.typeName;
    if (typeItem == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(out, typeItem);
    }
    out.name("position");
    // The int is always written, including 0, so position is never omitted or null; value 3 gives
    // "position":3.
    out.value(object.value);
    out.endObject();
  }
}
