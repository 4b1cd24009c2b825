/*
 * Reads and writes DeepLinkAction as a flat JSON object with four string keys. Reading starts from
 * an empty DeepLinkAction, sets each key it finds through Gson's string adapter and skips unknown
 * keys. Writing emits all four keys in a fixed order, with explicit nulls for unset fields.
 */
package com.flipkart.shopsy.redux.state;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class DeepLinkActionTypeAdapter extends TypeAdapter<DeepLinkAction> {
  /**
   * Gson is unused here; the four fields need only the built-in string adapter.
   */
  public DeepLinkActionTypeAdapter(Gson gson) {
  }

  public static final TypeToken<DeepLinkAction> typeToken = TypeToken.get(DeepLinkAction.class);

  @Override
  public DeepLinkAction read(JsonReader reader) throws IOException {
    // A JSON null gives null; any other non-object value is skipped and yields null.
    JsonToken firstToken = reader.peek();
    if (JsonToken.NULL == firstToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != firstToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    DeepLinkAction returnObject = new DeepLinkAction();
    while (reader.hasNext()) {
      String fieldName = reader.nextName();
      switch (fieldName) {
        case "newUri": {
          // Gson's string adapter returns null for a JSON null and text for a number or boolean,
          // so {"newUri":5} sets newUri to "5".
          returnObject.setNewUri(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "originalUri": {
          returnObject.setOriginalUri(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "newPageKey": {
          returnObject.setNewPageKey(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        case "newScreenName": {
          returnObject.setNewScreenName(com.google.gson.internal.bind.TypeAdapters.STRING.read(reader));
          break;
        }
        // Unknown keys are skipped. Keys absent from the JSON stay null, and if either URI is
        // missing, copy() later returns an empty instance.
        default: {
          reader.skipValue();
        }
      }
    }
    reader.endObject();
    return returnObject;
  }

  @Override
  public void write(JsonWriter writer, DeepLinkAction object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // All four keys are always written, so writing and then reading back restores every field,
    // nulls included.
    writer.name("newUri");
    if (object.getNewUri() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getNewUri());
    } else {
      writer.nullValue();
    }
    writer.name("originalUri");
    if (object.getOriginalUri() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getOriginalUri());
    } else {
      writer.nullValue();
    }
    writer.name("newPageKey");
    if (object.getNewPageKey() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getNewPageKey());
    } else {
      writer.nullValue();
    }
    writer.name("newScreenName");
    if (object.getNewScreenName() != null) {
      com.google.gson.internal.bind.TypeAdapters.STRING.write(writer, object.getNewScreenName());
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
