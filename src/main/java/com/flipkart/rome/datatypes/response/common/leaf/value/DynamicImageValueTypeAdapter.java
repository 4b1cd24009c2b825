/*
 * Converts ComponentL objects to and from JSON objects for Gson. The image field is a map from
 * string keys to ImageInfo values, handled by a map adapter built in the constructor from Gson's
 * string adapter, the Gson-supplied ImageInfo adapter and a map factory; the other six fields are
 * plain strings. type and image are required in both directions: write throws before emitting
 * either one when it is missing, and read throws once the whole object has been consumed. Unknown
 * keys are skipped, and any non-object input reads as null.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;


import adapters.GsonAdapters;
import app.image.ImageInfo;
import app.model4.ComponentL;

import java.io.IOException;
import java.util.Map;

public final class DynamicImageValueTypeAdapter extends TypeAdapter<ComponentL> {
  private static final TypeToken<ComponentL> typeToken = TypeToken.get(ComponentL.class);

  private final TypeAdapter<ImageInfo> imageAdapter;
  private final TypeAdapter<Map<String, ImageInfo>> imageMapAdapter;

  public DynamicImageValueTypeAdapter(final Gson gson) {
    imageAdapter =
        gson.getAdapter(ImageInfo.class);
    // Map keys go through TypeAdapters.STRING and values through imageAdapter, and this one map
    // adapter serves both read and write.
    imageMapAdapter =
        new GsonAdapters.MapAdapter<>(TypeAdapters.STRING,
            imageAdapter,
            new GsonAdapters.MapFactory<>());
  }

  @Override
  public void write(final JsonWriter out, final ComponentL value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    if (null == value.type) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, value.type);
    out.name("image");
    if (null != value.image) {
      // An empty map is non-null and is written normally; only a null map is rejected.
      imageMapAdapter.write(out, value.image);
    } else {
      // Unlike the optional strings below, a null image is not written as null but stops
      // serialization.
      throw new IOException("image cannot be null");
    }
    out.name("line3");
    if (null != value.line3) {
      TypeAdapters.STRING.write(out, value.line3);
    } else {
      out.nullValue();
    }
    out.name("productId");
    if (null != value.productId) {
      TypeAdapters.STRING.write(out, value.productId);
    } else {
      out.nullValue();
    }
    out.name("line2");
    if (null != value.line2) {
      TypeAdapters.STRING.write(out, value.line2);
    } else {
      out.nullValue();
    }
    out.name("cdnUrl");
    if (null != value.cdnUrl) {
      TypeAdapters.STRING.write(out, value.cdnUrl);
    } else {
      out.nullValue();
    }
    out.name("dynamicImageUrl");
    if (null != value.dynamicImageUrl) {
      TypeAdapters.STRING.write(out, value.dynamicImageUrl);
    } else {
      out.nullValue();
    }
    out.name("line1");
    if (null != value.line1) {
      TypeAdapters.STRING.write(out, value.line1);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public ComponentL read(final JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    // A non-object value is consumed so the enclosing reader stays aligned, and null is returned
    // in its place.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final ComponentL instance = new ComponentL();
    while (in.hasNext()) {
      final String name = in.nextName();
      switch (name) {
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "image":
          instance.image = imageMapAdapter.read(in);
          break;
        case "line3":
          instance.line3 = TypeAdapters.STRING.read(in);
          break;
        case "productId":
          instance.productId = TypeAdapters.STRING.read(in);
          break;
        case "line2":
          instance.line2 = TypeAdapters.STRING.read(in);
          break;
        case "cdnUrl":
          instance.cdnUrl = TypeAdapters.STRING.read(in);
          break;
        case "dynamicImageUrl":
          instance.dynamicImageUrl = TypeAdapters.STRING.read(in);
          break;
        case "line1":
          instance.line1 = TypeAdapters.STRING.read(in);
          break;
        default:
          // Unknown keys are skipped; a repeated key overwrites the earlier value.
          in.skipValue();
      }
    }
    in.endObject();
    // Both required checks run after endObject, so type and image may come in any order and
    // anywhere among the other keys.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    if (null == instance.image) {
      throw new IOException("image cannot be null");
    }
    return instance;
  }
}
