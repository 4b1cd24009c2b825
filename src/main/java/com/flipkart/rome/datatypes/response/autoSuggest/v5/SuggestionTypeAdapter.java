/*
 * Converts ClientPayload to and from a JSON object with the short keys q, rid, pid, tck, ftck, sp
 * and fb, all of them required. The constructor gathers sub-adapters once: a string-to-string map
 * adapter shared by both tracking fields, a list adapter over Gson's adapter for Widget, and the
 * adapter Gson resolves for FallbackData. Read fills fields from keys in any order and validates
 * after the object closes. Write emits the keys in that fixed order and stops with an IOException
 * at the first null field.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import adapters.CommonAdapters.ArrayListFactory;
import adapters.CommonAdapters.ListAdapter;
import adapters.CommonAdapters.MapAdapter;
import adapters.CommonAdapters.MapConstructor;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import app.model8.Widget;

import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.model.client.ClientPayload;
import app.model.client.FallbackData;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class SuggestionTypeAdapter
    extends TypeAdapter<ClientPayload> {
  private static final TypeToken<ClientPayload> TYPE_TOKEN = TypeToken.get(ClientPayload.class);
  /**
   * Shared by tck and ftck, which both hold string keys and string values.
   */
  private final TypeAdapter<Map<String, String>> trackingAdapter;
  private final TypeAdapter<Widget> suggestionPacketAdapter;
  private final TypeAdapter<List<Widget>> suggestionPacketsAdapter;
  private final TypeAdapter<FallbackData> fallbackAdapter;

  public SuggestionTypeAdapter(Gson context) {
    TypeAdapter<String> stringTypeAdapter = TypeAdapters.STRING;
    this.trackingAdapter = new MapAdapter<>(stringTypeAdapter, stringTypeAdapter, new MapConstructor<>());
    // The Widget and FallbackData adapters come from the Gson context, so the adapters registered
    // there decide how those nested values are encoded.
    this.suggestionPacketAdapter = context.getAdapter(TypeToken.get(Widget.class));
    this.suggestionPacketsAdapter = new ListAdapter<>(this.suggestionPacketAdapter, new ArrayListFactory<>());
    // This is the token SuggestionFeedbackTypeAdapter publishes, i.e. the type FallbackData.
    this.fallbackAdapter = context.getAdapter(SuggestionFeedbackTypeAdapter.TYPE_TOKEN);
  }

  @Override
  public ClientPayload read(JsonReader reader)
      throws IOException {
    // Null yields null; any other non-object value, e.g. a string, is skipped and yields null
    // instead of failing.
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ClientPayload payload = new ClientPayload();
    // Keys map onto differently named fields, e.g. sp fills sponsorList and fb fills fallback;
    // unknown keys are skipped and a repeated key keeps its last value.
    while (reader.hasNext()) {
      switch (reader.nextName()) {
        case "q":
          payload.query = TypeAdapters.STRING.read(reader);
          continue;
        case "rid":
          payload.requestId = TypeAdapters.STRING.read(reader);
          continue;
        case "pid":
          payload.pageId = TypeAdapters.STRING.read(reader);
          continue;
        case "tck":
          payload.tracking = this.trackingAdapter.read(reader);
          continue;
        case "ftck":
          payload.fallbackTracking = this.trackingAdapter.read(reader);
          continue;
        case "sp":
          payload.sponsorList = this.suggestionPacketsAdapter.read(reader);
          continue;
        case "fb":
          payload.fallback = this.fallbackAdapter.read(reader);
          continue;
        default:
          reader.skipValue();
          continue;
      }
    }
    reader.endObject();
    // Validation happens only after endObject has consumed the whole object. The checks go in key
    // order q, rid, pid, tck, ftck, sp, fb, so only the first missing one is reported. The message
    // wording, such as prefix for q, differs from the key.
    if (payload.query == null) {
      throw new IOException("prefix cannot be null");
    }
    if (payload.requestId == null) {
      throw new IOException("requestId cannot be null");
    }
    if (payload.pageId == null) {
      throw new IOException("payloadId cannot be null");
    }
    if (payload.tracking == null) {
      throw new IOException("tracking cannot be null");
    }
    if (payload.fallbackTracking == null) {
      throw new IOException("fdpTracking cannot be null");
    }
    if (payload.sponsorList == null) {
      throw new IOException("suggestionPackets cannot be null");
    }
    if (payload.fallback == null) {
      throw new IOException("feedback cannot be null");
    }
    return payload;
  }

  @Override
  public void write(JsonWriter writer, ClientPayload payload)
      throws IOException {
    if (payload == null) {
      writer.nullValue();
      return;
    }
    // Each key is written before its value is null-checked, so an exception leaves the writer
    // inside an unfinished object.
    writer.beginObject();
    writer.name("q");
    String query = payload.query;
    if (query == null) {
      throw new IOException("prefix cannot be null");
    } else {
      TypeAdapters.STRING.write(writer, query);
      writer.name("rid");
      String requestId = payload.requestId;
      if (requestId == null) {
        throw new IOException("requestId cannot be null");
      } else {
        TypeAdapters.STRING.write(writer, requestId);
        writer.name("pid");
        String payloadId = payload.pageId;
        if (payloadId == null) {
          throw new IOException("payloadId cannot be null");
        } else {
          TypeAdapters.STRING.write(writer, payloadId);
          writer.name("tck");
          Map<String, String> tracking = payload.tracking;
          if (tracking == null) {
            throw new IOException("tracking cannot be null");
          } else {
            this.trackingAdapter.write(writer, tracking);
            writer.name("ftck");
            Map<String, String> fdpTracking = payload.fallbackTracking;
            if (fdpTracking == null) {
              throw new IOException("fdpTracking cannot be null");
            } else {
              this.trackingAdapter.write(writer, fdpTracking);
              writer.name("sp");
              List<Widget> suggestionPackets = payload.sponsorList;
              if (suggestionPackets == null) {
                throw new IOException("suggestionPackets cannot be null");
              } else {
                // The list is encoded by the list adapter built over the Widget adapter obtained
                // from Gson.
                this.suggestionPacketsAdapter.write(writer, suggestionPackets);
                writer.name("fb");
                FallbackData feedback = payload.fallback;
                if (feedback == null) {
                  throw new IOException("feedback cannot be null");
                } else {
                  // endObject is reached only when all seven fields were non-null and written.
                  fallbackAdapter.write(writer, feedback);
                  writer.endObject();
                }
              }
            }
          }
        }
      }
    }
  }
}
