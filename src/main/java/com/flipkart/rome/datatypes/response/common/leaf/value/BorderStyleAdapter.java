/*
 * Converts BorderStyle objects to and from JSON objects with the keys type, color and radius. type
 * and color are required both ways: write throws an IOException if either is null, and read throws
 * after consuming the whole object if either was absent. Unknown keys are skipped, and keys may
 * come in any order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.BorderStyle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class BorderStyleAdapter extends TypeAdapter<BorderStyle> {

  /**
   * A prebuilt TypeToken for BorderStyle, in the form Gson.getAdapter accepts.
   */
  public static final TypeToken<BorderStyle> borderStyleToken = TypeToken
      .get(BorderStyle.class);

  public BorderStyleAdapter(Gson typeConverter) {

  }

  @Override
  public void write(JsonWriter out, BorderStyle value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String type = value.type;
    if (type != null) {
      TypeAdapters.STRING.write(out, type);
    } else {
      // The key "type" is already written and the object is still open, so this failure leaves the
      // output partly written.
      throw new IOException("type cannot be null");
    }
    out.name("color");
    String color = value.color;
    if (color != null) {
      TypeAdapters.STRING.write(out, color);
    } else {
      throw new IOException("color cannot be null");
    }
    out.name("radius");
    // radius is a primitive int, so it is always written as a number and never as null.
    out.value(value.radius);
    out.endObject();
  }

  @Override
  public BorderStyle read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }

    // Any other token, such as a string or array, is consumed and yields null rather than an
    // error.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    BorderStyle _temp = new BorderStyle();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String type = TypeAdapters.STRING.read(in);
          _temp.type = type;
          break;
        }
        case "color": {
          String color = TypeAdapters.STRING.read(in);
          _temp.color = color;
          break;
        }
        case "radius": {
          // NumberAdapter2 also receives the radius the new object currently holds.
          int radius = CommonAdapters.NumberAdapter2.read(in, _temp.radius);
          _temp.radius = radius;
          break;
        }
        default: {
          in.skipValue();
        }
      }
    }
    in.endObject();
    // Required fields are checked only after endObject; for example, {"color":"red"} is read in
    // full and then fails with "type cannot be null".
    if (_temp.type == null) {
      throw new IOException("type cannot be null");
    }
    if (_temp.color == null) {
      throw new IOException("color cannot be null");
    }
    return _temp;
  }
}
