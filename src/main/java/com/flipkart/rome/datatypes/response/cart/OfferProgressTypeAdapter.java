/*
 * Maps MoreOffersInfo to and from a flat JSON object whose eleven keys match the field names. On
 * read, eight string fields go through Gson's STRING adapter. The three numeric fields
 * (totalOffers, offersShownCount, d2rValue) go through CommonAdapters.NumberAdapter2, and unknown
 * keys are skipped. On write, all eleven keys are emitted in a fixed order, with an explicit null
 * for each missing string. The adapter needs no other adapters, so the Gson context given to the
 * constructor is ignored.
 */
package com.flipkart.rome.datatypes.response.cart;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import adapters.CommonAdapters;

import app.page.model.MoreOffersInfo;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class OfferProgressTypeAdapter extends TypeAdapter<MoreOffersInfo> {
  public static final TypeToken<MoreOffersInfo> typeToken = TypeToken.get(MoreOffersInfo.class);

  public OfferProgressTypeAdapter(Gson context) {

  }

  @Override
  public MoreOffersInfo read(JsonReader reader) throws java.io.IOException {
    JsonToken token = reader.peek();
    // A JSON null is consumed and gives a null result rather than an empty instance. Any other
    // token that is not an object is skipped whole and also gives null.
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    MoreOffersInfo instance = new MoreOffersInfo();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "title":
          // Gson's STRING adapter returns null for a JSON null and returns the text of a number or
          // boolean, so "title": 5 becomes "5".
          instance.title = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "totalOffers":
          // The field's current value is handed to NumberAdapter2 along with the reader, and the
          // returned value replaces it.
          instance.totalOffers = CommonAdapters.NumberAdapter2.read(reader, instance.totalOffers);
          break;
        case "offersShownCount":
          instance.offersShownCount = CommonAdapters.NumberAdapter2.read(reader, instance.offersShownCount);
          break;
        case "d2rTitle":
          instance.d2rTitle = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "d2rValue":
          instance.d2rValue = CommonAdapters.NumberAdapter2.read(reader, instance.d2rValue);
          break;
        case "progressTier":
          instance.progressTier = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "progressTierType":
          instance.progressTierType = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "offerTotalTier":
          instance.offerTotalTier = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "offerType":
          instance.offerType = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        case "offerId":
          instance.offerId = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        // isShown is read as a string, not a boolean, so "isShown": true leaves the field holding
        // the text "true".
        case "isShown":
          instance.isShown = com.google.gson.internal.bind.TypeAdapters.STRING.read(reader);
          break;
        // Keys not listed above are consumed and ignored, so extra fields do not break parsing. If
        // a key repeats, the last occurrence wins.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, MoreOffersInfo value) throws java.io.IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }
    // Every key is always written, even when its value is missing, so the output always has all
    // eleven names in this order.
    writer.beginObject();
    writer.name("title");
    if (value.title != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.title);
    } else {
      writer.nullValue();
    }
    writer.name("totalOffers");
    // The numeric fields are passed straight to writer.value with no null branch, unlike the
    // string fields around them.
    writer.value(value.totalOffers);
    writer.name("offersShownCount");
    writer.value(value.offersShownCount);
    writer.name("d2rTitle");
    if (value.d2rTitle != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.d2rTitle);
    } else {
      writer.nullValue();
    }
    writer.name("d2rValue");
    writer.value(value.d2rValue);
    writer.name("progressTier");
    if (value.progressTier != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.progressTier);
    } else {
      writer.nullValue();
    }
    writer.name("progressTierType");
    if (value.progressTierType != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.progressTierType);
    } else {
      writer.nullValue();
    }
    writer.name("offerTotalTier");
    if (value.offerTotalTier != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.offerTotalTier);
    } else {
      writer.nullValue();
    }
    writer.name("offerType");
    if (value.offerType != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.offerType);
    } else {
      writer.nullValue();
    }
    writer.name("offerId");
    if (value.offerId != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.offerId);
    } else {
      writer.nullValue();
    }
    writer.name("isShown");
    if (value.isShown != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, value.isShown);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
