/*
 * Maps an address JSON object onto ContentRecord's generic string fields, with each JSON key going
 * to a differently named field, for instance "addressLine1" to id and "city" to type. Reading
 * accepts keys in any order, ignores unknown ones and leaves absent fields unset, so no key is
 * required. Writing emits all nine keys with JSON null for unset fields, in an order different
 * from the read switch; the reader does not depend on key order.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import records.ContentRecord;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AddressAdapter extends TypeAdapter<ContentRecord> {
  /**
   * Public token that other code can pass to Gson.getAdapter to look up the adapter registered for
   * ContentRecord.
   */
  public static final TypeToken<ContentRecord> typeToken = TypeToken.get(ContentRecord.class);

  /**
   * Gson is not needed here because every field is a plain string handled by TypeAdapters.STRING.
   */
  public AddressAdapter(Gson gson) {
  }

  @Override
  public ContentRecord read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // Input that is not an object is skipped and read as null instead of raising an error.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    ContentRecord address = new ContentRecord();
    while (in.hasNext()) {
      String name = in.nextName();
      // Keys match exactly and are case-sensitive. A repeated key overwrites the earlier value, so
      // {"city":"A","city":"B"} leaves type as "B".
      switch (name) {
        case "addressId": {
          address.extra = TypeAdapters.STRING.read(in);
        }
        break;
        case "addressLine1": {
          address.id = TypeAdapters.STRING.read(in);
        }
        break;
        case "addressLine2": {
          address.name = TypeAdapters.STRING.read(in);
        }
        break;
        case "postalCode": {
          address.value = TypeAdapters.STRING.read(in);
        }
        break;
        case "city": {
          address.type = TypeAdapters.STRING.read(in);
        }
        break;
        case "state": {
          address.label = TypeAdapters.STRING.read(in);
        }
        break;
        case "addressType": {
          address.description = TypeAdapters.STRING.read(in);
        }
        break;
        case "addressLocationType": {
          address.status = TypeAdapters.STRING.read(in);
        }
        break;
        case "name": {
          address.code = TypeAdapters.STRING.read(in);
        }
        break;
        // skipValue consumes the whole value, including nested objects or arrays, so an unknown
        // key does not put the reader out of step.
        default:
          in.skipValue();
      }
    }
    in.endObject();

    return address;
  }

  @Override
  public void write(JsonWriter out, ContentRecord address) throws IOException {
    if (address == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("addressLine1");
    String addressLine1 = address.id;
    if (addressLine1 != null) {
      TypeAdapters.STRING.write(out, addressLine1);
    } else {
      // Whether this key then appears depends on the writer: when serializeNulls is off,
      // JsonWriter drops the pending name together with the null.
      out.nullValue();
    }

    out.name("addressLine2");
    String addressLine2 = address.name;
    if (addressLine2 != null) {
      TypeAdapters.STRING.write(out, addressLine2);
    } else {
      out.nullValue();
    }

    out.name("city");
    String city = address.type;
    if (city != null) {
      TypeAdapters.STRING.write(out, city);
    } else {
      out.nullValue();
    }

    out.name("postalCode");
    String postalCode = address.value;
    if (postalCode != null) {
      TypeAdapters.STRING.write(out, postalCode);
    } else {
      out.nullValue();
    }

    out.name("state");
    String state = address.label;
    if (state != null) {
      TypeAdapters.STRING.write(out, state);
    } else {
      out.nullValue();
    }

    out.name("addressType");
    String addressType = address.description;
    if (addressType != null) {
      TypeAdapters.STRING.write(out, addressType);
    } else {
      out.nullValue();
    }

    out.name("addressLocationType");
    String locationType = address.status;
    if (locationType != null) {
      TypeAdapters.STRING.write(out, locationType);
    } else {
      out.nullValue();
    }

    out.name("name");
    String name = address.code;
    if (name != null) {
      TypeAdapters.STRING.write(out, name);
    } else {
      out.nullValue();
    }

    // addressId is written last even though read handles it first; these statements alone fix the
    // key order of the output.
    out.name("addressId");
    String addressId = address.extra;
    if (addressId != null) {
      TypeAdapters.STRING.write(out, addressId);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
