/*
 * Converts BorderStyle objects to and from JSON objects for Gson. read accepts "type",
 * "borderColor", "borderWidth" and "backgroundColor" in any order, while write emits them in a
 * fixed order. The Gson argument is unused, because each field goes through a fixed string or
 * integer adapter. "type" is required in both directions and raises IOException when null; the
 * other three fields are optional.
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
import app.model4.BorderStyle;

import java.io.IOException;

public final class BorderStyleTypeAdapter extends TypeAdapter<BorderStyle> {
  public static final TypeToken<BorderStyle> typeToken = TypeToken.get(BorderStyle.class);

  public BorderStyleTypeAdapter(Gson gson) {
  }

  @Override
  @SuppressWarnings("unchecked")
  public BorderStyle read(JsonReader in) throws IOException {
    // A JSON null yields null and an object is decoded field by field. Any other token, such as a
    // bare string or an array, is skipped whole, and read returns null instead of failing.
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
        BorderStyle result = new BorderStyle();
        // Keys are matched exactly and unknown keys are skipped along with their values. A
        // repeated key overwrites the earlier value, since each case only assigns.
        while (in.hasNext()) {
          String __key = in.nextName();
          switch (__key) {
          case "type":
            result.type = TypeAdapters.STRING.read(in);
            break;
          case "borderColor":
            result.borderColor = TypeAdapters.STRING.read(in);
            break;
          case "borderWidth":
            result.borderWidth = GsonAdapters.IntegerAdapter.read(in);
            break;
          case "backgroundColor":
            result.backgroundColor = TypeAdapters.STRING.read(in);
            break;
          default:
            in.skipValue();
            break;
          }
        }
        in.endObject();
        // This check runs only after endObject, so the whole object is consumed first; for example
        // {"type":null} ends here with an IOException.
        if (null == result.type) {
          throw new IOException("type cannot be null");
        }
        return result;
      default:
        in.skipValue();
        return null;
    }
  }

  @Override
  public void write(JsonWriter out, BorderStyle instance) throws IOException {
    if (null == instance) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if (null != instance.type) {
      TypeAdapters.STRING.write(out, instance.type);
    } else {
      throw new IOException("type cannot be null");
    }
    // Optional fields are written as explicit nulls; when the writer does not serialize nulls,
    // JsonWriter drops both the name and the null.
    out.name("backgroundColor");
    if (null != instance.backgroundColor) {
      TypeAdapters.STRING.write(out, instance.backgroundColor);
    } else {
      out.nullValue();
    }
    out.name("borderColor");
    if (null != instance.borderColor) {
      TypeAdapters.STRING.write(out, instance.borderColor);
    } else {
      out.nullValue();
    }
    out.name("borderWidth");
    if (null != instance.borderWidth) {
      GsonAdapters.IntegerAdapter.write(out, instance.borderWidth);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
