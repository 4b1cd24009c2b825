/*
 * Converts SubTitleValue objects to and from JSON, covering the common value keys (type, metaData,
 * contentType, title, imageUrl, attractor, backFill) plus an optional subTitle string. read builds
 * an instance from keys in any order, skips unknown keys, and then requires type, contentType and
 * title. write emits all eight keys in a fixed order, throwing on the three required ones and
 * writing null for the others when absent. metaData goes through a MapAdapter over the Gson
 * context's Object adapter, and every other field goes through TypeAdapters.STRING.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v4.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import values.SubTitleValue;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

public final class SubTitleValueAdapter extends TypeAdapter<SubTitleValue> {

  // The type token is resolved when the class loads; the result is not kept.
  static {
    TypeToken.get(SubTitleValue.class);
  }

  private final TypeAdapter<Object> objectAdapter;

  private final TypeAdapter<Map<String, Object>> metaDataAdapter;

  public SubTitleValueAdapter(Gson context) {
    // The Object adapter comes from the same context that built this adapter, so metaData values
    // follow that context's Object handling.
    this.objectAdapter = context.getAdapter(TypeToken.get(Object.class));
    this.metaDataAdapter =
        new adapters.CommonAdapters.MapAdapter<>(
            TypeAdapters.STRING, objectAdapter, new adapters.CommonAdapters.MapConstructor<>());
  }

  @Override
  public SubTitleValue read(JsonReader in) throws IOException {
    // Null input gives null, and a non-object value is skipped and also gives null, so no
    // exception is raised for a wrong shape at this level.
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
    SubTitleValue instance = new SubTitleValue();
    while (in.hasNext()) {
      // A repeated key overwrites the earlier value, so only the last occurrence counts.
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
          case "subTitle":
            {
              // subTitle is optional: a missing or null value leaves the field null and does not
              // fail the read.
              instance.subTitle = TypeAdapters.STRING.read(in);
            }
            break;
          default:
            {
              // Skipping consumes the whole unknown value, so nested structures under unknown keys
              // do not upset the loop.
              in.skipValue();
            }
            break;
        }
      }
    }
    in.endObject();
    // The checks run after the object is closed, so {"type":"t","contentType":"c","title":"x"}
    // succeeds with every optional field, subTitle included, left null.
    if (instance.type == null) {
      throw new IOException("type cannot be null");
    }
    if (instance.contentType == null) {
      throw new IOException("contentType cannot be null");
    }
    if (instance.title == null) {
      throw new IOException("title cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, SubTitleValue instance) throws IOException {
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    // The key is emitted before the null check, so a thrown exception leaves the writer inside an
    // unfinished object.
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
    // A null subTitle is still written as a key with a null value rather than omitted, subject to
    // the writer's serializeNulls setting.
    out.name("subTitle");
    String subTitle = instance.subTitle;
    if (subTitle != null) {
      TypeAdapters.STRING.write(out, subTitle);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
