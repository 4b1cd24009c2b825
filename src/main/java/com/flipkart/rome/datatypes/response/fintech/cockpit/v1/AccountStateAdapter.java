/*
 * Converts between SessionInfo and a JSON object whose single recognised key, "accountState",
 * holds the record's sessionToken string. Reading skips unknown keys and non-object values, then
 * rejects a missing or null token once the object is consumed. Writing emits only that one key and
 * refuses a null token, so a round trip keeps just this field.
 */
package com.flipkart.rome.datatypes.response.fintech.cockpit.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.session.SessionInfo;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

public final class AccountStateAdapter extends TypeAdapter<SessionInfo> {
  static {
    // Resolves the type token when the class loads.
    TypeToken.get(SessionInfo.class);
  }

  /**
   * The Gson argument is not used, because the only value handled is a plain string read and
   * written through TypeAdapters.STRING.
   */
  public AccountStateAdapter(Gson gson) {
  }

  @Override
  public SessionInfo read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    // A non-object value, such as a bare string or an array, is consumed and read as null instead
    // of failing, so the reader still moves past it.
    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    SessionInfo sessionInfo = new SessionInfo();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "accountState": {
          sessionInfo.sessionToken = TypeAdapters.STRING.read(in);
        } break;
        default:
          in.skipValue();
      }
    }
    in.endObject();

    String state = sessionInfo.sessionToken;

    // The check runs after endObject so the whole object is consumed first; input such as {} or
    // {"accountState":null} fails here.
    if (state == null) {
      throw new IOException("accountState cannot be null");
    }

    return sessionInfo;
  }

  @Override
  public void write(JsonWriter out, SessionInfo sessionInfo) throws IOException {
    if (sessionInfo == null) {
      out.nullValue();
      return;
    }
    out.beginObject();

    out.name("accountState");
    String state = sessionInfo.sessionToken;
    // The name has already been written at this point, so a null token throws with a partly
    // written object left in out.
    if (state == null) {
      throw new IOException("accountState cannot be null");
    }
    TypeAdapters.STRING.write(out,state);

    out.endObject();
  }
}
