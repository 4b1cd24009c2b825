/*
 * Converts StoreValue objects to and from JSON using the same scheme as the other value adapters
 * in this package, with four more string keys: store, filters, marketPlaceId and payloadId.
 * metaData goes through a MapAdapter built from the Gson context's Object adapter, and every other
 * field goes through TypeAdapters.STRING. read requires type, contentType, title, store and
 * marketPlaceId once the object is closed. write enforces the same five fields as it reaches each
 * key. payloadId is the only field that write leaves out when null instead of writing a null.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.StoreValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class StoreValueAdapter extends TypeAdapter<StoreValue> {

  // The type token is resolved when the class loads; the result is not kept.
  static {
    TypeToken.get(StoreValue.class);
  }

  private final TypeAdapter<Object> objectAdapter;

  private final TypeAdapter<Map<String, Object>> metaDataAdapter;

  public StoreValueAdapter(Gson context) {
    // Both adapters are built per instance from the given context, so metaData values are handled
    // the way that particular Gson instance handles Object.
    this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
    this.metaDataAdapter =
        new adapters.CommonAdapters.MapAdapter<>(
            TypeAdapters.STRING, objectAdapter, new adapters.CommonAdapters.MapConstructor<>());
  }

  @Override
  public StoreValue read(JsonReader in) throws IOException {
    // A JSON null gives null, and any other non-object value, such as an array, is skipped and
    // also gives null rather than an error, so the caller cannot tell the two cases apart.
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    StoreValue instance = new StoreValue();
    while (in.hasNext()) {
      // Keys are taken in whatever order the input has, and a duplicate key keeps the last value
      // read.
      String _name = in.nextName();
      {
        switch (_name) {
          case "type":
            {
              instance.type = TypeAdapters.STRING.read(in);
            }
            break;
          case "metaData":
            {
              instance.metaData = metaDataAdapter.read(in);
            }
            break;
          case "contentType":
            {
              instance.contentType = TypeAdapters.STRING.read(in);
            }
            break;
          case "title":
            {
              instance.title = TypeAdapters.STRING.read(in);
            }
            break;
          case "imageUrl":
            {
              instance.imageUrl = TypeAdapters.STRING.read(in);
            }
            break;
          case "attractor":
            {
              instance.attractor = TypeAdapters.STRING.read(in);
            }
            break;
          case "backFill":
            {
              instance.backFill = TypeAdapters.STRING.read(in);
            }
            break;
          case "store":
            {
              // An explicit "store": null reads as Java null and then fails the required check
              // after the loop.
              instance.store = TypeAdapters.STRING.read(in);
            }
            break;
          case "filters":
            {
              instance.filters = TypeAdapters.STRING.read(in);
            }
            break;
          case "marketPlaceId":
            {
              instance.marketPlaceId = TypeAdapters.STRING.read(in);
            }
            break;
          case "payloadId":
            {
              instance.payloadId = TypeAdapters.STRING.read(in);
            }
            break;
          // Unrecognised keys are skipped whole, whatever their shape, so extra keys do not stop
          // parsing.
          default:
            {
              in.skipValue();
            }
            break;
        }
      }
    }
    in.endObject();
    // The required checks run only after endObject, so the whole object is consumed first. When
    // both store and marketPlaceId are missing, the error names store because it is checked first.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    if (instance.contentType == null) {
      throw new IOException("contentType cannot be null");
    }
    if (instance.title == null) {
      throw new IOException("title cannot be null");
    }
    if (instance.store == null) {
      throw new IOException("store cannot be null");
    }
    if (instance.marketPlaceId == null) {
      throw new IOException("marketPlaceId cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, StoreValue instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // type is named before it is checked, so a null type throws with an unfinished object and a
    // pending name left in the writer.
    out.name("type");
    String type = instance.type;
    if (type == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, type);
    out.name("metaData");
    Map<String, Object> typeAdapterMapstringobject = instance.metaData;
    if (typeAdapterMapstringobject != null) {
      metaDataAdapter.write(out, typeAdapterMapstringobject);
    } else {
      // A null metaData becomes a null value rather than an omitted key, subject to the writer's
      // serializeNulls setting.
      out.nullValue();
    }
    out.name("contentType");
    String contentType = instance.contentType;
    if (contentType == null) {
      throw new IOException("contentType cannot be null");
    }
    TypeAdapters.STRING.write(out, contentType);
    out.name("title");
    String title = instance.title;
    if (title == null) {
      throw new IOException("title cannot be null");
    }
    TypeAdapters.STRING.write(out, title);
    out.name("imageUrl");
    String imageUrl = instance.imageUrl;
    if (imageUrl != null) {
      TypeAdapters.STRING.write(out, imageUrl);
    } else {
      out.nullValue();
    }
    out.name("attractor");
    String attractor = instance.attractor;
    if (attractor != null) {
      TypeAdapters.STRING.write(out, attractor);
    } else {
      out.nullValue();
    }
    out.name("backFill");
    String backFill = instance.backFill;
    if (backFill != null) {
      TypeAdapters.STRING.write(out, backFill);
    } else {
      out.nullValue();
    }
    // store is required here just as in read, so an instance built in code without a store cannot
    // be written.
    out.name("store");
    String store = instance.store;
    if (store == null) {
      throw new IOException("store cannot be null");
    }
    TypeAdapters.STRING.write(out, store);
    out.name("filters");
    String filters = instance.filters;
    if (filters != null) {
      TypeAdapters.STRING.write(out, filters);
    } else {
      out.nullValue();
    }
    // Keys are written in a fixed order that does not depend on the order they were read in;
    // marketPlaceId is checked only after every earlier key has already been emitted.
    out.name("marketPlaceId");
    String marketPlaceId = instance.marketPlaceId;
    if (marketPlaceId == null) {
      throw new IOException("marketPlaceId cannot be null");
    }
    TypeAdapters.STRING.write(out, marketPlaceId);
    // payloadId is omitted entirely when null, so the output then has no payloadId key at all.
    if (instance.payloadId != null) {
      out.name("payloadId");
      TypeAdapters.STRING.write(out, instance.payloadId);
    }
    out.endObject();
  }
}
