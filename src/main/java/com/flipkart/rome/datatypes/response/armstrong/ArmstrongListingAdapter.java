/*
 * Reads and writes ValueEntry as a JSON object whose keys differ from the Java field names:
 * contextSwapped to active, listingId to code, price to value, contextId to name, status to
 * summary, productId to kind. The nested price object goes to the adapter Gson returns for
 * NumericValue, requested with ArmstrongPriceAdapter.typeToken. Both directions require contextId,
 * listingId, productId and status, and throw IOException when one is null. price may stay null.
 */
package com.flipkart.rome.datatypes.response.armstrong;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.data.model.NumericValue;
import app.data.model.ValueEntry;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ArmstrongListingAdapter extends TypeAdapter<ValueEntry> {

  public static final TypeToken<ValueEntry> typeToken = TypeToken.get(ValueEntry.class);
  private final TypeAdapter<NumericValue> priceAdapter;

  public ArmstrongListingAdapter(Gson context) {
    // Fetched through the Gson context rather than constructed directly, so whatever adapter Gson
    // resolves for NumericValue is used; with the armstrong StagFactory registered, that is
    // ArmstrongPriceAdapter.
    priceAdapter = context.getAdapter(ArmstrongPriceAdapter.typeToken);
  }

  @Override
  public ValueEntry read(JsonReader reader) throws IOException {
    JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ValueEntry _object = new ValueEntry();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      switch (jsonKey) {
        case "contextSwapped":
          _object.active = CommonAdapters.BooleanAdapter.read(reader, _object.active);
          // continue skips to the next key instead of falling through into the following case and
          // reading another value.
          continue;
        case "listingId":
          _object.code = TypeAdapters.STRING.read(reader);
          continue;
        case "price":
          _object.value = priceAdapter.read(reader);
          continue;
        case "contextId":
          _object.name = TypeAdapters.STRING.read(reader);
          continue;
        case "status":
          _object.summary = TypeAdapters.STRING.read(reader);
          continue;
        case "productId":
          _object.kind = TypeAdapters.STRING.read(reader);
          continue;
        default:
          // Unrecognised keys are skipped, so extra members in the response do not break parsing.
          reader.skipValue();
      }
    }
    reader.endObject();
    // Required fields are checked only after the whole object is consumed, so key order does not
    // matter. {"listingId":"L1","productId":"P1","status":"S"} fails with "contextId cannot be
    // null". A JSON null for contextId fails the same way.
    if (_object.name == null) {
      throw new IOException("contextId cannot be null");
    }
    if (_object.code == null) {
      throw new IOException("listingId cannot be null");
    }
    if (_object.kind == null) {
      throw new IOException("productId cannot be null");
    }
    if (_object.summary == null) {
      throw new IOException("status cannot be null");
    }
    return _object;
  }

  @Override
  public void write(JsonWriter jsonWriter, ValueEntry object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    // Output order is price, contextId, listingId, productId, status, contextSwapped, and does not
    // depend on the order the keys were read in.
    jsonWriter.name("price");
    NumericValue priceVar = object.value;
    if (priceVar != null) {
      priceAdapter.write(jsonWriter, priceVar);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("contextId");
    String contextIdVar = object.name;
    if (contextIdVar != null) {
      TypeAdapters.STRING.write(jsonWriter, contextIdVar);
    } else {
      // Throwing here leaves the name already emitted and the object unclosed, so output written
      // before the exception is incomplete.
      throw new IOException("contextId cannot be null");
    }
    jsonWriter.name("listingId");
    String listingIdVar = object.code;
    if (listingIdVar != null) {
      TypeAdapters.STRING.write(jsonWriter, listingIdVar);
    } else {
      throw new IOException("listingId cannot be null");
    }
    jsonWriter.name("productId");
    String productIdVar = object.kind;
    if (productIdVar != null) {
      TypeAdapters.STRING.write(jsonWriter, productIdVar);
    } else {
      throw new IOException("productId cannot be null");
    }
    jsonWriter.name("status");
    String statusVar = object.summary;
    if (statusVar != null) {
      TypeAdapters.STRING.write(jsonWriter, statusVar);
    } else {
      throw new IOException("status cannot be null");
    }
    jsonWriter.name("contextSwapped");
    // contextSwapped is written last, without the null branch the other fields have.
    jsonWriter.value(object.active);
    jsonWriter.endObject();
  }
}
