/*
 * Maps ValueModel to a JSON object with one mandatory string key, status, taken from the model's
 * value field; writing or reading without it throws. DeviceTestsAdapter asks Gson for this type
 * through typeToken to read and write each tests entry.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import jalrimex.ValueModel;

import java.io.IOException;

public final class StatusAdapter extends TypeAdapter<ValueModel> {
  /**
   * Exposed so that DeviceTestsAdapter can request the ValueModel adapter from Gson without
   * building its own token.
   */
  public static final TypeToken<ValueModel> typeToken = TypeToken
      .get(ValueModel.class);

  public StatusAdapter(Gson gson) {

  }

  @Override
  public void write(JsonWriter writer, ValueModel subject) throws IOException {
    if(subject == null) {
      writer.nullValue();
    } else {
      writer.beginObject();
      writer.name("status");
      /*status is mandatory field*/
      String value = subject.value;
      if(value != null) {
        TypeAdapters.STRING.write(writer, value);
      } else {
        // The message names the JSON key status rather than the field value, matching the check in
        // read.
        throw new IOException("status cannot be null");
      }

      writer.endObject();
    }
  }

  @Override
  public ValueModel read(JsonReader reader) throws IOException {
    if(JsonToken.NULL == reader.peek()) {
      reader.nextNull();
      return null;
    } else if(JsonToken.BEGIN_OBJECT != reader.peek()) {
      reader.skipValue();
      return null;
    } else {
      reader.beginObject();
      ValueModel subject = new ValueModel();

      while(reader.hasNext()) {
        String name = reader.nextName();
        switch(name) {
          // "status": true reads as "true" because the STRING adapter turns booleans into text.
          case "status":
            subject.value = TypeAdapters.STRING.read(reader);
            continue;
        }
        reader.skipValue();
      }
      reader.endObject();
      // Both {} and {"status":null} fail here.
      if(subject.value == null) {
        throw new IOException("status cannot be null");
      }

      return subject;
    }
  }
}
