/*
 * Converts NumericValue to and from a JSON object with keys value (number), pickupCharge
 * (boxedNumber) and currency (label). read returns null for JSON null or a non-object, skips
 * unknown keys, and throws IOException when currency was absent or null. write applies the same
 * currency rule and writes pickupCharge as JSON null when it is absent.
 */
package com.flipkart.rome.datatypes.response.armstrong;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;
import app.data.model.NumericValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class ArmstrongPriceAdapter extends TypeAdapter<NumericValue> {

  /**
   * Shared with ArmstrongListingAdapter, which passes it to Gson.getAdapter to obtain the adapter
   * for the nested price.
   */
  public static final TypeToken<NumericValue> typeToken = TypeToken.get(NumericValue.class);

  public ArmstrongPriceAdapter(Gson context) {}

  @Override
  public NumericValue read(JsonReader reader) throws IOException {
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
    NumericValue _object = new NumericValue();
    while (reader.hasNext()) {
      String jsonKey = reader.nextName();
      switch (jsonKey) {
        case "pickupCharge":
          // pickupCharge is read with the DOUBLE adapter, while value below goes through
          // DoubleAdapter with the current number passed in.
          _object.boxedNumber = CommonAdapters.DOUBLE.read(reader);
          continue;
        case "value":
          _object.number = CommonAdapters.DoubleAdapter.read(reader, _object.number);
          continue;
        case "currency":
          _object.label = TypeAdapters.STRING.read(reader);
          continue;
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    // Checked after endObject, so {"value":10.0} fails with "currency cannot be null" whatever
    // order the keys come in.
    if (_object.label == null) {
      throw new IOException("currency cannot be null");
    }
    return _object;
  }

  @Override
  public void write(JsonWriter jsonWriter, NumericValue object) throws IOException {
    if (object == null) {
      jsonWriter.nullValue();
      return;
    }
    jsonWriter.beginObject();
    jsonWriter.name("value");
    // Written first and with no null branch, unlike pickupCharge and currency.
    jsonWriter.value(object.number);
    jsonWriter.name("pickupCharge");
    Double pickupChargeVar = object.boxedNumber;
    if (pickupChargeVar != null) {
      CommonAdapters.DOUBLE.write(jsonWriter, pickupChargeVar);
    } else {
      jsonWriter.nullValue();
    }
    jsonWriter.name("currency");
    String currencyVar = object.label;
    if (currencyVar != null) {
      TypeAdapters.STRING.write(jsonWriter, currencyVar);
    } else {
      // The "currency" name is already written when this throws, leaving the output object
      // unfinished.
      throw new IOException("currency cannot be null");
    }
    jsonWriter.endObject();
  }
}
