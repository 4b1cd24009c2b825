/*
 * Serializes CardModel as a device JSON object and renames its fields: id becomes deviceId, name
 * becomes brand, type becomes model, attributes becomes specifications and label becomes campaign.
 * All five keys are mandatory in both directions. write throws on the first null field in that
 * order, while read collects every key before checking them in the same order. specifications is a
 * string-to-string map handled by a map adapter built once in the constructor.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import jalrimex.CardModel;

import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

public final class DeviceAdapter extends TypeAdapter<CardModel> {
  private final TypeAdapter<Map<String, String>> specificationsAdapter;

  static {
    TypeToken.get(CardModel.class);
  }

  public DeviceAdapter(Gson gson) {
    // Keys and values both go through Gson's STRING adapter, so {"ram":"4GB"} round-trips
    // unchanged. MapFactory supplies the map that read fills.
    this.specificationsAdapter = new GsonAdapters.MapAdapter<String, String, Map<String, String>>(
        TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<>()
    );


  }

  @Override
  public void write(JsonWriter writer, CardModel subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("deviceId");
      /*deviceId is mandatory field*/
      String deviceId = subject.id;
      if(deviceId != null) {
        TypeAdapters.STRING.write(writer, deviceId);
      } else {
        throw new IOException("deviceId cannot be null");
      }

      writer.name("brand");
      /*brand is mandatory field*/
      String brand = subject.name;
      if(brand != null) {
        TypeAdapters.STRING.write(writer, brand);
      } else {
        throw new IOException("brand cannot be null");
      }

      writer.name("model");
      /*model is mandatory field*/
      String model = subject.type;
      if(model != null) {
        TypeAdapters.STRING.write(writer, model);
      } else {
        throw new IOException("model cannot be null");
      }

      writer.name("specifications");
      /*specifications is mandatory field*/
      Map<String, String> specifications = subject.attributes;
      if(specifications != null) {
        this.specificationsAdapter.write(writer, specifications);
      } else {
        // An empty map passes this check; only a null map throws.
        throw new IOException("specifications cannot be null");
      }

      writer.name("campaign");
      /*campaign is mandatory field*/
      String campaign = subject.label;
      if(campaign != null) {
        TypeAdapters.STRING.write(writer, campaign);
      } else {
        throw new IOException("campaign cannot be null");
      }

      writer.endObject();
    }
  }

  @Override
  public CardModel read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      // A non-object token such as an array is skipped and returns null, so none of the mandatory
      // checks run for it.
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      // Fields start as a new CardModel holds them, and keys missing from the input leave them
      // that way until the checks below.
      CardModel subject = new CardModel();

      while(reader.hasNext()) {
        String name = reader.nextName();
        switch(name) {
          case "deviceId":
            subject.id = TypeAdapters.STRING.read(reader);
            continue;
          case "brand":
            subject.name = TypeAdapters.STRING.read(reader);
            continue;
          case "model":
            subject.type = TypeAdapters.STRING.read(reader);
            continue;
          case "specifications":
            subject.attributes = this.specificationsAdapter.read(reader);
            continue;
          case "campaign":
            subject.label = TypeAdapters.STRING.read(reader);
            continue;
        }
        reader.skipValue();
      }
      reader.endObject();
      // Only the first missing field is reported. An object lacking both brand and campaign fails
      // with the brand message.
      if(subject.id == null) {
        throw new IOException("deviceId cannot be null");
      } else if(subject.name == null) {
        throw new IOException("brand cannot be null");
      } else if(subject.type == null) {
        throw new IOException("model cannot be null");
      } else if(subject.attributes == null) {
        throw new IOException("specifications cannot be null");
      } else if(subject.label == null) {
        throw new IOException("campaign cannot be null");
      }

      return subject;
    }
  }
}
