/*
 * Serializes voicedata.TtsText with Gson: ttsText, type and ttsActionType as strings, and ttsUrls
 * as a list of strings through a list adapter built in the constructor. Its public TYPE_TOKEN lets
 * other adapters, such as TtsImageAdapter, ask Gson for the TtsText adapter. read takes members in
 * any order, ignores unknown names and requires a non-null type. write emits type, ttsText,
 * ttsUrls and ttsActionType in that fixed order.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value.voice;


import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

public final class TtsTextAdapter extends TypeAdapter<voicedata.TtsText> {

  /**
   * Built from CommonAdapters.ListAdapter around Gson's STRING adapter with an ArrayListFactory
   * rather than fetched from Gson, so ttsUrls handling does not depend on what the Gson instance
   * has registered.
   */
  private final TypeAdapter<List<String>> ttsUrlsAdapter;
  public TtsTextAdapter(Gson gson) {
    this.ttsUrlsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());
  }

  /**
   * TtsImageAdapter passes this token to gson.getAdapter to get the adapter for its nested tts
   * member.
   */
  public static final com.google.gson.reflect.TypeToken<voicedata.TtsText> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(voicedata.TtsText.class);

  @Override
  public voicedata.TtsText read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }

    // A non-object value such as the bare string "hello" is skipped and produces null, not a
    // TtsText holding that text.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    voicedata.TtsText instance = new voicedata.TtsText();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "ttsText":
          instance.ttsText = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "type":
          instance.type = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "ttsUrls":
          instance.ttsUrls = this.ttsUrlsAdapter.read(reader);
          break;
        case "ttsActionType":
          instance.ttsActionType = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // Enforced after reading, so {"ttsText":"hi"} fails with an IOException even though ttsText
    // was set; an explicit "type":null fails the same way.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, voicedata.TtsText instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    // type leads the output even when it came last in the input. Reading and then writing
    // {"ttsText":"hi","type":"t"} gives type first, then ttsText, ttsUrls and ttsActionType, with
    // the last two as nulls.
    writer.name("type");
    String type = instance.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    } else {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, type);
    }

    writer.name("ttsText");
    String ttsText = instance.ttsText;
    if (ttsText != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, ttsText);
    } else {
      writer.nullValue();
    }
    writer.name("ttsUrls");
    java.util.List<String> ttsUrls = instance.ttsUrls;
    if (ttsUrls != null) {
      ttsUrlsAdapter.write(writer, ttsUrls);
    } else {
      writer.nullValue();
    }
    writer.name("ttsActionType");
    String ttsActionType = instance.ttsActionType;
    if (ttsActionType != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, ttsActionType);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
