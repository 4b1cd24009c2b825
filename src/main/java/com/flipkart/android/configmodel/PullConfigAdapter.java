/*
 * Streams PullConfig to and from JSON by hand and keeps the boxed fields nullable, so PullConfig's
 * getters can apply their defaults. read accepts any subset of the twelve known keys, ignores
 * other keys, and returns null for a JSON null or a non-object. write emits all twelve keys in a
 * fixed order, passes absent boxed values on as JSON null, and always writes the two primitive
 * flags.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * TypeAdapters for PullConfig
 */
public final class PullConfigAdapter extends com.google.gson.TypeAdapter<PullConfig> {

  public static final TypeToken<PullConfig> typeToken = TypeToken.get(PullConfig.class);

  /**
   * Every field uses a shared static adapter, so the Gson argument is unused.
   */
  public PullConfigAdapter(com.google.gson.Gson context) {
  }

  @Override
  public PullConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken token = reader.peek();
    // The null token is consumed before returning so that the reader moves past it.
    if (com.google.gson.stream.JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A non-object value is skipped and null is returned, so callers must handle null as well as a
    // filled object.
    if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PullConfig config = new PullConfig();
    // Missing keys leave boxed fields null. For example, {"maxFrequency":5} gives
    // getMaxFrequency() 5 and getInterval() 86400.
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "intervalInSeconds":
          // All six Long fields, including the blackout and one-off times, are read through
          // CommonAdapters.LONG.
          config.intervalInSeconds = CommonAdapters.LONG.read(reader);
          break;
        case "flexInSeconds":
          config.flexInSeconds = CommonAdapters.LONG.read(reader);
          break;
        case "blackOutStartTimeInSec":
          config.blackOutStartTimeInSec = CommonAdapters.LONG.read(reader);
          break;
        case "blackOutEndTimeInSec":
          config.blackOutEndTimeInSec = CommonAdapters.LONG.read(reader);
          break;
        case "requiresCharging":
          // Gson's BOOLEAN adapter returns null for a JSON null and parses a string such as
          // "true". requiresCharging can therefore be null, and requiresCharging() treats that as
          // false.
          config.requiresCharging = TypeAdapters.BOOLEAN.read(reader);
          break;
        case "pullOneOffStartTime":
          config.pullOneOffStartTime = CommonAdapters.LONG.read(reader);
          break;
        case "pullOneOffEndTime":
          config.pullOneOffEndTime = CommonAdapters.LONG.read(reader);
          break;
        case "maxFrequency":
          config.maxFrequency = CommonAdapters.INTEGER.read(reader);
          break;
        case "enableIntelligentPullForPing":
          config.enableIntelligentPullForPing = TypeAdapters.BOOLEAN.read(reader);
          break;
        case "requireChargingIntelligentPullForPing":
          config.requireChargingIntelligentPullForPing = TypeAdapters.BOOLEAN.read(reader);
          break;
        case "enablePullNotification":
          // The primitive flags go to BooleanAdapter with their current value, which is false on a
          // new PullConfig, as the second argument.
          config.enablePullNotification = CommonAdapters.BooleanAdapter.read(reader, config.enablePullNotification);
          break;
        case "enableAwait":
          config.enableAwait = CommonAdapters.BooleanAdapter.read(reader, config.enableAwait);
          break;
        // Unknown keys are skipped together with their value.
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // No key is required, so an empty object is accepted.
    return config;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, PullConfig object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("intervalInSeconds");
    Long intervalInSeconds = object.intervalInSeconds;
    // A null boxed value goes to writer.nullValue(). If serializeNulls is off the key is dropped
    // instead. Either way, reading the output back leaves the field null.
    if (intervalInSeconds != null) CommonAdapters.LONG.write(writer, intervalInSeconds);
    else writer.nullValue();
    writer.name("flexInSeconds");
    Long flexInSeconds = object.flexInSeconds;
    if (flexInSeconds != null) CommonAdapters.LONG.write(writer, flexInSeconds);
    else writer.nullValue();
    writer.name("blackOutStartTimeInSec");
    Long blackOutStartTimeInSec = object.blackOutStartTimeInSec;
    if (blackOutStartTimeInSec != null) CommonAdapters.LONG.write(writer, blackOutStartTimeInSec);
    else writer.nullValue();
    writer.name("blackOutEndTimeInSec");
    Long blackOutEndTimeInSec = object.blackOutEndTimeInSec;
    if (blackOutEndTimeInSec != null) CommonAdapters.LONG.write(writer, blackOutEndTimeInSec);
    else writer.nullValue();
    writer.name("requiresCharging");
    Boolean requiresCharging = object.requiresCharging;
    if (requiresCharging != null) TypeAdapters.BOOLEAN.write(writer, requiresCharging);
    else writer.nullValue();
    writer.name("pullOneOffStartTime");
    Long pullOneOffStartTime = object.pullOneOffStartTime;
    if (pullOneOffStartTime != null) CommonAdapters.LONG.write(writer, pullOneOffStartTime);
    else writer.nullValue();
    writer.name("pullOneOffEndTime");
    Long pullOneOffEndTime = object.pullOneOffEndTime;
    if (pullOneOffEndTime != null) CommonAdapters.LONG.write(writer, pullOneOffEndTime);
    else writer.nullValue();
    writer.name("maxFrequency");
    Integer maxFrequency = object.maxFrequency;
    if (maxFrequency != null) CommonAdapters.INTEGER.write(writer, maxFrequency);
    else writer.nullValue();
    writer.name("enableIntelligentPullForPing");
    Boolean enableIntelligentPullForPing = object.enableIntelligentPullForPing;
    if (enableIntelligentPullForPing != null) TypeAdapters.BOOLEAN.write(writer, enableIntelligentPullForPing);
    else writer.nullValue();
    writer.name("requireChargingIntelligentPullForPing");
    Boolean requireChargingIntelligentPullForPing = object.requireChargingIntelligentPullForPing;
    if (requireChargingIntelligentPullForPing != null) TypeAdapters.BOOLEAN.write(writer, requireChargingIntelligentPullForPing);
    else writer.nullValue();
    // Primitive flags have no null state and are always written.
    writer.name("enablePullNotification");
    writer.value(object.enablePullNotification);
    writer.name("enableAwait");
    writer.value(object.enableAwait);
    writer.endObject();
  }

}
