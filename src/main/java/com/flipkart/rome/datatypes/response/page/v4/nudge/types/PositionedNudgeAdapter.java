/*
 * Converts JSON objects to and from PositionedNudge: the nudge members shared with the other nudge
 * adapters plus the strings direction and position. The constructor resolves, once per adapter, a
 * list adapter over Gson's TriggerAction adapter and a string-keyed map adapter over Gson's Object
 * adapter, and read and write send triggerActions and tracking through them. read takes members in
 * any order and requires only nudgeType and nudgeId; write emits every member in a fixed order
 * ending with direction and position, and refuses an instance missing either required member.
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

import nudges.PositionedNudge;
import triggers.TriggerAction;

public final class PositionedNudgeAdapter extends TypeAdapter<PositionedNudge> {
  static {
    TypeToken.get(PositionedNudge.class);
  }
  /**
   * Holds whatever adapter the Gson instance gives for TriggerAction; it is used only as the
   * element adapter of the list below.
   */
  private final TypeAdapter<TriggerAction> actionAdapter;
  /**
   * Builds the triggerActions list element by element through actionAdapter, with the list
   * instance coming from CommonAdapters.ArrayListFactory.
   */
  private final TypeAdapter<List<TriggerAction>> actionListAdapter;
  private final TypeAdapter<Object> objectAdapter;
  /**
   * Gson's adapter for Object, so a tracking value can be a string, number, array or nested
   * object.
   */
  private final TypeAdapter<Map<String, Object>> trackingAdapter;

  public PositionedNudgeAdapter(Gson gson) {
    final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);


    // Looked up in the constructor, so the Gson passed in must already resolve TriggerAction; with
    // the trigger StagFactory registered this is SimpleActionAdapter, which keeps only actionType,
    // so {"actionType":"swipe","direction":"left"} inside triggerActions loses direction.
    this.actionAdapter = gson.getAdapter(SimpleActionAdapter.typeToken);
    this.actionListAdapter = new CommonAdapters.ListAdapter<>(actionAdapter, new CommonAdapters.ArrayListFactory<>());

    this.objectAdapter = gson.getAdapter(objectTypeToken);

    // Keys are read and written as strings and values through the Object adapter, e.g.
    // {"slot":"top"} becomes a map from "slot" to the Object adapter's result for "top".
    this.trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());

  }

  @Override
  public PositionedNudge read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // Any non-object value is skipped and produces null rather than an exception.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    PositionedNudge instance = new PositionedNudge();
    while (jr.hasNext()) {
      String name = jr.nextName();
      // A repeated name overwrites the earlier value and unknown names are skipped, so extra
      // members in the input are harmless.
      switch (name) {
        case "nudgeType":
          instance.nudgeType = TypeAdapters.STRING.read(jr);
          break;
        case "nudgeId":
          instance.nudgeId = TypeAdapters.STRING.read(jr);
          break;
        case "priority":
          // priority and ttl pass the field's current value into IntAdapter.read, unlike
          // triggerDelay, which goes through CommonAdapters.INTEGER.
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
        case "direction":
          // The nudge's own direction, separate from any direction inside a trigger action
          // element.
          instance.direction = TypeAdapters.STRING.read(jr);
          break;
        case "position":
          instance.position = TypeAdapters.STRING.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Run after the object is fully consumed; nudgeType is tested before nudgeId, so input missing
    // both reports nudgeType.
    if (instance.nudgeType == null) throw new IOException("nudgeType cannot be null");
    if (instance.nudgeId == null) throw new IOException("nudgeId cannot be null");

    return instance;
  }

  @Override
  public void write(JsonWriter jw, PositionedNudge instance) throws IOException {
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
      // Thrown after beginObject and the name are already written, so output holds an open object
      // when this fires.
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
    // priority and ttl are written with jw.value directly, with no null branch.
    jw.value(instance.priority);
    jw.name("triggerActions");
    List<TriggerAction> triggerActions = instance.triggerActions;
    if (triggerActions != null) {
      actionListAdapter.write(jw, triggerActions);
    } else {
      // When the writer's serializeNulls is off, nullValue drops the pending name too, so absent
      // optional members such as direction and position are omitted rather than written as null.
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
    jw.name("direction");
    String direction = instance.direction;
    if (direction != null) {
      TypeAdapters.STRING.write(jw, direction);
    } else {
      jw.nullValue();
    }
    jw.name("position");
    String position = instance.position;
    if (position != null) {
      TypeAdapters.STRING.write(jw, position);
    } else {
      jw.nullValue();
    }
    jw.endObject();
  }
}
