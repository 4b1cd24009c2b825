/*
 * Converts NotificationConfig to and from JSON with Gson's streaming API, covering all of its
 * fields. Nested lists and the permission config are written and read through adapters built once
 * in the constructor. The element adapters come from the Gson registry by type token, and each
 * list adapter wraps one of them with an ArrayList factory. Writing emits every key in a fixed
 * order, with JSON null for null references. Reading fills a fresh instance from keys in any
 * order, skips unknown keys, and yields null for JSON null or non-object input.
 */
package com.flipkart.android.configmodel;

import adapters.CommonAdapters;
import com.flipkart.android.configmodel.notification.NotificationChannelTypeAdapter;
import com.flipkart.android.configmodel.notification.NotificationGroupTypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import notification.NotificationChannelConfig;
import notification.NotificationGroupConfig;

public final class NotificationConfigTypeAdapter extends TypeAdapter<NotificationConfig> {
    /**
     * Token used to look up or register this adapter in a Gson instance.
     */
    public static final TypeToken<NotificationConfig> TYPE_TOKEN = TypeToken.get(NotificationConfig.class);
    /**
     * These adapter fields are final, set once in the constructor and reused for every read and
     * write.
     */
    private final TypeAdapter<List<NotificationChannelConfig>> channelInfoListAdapter;
    private final TypeAdapter<List<String>> allowedFcmEventsAdapter;
    private final TypeAdapter<List<NotificationGroupConfig>> channelGroupListAdapter;
    private final TypeAdapter<PermissionConfig> permissionConfigAdapter;
    private final TypeAdapter<NotificationChannelConfig> channelInfoAdapter;
    private final TypeAdapter<NotificationGroupConfig> channelGroupAdapter;

    public NotificationConfigTypeAdapter(Gson context) {
        // Strings need no registry lookup, so Gson's built-in STRING adapter is wrapped directly
        // in a list adapter.
        this.allowedFcmEventsAdapter = new CommonAdapters.ListAdapter<>(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory<>());

        // The channel element adapter is fetched from the passed Gson by
        // NotificationChannelTypeAdapter's token, so whatever that Gson has registered for the
        // token is used.
        this.channelInfoAdapter = context.<NotificationChannelConfig>getAdapter(NotificationChannelTypeAdapter.typeToken);
        this.channelInfoListAdapter = new CommonAdapters.ListAdapter<>(this.channelInfoAdapter, new CommonAdapters.ArrayListFactory<>());

        this.channelGroupAdapter = context.<NotificationGroupConfig>getAdapter(NotificationGroupTypeAdapter.typeToken);
        this.channelGroupListAdapter = new CommonAdapters.ListAdapter<>(this.channelGroupAdapter, new CommonAdapters.ArrayListFactory<>());
        // Permission config is looked up by PermissionMessageConfigAdapter.typeToken and used as a
        // single value, not a list.
        this.permissionConfigAdapter = context.<PermissionConfig>getAdapter(PermissionMessageConfigAdapter.typeToken);
    }

    @Override
    public void write(JsonWriter jsonWriter, NotificationConfig notificationConfig) throws IOException {
        // A null config is written as a JSON null after the block, not as an empty object.
        if (notificationConfig != null) {
            jsonWriter.beginObject();
            // The key differs in case from the field allowedFcmEvents, and read expects this same
            // "allowedFCMEvents" spelling.
            jsonWriter.name("allowedFCMEvents");
            List<String> allowedFcmEvents = notificationConfig.allowedFcmEvents;
            if (allowedFcmEvents != null) {
                this.allowedFcmEventsAdapter.write(jsonWriter, allowedFcmEvents);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("enableDailyTask");
            // Primitive fields have no null state, so they are always written, false or 0
            // included.
            jsonWriter.value(notificationConfig.enableDailyTask);
            jsonWriter.name("updateCurrentDailyTask");
            jsonWriter.value(notificationConfig.updateCurrentDailyTask);
            jsonWriter.name("taskRequiresCharging");
            jsonWriter.value(notificationConfig.taskRequiresCharging);
            jsonWriter.name("intervalInSeconds");
            // Boxed Long fields are written through LongAdapter only when present, otherwise as an
            // explicit JSON null.
            Long intervalInSeconds = notificationConfig.intervalInSeconds;
            if (intervalInSeconds != null) {
                CommonAdapters.LongAdapter.write(jsonWriter, intervalInSeconds);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("channelInfoList");
            List<NotificationChannelConfig> channelInfoList = notificationConfig.channelInfoList;
            if (channelInfoList != null) {
                this.channelInfoListAdapter.write(jsonWriter, channelInfoList);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("channelGroupList");
            List<NotificationGroupConfig> channelGroupList = notificationConfig.channelGroupList;
            if (channelGroupList != null) {
                this.channelGroupListAdapter.write(jsonWriter, channelGroupList);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("pnBatchTimeout");
            jsonWriter.value(notificationConfig.pnBatchTimeout);
            jsonWriter.name("pnBatchMaxSize");
            jsonWriter.value(notificationConfig.pnBatchMaxSize);
            jsonWriter.name("connektBatchEnabled");
            jsonWriter.value(notificationConfig.connektBatchEnabled);
            jsonWriter.name("dgBatchEnabled");
            jsonWriter.value(notificationConfig.dgBatchEnabled);
            jsonWriter.name("connektUrl");
            String connektUrl = notificationConfig.connektUrl;
            if (connektUrl != null) {
                TypeAdapters.STRING.write(jsonWriter, connektUrl);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("connektApiKey");
            String connektApiKey = notificationConfig.connektApiKey;
            if (connektApiKey != null) {
                TypeAdapters.STRING.write(jsonWriter, connektApiKey);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("pnBatchMaxQueueSize");
            jsonWriter.value(notificationConfig.pnBatchMaxQueueSize);
            jsonWriter.name("pnBatchMaxRetryCount");
            jsonWriter.value(notificationConfig.pnBatchMaxRetryCount);
            jsonWriter.name("pnBatchTrimToSize");
            jsonWriter.value(notificationConfig.pnBatchTrimToSize);
            jsonWriter.name("pnPermissionConfig");
            // Delegates to the Gson-supplied permission adapter, which produces the nested object.
            PermissionConfig permissionConfig = notificationConfig.pnPermissionConfig;
            if (permissionConfig != null) {
                this.permissionConfigAdapter.write(jsonWriter, permissionConfig);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("expiryWindowStartTaskRangeSeconds");
            // A primitive long written directly with JsonWriter.value.
            jsonWriter.value(notificationConfig.expiryWindowStartTaskRangeSeconds);
            jsonWriter.name("preferenceSyncInterval");
            Long preferenceSyncInterval = notificationConfig.preferenceSyncInterval;
            if (preferenceSyncInterval != null) {
                CommonAdapters.LongAdapter.write(jsonWriter, preferenceSyncInterval);
            } else {
                jsonWriter.nullValue();
            }
            jsonWriter.name("scheduleExactAlarm");
            jsonWriter.value(notificationConfig.scheduleExactAlarm);
            jsonWriter.name("enableAwait");
            jsonWriter.value(notificationConfig.enableAwait);
            jsonWriter.name("enableTickleDevEvent");
            jsonWriter.value(notificationConfig.enableTickleDevEvent);
            jsonWriter.name("isExactTimerAlarm");
            jsonWriter.value(notificationConfig.isExactTimerAlarm);
            jsonWriter.endObject();
            return;
        }
        jsonWriter.nullValue();
    }

    @Override
    public NotificationConfig read(JsonReader jsonReader) throws IOException {
        // A JSON null is consumed and gives a null config, so a caller must handle null even on
        // valid input.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else if (jsonReader.peek() != JsonToken.BEGIN_OBJECT) {
            jsonReader.skipValue();
            return null;
        } else {
            jsonReader.beginObject();
            // Fields whose keys never appear keep their initial values: 0 or false for primitives,
            // and null for references.
            NotificationConfig notificationConfig = new NotificationConfig();
            while (jsonReader.hasNext()) {
                String nextName = jsonReader.nextName();
                // The case order differs from the write order; matching is by exact key text, so
                // JSON key order does not matter and case must match.
                switch (nextName) {
                    case "pnBatchMaxSize":
                        // readOrKeep is handed the field's current value, which on a fresh
                        // instance is 0, along with the reader.
                        notificationConfig.pnBatchMaxSize = CommonAdapters.IntAdapter.readOrKeep(jsonReader, notificationConfig.pnBatchMaxSize);
                        break;
                    case "pnPermissionConfig":
                        // Delegates the nested object to the registry adapter, whose result is
                        // stored as returned.
                        notificationConfig.pnPermissionConfig = this.permissionConfigAdapter.read(jsonReader);
                        break;
                    case "preferenceSyncInterval":
                        // LongAdapter.read returns a Long, so this boxed field can end up null.
                        notificationConfig.preferenceSyncInterval = CommonAdapters.LongAdapter.read(jsonReader);
                        break;
                    case "enableAwait":
                        notificationConfig.enableAwait = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.enableAwait);
                        break;
                    case "enableTickleDevEvent":
                        notificationConfig.enableTickleDevEvent = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.enableTickleDevEvent);
                        break;
                    case "scheduleExactAlarm":
                        notificationConfig.scheduleExactAlarm = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.scheduleExactAlarm);
                        break;
                    case "connektUrl":
                        notificationConfig.connektUrl = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "intervalInSeconds":
                        notificationConfig.intervalInSeconds = CommonAdapters.LongAdapter.read(jsonReader);
                        break;
                    case "dgBatchEnabled":
                        notificationConfig.dgBatchEnabled = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.dgBatchEnabled);
                        break;
                    case "connektApiKey":
                        notificationConfig.connektApiKey = TypeAdapters.STRING.read(jsonReader);
                        break;
                    case "expiryWindowStartTaskRangeSeconds":
                        // Reads the primitive long through NumberAdapter, passing the current
                        // value as with the int and boolean fields.
                        notificationConfig.expiryWindowStartTaskRangeSeconds = CommonAdapters.NumberAdapter.readOrKeep(jsonReader, notificationConfig.expiryWindowStartTaskRangeSeconds);
                        break;
                    case "connektBatchEnabled":
                        notificationConfig.connektBatchEnabled = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.connektBatchEnabled);
                        break;
                    case "allowedFCMEvents":
                        // Matches the write-side key "allowedFCMEvents"; a key spelled like the
                        // field, "allowedFcmEvents", falls to default and is skipped.
                        notificationConfig.allowedFcmEvents = this.allowedFcmEventsAdapter.read(jsonReader);
                        break;
                    case "pnBatchMaxQueueSize":
                        notificationConfig.pnBatchMaxQueueSize = CommonAdapters.IntAdapter.readOrKeep(jsonReader, notificationConfig.pnBatchMaxQueueSize);
                        break;
                    case "pnBatchTimeout":
                        notificationConfig.pnBatchTimeout = CommonAdapters.IntAdapter.readOrKeep(jsonReader, notificationConfig.pnBatchTimeout);
                        break;
                    case "channelGroupList":
                        // The list adapter reads each element through the Gson-supplied group
                        // adapter, into a list built by ArrayListFactory.
                        notificationConfig.channelGroupList = this.channelGroupListAdapter.read(jsonReader);
                        break;
                    case "updateCurrentDailyTask":
                        notificationConfig.updateCurrentDailyTask = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.updateCurrentDailyTask);
                        break;
                    case "taskRequiresCharging":
                        notificationConfig.taskRequiresCharging = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.taskRequiresCharging);
                        break;
                    case "channelInfoList":
                        notificationConfig.channelInfoList = this.channelInfoListAdapter.read(jsonReader);
                        break;
                    case "isExactTimerAlarm":
                        notificationConfig.isExactTimerAlarm = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.isExactTimerAlarm);
                        break;
                    case "enableDailyTask":
                        notificationConfig.enableDailyTask = CommonAdapters.BooleanAdapter.readOrKeep(jsonReader, notificationConfig.enableDailyTask);
                        break;
                    case "pnBatchMaxRetryCount":
                        notificationConfig.pnBatchMaxRetryCount = CommonAdapters.IntAdapter.readOrKeep(jsonReader, notificationConfig.pnBatchMaxRetryCount);
                        break;
                    case "pnBatchTrimToSize":
                        notificationConfig.pnBatchTrimToSize = CommonAdapters.IntAdapter.readOrKeep(jsonReader, notificationConfig.pnBatchTrimToSize);
                        break;
                    default:
                        // Unknown keys are skipped value and all. For example
                        // {"foo":{"a":[1,2]},"pnBatchMaxSize":5} skips the whole foo object and
                        // then reads pnBatchMaxSize.
                        jsonReader.skipValue();
                        break;
                }
            }
            // endObject consumes the closing brace so the reader is positioned after this object
            // for the enclosing adapter.
            jsonReader.endObject();
            return notificationConfig;
        }
    }
}
