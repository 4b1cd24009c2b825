/*
 * Converts Back to and from a JSON object with the keys uri, direction, args and
 * navigationOptions. The Bundle and NavigationOptions values go to adapters obtained from the Gson
 * passed to the constructor. uri goes through Gson's built-in string adapter, and direction
 * through a primitive int reader. read fills a new Back through its setters, and write reads the
 * same four values through its getters, so a key added to one side must also be added to the
 * other.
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

public final class Back$TypeAdapter extends TypeAdapter<Back> {
  public static final TypeToken<Back> TYPE_TOKEN = TypeToken.get(com.flipkart.navigation.directions.uri.Back.class);

  private final Gson mGson;
  private final TypeAdapter<android.os.Bundle> mBundleAdapter;
  private final TypeAdapter<com.flipkart.navigation.directions.NavigationOptions> mNavigationOptionsAdapter;

  /**
   * Delegate adapters are fetched once here and reused for every call.
   */
  public Back$TypeAdapter(final Gson gson) {
    mGson = gson;
    // Whatever adapters this Gson resolves for Bundle and NavigationOptions are used, including
    // any registered custom ones.
    final TypeToken bundleToken = TypeToken.get(android.os.Bundle.class);
    final TypeToken navigationOptionsToken = TypeToken.get(com.flipkart.navigation.directions.NavigationOptions.class);
    mBundleAdapter = gson.getAdapter(bundleToken);
    mNavigationOptionsAdapter = gson.getAdapter(navigationOptionsToken);
  }

  @Override
  public Back read(final JsonReader reader) throws IOException {
    // JSON null gives null. Any other non-object value is skipped and also gives null.
    JsonToken peek = reader.peek();
    if(JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    if(JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // Keys may come in any order. A missing "direction" leaves 0, not Back's code 1, because
    // the no-arg constructor sets nothing.
    final com.flipkart.navigation.directions.uri.Back instance = new com.flipkart.navigation.directions.uri.Back();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      switch(name) {
        case "navigationOptions":
          instance.setNavigationOptions(mNavigationOptionsAdapter.read(reader));
          break;
        case "direction":
          instance.setDirection(KnownTypeAdapters.PrimitiveIntTypeAdapter.read(reader, instance.getDirection()));
          break;
        case "uri":
          // Gson's string adapter gives null for JSON null and the text of a number or boolean, so
          // "uri": 5 yields "5".
          instance.setUri(TypeAdapters.STRING.read(reader));
          break;
        case "args":
          instance.setArgs(mBundleAdapter.read(reader));
          break;
        // Unknown keys are consumed so reading can continue.
        default:
          reader.skipValue();
          break;
        }
    }
    // Consumes the closing brace; without it the enclosing reader would meet this object's
    // END_OBJECT.
    reader.endObject();
    return instance;
  }

  @Override
  public void write(final JsonWriter writer, final Back instance) throws IOException {
    if(instance == null) {
      writer.nullValue();
      return;
    }
    // All four keys are written every time, in a fixed order that read does not rely on.
    writer.beginObject();
    writer.name("uri");
    if(instance.getUri() != null) {
      TypeAdapters.STRING.write(writer, instance.getUri());
    } else {
      // On a JsonWriter whose serializeNulls is off, nullValue drops both this name and the value,
      // so the key is left out of the output.
      writer.nullValue();
    }
    writer.name("direction");
    // A primitive, so it needs no null branch and is always present in the output.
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
    writer.endObject();
  }
}
