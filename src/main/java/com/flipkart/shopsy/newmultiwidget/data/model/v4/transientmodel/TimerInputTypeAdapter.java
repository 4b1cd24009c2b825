/*
 * Converts a LoginInputWidget to and from a JSON object with a required type string and a boolean
 * inputTimerCompleted, which is stored in the required field. The boolean is read through
 * CommonAdapters.BooleanAdapter and always written as a JSON boolean.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.LoginInputWidget;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class TimerInputTypeAdapter extends TypeAdapter<LoginInputWidget> {
  public static final TypeToken<LoginInputWidget> typeToken = TypeToken.get(LoginInputWidget.class);

  /**
   * The Gson argument is unused.
   */
  public TimerInputTypeAdapter(Gson gson) {
  }

  @Override public LoginInputWidget read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Non-object values are skipped whole and produce null instead of an exception.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    LoginInputWidget result = new LoginInputWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "inputTimerCompleted": {
          // BooleanAdapter gets the field's current value together with the reader, and its result
          // replaces required.
          boolean inputTimerCompleted = CommonAdapters.BooleanAdapter.read(in, result.required);
          result.required = inputTimerCompleted;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // An absent inputTimerCompleted is allowed and leaves required as constructed; an absent or
    // null type throws after the object is consumed.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, LoginInputWidget object)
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
    out.name("inputTimerCompleted");
    // Written every time, so false is explicit, as in "inputTimerCompleted":false.
    out.value(object.required);
    out.endObject();
  }
}
