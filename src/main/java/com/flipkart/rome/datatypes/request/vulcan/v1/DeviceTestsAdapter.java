/*
 * Serializes CardWithOptionsModel as the same device object DeviceAdapter produces, plus a
 * mandatory tests key mapping test names to status objects. The field renames match DeviceAdapter,
 * with optionsByKey becoming tests. Each tests value is handled by the ValueModel adapter fetched
 * from the Gson instance in the constructor, so that instance must be able to supply one;
 * StagFactory maps ValueModel to StatusAdapter. All six keys are required on both write and read.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import jalrimex.CardWithOptionsModel;
import jalrimex.ValueModel;

import adapters.GsonAdapters;

import java.io.IOException;
import java.util.Map;

public final class DeviceTestsAdapter extends TypeAdapter<CardWithOptionsModel> {
  public static final TypeToken<CardWithOptionsModel> typeToken = TypeToken
      .get(CardWithOptionsModel.class);
  private final TypeAdapter<Map<String, String>> specificationsAdapter;
  private final TypeAdapter<ValueModel> statusAdapter;
  private final TypeAdapter<Map<String, ValueModel>> testsAdapter;

  public DeviceTestsAdapter(Gson gson) {
    // This is the same string-to-string map adapter as in DeviceAdapter, built separately so the
    // two classes share no instance.
    this.specificationsAdapter = new GsonAdapters.MapAdapter<String, String, Map<String, String>>(
        TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<>()
    );

    // gson.getAdapter consults the registered factories, so with StagFactory installed this yields
    // a StatusAdapter. The resulting adapter stays fixed for the life of this instance.
    this.statusAdapter = gson.getAdapter(StatusAdapter.typeToken);
    // Keys are plain strings and each value goes through statusAdapter. A test "wifi" with status
    // "PASS" is written as {"wifi":{"status":"PASS"}}.
    this.testsAdapter = new GsonAdapters.MapAdapter<String, ValueModel, Map<String, ValueModel>>(
        TypeAdapters.STRING, this.statusAdapter, new GsonAdapters.MapFactory<>()
    );


  }

  @Override
  public void write(JsonWriter writer, CardWithOptionsModel subject) throws IOException {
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

      writer.name("tests");
      /*tests is mandatory field*/
      Map<String, ValueModel> tests = subject.optionsByKey;
      // As with specifications, an empty tests map is accepted; only null throws.
      if(tests != null) {
        this.testsAdapter.write(writer, tests);
      } else {
        throw new IOException("tests cannot be null");
      }

      writer.endObject();
    }
  }

  @Override
  public CardWithOptionsModel read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      // Each known key is stored as it arrives, so keys may appear in any order.
      CardWithOptionsModel subject = new CardWithOptionsModel();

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
          case "tests":
            // A repeated tests key replaces the earlier map as a whole rather than merging
            // entries.
            subject.optionsByKey = this.testsAdapter.read(reader);
            continue;
        }
        // Skipping unknown keys lets inputs with extra attributes, say "color", still parse.
        reader.skipValue();
      }
      reader.endObject();
      // The checks follow write order with tests last, so a body missing only tests fails with
      // "tests cannot be null" after the other five pass.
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
      } else if(subject.optionsByKey == null) {
        throw new IOException("tests cannot be null");
      }

      return subject;
    }
  }
}
