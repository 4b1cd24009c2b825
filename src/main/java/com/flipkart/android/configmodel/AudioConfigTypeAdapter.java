/*
 * Converts AudioConfig to and from JSON with Gson's streaming API, handling its single
 * audioDataMap key by hand instead of by reflection. The constructor builds one map adapter from
 * Gson's string adapter and the AudioAsset adapter taken from the Gson context. read and write
 * then reuse that adapter on every call.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

public final class AudioConfigTypeAdapter extends TypeAdapter<AudioConfig> {

  private final TypeAdapter<Map<String, AudioAsset>> audioDataMapAdapter;
  private final TypeAdapter<AudioAsset> audioDataAdapter;

  public final static TypeToken<AudioConfig> TYPE_TOKEN = TypeToken.get(AudioConfig.class);

  public AudioConfigTypeAdapter(Gson gsonContext) {
    // Fetched first because the map adapter built on the next line needs it as its value adapter.
    audioDataAdapter = gsonContext.getAdapter(TypeToken.get(AudioAsset.class));
    audioDataMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING,
            audioDataAdapter, new CommonAdapters.MapConstructor<String, AudioAsset>());
  }

  @Override
  public AudioConfig read(JsonReader in) throws IOException {
    JsonToken nextToken = in.peek();
    if(JsonToken.NULL == nextToken){
      in.nextNull();
      return null;
    }
    else if(JsonToken.BEGIN_OBJECT != nextToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    AudioConfig model = new AudioConfig();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "audioDataMap":
          model.audioDataMap = audioDataMapAdapter.read(in);
          break;
        // Unknown keys are skipped, and if audioDataMap appears twice the later one wins.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return model;
  }

  @Override
  public void write(JsonWriter out, AudioConfig model) throws IOException {
    if(model == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("audioDataMap");
    Map<String, AudioAsset> audioDataMapValue = model.audioDataMap;
    if (audioDataMapValue != null) {
      audioDataMapAdapter.write(out, audioDataMapValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
