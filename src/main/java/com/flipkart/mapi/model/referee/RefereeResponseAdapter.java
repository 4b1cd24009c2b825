/*
 * Reads and writes the RefereeResponse wrapper, whose only mapped key is "referralApply". The
 * nested value is handed to the ErrorInfo adapter that the Gson instance supplies, such as the one
 * the referee StagFactory builds.
 */
package com.flipkart.mapi.model.referee;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import error2.ErrorInfo;

import java.io.IOException;

public final class RefereeResponseAdapter extends TypeAdapter<RefereeResponse> {
  private static final com.google.gson.reflect.TypeToken<RefereeResponse> TOKEN = com.google.gson.reflect.TypeToken.get(RefereeResponse.class);

  private final TypeAdapter<ErrorInfo> refereeAdapter;

  public RefereeResponseAdapter(Gson context) {
    // Fetching the ErrorInfo adapter here makes Gson resolve it, and the action adapter inside it,
    // while this adapter is being constructed.
    this.refereeAdapter = context.getAdapter(RefereeMessageAdapter.TOKEN);
  }

  @Override
  public RefereeResponse read(JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // A non-object value is skipped and read as null, just as a JSON null is.
    if (!(JsonToken.BEGIN_OBJECT == jsonToken)) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    RefereeResponse refereeResponse = new RefereeResponse();
    while (reader.hasNext()) {
      String s = reader.nextName();
      switch (s) {
        case "referralApply":
        {
           refereeResponse.referralApply = refereeAdapter.read(reader);
           break;
        }
        // Other keys are skipped, so extra data sent alongside referralApply does not break
        // parsing.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return refereeResponse;
  }

  @Override
  public void write(JsonWriter writer, RefereeResponse instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // The key is always written; a missing referralApply becomes an explicit null, subject to the
    // writer's null handling.
    writer.name("referralApply");
    if (instance.referralApply != null) {
      refereeAdapter.write(writer, instance.referralApply);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
