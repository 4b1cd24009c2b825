/*
 * Converts voicedata.AnimatedImage to and from JSON for Gson. The string fields type and
 * animationColorHexCode are handled directly, and image goes through the adapter Gson supplies for
 * ImageTypeAdapter.typeToken. read walks the object's members in any order and skips unknown
 * names. write always emits type, image and animationColorHexCode in that fixed order. Both
 * directions reject an instance whose type is null with an IOException.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.rome.datatypes.response.common.leaf.value.ImageTypeAdapter;

import java.io.IOException;

import app.model4.Page;

public final class AnimatedImageAdapter extends TypeAdapter<voicedata.AnimatedImage> {

  /**
   * Fetched once in the constructor, so the Gson passed in must be able to supply an adapter for
   * ImageTypeAdapter.typeToken; image values are read and written only through it.
   */
  private final TypeAdapter<Page> imageAdapter;
  public AnimatedImageAdapter(Gson gson) {
    this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
  }

  static {
    com.google.gson.reflect.TypeToken.get(voicedata.AnimatedImage.class);
  }

  @Override
  public voicedata.AnimatedImage read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    // Any non-object value, such as a string or an array, is consumed and yields null rather than
    // an error, which leaves the reader positioned after it.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    voicedata.AnimatedImage instance = new voicedata.AnimatedImage();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // A repeated name overwrites the earlier value, so {"type":"a","type":"b"} gives type "b".
      switch (name) {
        case "type":
          instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "image":
          instance.image = this.imageAdapter.read(reader);
          break;
        case "animationColorHexCode":
          instance.animationColorHexCode = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Checked only after the whole object is consumed, so a missing type and an explicit JSON null
    // both fail here; {"image":null} throws.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, voicedata.AnimatedImage instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("type");
    String type = instance.type;
    // The name "type" has already been emitted when this check throws, so the writer is left
    // holding a partly written object.
    if (type == null) {
      throw new IOException("type cannot be null");
    } else {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
    }

    writer.name("image");
    Page image = instance.image;
    // An absent image or colour is written through nullValue; whether the pair actually appears
    // depends on the writer's serializeNulls setting.
    if (image != null) {
      imageAdapter.write(writer, image);
    } else {
      writer.nullValue();
    }
    writer.name("animationColorHexCode");
    String animationColorHexCode = instance.animationColorHexCode;
    if (animationColorHexCode != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, animationColorHexCode);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
