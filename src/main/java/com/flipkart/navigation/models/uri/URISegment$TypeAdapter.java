/*
 * Converts URISegment to and from a JSON object of three string keys, path, prefix and suffix,
 * each handled by Gson's built-in string adapter. write always emits all three, with null ones as
 * JSON null. read sets only the keys present, in any order, and skips unknown ones.
 */
package com.flipkart.navigation.models.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson TypeAdapter for com.flipkart.navigation.models.uri.URISegment
 */
@SuppressWarnings({"all"})
public final class URISegment$TypeAdapter extends TypeAdapter<URISegment> {

  public static final com.google.gson.reflect.TypeToken<URISegment> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(URISegment.class);

  // Needs nothing from Gson, because every field is a plain string.
  public URISegment$TypeAdapter(Gson gson) {
  }

  @Override
  public void write(JsonWriter out, URISegment value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("path");
    TypeAdapters.STRING.write(out, value.getPath());
    out.name("prefix");
    TypeAdapters.STRING.write(out, value.getPrefix());
    out.name("suffix");
    TypeAdapters.STRING.write(out, value.getSuffix());
    out.endObject();
  }

  @Override
  public URISegment read(JsonReader in) throws IOException {
    final JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      // A non-object value, such as a bare string, is consumed and treated as no segment.
      return null;
    }
    in.beginObject();
    final URISegment model = new URISegment();
    while (in.hasNext()) {
      switch ((in.nextName())) {
        case "path": {
          // The string adapter returns null for JSON null and the text of a number, so {"path":1}
          // gives path "1".
          model.setPath(TypeAdapters.STRING.read(in));
          break;
        }
        case "prefix": {
          model.setPrefix(TypeAdapters.STRING.read(in));
          break;
        }
        case "suffix": {
          model.setSuffix(TypeAdapters.STRING.read(in));
          break;
        }
        default: in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}
