/*
 * Converts Price to and from JSON with the keys name, value, decimalValue, currency, discount and
 * strikeOff. decimalValue is required in both directions: write throws when it is null, and read
 * throws after consuming an object that lacks it. value and strikeOff are primitives and are
 * written even when unset. On read, value, discount and strikeOff are parsed by CommonAdapters
 * helpers that receive the field's current value alongside the reader.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.CommonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PriceAdapter extends TypeAdapter<Price> {
  public static final TypeToken<Price> typeToken = TypeToken.get(Price.class);
  /**
   * The context is unused, since every field is handled by Gson's string adapter, CommonAdapters
   * helpers or direct writer calls.
   */
  public PriceAdapter(Gson context) {
    }
  @Override
  public void write(JsonWriter out, Price value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("name");
    String nameValue = value.name;
    if (nameValue != null) {
      TypeAdapters.STRING.write(out, nameValue);
    }
    else {
      out.nullValue();
    }
    out.name("value");
    int valueValue = value.value;
    out.value(valueValue);
    out.name("decimalValue");
    String decimalValueValue = value.decimalValue;
    if (decimalValueValue != null) {
      TypeAdapters.STRING.write(out, decimalValueValue);
    }
    else {
      // By this point name and value are already written, so the writer holds a partly built
      // object when this exception leaves.
      throw new IOException("decimalValue cannot be null");
    }
    out.name("currency");
    String currencyValue = value.currency;
    if (currencyValue != null) {
      TypeAdapters.STRING.write(out, currencyValue);
    }
    else {
      out.nullValue();
    }
    out.name("discount");
    out.value(value.discount);
    out.name("strikeOff");
    boolean strikeOffValue = value.strikeOff;
    out.value(strikeOffValue);
    out.endObject();
  }
  @Override
  public Price read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if(JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if(JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    Price instance = new Price();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "name":{
          String nameValue = null;
          {
            nameValue = TypeAdapters.STRING.read(in);
          }
          instance.name = nameValue;
          break;
        }
        case "value":{
          int valueValue = instance.value;
          {
            // The helper receives the reader and instance.value, which on a freshly constructed
            // Price is still the field's initial value.
            valueValue = CommonAdapters.IntAdapter.read(in, instance.value);
          }
          instance.value = valueValue;
          break;
        }
        case "decimalValue":{
          String decimalValueValue = null;
          {
            decimalValueValue = TypeAdapters.STRING.read(in);
          }
          instance.decimalValue = decimalValueValue;
          break;
        }
        case "currency":{
          String currencyValue = null;
          {
            currencyValue = TypeAdapters.STRING.read(in);
          }
          instance.currency = currencyValue;
          break;
        }
        case "discount":{
          instance.discount = CommonAdapters.DiscountAdapter.read(in, instance.discount);
          break;
        }
        case "strikeOff":{
          boolean strikeOffValue = instance.strikeOff;
          {
            strikeOffValue = CommonAdapters.BooleanAdapter.read(in, instance.strikeOff);
          }
          instance.strikeOff = strikeOffValue;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // A Price object without decimalValue, or with "decimalValue": null, is rejected here after
    // the whole object is consumed. A missing name or currency is allowed.
    if (null == instance.decimalValue) {
      throw new IOException("decimalValue cannot be null");
    }
    return instance;
  }
}
