/*
 * Maps AssetRequest to a JSON object with the string keys assetId, parentAssetId, assetType and
 * seasonNumber, and back again. Both directions require assetId. The other three keys are optional
 * and are written as JSON null when unset.
 */
package com.flipkart.rome.datatypes.request.video;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import videorequests.AssetRequest;

import java.io.IOException;

public final class AssetAdapter extends TypeAdapter<AssetRequest> {
  static {
    TypeToken.get(AssetRequest.class);
  }

  public AssetAdapter(Gson gson) {

  }

  @Override
  public void write(JsonWriter writer, AssetRequest subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("assetId");
      /*assetId is mandatory field*/
      String assetId = subject.assetId;
      // This check runs after beginObject and the key name are emitted, so a throw leaves an
      // unfinished object in the writer.
      if(assetId != null) {
        TypeAdapters.STRING.write(writer, assetId);
      } else {
        throw new IOException("assetId cannot be null");
      }

      writer.name("parentAssetId");
      String parentAssetId = subject.parentAssetId;
      if(parentAssetId != null) {
        TypeAdapters.STRING.write(writer, parentAssetId);
      } else {
        writer.nullValue();
      }

      writer.name("assetType");
      String assetType = subject.assetType;
      if(assetType != null) {
        TypeAdapters.STRING.write(writer, assetType);
      } else {
        writer.nullValue();
      }

      writer.name("seasonNumber");
      String seasonNumber = subject.seasonNumber;
      if(seasonNumber != null) {
        TypeAdapters.STRING.write(writer, seasonNumber);
      } else {
        writer.nullValue();
      }

      writer.endObject();
    }
  }

  @Override
  public AssetRequest read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      AssetRequest subject = new AssetRequest();

      while(reader.hasNext()) {
        String name = reader.nextName();
        switch(name) {
          case "assetId":
            // Gson's STRING adapter turns JSON null into null and numbers into text, so
            // "seasonNumber": 3 reads as "3". A repeated key keeps the last value.
            subject.assetId = TypeAdapters.STRING.read(reader);
            continue;
          case "parentAssetId":
            subject.parentAssetId = TypeAdapters.STRING.read(reader);
            continue;
          case "assetType":
            subject.assetType = TypeAdapters.STRING.read(reader);
            continue;
          case "seasonNumber":
            subject.seasonNumber = TypeAdapters.STRING.read(reader);
            continue;
        }
        // Only unknown names reach here, because every case ends with continue. Skipping the value
        // keeps the next nextName call aligned.
        reader.skipValue();
      }
      reader.endObject();
      // This is checked after endObject, so the object has been fully consumed. A missing key and
      // an explicit "assetId": null both fail here.
      if(subject.assetId == null) {
        throw new IOException("assetId cannot be null");
      }

      return subject;
    }
  }
}
