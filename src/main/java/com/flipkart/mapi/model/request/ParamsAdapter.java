/*
 * Maps RequestParams to and from a flat JSON object of eight string fields. Reading fills only the
 * keys present, skips unknown ones, and returns null for a JSON null or any non-object value.
 * Writing always emits all eight names in a fixed order: useSession, q, start, count, store, nsid,
 * vid, loggedIn. Null fields are written as explicit nulls, and the writer's serializeNulls
 * setting decides whether they are kept.
 */
package com.flipkart.mapi.model.request;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.request.RequestParams;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class ParamsAdapter extends TypeAdapter<RequestParams> {
  /**
   * Public so RequestAdapter can fetch this adapter for its nested params through Gson.
   */
  public static final com.google.gson.reflect.TypeToken<RequestParams> TOKEN = com.google.gson.reflect.TypeToken.get(RequestParams.class);



  /**
   * The Gson context is accepted to match the other adapters' constructors, but nothing here
   * depends on it, because every field uses the built-in string adapter.
   */
  public ParamsAdapter(Gson context) {
  }

  @Override
  public RequestParams read(JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // Arrays, strings, numbers and booleans at this position are consumed whole and produce null,
    // so a malformed params value does not abort the enclosing parse.
    if (!(JsonToken.BEGIN_OBJECT == jsonToken)) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    RequestParams instance = new RequestParams();
    while (reader.hasNext()) {
      String s = reader.nextName();
      // Each case reads exactly one value, so the reader stays positioned on the next name; a
      // repeated key keeps its last value.
      switch (s) {
        case "useSession": {
          // The built-in string adapter returns null for a JSON null, so a field can be cleared
          // explicitly.
          instance.useSession = TypeAdapters.STRING.read(reader);
          break;
        }
        case "q": {
          instance.q = TypeAdapters.STRING.read(reader);
          break;
        }
        case "start": {
          instance.start = TypeAdapters.STRING.read(reader);
          break;
        }
        case "count": {
          instance.count = TypeAdapters.STRING.read(reader);
          break;
        }
        case "store": {
          instance.store = TypeAdapters.STRING.read(reader);
          break;
        }

        case "nsid": {
          instance.nsid = TypeAdapters.STRING.read(reader);
          break;
        }
        case "vid": {
          instance.vid = TypeAdapters.STRING.read(reader);
          break;
        }

        case "loggedIn": {
          instance.loggedIn = TypeAdapters.STRING.read(reader);
          break;
        }
        // Skipping consumes the whole value, nested or not, so unknown keys cannot desynchronise
        // the loop.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, RequestParams instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    // The write order is fixed and independent of the order keys had when read.
    writer.beginObject();
    writer.name("useSession");
    if (instance.useSession != null) {
      TypeAdapters.STRING.write(writer, instance.useSession);
    } else {
      writer.nullValue();
    }
    writer.name("q");
    if (instance.q != null) {
      TypeAdapters.STRING.write(writer, instance.q);
    } else {
      writer.nullValue();
    }
    writer.name("start");
    if (instance.start != null) {
      TypeAdapters.STRING.write(writer, instance.start);
    } else {
      writer.nullValue();
    }
    writer.name("count");
    if (instance.count != null) {
      TypeAdapters.STRING.write(writer, instance.count);
    } else {
      writer.nullValue();
    }
    writer.name("store");
    if (instance.store != null) {
      TypeAdapters.STRING.write(writer, instance.store);
    } else {
      writer.nullValue();
    }
    writer.name("nsid");
    if (instance.nsid != null) {
      TypeAdapters.STRING.write(writer, instance.nsid);
    } else {
      writer.nullValue();
    }
    writer.name("vid");
    if (instance.vid != null) {
      TypeAdapters.STRING.write(writer, instance.vid);
    } else {
      writer.nullValue();
    }

    writer.name("loggedIn");
    if (instance.loggedIn != null) {
      TypeAdapters.STRING.write(writer, instance.loggedIn);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }

}
