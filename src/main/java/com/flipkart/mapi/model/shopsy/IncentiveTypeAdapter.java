/*
 * Converts an Incentive to and from a JSON object with a numeric "incentiveAmount" and two
 * required strings, "incentiveType" and "incentiveActionType". Reading accepts the keys in any
 * order, skips unknown ones, and checks the two strings only after the object closes. Writing
 * always emits all three keys in a fixed order and checks the same two strings as it goes.
 */
package com.flipkart.mapi.model.shopsy;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import shopsymodel.Incentive;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class IncentiveTypeAdapter extends TypeAdapter<Incentive> {
  /**
   * ReferralDataTypeAdapter passes this token to Gson to obtain the adapter for its
   * "incentiveData" value.
   */
  public static final TypeToken<Incentive> TYPE_TOKEN = TypeToken.get(Incentive.class);

  public IncentiveTypeAdapter(Gson context) {
  }

  @Override 
  public Incentive read(JsonReader in) throws IOException { 
    if (JsonToken.NULL == in.peek()) {
      in.nextNull(); 
      return null;
    } 
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue(); 
      return null;
    } 
    in.beginObject();
    Incentive __incentive = new Incentive();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "incentiveAmount": {
          // The field's current value is passed to the helper along with the reader, and the
          // double it returns replaces that value.
          __incentive.incentiveAmount = CommonAdapters.DoubleAdapter.readDouble(in, __incentive.incentiveAmount);
          break;
        }
        case "incentiveType": {
          __incentive.incentiveType = TypeAdapters.STRING.read(in);
          break;
        }
        case "incentiveActionType": {
          __incentive.incentiveActionType = TypeAdapters.STRING.read(in);
          break;
        }
        // Unknown keys are skipped with their whole value.
        default: { 
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // The checks run in order, incentiveType first, so an object lacking both strings reports only
    // incentiveType. An explicit JSON null fails the same way as an absent key.
    if (__incentive.incentiveType == null) {
      throw new IOException("incentiveType cannot be null"); 
    } 
    if (__incentive.incentiveActionType == null) {
      throw new IOException("incentiveActionType cannot be null"); 
    } 
    return __incentive;
  }

  @Override 
  public void write(JsonWriter out, Incentive value) throws IOException {  
    if (value == null) {
      out.nullValue(); 
      return;
    } 
    out.beginObject();
    out.name("incentiveAmount");  
    final double __incentiveAmount = value.incentiveAmount;   
    // The amount has no null check and is always written. Gson's JsonWriter rejects NaN and
    // infinite values with IllegalArgumentException unless it is lenient.
    out.value(__incentiveAmount);
    out.name("incentiveType");  
    final String __incentiveType = value.incentiveType;   
    // This throws after "incentiveAmount" and the "incentiveType" name have already been written,
    // leaving the output object unfinished.
    if (__incentiveType == null) {
      throw new IOException("incentiveType cannot be null"); 
    } 
    TypeAdapters.STRING.write(out, __incentiveType);
    out.name("incentiveActionType");  
    final String __incentiveActionType = value.incentiveActionType;   
    if (__incentiveActionType == null) {
      throw new IOException("incentiveActionType cannot be null"); 
    } 
    TypeAdapters.STRING.write(out, __incentiveActionType);
    out.endObject();
  }
}
