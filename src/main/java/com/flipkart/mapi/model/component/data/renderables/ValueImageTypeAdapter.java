/*
 * Streams ValueImage to and from a JSON object with the string keys "value" and "imageUrl",
 * without reflection.
 */
package com.flipkart.mapi.model.component.data.renderables;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ValueImageTypeAdapter extends TypeAdapter<ValueImage> {
  public static final TypeToken<ValueImage> ADAPTER = TypeToken.get(ValueImage.class);

  public ValueImageTypeAdapter(Gson gson) {
  }

  @Override
  public ValueImage read(JsonReader in) throws IOException {
    // Null input gives null; any other non-object token is skipped whole and also gives null.
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ValueImage valueImage = new ValueImage();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "value":
          valueImage.value = TypeAdapters.STRING.read(in);
          break;
        case "imageUrl":
          valueImage.imageUrl = TypeAdapters.STRING.read(in);
          break;
        default:
          // Unknown keys are skipped, and a repeated key keeps its last value.
          in.skipValue();
      }
    }
    in.endObject();
    return valueImage;
  }

  @Override
  public void write(JsonWriter out, ValueImage value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    // Both keys are always written, with JSON null standing in for a missing field.
    out.beginObject();
    out.name("value");
    if (null != value.value) {
      TypeAdapters.STRING.write(out, value.value);
    } else {
      out.nullValue();
    }
    out.name("imageUrl");
    if (null != value.imageUrl) {
      TypeAdapters.STRING.write(out, value.imageUrl);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
