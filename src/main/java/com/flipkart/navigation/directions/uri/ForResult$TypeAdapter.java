/*
 * Converts ForResult objects to and from JSON through Gson, key by key, without reflection. The
 * constructor fetches the Bundle and NavigationOptions adapters once from the given Gson. read and
 * write pass those nested values to them and handle the string and int keys directly. read fills a
 * ForResult made by its no-arg constructor through setters, and write pulls the same five keys
 * back out through getters.
 */
package com.flipkart.navigation.directions.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonReader;

import com.vimeo.stag.KnownTypeAdapters;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ForResult$TypeAdapter extends TypeAdapter<ForResult> {
  public static final TypeToken<ForResult> TYPE_TOKEN = TypeToken.get(com.flipkart.navigation.directions.uri.ForResult.class);

  private final Gson mGson;
  private final TypeAdapter<android.os.Bundle> mBundleAdapter;
  private final TypeAdapter<com.flipkart.navigation.directions.NavigationOptions> mNavigationOptionsAdapter;

  public ForResult$TypeAdapter(final Gson gson) {
    mGson = gson;
    final TypeToken bundleToken = TypeToken.get(android.os.Bundle.class);
    final TypeToken navigationOptionsToken = TypeToken.get(com.flipkart.navigation.directions.NavigationOptions.class);
    // Resolved once per adapter, so each read and write reuses them rather than asking Gson again
    // for every value.
    mBundleAdapter = gson.getAdapter(bundleToken);
    mNavigationOptionsAdapter = gson.getAdapter(navigationOptionsToken);
  }

  @Override
  public ForResult read(final JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    if(JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // Any value that is not an object, such as a string or array, is skipped whole so the reader
    // ends up past it, and the result is null rather than an exception.
    if(JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    final com.flipkart.navigation.directions.uri.ForResult instance = new com.flipkart.navigation.directions.uri.ForResult();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      // Keys may come in any order and each sets only its own field; a key repeated in the object
      // keeps its last value.
      switch(name) {
        case "navigationOptions":
          instance.setNavigationOptions(mNavigationOptionsAdapter.read(reader));
          break;
        case "direction":
          // The field's current value is passed in with the reader; direction stays 0 unless the
          // JSON has it, because the no-arg constructor sets no code.
          instance.setDirection(KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.getDirection()));
          break;
        case "uri":
          instance.setUri(TypeAdapters.STRING.read(reader));
          break;
        case "args":
          instance.setArgs(mBundleAdapter.read(reader));
          break;
        case "requestCode":
          instance.setRequestCode(KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.getRequestCode()));
          break;
        // Unknown keys are skipped together with their whole value, so extra fields in the JSON do
        // not stop parsing.
        default:
          reader.skipValue();
          break;
        }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(final JsonWriter writer, final ForResult instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("uri");
    // Null fields go through nullValue; when the writer does not serialize nulls, Gson drops both
    // the name and the value.
    if(instance.getUri() != null) {
      TypeAdapters.STRING.write(writer, instance.getUri());
    } else {
      writer.nullValue();
    }
    writer.name("direction");
    writer.value(instance.getDirection());
    writer.name("args");
    if(instance.getArgs() != null) {
      mBundleAdapter.write(writer, instance.getArgs());
    } else {
      writer.nullValue();
    }
    writer.name("navigationOptions");
    if(instance.getNavigationOptions() != null) {
      mNavigationOptionsAdapter.write(writer, instance.getNavigationOptions());
    } else {
      writer.nullValue();
    }
    writer.name("requestCode");
    writer.value(instance.getRequestCode());
    writer.endObject();
  }
}
