/*
 * Converts ServiceabilityInfo to and from a JSON object for Gson. write emits type, city,
 * sellerCount, pincode, errorCode and vertical in that order, writing JSON null for absent strings
 * and writing the numbers even when they were never set. read fills a new instance from the keys
 * present, skips unknown ones, and parses the two numbers through CommonAdapters helpers. The
 * inherited type field is mandatory in both directions.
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

public final class ServiceabilityInfoAdapter extends TypeAdapter<ServiceabilityInfo> {
  static {
    TypeToken.get(ServiceabilityInfo.class);
  }
  /**
   * No nested adapters are needed, so the Gson context is ignored.
   */
  public ServiceabilityInfoAdapter(Gson context) {
    }
  @Override
  public void write(JsonWriter out, ServiceabilityInfo value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String typeValue = value.type;
    if (typeValue != null) {
      TypeAdapters.STRING.write(out, typeValue);
    }
    else {
      // Raised before city or any later key is written, so an instance without type produces no
      // complete object.
      throw new IOException("type cannot be null");
    }
    out.name("city");
    String cityValue = value.city;
    if (cityValue != null) {
      TypeAdapters.STRING.write(out, cityValue);
    }
    else {
      out.nullValue();
    }
    out.name("sellerCount");
    int sellerCountValue = value.sellerCount;
    // sellerCount and pincode are primitives, so an instance created with new and never filled
    // writes 0 for both.
    out.value(sellerCountValue);
    out.name("pincode");
    long pincodeValue = value.pincode;
    out.value(pincodeValue);
    out.name("errorCode");
    String errorCodeValue = value.errorCode;
    if (errorCodeValue != null) {
      TypeAdapters.STRING.write(out, errorCodeValue);
    }
    else {
      out.nullValue();
    }
    out.name("vertical");
    String verticalValue = value.vertical;
    if (verticalValue != null) {
      TypeAdapters.STRING.write(out, verticalValue);
    }
    else {
      out.nullValue();
    }
    out.endObject();
  }
  @Override
  public ServiceabilityInfo read(JsonReader in) throws IOException {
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
    ServiceabilityInfo instance = new ServiceabilityInfo();
    while (in.hasNext()) {
      String _n = in.nextName();
      switch (_n) {
        case "type":{
          String typeValue = null;
          {
            typeValue = TypeAdapters.STRING.read(in);
          }
          instance.type = typeValue;
          break;
        }
        case "city":{
          String cityValue = null;
          {
            cityValue = TypeAdapters.STRING.read(in);
          }
          instance.city = cityValue;
          break;
        }
        case "sellerCount":{
          int sellerCountValue = instance.sellerCount;
          {
            // The current field value is passed in beside the reader; on a fresh instance that
            // value is 0.
            sellerCountValue = CommonAdapters.IntAdapter.read(in, instance.sellerCount);
          }
          instance.sellerCount = sellerCountValue;
          break;
        }
        case "pincode":{
          long pincodeValue = instance.pincode;
          {
            // pincode is read through NumberAdapter with a long, while sellerCount uses IntAdapter
            // with an int, matching the two field types.
            pincodeValue = CommonAdapters.NumberAdapter.read(in, instance.pincode);
          }
          instance.pincode = pincodeValue;
          break;
        }
        case "errorCode":{
          String errorCodeValue = null;
          {
            errorCodeValue = TypeAdapters.STRING.read(in);
          }
          instance.errorCode = errorCodeValue;
          break;
        }
        case "vertical":{
          String verticalValue = null;
          {
            verticalValue = TypeAdapters.STRING.read(in);
          }
          instance.vertical = verticalValue;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Checked after endObject, so {"city":"X"} is read in full and then rejected because type
    // never appeared.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }
}
