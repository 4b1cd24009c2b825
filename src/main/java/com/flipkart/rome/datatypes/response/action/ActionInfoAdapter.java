/*
 * Converts ActionConstraint to and from a JSON object with two required properties: type, a
 * string, and metaInfo, a string-to-string map handled by an adapter built in the constructor.
 * Reading fills fields by exact name, skips all other members and validates both fields after the
 * object closes. Writing emits metaInfo then type and throws on a null field. StagFactory hands
 * out this adapter for ActionConstraint.
 */
package com.flipkart.rome.datatypes.response.action;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import actionmodel.ActionConstraint;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.Map;

@SuppressWarnings("all") public final class ActionInfoAdapter extends TypeAdapter<ActionConstraint> {
  /**
   * Public constant holding the ActionConstraint type token.
   */
  public static final com.google.gson.reflect.TypeToken<ActionConstraint> typeToken = TypeToken.get(ActionConstraint.class);
  private final TypeAdapter<Map<String, String>> metaInfoAdapter;
  public ActionInfoAdapter(Gson context) {
    this.metaInfoAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor<String, String>());
  }
  @Override 
  public ActionConstraint read(JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      //skip values that are not objects
      in.skipValue();
      return null;
    }
    in.beginObject();
    final ActionConstraint result = new ActionConstraint();
    while (in.hasNext()) {
      final String name = in.nextName();
      final char firstChar = name.isEmpty() ? '\0' : name.charAt(0);
      // The cases have no break. A 't' name other than type drops into case 'm', where
      // equals("metaInfo") cannot match because the first letter differs, and then into default;
      // e.g. "tag" is skipped.
      switch (firstChar) {
        case 't': {
          if (name.equals("type")) {
            result.type = TypeAdapters.STRING.read(in);
            continue;
          }
        }
        case 'm': {
          if (name.equals("metaInfo")) {
            result.metaInfo = metaInfoAdapter.read(in);
            continue;
          }
        }
        default: {
          in.skipValue();
          //ignore unknown properties
        }
      }
    }
    in.endObject();
    // metaInfo is checked before type, so an empty object {} reports metaInfo as the missing
    // property.
    if (result.metaInfo == null) {
      throw new IOException("metaInfo cannot be null");
    }
    if (result.type == null) {
      throw new IOException("type cannot be null");
    }
    return result;
  }
  @Override 
  public void write(JsonWriter out, ActionConstraint value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    
    out.name("metaInfo");
    final Map<String, String> valueMetaInfo = value.metaInfo;
    if (valueMetaInfo == null) {
      throw new IOException("metaInfo cannot be null");
    }
    metaInfoAdapter.write(out, valueMetaInfo);
    
    out.name("type");
    final String valueType = value.type;
    if (valueType == null) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, valueType);
    out.endObject();
  }
}
