/*
 * Serializes SuggestionResponse as a JSON object whose seven members must all be present and
 * non-null. The short keys q, rid, pid, tck, ftck, sp and fb map to prefix, requestId, payloadId,
 * tracking, fdpTracking, suggestionPackets and feedback. The constructor builds or fetches the
 * nested adapters once: string-to-string maps for both tracking fields, a list adapter over the
 * TypedNode adapter Gson supplies, and the FeedbackModel adapter. write and read delegate each
 * member to these, and read validates only after the object closes.
 */
package com.flipkart.rome.datatypes.response.autoSuggest.v5;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import adapters.GsonAdapters;
import entity.TypedNode;
import suggestion.FeedbackModel;
import suggestion.SuggestionResponse;

public final class SuggestionResponseAdapter extends TypeAdapter<SuggestionResponse> {
  static {
    TypeToken.get(SuggestionResponse.class);
  }

  /**
   * Shared by the tck and ftck members, which are both string-keyed maps of string values.
   */
  private final TypeAdapter<Map<String, String>> trackingAdapter;

  private final TypeAdapter<TypedNode> suggestionAdapter;

  /**
   * Wraps suggestionAdapter so each element of sp is handled by whatever adapter Gson resolved for
   * TypedNode.
   */
  private final TypeAdapter<List<TypedNode>> suggestionListAdapter;

  private final TypeAdapter<FeedbackModel> feedbackAdapter;

  public SuggestionResponseAdapter(Gson gson) {
    this.trackingAdapter = new GsonAdapters.MapAdapter<>(TypeAdapters.STRING, TypeAdapters.STRING, new GsonAdapters.MapFactory<String, String>());
    // These lookups run once per adapter instance, when the constructor runs, and use whatever
    // factories the passed Gson has registered.
    this.suggestionAdapter = gson.getAdapter(TypeToken.get(TypedNode.class));
    this.suggestionListAdapter = new GsonAdapters.CollectionAdapter<>(suggestionAdapter, new GsonAdapters.ListFactory<TypedNode>());
    this.feedbackAdapter = gson.getAdapter(FeedbackAdapter.TYPE_TOKEN);
  }

  @Override
  public void write(JsonWriter out, SuggestionResponse value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("q");
    String prefix = value.prefix;
    if (prefix == null) {
      throw new IOException("prefix cannot be null");
    }
    TypeAdapters.STRING.write(out, prefix);
    out.name("rid");
    String requestId = value.requestId;
    if (requestId == null) {
      throw new IOException("requestId cannot be null");
    }
    TypeAdapters.STRING.write(out, requestId);
    out.name("pid");
    String payloadId = value.payloadId;
    if (payloadId == null) {
      throw new IOException("payloadId cannot be null");
    }
    TypeAdapters.STRING.write(out, payloadId);
    out.name("tck");
    Map<String, String> tracking = value.tracking;
    // Empty maps and lists are accepted; only a null reference is refused.
    if (tracking == null) {
      throw new IOException("tracking cannot be null");
    }
    trackingAdapter.write(out, tracking);
    out.name("ftck");
    Map<String, String> fdpTracking = value.fdpTracking;
    if (fdpTracking == null) {
      throw new IOException("fdpTracking cannot be null");
    }
    trackingAdapter.write(out, fdpTracking);
    out.name("sp");
    List<TypedNode> suggestionPackets = value.suggestionPackets;
    if (suggestionPackets == null) {
      throw new IOException("suggestionPackets cannot be null");
    }
    suggestionListAdapter.write(out, suggestionPackets);
    out.name("fb");
    FeedbackModel feedback = value.feedback;
    if (feedback == null) {
      throw new IOException("feedback cannot be null");
    }
    feedbackAdapter.write(out, feedback);
    out.endObject();
  }

  @Override
  public SuggestionResponse read(JsonReader in) throws IOException {
    JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    SuggestionResponse suggestionresponse = new SuggestionResponse();
    while (in.hasNext()) {
      String name = in.nextName();
      // Keys are compared exactly, so "Q" or "prefix" falls to default and is skipped, which later
      // fails the prefix check.
      switch (name) {
        case "q":
          suggestionresponse.prefix = TypeAdapters.STRING.read(in);
          break;
        case "fb":
          suggestionresponse.feedback = feedbackAdapter.read(in);
          break;
        case "sp":
          suggestionresponse.suggestionPackets = suggestionListAdapter.read(in);
          break;
        case "pid":
          suggestionresponse.payloadId = TypeAdapters.STRING.read(in);
          break;
        case "rid":
          suggestionresponse.requestId = TypeAdapters.STRING.read(in);
          break;
        case "ftck":
          suggestionresponse.fdpTracking = trackingAdapter.read(in);
          break;
        case "tck":
          suggestionresponse.tracking = trackingAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Example: {"q":"ab","rid":"r","pid":"p","tck":{},"ftck":{},"sp":[]} has no fb, so every check
    // passes until the last one and read throws "feedback cannot be null". Error messages name the
    // Java field, not the JSON key.
    if (suggestionresponse.prefix == null) {
      throw new IOException("prefix cannot be null");
    }
    if (suggestionresponse.requestId == null) {
      throw new IOException("requestId cannot be null");
    }
    if (suggestionresponse.payloadId == null) {
      throw new IOException("payloadId cannot be null");
    }
    if (suggestionresponse.tracking == null) {
      throw new IOException("tracking cannot be null");
    }
    if (suggestionresponse.fdpTracking == null) {
      throw new IOException("fdpTracking cannot be null");
    }
    if (suggestionresponse.suggestionPackets == null) {
      throw new IOException("suggestionPackets cannot be null");
    }
    if (suggestionresponse.feedback == null) {
      throw new IOException("feedback cannot be null");
    }
    return suggestionresponse;
  }
}
