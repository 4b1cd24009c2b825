/*
 * Converts PushConfig to and from a JSON object with Gson's streaming API. The constructor builds
 * every nested adapter once; the string-list adapter needs no Gson and is created with the field.
 * Reading accepts any subset of keys in any order, skips unknown ones and checks for no required
 * field. Writing emits all twenty-four keys in PushConfig's declaration order, with explicit nulls
 * for unset reference fields, so no key is ever left out of the output.
 */
package com.flipkart.android.configmodel;

import com.flipkart.android.configmodel.notification.ChannelGroupInfoAdapter;
import com.flipkart.android.configmodel.notification.ChannelInfoAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import notificationchannel.ChannelGroupInfo;
import notificationchannel.ChannelInfo;
import adapters.CommonAdapters;

public final class PushConfigAdapter extends TypeAdapter<PushConfig> {

  public static final com.google.gson.reflect.TypeToken<PushConfig> typeToken =
      com.google.gson.reflect.TypeToken.get(PushConfig.class);

  /**
   * Shared by read and write; elements go through Gson's built-in string adapter and the list
   * comes from ListFactory.
   */
  private final TypeAdapter<List<String>> stringListAdapter =
      new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ListFactory<>());

  private final TypeAdapter<ChannelInfo> channelInfoAdapter;

  private final TypeAdapter<List<ChannelInfo>> channelInfoListAdapter;

  private final TypeAdapter<ChannelGroupInfo> channelGroupAdapter;

  private final TypeAdapter<List<ChannelGroupInfo>> channelGroupListAdapter;

  private final TypeAdapter<PermissionConfig> permissionConfigAdapter;

  public PushConfigAdapter(Gson gson) {
    // Element adapters come from Gson by type token, so any adapter registered for ChannelInfo,
    // ChannelGroupInfo or PermissionConfig is the one used. The list adapters then wrap those
    // element adapters.
    this.channelInfoAdapter = gson.getAdapter(ChannelInfoAdapter.typeToken);
    // The list adapters hold the element adapters, so each must be built after its element
    // adapter, which the statement order here ensures.
    this.channelInfoListAdapter = new CommonAdapters.ListAdapter<>(channelInfoAdapter, new CommonAdapters.ListFactory<>());
    this.channelGroupAdapter = gson.getAdapter(ChannelGroupInfoAdapter.typeToken);
    this.channelGroupListAdapter = new CommonAdapters.ListAdapter<>(channelGroupAdapter, new CommonAdapters.ListFactory<>());
    // The token is taken from PermissionMessagesAdapter but denotes PermissionConfig.
    this.permissionConfigAdapter = gson.getAdapter(PermissionMessagesAdapter.typeToken);
  }

  @Override public PushConfig read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null gives a null PushConfig after consuming the token.
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    // Any non-object value is skipped and also gives null, not an exception.
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // A fresh PushConfig, so keys absent from the input leave Java defaults: false, 0, or null for
    // lists, strings and the boxed Long fields. Example: {} reads as all flags false, all counts 0
    // and every reference null.
    PushConfig result = new PushConfig();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // The JSON key is spelled allowedFCMEvents here and in write, while the field is
        // allowedFcmEvents; the string switch is case-sensitive, so input using the field's
        // spelling falls to the default branch and is skipped.
        case "allowedFCMEvents":
          result.allowedFcmEvents = stringListAdapter.read(reader);
          break;
        case "enableDailyTask":
          // Boolean and int fields go through CommonAdapters' primitive helpers, which receive the
          // field's current value as well as the reader.
          result.enableDailyTask = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableDailyTask);
          break;
        case "updateCurrentDailyTask":
          result.updateCurrentDailyTask = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.updateCurrentDailyTask);
          break;
        case "taskRequiresCharging":
          result.taskRequiresCharging = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.taskRequiresCharging);
          break;
        case "intervalInSeconds":
          // Read through CommonAdapters.LONG into a boxed Long, so an absent key leaves null and
          // stays distinguishable from 0.
          result.intervalInSeconds = CommonAdapters.LONG.read(reader);
          break;
        case "channelInfoList":
          // Each list is decoded by the wrapped element adapter built in the constructor.
          result.channelInfoList = channelInfoListAdapter.read(reader);
          break;
        case "channelGroupList":
          result.channelGroupList = channelGroupListAdapter.read(reader);
          break;
        case "pnBatchTimeout":
          result.pnBatchTimeout = CommonAdapters.PrimitiveIntAdapter.read(reader, result.pnBatchTimeout);
          break;
        case "pnBatchMaxSize":
          result.pnBatchMaxSize = CommonAdapters.PrimitiveIntAdapter.read(reader, result.pnBatchMaxSize);
          break;
        case "connektBatchEnabled":
          result.connektBatchEnabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.connektBatchEnabled);
          break;
        case "dgBatchEnabled":
          result.dgBatchEnabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.dgBatchEnabled);
          break;
        case "connektUrl":
          result.connektUrl = TypeAdapters.STRING.read(reader);
          break;
        case "connektApiKey":
          result.connektApiKey = TypeAdapters.STRING.read(reader);
          break;
        case "pnBatchMaxQueueSize":
          result.pnBatchMaxQueueSize = CommonAdapters.PrimitiveIntAdapter.read(reader, result.pnBatchMaxQueueSize);
          break;
        case "pnBatchMaxRetryCount":
          result.pnBatchMaxRetryCount = CommonAdapters.PrimitiveIntAdapter.read(reader, result.pnBatchMaxRetryCount);
          break;
        case "pnBatchTrimToSize":
          result.pnBatchTrimToSize = CommonAdapters.PrimitiveIntAdapter.read(reader, result.pnBatchTrimToSize);
          break;
        case "pnPermissionConfig":
          result.pnPermissionConfig = permissionConfigAdapter.read(reader);
          break;
        case "expiryWindowStartTaskRangeSeconds":
          // Unlike intervalInSeconds and preferenceSyncInterval, this long is primitive, so an
          // absent key leaves 0.
          result.expiryWindowStartTaskRangeSeconds = CommonAdapters.PrimitiveLongAdapter.read(reader, result.expiryWindowStartTaskRangeSeconds);
          break;
        case "preferenceSyncInterval":
          result.preferenceSyncInterval = CommonAdapters.LONG.read(reader);
          break;
        case "scheduleExactAlarm":
          result.scheduleExactAlarm = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.scheduleExactAlarm);
          break;
        case "enableAwait":
          result.enableAwait = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableAwait);
          break;
        case "enableTickleDevEvent":
          result.enableTickleDevEvent = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.enableTickleDevEvent);
          break;
        case "isExactTimerAlarm":
          result.isExactTimerAlarm = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.isExactTimerAlarm);
          break;
        case "isABv2PNEventMapEnabled":
          result.isABv2PNEventMapEnabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.isABv2PNEventMapEnabled);
          break;
        // Unknown keys are consumed whole, nested objects included, so the loop stays aligned on
        // the next name.
        default:
          reader.skipValue();
          break;
      }
    }
    // Nothing is validated after the object closes; every field is optional.
    reader.endObject();
    return result;
  }

  /**
   * Writes every key on each call, even for default values, in the order the fields are declared
   * in PushConfig.
   */
  @Override public void write(JsonWriter writer, PushConfig value) throws IOException {
    if (null == value) {
      // A null PushConfig is written as a JSON null, which read turns back into null.
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("allowedFCMEvents");
    List<String> allowedFCMEvents = value.allowedFcmEvents;
    // Null reference fields are written as explicit JSON nulls rather than left out, so the key is
    // always present.
    if (null != allowedFCMEvents) {
      stringListAdapter.write(writer, allowedFCMEvents);
    } else {
      writer.nullValue();
    }
    writer.name("enableDailyTask");
    // Primitive fields need no null check and go straight to the writer.
    writer.value(value.enableDailyTask);
    writer.name("updateCurrentDailyTask");
    writer.value(value.updateCurrentDailyTask);
    writer.name("taskRequiresCharging");
    writer.value(value.taskRequiresCharging);
    writer.name("intervalInSeconds");
    Long intervalInSeconds = value.intervalInSeconds;
    if (null != intervalInSeconds) {
      // A boxed Long that is set is written through the same LONG adapter that reads it.
      CommonAdapters.LONG.write(writer, intervalInSeconds);
    } else {
      writer.nullValue();
    }
    writer.name("channelInfoList");
    List<ChannelInfo> channelInfoList = value.channelInfoList;
    if (null != channelInfoList) {
      channelInfoListAdapter.write(writer, channelInfoList);
    } else {
      writer.nullValue();
    }
    writer.name("channelGroupList");
    List<ChannelGroupInfo> channelGroupList = value.channelGroupList;
    if (null != channelGroupList) {
      channelGroupListAdapter.write(writer, channelGroupList);
    } else {
      writer.nullValue();
    }
    writer.name("pnBatchTimeout");
    // Int fields are written as JSON numbers, including 0 when never set.
    writer.value(value.pnBatchTimeout);
    writer.name("pnBatchMaxSize");
    writer.value(value.pnBatchMaxSize);
    writer.name("connektBatchEnabled");
    writer.value(value.connektBatchEnabled);
    writer.name("dgBatchEnabled");
    writer.value(value.dgBatchEnabled);
    writer.name("connektUrl");
    String connektUrl = value.connektUrl;
    if (null != connektUrl) {
      TypeAdapters.STRING.write(writer, connektUrl);
    } else {
      writer.nullValue();
    }
    writer.name("connektApiKey");
    String connektApiKey = value.connektApiKey;
    if (null != connektApiKey) {
      TypeAdapters.STRING.write(writer, connektApiKey);
    } else {
      writer.nullValue();
    }
    writer.name("pnBatchMaxQueueSize");
    writer.value(value.pnBatchMaxQueueSize);
    writer.name("pnBatchMaxRetryCount");
    writer.value(value.pnBatchMaxRetryCount);
    writer.name("pnBatchTrimToSize");
    writer.value(value.pnBatchTrimToSize);
    // This uses the same adapter instance as read, so nested PermissionConfig are written and
    // read in the same shape.
    writer.name("pnPermissionConfig");
    PermissionConfig pnPermissionConfig = value.pnPermissionConfig;
    if (null != pnPermissionConfig) {
      this.permissionConfigAdapter.write(writer, pnPermissionConfig);
    } else {
      writer.nullValue();
    }
    writer.name("expiryWindowStartTaskRangeSeconds");
    // Written with writer.value(long), so 0 appears when the key was absent on read.
    writer.value(value.expiryWindowStartTaskRangeSeconds);
    writer.name("preferenceSyncInterval");
    Long preferenceSyncInterval = value.preferenceSyncInterval;
    if (null != preferenceSyncInterval) {
      CommonAdapters.LONG.write(writer, preferenceSyncInterval);
    } else {
      writer.nullValue();
    }
    writer.name("scheduleExactAlarm");
    writer.value(value.scheduleExactAlarm);
    writer.name("enableAwait");
    writer.value(value.enableAwait);
    writer.name("enableTickleDevEvent");
    writer.value(value.enableTickleDevEvent);
    writer.name("isExactTimerAlarm");
    writer.value(value.isExactTimerAlarm);
    writer.name("isABv2PNEventMapEnabled");
    writer.value(value.isABv2PNEventMapEnabled);
    writer.endObject();
  }
}
