/*
 * Converts PlainTooltipNudge objects to and from JSON for Gson, reading and writing each field by
 * name without reflection. The constructor prepares two composite adapters once: a TriggerAction
 * list adapter and a string-to-Object map adapter for tracking. read builds a new instance from
 * the keys present, skips unknown ones and enforces nudgeType, nudgeId and tooltipType after the
 * object closes. write emits all ten keys in a fixed order and fails on the same three fields.
 * StagFactory in this package creates it, and it handles the same field set as
 * SimpleTooltipNudgeAdapter.
 */
package com.flipkart.rome.datatypes.response.page.v4.nudge.types.tooltipTypes;


import adapters.CommonAdapters;
import com.flipkart.rome.datatypes.response.page.v4.nudge.trigger.SimpleActionAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import triggers.TriggerAction;
import tooltipnudge.PlainTooltipNudge;

public final class PlainTooltipNudgeAdapter extends TypeAdapter<PlainTooltipNudge> {
  private static final TypeToken<PlainTooltipNudge> typeToken = TypeToken.get(PlainTooltipNudge.class);
  private final TypeAdapter<TriggerAction> triggerAdapter;
  private final TypeAdapter<List<TriggerAction>> triggerActionsAdapter;
  private final TypeAdapter<Object> objectAdapter;
  private final TypeAdapter<Map<String, Object>> trackingAdapter;

  /**
   * The trigger list adapter wraps whatever adapter Gson resolves for
   * SimpleActionAdapter.typeToken. The tracking map reads keys with Gson's string adapter and
   * values with the adapter Gson gives for Object.
   */
  public PlainTooltipNudgeAdapter(Gson gson) {
    TypeToken<Object> objectTypeToken = TypeToken.get(Object.class);
    this.triggerAdapter = gson.getAdapter(SimpleActionAdapter.typeToken);
    this.triggerActionsAdapter = new CommonAdapters.ListAdapter<>(this.triggerAdapter, new CommonAdapters.ArrayListFactory<>());
    this.objectAdapter = gson.getAdapter(objectTypeToken);
    this.trackingAdapter = new CommonAdapters.MapAdapter<>(TypeAdapters.STRING, this.objectAdapter, new CommonAdapters.MapConstructor<>());
  }

  @Override
  public PlainTooltipNudge read(JsonReader in) throws IOException {
    // Returns null in two cases: a JSON null, which is consumed, or any non-object token, which is
    // skipped whole so the enclosing parse can continue.
    com.google.gson.stream.JsonToken token = in.peek();
    if(com.google.gson.stream.JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }
    if(com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PlainTooltipNudge instance = new PlainTooltipNudge();
    // Each key is routed by exact, case-sensitive name. If a key appears twice, its later value
    // wins; names not listed here are skipped.
    while (in.hasNext()){
      String field = in.nextName();
      switch (field) {
        case "nudgeType":{
          instance.nudgeType = TypeAdapters.STRING.read(in);
          break;
        }
        case "nudgeId":{
          instance.nudgeId = TypeAdapters.STRING.read(in);
          break;
        }
        case "priority":{
          // The current priority is passed to IntAdapter with the reader, and ttl is read the same
          // way. triggerDelay uses CommonAdapters.INTEGER into a field that may remain null.
          instance.priority = CommonAdapters.IntAdapter.read(in, instance.priority);
          break;
        }
        case "triggerActions":{
          instance.triggerActions = triggerActionsAdapter.read(in);
          break;
        }
        case "ttl":{
          instance.ttl = CommonAdapters.IntAdapter.read(in, instance.ttl);
          break;
        }
        case "triggerDelay":{
          instance.triggerDelay = CommonAdapters.INTEGER.read(in);
          break;
        }
        case "visualText":{
          instance.visualText = TypeAdapters.STRING.read(in);
          break;
        }
        case "audioText":{
          instance.audioText = TypeAdapters.STRING.read(in);
          break;
        }
        case "tracking":{
          instance.tracking = trackingAdapter.read(in);
          break;
        }
        case "tooltipType":{
          instance.tooltipType = TypeAdapters.STRING.read(in);
          break;
        }
        default:{
          in.skipValue();
        }
      }
    }
    in.endObject();
    // These checks run after the full object is read. A key that is absent and a key given as null
    // both leave the field null and throw. For example, an object lacking nudgeId throws "nudgeId
    // cannot be null" even when tooltipType is present.
    if(instance.nudgeType == null){
      throw new IOException("nudgeType cannot be null");
    }
    if(instance.nudgeId == null){
      throw new IOException("nudgeId cannot be null");
    }
    if(instance.tooltipType == null){
      throw new IOException("tooltipType cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter out, PlainTooltipNudge instance) throws IOException {
    // A null instance becomes JSON null. Otherwise the output key order is fixed, whatever order
    // the input had.
    if (instance == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("nudgeType");
    // The name is already handed to the writer when this throws, so any partial object written so
    // far remains in the output.
    if(instance.nudgeType == null) {
      throw new IOException("nudgeType cannot be null");
    }
    TypeAdapters.STRING.write(out, instance.nudgeType);
    out.name("nudgeId");
    if(instance.nudgeId == null) {
      throw new IOException("nudgeId cannot be null");
    }
    TypeAdapters.STRING.write(out, instance.nudgeId);
    out.name("priority");
    out.value(instance.priority);
    out.name("triggerActions");
    // An absent optional value is written as an explicit null. A writer with null serialization
    // off, which is Gson's default, drops the key together with the null.
    if(instance.triggerActions != null) {
      triggerActionsAdapter.write(out, instance.triggerActions);
    } else {
      out.nullValue();
    }
    out.name("ttl");
    out.value(instance.ttl);
    out.name("triggerDelay");
    if(instance.triggerDelay != null) {
      CommonAdapters.INTEGER.write(out, instance.triggerDelay);
    } else {
      out.nullValue();
    }
    out.name("visualText");
    if(instance.visualText != null) {
      TypeAdapters.STRING.write(out, instance.visualText);
    } else {
      out.nullValue();
    }
    out.name("audioText");
    if(instance.audioText != null) {
      TypeAdapters.STRING.write(out, instance.audioText);
    } else {
      out.nullValue();
    }
    out.name("tracking");
    if(instance.tracking != null) {
      trackingAdapter.write(out, instance.tracking);
    } else {
      out.nullValue();
    }
    out.name("tooltipType");
    // tooltipType is required on write as well as on read. It is checked only after all preceding
    // keys have been written, and it is the final key.
    if(instance.tooltipType == null) {
      throw new IOException("tooltipType cannot be null");
    }
    TypeAdapters.STRING.write(out, instance.tooltipType);
    out.endObject();
  }
}
