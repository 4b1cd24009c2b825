/*
 * Converts PositionedMessage to and from JSON for Gson, with no required field: "value",
 * "position" and "message" may each be missing or null. read accepts the keys in any order and
 * skips unknown ones, while write always emits all three keys with position first.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import app.model4.PositionedMessage;

import java.io.IOException;

public final class PositionedMessageTypeAdapter extends TypeAdapter<PositionedMessage> {
  public static final TypeToken<PositionedMessage> typeToken = TypeToken.get(PositionedMessage.class);

  public PositionedMessageTypeAdapter(Gson gson) {
  }

  @Override
  @SuppressWarnings("unchecked")
  public PositionedMessage read(JsonReader in) throws IOException {
    // A null token is treated like an unsupported one: the value is skipped and null is returned.
    JsonToken token = in.peek();
    if (null == token) {
      in.skipValue();
      return null;
    }
    switch (token) {
      case NULL:
        in.nextNull();
        return null;
      case BEGIN_OBJECT:
        in.beginObject();
        PositionedMessage result = new PositionedMessage();
        while (in.hasNext()) {
          String __key = in.nextName();
          switch (__key) {
          case "value":
            result.value = TypeAdapters.STRING.read(in);
            break;
          case "position":
            result.position = GsonAdapters.IntegerAdapter.read(in);
            break;
          case "message":
            result.message = TypeAdapters.STRING.read(in);
            break;
          default:
            in.skipValue();
            break;
          }
        }
        // No required-field check follows, so {} yields a fresh PositionedMessage with no field
        // assigned.
        in.endObject();
        return result;
      default:
        in.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter out, PositionedMessage instance) throws IOException {
    if (null == instance) {
      out.nullValue();
      return;
    }
    // Example: {"message":"x","extra":[1]} reads as message "x" with "extra" skipped. If position
    // and value start as null, it is written as {"position":null,"message":"x","value":null}, or
    // without the null pairs when the writer does not serialize nulls.
    out.beginObject();
    out.name("position");
    if (null != instance.position) {
      GsonAdapters.IntegerAdapter.write(out, instance.position);
    } else {
      out.nullValue();
    }
    out.name("message");
    if (null != instance.message) {
      TypeAdapters.STRING.write(out, instance.message);
    } else {
      out.nullValue();
    }
    out.name("value");
    if (null != instance.value) {
      TypeAdapters.STRING.write(out, instance.value);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
