/*
 * Converts a PlwMapping to and from a JSON object with a required type string and an optional
 * slotID string kept in the mapping field. Both values use Gson's built-in string adapter, so the
 * class needs nothing from the Gson passed to its constructor.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.PlwMapping;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class SlotTypeAdapter extends TypeAdapter<PlwMapping> {
  public static final TypeToken<PlwMapping> typeToken = TypeToken.get(PlwMapping.class);

  public SlotTypeAdapter(Gson gson) {
  }

  @Override public PlwMapping read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // Any non-object token is skipped and turned into null, which keeps the reader positioned
    // correctly for the caller.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    PlwMapping result = new PlwMapping();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "slotID": {
          // Gson's string adapter also accepts a JSON number or boolean here and stores its text;
          // it turns a JSON null into null.
          String slotID = TypeAdapters.STRING.read(in);
          result.mapping = slotID;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Example: {"slotID":"a"} is consumed in full and then rejected, because type never appeared.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, PlwMapping object)
      throws IOException {
    if (object == null) {
      out.nullValue();
      return;
    }

    out.beginObject();
    out.name("type");
    String typeItem = object.typeName;
    if (typeItem == null) {
      throw new IOException("type cannot be null");
    } else {
      TypeAdapters.STRING.write(out, typeItem);
    }
    out.name("slotID");
    String slotID = object.mapping;
    // A null mapping still writes the key, as "slotID": null.
    if (slotID != null) {
      TypeAdapters.STRING.write(out, slotID);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
