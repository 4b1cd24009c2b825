/*
 * Converts JSON objects to and from CtaNudge: type, id, priority, trigger actions, ttl, delay,
 * visual and audio text, tracking data and ctaText. The constructor builds, once per adapter, a
 * list adapter over the Gson-resolved TriggerAction adapter and a string-keyed map adapter over
 * Gson's generic Object adapter, and read and write route triggerActions and tracking through
 * them. read accepts members in any order and requires nudgeType and nudgeId; write emits every
 * member in a fixed order and refuses an instance missing either one.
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

import nudges.CtaNudge;
import triggers.TriggerAction;

public final class CtaNudgeAdapter extends TypeAdapter<CtaNudge> {
  static {
    TypeToken.get(CtaNudge.class);
  }
  /**
   * Resolved from the Gson instance by the TriggerAction token, so each element of triggerActions
   * is read and written by whichever adapter that Gson holds for TriggerAction.
   */
  private final TypeAdapter<TriggerAction> actionAdapter;
  private final TypeAdapter<List<TriggerAction>> actionListAdapter;
  /**
   * Gson's adapter for Object, used for tracking values so that each value may be any JSON shape.
   */
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> trackingAdapter;

  public CtaNudgeAdapter(Gson gson) {
    final TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);


    // Requesting this in the constructor means the Gson passed in must already be able to supply a
    // TriggerAction adapter; when the trigger StagFactory is registered it is SimpleActionAdapter,
    // which keeps only actionType of each element.
    this.actionAdapter = gson.getAdapter(SimpleActionAdapter.typeToken);
    this.actionListAdapter = new CommonAdapters.ListAdapter<>(actionAdapter, new CommonAdapters.ArrayListFactory<>());

    this.objectAdapter = gson.getAdapter(objectTypeToken);

    // Tracking keys go through Gson's string adapter and values through the Object adapter, so
    // {"src":"home","n":[1]} yields keys "src" and "n" with whatever the Object adapter builds for
    // "home" and [1].
    this.trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, objectAdapter, new CommonAdapters.MapConstructor<>());

  }

  @Override
  public CtaNudge read(JsonReader jr) throws IOException {
    if (JsonToken.NULL == jr.peek()) {
      jr.nextNull();
      return null;
    }

    // A non-object value is skipped and yields null, so only a JSON object can produce a nudge.
    if (JsonToken.BEGIN_OBJECT != jr.peek()) {
      jr.skipValue();
      return null;
    }

    jr.beginObject();
    CtaNudge instance = new CtaNudge();
    while (jr.hasNext()) {
      String name = jr.nextName();
      // Each known name overwrites its field, so a repeated name keeps the last value; unknown
      // names are skipped without error.
      switch (name) {
        case "nudgeType":
          instance.nudgeType = TypeAdapters.STRING.read(jr);
          break;
        case "nudgeId":
          instance.nudgeId = TypeAdapters.STRING.read(jr);
          break;
        case "priority":
          // priority is read through IntAdapter with the field's current value passed in, not
          // through CommonAdapters.INTEGER as triggerDelay is.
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
        case "ctaText":
          instance.ctaText = TypeAdapters.STRING.read(jr);
          break;
        default:
          jr.skipValue();
      }
    }

    jr.endObject();
    // Required members are checked only after the whole object is consumed, nudgeType first, so
    // input lacking both reports nudgeType.
    if (instance.nudgeType == null) throw new IOException("nudgeType cannot be null");
    if (instance.nudgeId == null) throw new IOException("nudgeId cannot be null");

    return instance;
  }

  @Override
  public void write(JsonWriter jw, CtaNudge instance) throws IOException {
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
      // The exception is raised after beginObject and the name have been written, so the writer
      // already holds an open object.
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
    // priority and ttl are written straight through jw.value with no null branch, unlike the
    // optional members after them.
    jw.value(instance.priority);
    jw.name("triggerActions");
    List<TriggerAction> triggerActions = instance.triggerActions;
    if (triggerActions != null) {
      actionListAdapter.write(jw, triggerActions);
    } else {
      // With a writer whose serializeNulls is off, nullValue also drops the pending name, so an
      // absent optional member is left out instead of written as null; the same holds for each
      // such branch below.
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
    jw.name("ctaText");
    String ctaText = instance.ctaText;
    if (ctaText != null) {
      TypeAdapters.STRING.write(jw, ctaText);
    } else {
      jw.nullValue();
    }
    jw.endObject();
  }
}
