/*
 * Maps an application-status JSON object with keys "state", "message" and "applicationId" onto
 * BaseRecord's key, value and source fields, and back again. "state" is required in both
 * directions: read throws an IOException once the object is consumed if it is absent or null, and
 * write throws before emitting its value. The other two keys are optional and are written as JSON
 * null when unset.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import records.BaseRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ApplicationStatusAdapter extends TypeAdapter<BaseRecord> {
  static {
    // Resolves the type token when the class loads.
    TypeToken.get(BaseRecord.class);
  }

  /**
   * Gson is not used because all three fields are plain strings.
   */
  public ApplicationStatusAdapter(Gson gson) {
  }

  @Override
  public BaseRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // A non-object value is consumed and read as null, so a malformed status does not stop the
    // enclosing read.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    BaseRecord applicationStatus = new BaseRecord();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "state": {
          applicationStatus.key = TypeAdapters.STRING.read(in);
        }
          break;
        case "message": {
          applicationStatus.value = TypeAdapters.STRING.read(in);
        }
          break;
        case "applicationId": {
          applicationStatus.source = TypeAdapters.STRING.read(in);
        }
          break;
        default: in.skipValue();
      }
    }
    in.endObject();

    String state = applicationStatus.key;

    // For example, {"message":"ok"} consumes the whole object and then throws here because key was
    // never set.
    if (state == null) {
      throw new IOException("state cannot be null");
    }

    return applicationStatus;
  }

  @Override
  public void write(JsonWriter out, BaseRecord applicationStatus) throws IOException {
    if (applicationStatus == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // The key goes out before the null check, so a failed write leaves a partly written object in
    // out.
    out.name("state");
    String state = applicationStatus.key;
    if (state == null) {
      throw new IOException("state cannot be null");
    }
    TypeAdapters.STRING.write(out, state);

    out.name("message");
    String message = applicationStatus.value;
    if (message != null) {
      TypeAdapters.STRING.write(out, message);
    } else {
      out.nullValue();
    }

    out.name("applicationId");
    String applicationId = applicationStatus.source;
    if (applicationId != null) {
      TypeAdapters.STRING.write(out, applicationId);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
