/*
 * Converts PincodeServiceInfo to and from JSON by hand, including the inherited "type" key, which
 * both directions require. read fills a new object key by key and checks for type only after the
 * whole object has been consumed. write emits every key in a fixed order, using JSON null for
 * absent strings and plain numbers for the primitive fields.
 */
package com.flipkart.mapi.model.component.data.renderables;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class PincodeServiceInfoTypeAdapter extends TypeAdapter<PincodeServiceInfo> {

  static {
    // The type token is built but not kept.
    TypeToken.get(PincodeServiceInfo.class);
  }

  public PincodeServiceInfoTypeAdapter(Gson gson) {
  }

  @Override
  public PincodeServiceInfo read(JsonReader in) throws IOException {
    if (JsonToken.NULL == in.peek()) {
      in.nextNull();
      return null;
    }
    // A non-object token is skipped whole and gives null, and the type check below is then never
    // reached.
    if (JsonToken.BEGIN_OBJECT != in.peek()) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PincodeServiceInfo pincodeServiceInfo = new PincodeServiceInfo();
    while (in.hasNext()) {
      String _name = in.nextName();
      switch (_name) {
        case "type":
          pincodeServiceInfo.type = TypeAdapters.STRING.read(in);
          break;
        case "city":
          pincodeServiceInfo.city = TypeAdapters.STRING.read(in);
          break;
        case "sellerCount":
          // Primitive fields go through GsonAdapters helpers that also receive the field's current
          // value, which is 0 on a freshly built object.
          pincodeServiceInfo.sellerCount = GsonAdapters.IntegerAdapter.read(in, pincodeServiceInfo.sellerCount);
          break;
        case "pincode":
          pincodeServiceInfo.pincode = GsonAdapters.LongAdapter.read(in, pincodeServiceInfo.pincode);
          break;
        case "errorCode":
          pincodeServiceInfo.errorCode = TypeAdapters.STRING.read(in);
          break;
        case "vertical":
          pincodeServiceInfo.vertical = TypeAdapters.STRING.read(in);
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // This check runs after endObject, so the whole object is consumed before a missing type
    // raises the IOException; an explicit "type": null fails too, because the string adapter reads
    // it as null.
    if (null == pincodeServiceInfo.type)
      throw new IOException("type cannot be null");
    return pincodeServiceInfo;
  }

  @Override
  public void write(JsonWriter out, PincodeServiceInfo value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    // A null type stops writing with an IOException, matching the rule enforced on read.
    if (null == value.type)
      throw new IOException("type cannot be null");
    TypeAdapters.STRING.write(out, value.type);
    out.name("city");
    if (null != value.city) {
      TypeAdapters.STRING.write(out, value.city);
    } else {
      out.nullValue();
    }
    out.name("sellerCount");
    // sellerCount and pincode are primitives, so they are always written as numbers, 0 when unset,
    // and never as null.
    out.value(value.sellerCount);
    out.name("pincode");
    out.value(value.pincode);
    out.name("errorCode");
    if (null != value.errorCode) {
      TypeAdapters.STRING.write(out, value.errorCode);
    } else {
      out.nullValue();
    }
    out.name("vertical");
    if (null != value.vertical) {
      TypeAdapters.STRING.write(out, value.vertical);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
