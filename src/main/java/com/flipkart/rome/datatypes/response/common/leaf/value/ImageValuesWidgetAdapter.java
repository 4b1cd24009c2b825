/*
 * Converts ImageValuesWidget objects to and from JSON objects holding a type string and an
 * imageValues array of ImageComponent. The constructor builds a list adapter around the
 * ImageComponent adapter fetched from Gson. Both fields are required: write throws on either being
 * null, and read throws after the object is consumed if either was missing.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import adapters.CommonAdapters;
import app.ui.ImageComponent;
import app.ui.ImageValuesWidget;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class ImageValuesWidgetAdapter extends TypeAdapter<ImageValuesWidget> {

  static {
    TypeToken.get(ImageValuesWidget.class);
  }

  private final TypeAdapter<List<ImageComponent>> imageValuesAdapter;
  private final TypeAdapter<ImageComponent> imageValueAdapter;

  public ImageValuesWidgetAdapter(Gson typeConverter) {
    // This must be assigned first, because the list adapter on the next line is built from it.
    this.imageValueAdapter = typeConverter.getAdapter(ImageValueAdapter.imageValueTypeToken);
    // Wraps the single-image adapter in CommonAdapters.ListAdapter with an ArrayListFactory, so
    // one element adapter handles every item of the array.
    this.imageValuesAdapter = new CommonAdapters.ListAdapter<>(imageValueAdapter,
        new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public void write(JsonWriter out, ImageValuesWidget value) throws IOException {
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
      throw new IOException("type cannot be null");
    }
    out.name("imageValues");
    List<ImageComponent> imageValues = value.imageValues;
    if (imageValues != null) {
      imageValuesAdapter.write(out, imageValues);
    } else {
      // An empty list passes this check; only a null list fails.
      throw new IOException("imageValues cannot be null");
    }
    out.endObject();
  }

  @Override
  public ImageValuesWidget read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }

    // Non-object input, for example a bare array, is skipped and yields null.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    ImageValuesWidget _temp = new ImageValuesWidget();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String type = TypeAdapters.STRING.read(in);
          _temp.type = type;
          break;
        }
        case "imageValues": {
          List<ImageComponent> imageValues = imageValuesAdapter.read(in);
          _temp.imageValues = imageValues;
          break;
        }
        default: {
          in.skipValue();
        }
      }
    }
    in.endObject();
    if (_temp.type == null) {
      throw new IOException("type cannot be null");
    }
    // The check rejects a missing or null array but accepts an empty one; for example,
    // {"type":"t","imageValues":[]} succeeds.
    if (_temp.imageValues == null) {
      throw new IOException("imageValues cannot be null");
    }
    return _temp;
  }
}
