/*
 * Converts JSON objects to and from TooltipNudge: the shared nudge members plus a required string
 * tooltipType. The constructor resolves, once per adapter, a list adapter over Gson's
 * TriggerAction adapter and a string-keyed map adapter over Gson's Object adapter, and read and
 * write send triggerActions and tracking through them. read accepts members in any order and
 * requires nudgeType, nudgeId and tooltipType; write emits every member in a fixed order and
 * refuses an instance missing any of those three.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.types;


import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.page.v4.nudge.trigger.SimpleActionAdapter;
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

import nudges.TooltipNudge;
import triggers.TriggerAction;

public final class TooltipNudgeAdapter extends TypeAdapter<TooltipNudge> {
  static {
    TypeToken.get(TooltipNudge.class);
  }
  /**
   * Whatever adapter the Gson instance supplies for TriggerAction; it serves only as the element
   * adapter of actionListAdapter.
   */
  private final TypeAdapter<TriggerAction> actionAdapter;
  /**
   * Reads and writes triggerActions one element at a time through actionAdapter, building the list
   * from CommonAdapters.ArrayListFactory.
   */
  private final TypeAdapter<List<TriggerAction>> actionListAdapter;
  /**
   * Gson's adapter for Object, letting tracking values take any JSON shape.
   */
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> trackingAdapter;

  public TooltipNudgeAdapter(Gson gson) {
    final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);


    // Resolved in the constructor, so the Gson given must already supply a TriggerAction adapter;
    // with the trigger StagFactory registered this is SimpleActionAdapter, which keeps only
    // actionType of each element.
    this.actionAdapter = gson.getAdapter(SimpleActionAdapter.typeToken);
    this.actionListAdapter = new CommonAdapters.ListAdapter<>(actionAdapter, new CommonAdapters.ArrayListFactory<>());

    this.objectAdapter = gson.getAdapter(objectTypeToken);

    // Tracking keys pass through Gson's string adapter and values through the Object adapter, so
    // {"src":"pdp"} maps "src" to the Object adapter's result for "pdp".
    this.trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());

  }

  @Override
  public TooltipNudge read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // A non-object value is skipped and yields null instead of raising.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    TooltipNudge instance = new TooltipNudge();
    while (jr.hasNext()) {
      String name = jr.nextName();
      // A repeated name overwrites its field with the last value, and any unmapped name is
      // skipped.
      switch (name) {
        case "nudgeType":
          instance.nudgeType = TypeAdapters.STRING.read(jr);
          break;
        case "nudgeId":
          instance.nudgeId = TypeAdapters.STRING.read(jr);
          break;
        case "priority":
          // priority and ttl hand the field's current value to IntAdapter.read, while triggerDelay
          // uses CommonAdapters.INTEGER.
          instance.priority = CommonAdapters.IntAdapter.read(jr, instance.priority);
          break;
        case "triggerActions":
          instance.triggerActions = actionListAdapter.read(jr);
          break;
        case "ttl":
          instance.ttl = CommonAdapters.IntAdapter.read(jr, instance.ttl);
          break;
        case "triggerDelay":
          instance.triggerDelay = CommonAdapters.INTEGER.read(jr);
          break;
        case "visualText":
          instance.visualText = TypeAdapters.STRING.read(jr);
          break;
        case "audioText":
          instance.audioText = TypeAdapters.STRING.read(jr);
          break;
        case "tracking":
          instance.tracking = trackingAdapter.read(jr);
          break;
        case "tooltipType":
          instance.tooltipType = TypeAdapters.STRING.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Checked in this order after the object is consumed, so {"tooltipType":"info"} fails on
    // nudgeType, and an input with nudgeType and nudgeId but no tooltipType fails only at the last
    // check.
    if (instance.nudgeType == null) throw new IOException("nudgeType cannot be null");
    if (instance.nudgeId == null) throw new IOException("nudgeId cannot be null");
    if (instance.tooltipType == null) throw new IOException("tooltipType cannot be null");

    return instance;
  }

  @Override
  public void write(JsonWriter jw, TooltipNudge instance) throws IOException {
    if (instance == null) {
      jw.nullValue();
      return;
    }

    jw.beginObject();
    jw.name("nudgeType");
    String nudgeType = instance.nudgeType;
    if (nudgeType != null) {
      TypeAdapters.STRING.write(jw, nudgeType);
    } else {
      throw new IOException("nudgeType cannot be null");
    }
    jw.name("nudgeId");
    String nudgeId = instance.nudgeId;
    if (nudgeId != null) {
      TypeAdapters.STRING.write(jw, nudgeId);
    } else {
      throw new IOException("nudgeId cannot be null");
    }
    jw.name("priority");
    // priority and ttl are written directly with jw.value and have no null branch.
    jw.value(instance.priority);
    jw.name("triggerActions");
    List<TriggerAction> triggerActions = instance.triggerActions;
    if (triggerActions != null) {
      actionListAdapter.write(jw, triggerActions);
    } else {
      // With serializeNulls off on the writer, nullValue drops the pending name as well, so absent
      // optional members are omitted rather than written as null.
      jw.nullValue();
    }
    jw.name("ttl");
    jw.value(instance.ttl);
    jw.name("triggerDelay");
    Integer triggerDelay = instance.triggerDelay;
    if (triggerDelay != null) {
      CommonAdapters.INTEGER.write(jw, triggerDelay);
    } else {
      jw.nullValue();
    }
    jw.name("visualText");
    String visualText = instance.visualText;
    if (visualText != null) {
      TypeAdapters.STRING.write(jw, visualText);
    } else {
      jw.nullValue();
    }
    jw.name("audioText");
    String audioText = instance.audioText;
    if (audioText != null) {
      TypeAdapters.STRING.write(jw, audioText);
    } else {
      jw.nullValue();
    }
    jw.name("tracking");
    Map<String, Object> tracking = instance.tracking;
    if (tracking != null) {
      trackingAdapter.write(jw, tracking);
    } else {
      jw.nullValue();
    }
    jw.name("tooltipType");
    String tooltipType = instance.tooltipType;
    if (tooltipType != null) {
      TypeAdapters.STRING.write(jw, tooltipType);
    } else {
      // tooltipType is the last member written, so when it is null the exception comes after every
      // other member of the object has already gone to the writer.
      throw new IOException("tooltipType cannot be null");
    }
    jw.endObject();
  }
}
