/*
 * Maps AssetIdRequest to and from a JSON object holding a single mandatory string key, assetId.
 * Writing or reading without it throws an IOException.
 */
package com.flipkart.rome.datatypes.request.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import videorequests.AssetIdRequest;

import java.io.IOException;

public final class AssetIdAdapter extends TypeAdapter<AssetIdRequest> {
  static {
    TypeToken.get(AssetIdRequest.class);
  }

  public AssetIdAdapter(Gson gson) {

  }

  @Override
  public void write(JsonWriter writer, AssetIdRequest subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("assetId");
      /*assetId is mandatory field*/
      String assetId = subject.assetId;
      // A null assetId throws here, so an AssetIdRequest can never be written as an empty object.
      if(assetId != null) {
        TypeAdapters.STRING.write(writer, assetId);
      } else {
        throw new IOException("assetId cannot be null");
      }

      writer.endObject();
    }
  }

  @Override
  public AssetIdRequest read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      AssetIdRequest subject = new AssetIdRequest();

      while(reader.hasNext()) {
        String name = reader.nextName();
        switch (name) {
          case "assetId":
            subject.assetId = TypeAdapters.STRING.read(reader);
            continue;
        }
        // Every key other than assetId is ignored, so {"assetId":"a1","extra":1} reads as a
        // request whose assetId is "a1".
        reader.skipValue();
      }
      reader.endObject();
      // Reading {} or {"assetId":null} fails here, after the closing brace has already been
      // consumed.
      if(subject.assetId == null) {
        throw new IOException("assetId cannot be null");
      }

      return subject;
    }
  }
}
