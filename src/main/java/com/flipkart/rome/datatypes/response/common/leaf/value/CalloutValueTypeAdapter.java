/*
 * Converts CalloutValue objects to and from JSON objects for Gson. The image field goes through
 * the Page adapter that the Gson instance returns for ImageTypeAdapter.typeToken, and the other
 * four fields go through Gson's built-in string adapter. write emits all five keys in a fixed
 * order, and read accepts them in any order. type is the only field required on both paths.
 */
package com.flipkart.rome.datatypes.response.common.leaf.value;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model4.CalloutValue;
import app.model4.Page;

import java.io.IOException;

public final class CalloutValueTypeAdapter extends TypeAdapter<CalloutValue> {
  private static final TypeToken<CalloutValue> typeToken = TypeToken.get(CalloutValue.class);

  private final TypeAdapter<Page> imageAdapter;

  public CalloutValueTypeAdapter(final Gson gson) {
    // Resolved once per adapter instance and reused by every read and write call.
    imageAdapter =
        gson.getAdapter(ImageTypeAdapter.typeToken);
  }

  @Override
  public void write(final JsonWriter out, final CalloutValue value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    // A null type stops serialization with IOException instead of being written as null; by this
    // point the "type" name has already been emitted.
    if (null == value.type) {
      throw new IOException("type cannot be null");
    }
    TypeAdapters.STRING.write(out, value.type);
    out.name("image");
    if (null != value.image) {
      imageAdapter.write(out, value.image);
    } else {
      // Optional fields are written as an explicit null, and whether the pair stays in the output
      // depends on the writer's serializeNulls setting.
      out.nullValue();
    }
    out.name("calloutTextColor");
    if (null != value.calloutTextColor) {
      TypeAdapters.STRING.write(out, value.calloutTextColor);
    } else {
      out.nullValue();
    }
    out.name("callout");
    if (null != value.callout) {
      TypeAdapters.STRING.write(out, value.callout);
    } else {
      out.nullValue();
    }
    out.name("title");
    if (null != value.title) {
      TypeAdapters.STRING.write(out, value.title);
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public CalloutValue read(final JsonReader in) throws IOException {
    final JsonToken jsonToken = in.peek();
    if (JsonToken.NULL == jsonToken) {
      in.nextNull();
      return null;
    }
    // Any other token, such as a string or an array, is consumed and mapped to null rather than
    // failing, so a bare "abc" where an object is expected yields null.
    if (JsonToken.BEGIN_OBJECT != jsonToken) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    final CalloutValue instance = new CalloutValue();
    while (in.hasNext()) {
      final String name = in.nextName();
      switch (name) {
        case "type":
          instance.type = TypeAdapters.STRING.read(in);
          break;
        case "image":
          instance.image = imageAdapter.read(in);
          break;
        case "calloutTextColor":
          instance.calloutTextColor = TypeAdapters.STRING.read(in);
          break;
        case "callout":
          instance.callout = TypeAdapters.STRING.read(in);
          break;
        case "title":
          instance.title = TypeAdapters.STRING.read(in);
          break;
        // Unknown keys are skipped, and a repeated known key simply overwrites the earlier value.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // Checked only after the closing brace, so type may appear anywhere among the keys.
    if (null == instance.type) {
      throw new IOException("type cannot be null");
    }
    return instance;
  }
}
