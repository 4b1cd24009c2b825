/*
 * Converts a Story to and from a JSON object with a required type string and an optional
 * indicesList, which is carried in the counts field as an Android SparseIntArray. Conversion of
 * the SparseIntArray is delegated to whatever adapter the supplied Gson resolves for that class.
 */
package com.flipkart.shopsy.newmultiwidget.data.model.v4.transientmodel;

import app.model3.Story;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import android.util.SparseIntArray;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

public final class IndicesListTypeAdapter extends TypeAdapter<Story> {
  public static final TypeToken<Story> typeToken = TypeToken.get(Story.class);

  private final TypeAdapter<SparseIntArray> sparseIntArrayAdapter;

  public IndicesListTypeAdapter(Gson gson) {
    // Looked up once here and reused for every read and write.
    this.sparseIntArrayAdapter = gson.getAdapter(TypeToken.get(SparseIntArray.class));
  }

  @Override public Story read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    // A value that is not an object is skipped rather than treated as an error, and the result is
    // null.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    Story result = new Story();
    while (in.hasNext()) {
      String name = in.nextName();
      // Keys are matched by exact name; keys that do not appear leave the matching Story field as
      // constructed, and a later duplicate overwrites an earlier one.
      switch (name) {
        case "type": {
          String typeItem = TypeAdapters.STRING.read(in);
          result.typeName = typeItem;
          break;
        }
        case "indicesList": {
          SparseIntArray indicesList = sparseIntArrayAdapter.read(in);
          result.counts = indicesList;
          break;
        }
        default: {
          in.skipValue();
          break;
        }
      }
    }
    in.endObject();
    // Example: {"indicesList": {...}} with no type is read fully, then throws here.
    if (result.typeName == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }

  @Override public void write(JsonWriter out, Story object)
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
    out.name("indicesList");
    SparseIntArray indicesList = object.counts;
    // A null counts is still written under its key, as "indicesList": null.
    if (indicesList != null) {
      sparseIntArrayAdapter.write(out, indicesList);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
