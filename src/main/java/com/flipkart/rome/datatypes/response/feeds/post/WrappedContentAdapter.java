/*
 * Converts RequestModel to and from a JSON object whose one recognised member, "content", carries
 * a ValueWrapper<CallOut> kept in the model's response field. The wrapper adapter is resolved from
 * Gson in the constructor with a parameterized token, and every read and write reuses it. Other
 * member names are skipped. Content is required: read throws once the object closes without it,
 * and write throws when response is null.
 */
package com.flipkart.rome.datatypes.response.feeds.post;

import app.ui.CallOut;
import wrapper.ValueWrapper;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model17.RequestModel;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class WrappedContentAdapter extends TypeAdapter<RequestModel> {
  public static final TypeToken<RequestModel> typeToken = TypeToken.get(RequestModel.class);

  private final TypeAdapter<ValueWrapper<CallOut>> contentAdapter;

  public WrappedContentAdapter(Gson gsonContext) {
    // getParameterized yields a wildcard-typed token, hence the raw TypeToken. Building it from
    // ValueWrapper and CallOut has to match the field's declared type for the assignment below to
    // hold.
    final TypeToken contentTypeToken = TypeToken.getParameterized(ValueWrapper.class,
        CallOut.class);
    contentAdapter = gsonContext.getAdapter(contentTypeToken);
  }

  @Override
  public RequestModel read(JsonReader in) throws IOException {
    final JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final RequestModel payload = new RequestModel();
    while (in.hasNext()) {
      final String s = in.nextName();
      switch (s) {
        case "content":
          payload.response = contentAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // {"content":{...}} passes when the wrapper adapter returns a value, while {} fails here with
    // an IOException.
    if (payload.response == null) {
      throw new IOException("content cannot be null");
    }
    return payload;
  }

  @Override
  public void write(final JsonWriter out, final RequestModel value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    final ValueWrapper<CallOut> content = value.response;
    out.name("content");
    if (content == null) {
      throw new IOException("content cannot be null");
    }
    contentAdapter.write(out, content);
    out.endObject();
  }
}
