/*
 * Converts a BreadcrumbEvent to and from a JSON object with type, timestamp, clientId and payload
 * keys. type, clientId and payload are required in both directions. timestamp is read through the
 * shared NumberAdapter helper and written directly. EVENT_TYPE lets other adapters ask the Gson
 * context for the BreadcrumbEvent adapter.
 */
package com.flipkart.rome.datatypes.request.ultra;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import ultramodel.BreadcrumbEvent;

import java.io.IOException;

public final class EventAdapter extends TypeAdapter<BreadcrumbEvent> {
  /**
   * EventBatchAdapter uses this token to look up the element adapter for its event list through
   * Gson.
   */
  public static final TypeToken<BreadcrumbEvent> EVENT_TYPE = TypeToken.<BreadcrumbEvent>get(BreadcrumbEvent.class);

  private final TypeAdapter<Object> payloadAdapter;

  public EventAdapter(Gson context) {
    // Gson's adapter for Object reads any JSON value into maps, lists, strings, numbers or
    // booleans. On write it dispatches on the payload's runtime class.
    this.payloadAdapter = context.getAdapter(TypeToken.<Object>get(Object.class));
  }

  @Override
  public BreadcrumbEvent read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (JsonToken.NULL == nextToken) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    BreadcrumbEvent instance = new BreadcrumbEvent();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "type": {
          instance.type = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "timestamp": {
          // The helper receives the field's current value as well as the reader, and its result
          // replaces the field.
          instance.timestamp = CommonAdapters.NumberAdapter.read(reader, instance.timestamp);
          continue;
        }
        case "clientId": {
          instance.clientId = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "payload": {
          instance.payload = this.payloadAdapter.read(reader);
          continue;
        }
        default: {
          reader.skipValue();
          continue;
        }
      }
    }
    reader.endObject();
    // The checks run after the closing brace, and timestamp is not checked. A payload given as
    // JSON null reads back as null and is rejected here.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    if (instance.clientId == null) {
      throw new IOException("clientId cannot be null");
    }
    if (instance.payload == null) {
      throw new IOException("payload cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, BreadcrumbEvent instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("type");
    String type = instance.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(writer, type);
    writer.name("timestamp");
    // timestamp is always written, with no null check, unlike the three required fields around it.
    writer.value(instance.timestamp);
    writer.name("clientId");
    String clientId = instance.clientId;
    if (clientId == null) {
      throw new IOException("clientId cannot be null");
    }
    TypeAdapters.STRING.write(writer, clientId);
    writer.name("payload");
    Object payload = instance.payload;
    if (payload == null) {
      throw new IOException("payload cannot be null");
    }
    this.payloadAdapter.write(writer, payload);
    writer.endObject();
  }
}
