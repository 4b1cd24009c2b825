/*
 * Converts OfferConfig objects to and from JSON objects whose only recognised key, "santaOffer",
 * holds a two-level map of strings stored in the santaOffers field. Both levels are handled by
 * CommonAdapters.MapAdapter instances built in the constructor. The inner adapter maps string keys
 * to string values, and the outer one maps string keys to those inner maps. The Gson passed in is
 * not used.
 */
package com.flipkart.mapi.model.offerTermsResponse;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import offers.OfferConfig;

import java.io.IOException;
import java.util.Map;

public final class OfferTermsResponseTypeAdapter extends TypeAdapter<OfferConfig> {
  static {
    TypeToken.get(OfferConfig.class);
  }

  private final TypeAdapter<Map<String, Map<String, String>>> nestedMapAdapter;
  private final TypeAdapter<Map<String, String>> stringMapAdapter;

  public OfferTermsResponseTypeAdapter(Gson gson) {
    // The inner adapter is built first because the outer one wraps it. For
    // {"santaOffer":{"a":{"k":"v"}}}, the outer adapter reads key "a" and hands {"k":"v"} to this
    // one, so santaOffers.get("a").get("k") is "v".
    stringMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<>());
    nestedMapAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, stringMapAdapter, new CommonAdapters.MapConstructor<>());
  }

  @Override
public OfferConfig read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    OfferConfig result = new OfferConfig();

    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // The JSON key is singular while the field is plural. The write path uses the same
        // "santaOffer" key, so written output reads back here.
        case "santaOffer": {
          result.santaOffers = nestedMapAdapter.read(reader);
          break;
        }
        default: {
          reader.skipValue();
        }
      }
    }

    reader.endObject();
    return result;
  }

  @Override
  public void write(final JsonWriter out, final OfferConfig value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("santaOffer");
      Map<String, Map<String, String>> santaOffersTmp = value.santaOffers;
    // A missing map becomes an explicit null after the name instead of an empty object.
    if (null != santaOffersTmp) {
      nestedMapAdapter.write(out, santaOffersTmp);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
