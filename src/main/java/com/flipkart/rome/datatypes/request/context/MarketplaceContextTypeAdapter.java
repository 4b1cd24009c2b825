/*
 * Converts a MarketplaceContext to and from a JSON object with one required string key,
 * marketplace. Reading collects it among any other members, which are skipped, and fails once the
 * object closes if the key was absent or null. Writing fails in the same case. The constructor's
 * Gson argument is unused.
 */
package com.flipkart.rome.datatypes.request.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import requestcontext.MarketplaceContext;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class MarketplaceContextTypeAdapter extends TypeAdapter<MarketplaceContext> {

  public static final TypeToken<MarketplaceContext> typeToken =
      TypeToken.get(MarketplaceContext.class);

  public MarketplaceContextTypeAdapter(Gson gsonContext) {

  }

  @SuppressWarnings("unchecked")
  @Override
  public MarketplaceContext read(JsonReader reader) throws IOException {
    // Null input gives null. Non-object input is skipped and gives null without any check on
    // marketplace.
    JsonToken peek = reader.peek();
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();

    MarketplaceContext mInstance = new MarketplaceContext();

    // A repeated marketplace key keeps its last value, and other keys are skipped.
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "marketplace":
          mInstance.marketplace = TypeAdapters.STRING.read(reader);
          break;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();

    // An explicit "marketplace":null and a missing key both end here. For example, {"other":1} is
    // consumed and then throws "marketplace cannot be null".
    if (mInstance.marketplace == null) {
      throw new IOException("marketplace cannot be null");
    }

    return mInstance;
  }

  @Override
  public void write(JsonWriter writer, MarketplaceContext value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();

    // The key name is written before the null check, so a failure leaves the output mid-object.
    writer.name("marketplace");
    if (value.marketplace != null) {
      TypeAdapters.STRING.write(writer, value.marketplace);
    } else {
      throw new IOException("marketplace cannot be null");
    }
    writer.endObject();
  }
}
