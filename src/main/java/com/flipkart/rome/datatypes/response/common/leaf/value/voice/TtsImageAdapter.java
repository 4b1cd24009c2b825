/*
 * Reads and writes voicedata.TtsImage for Gson by composing two delegate adapters that the
 * constructor fetches from Gson. The tts field uses the adapter for TtsTextAdapter.TYPE_TOKEN, and
 * image uses the adapter for ImageTypeAdapter.typeToken. read accepts members in any order, skips
 * unknown names and then requires type to be non-null. write emits type, tts and image in that
 * order and fails on a null type.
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

public final class TtsImageAdapter extends TypeAdapter<voicedata.TtsImage> {

  /**
   * Resolved through Gson rather than constructed directly, so whichever adapter Gson has for
   * TtsText handles nested tts values.
   */
  private final TypeAdapter<voicedata.TtsText> ttsAdapter;
  private final TypeAdapter<Page> imageAdapter;
  public TtsImageAdapter(Gson gson) {
    this.ttsAdapter = gson.getAdapter(TtsTextAdapter.TYPE_TOKEN);
    this.imageAdapter = gson.getAdapter(ImageTypeAdapter.typeToken);
  }

  static {
    com.google.gson.reflect.TypeToken.get(voicedata.TtsImage.class);
  }

  @Override
  public voicedata.TtsImage read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    voicedata.TtsImage instance = new voicedata.TtsImage();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "tts":
          // Exceptions from the nested read propagate, so a tts value the delegate rejects aborts
          // the whole TtsImage read.
          instance.tts = this.ttsAdapter.read(reader);
          break;
        case "type":
          instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "image":
          instance.image = this.imageAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Runs after endObject, so the input object is fully consumed even when this throws.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, voicedata.TtsImage instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    // type is always the first member written, whatever the input order; a null type throws after
    // its name is already emitted.
    writer.name("type");
    String type = instance.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    } else {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
    }

    writer.name("tts");
    voicedata.TtsText tts = instance.tts;
    // A null tts or image becomes nullValue rather than being skipped outright, so the member
    // appears as null only if the writer serializes nulls.
    if (tts != null) {
      ttsAdapter.write(writer, tts);
    } else {
      writer.nullValue();
    }
    writer.name("image");
    Page image = instance.image;
    if (image != null) {
      imageAdapter.write(writer, image);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
