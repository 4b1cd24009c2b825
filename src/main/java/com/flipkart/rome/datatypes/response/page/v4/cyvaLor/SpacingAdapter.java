/*
 * Converts Spacing to and from a JSON object with four integer members, left, right, top and
 * bottom, each handled by CommonAdapters.IntegerAdapter. Reading creates a new Spacing, assigns
 * each recognised key and skips anything else. Writing emits all four keys in a fixed order, using
 * null for unset sides.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import adapters.CommonAdapters;
import model.Spacing;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SpacingAdapter extends TypeAdapter<Spacing> {
  /**
   * This type token is public so callers can look up the Spacing adapter through Gson.
   */
  public static final TypeToken<Spacing> TYPE_TOKEN = TypeToken.get(Spacing.class);

  public SpacingAdapter(Gson gson) {
    
  }

  @Override
  public Spacing read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object value, for example a bare number 8, is skipped and read as null rather than as
    // uniform spacing.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // Sides missing from the JSON keep the value the constructor gives them. For example,
    // {"left":4} sets only left.
    Spacing value = new Spacing();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // A repeated key is assigned twice, so the last occurrence wins.
        case "left": {
        value.left = CommonAdapters.IntegerAdapter.read(reader);
        break;
        }
        case "right": {
        value.right = CommonAdapters.IntegerAdapter.read(reader);
        break;
        }
        case "top": {
        value.top = CommonAdapters.IntegerAdapter.read(reader);
        break;
        }
        case "bottom": {
        value.bottom = CommonAdapters.IntegerAdapter.read(reader);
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
  public void write(JsonWriter writer, Spacing value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Every side is written even when unset. Spacing with only left=4 writes
    // {"left":4,"right":null,"top":null,"bottom":null}.
    writer.name("left");
    Integer left = value.left;
    if (left != null) {
      CommonAdapters.IntegerAdapter.write(writer, left);
    } else {
      writer.nullValue();
    }
    writer.name("right");
    Integer right = value.right;
    if (right != null) {
      CommonAdapters.IntegerAdapter.write(writer, right);
    } else {
      writer.nullValue();
    }
    writer.name("top");
    Integer top = value.top;
    if (top != null) {
      CommonAdapters.IntegerAdapter.write(writer, top);
    } else {
      writer.nullValue();
    }
    writer.name("bottom");
    Integer bottom = value.bottom;
    if (bottom != null) {
      CommonAdapters.IntegerAdapter.write(writer, bottom);
    } else {
      writer.nullValue();
    }
    // The key order here is fixed at left, right, top, bottom, and does not follow the input
    // order.
    writer.endObject();
  }
}
