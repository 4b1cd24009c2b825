/*
 * Converts PermissionConfig to and from a JSON object with Gson's streaming API, field by field
 * through the built-in string adapter and CommonAdapters' boolean helper. PushConfigAdapter
 * borrows this class's typeToken to look up a PermissionConfig adapter for its pnPermissionConfig
 * key.
 */
package com.flipkart.android.configmodel;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import adapters.CommonAdapters;

/**
 * Adapter for PermissionConfig, with seven string fields and one boolean. None of them are
 * required.
 */
public final class PermissionMessagesAdapter extends TypeAdapter<PermissionConfig> {

  /**
   * The PermissionConfig token, not one for this adapter class.
   */
  public static final com.google.gson.reflect.TypeToken<PermissionConfig> typeToken =
      com.google.gson.reflect.TypeToken.get(PermissionConfig.class);

  public PermissionMessagesAdapter(Gson gson) {
  }

  @Override public PermissionConfig read(JsonReader reader) throws IOException {
    JsonToken peek = reader.peek();
    // A JSON null is consumed and yields null; other non-object values are skipped and also yield
    // null.
    if (JsonToken.NULL == peek) {
      reader.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != peek) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    // Keys missing from the input leave whatever PermissionConfig's constructor set. Example:
    // {"permissionFlowEnabled":true} yields that flag set and the seven strings at their initial
    // values.
    PermissionConfig result = new PermissionConfig();
    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        case "overallDisabledTitle":
          // The string adapter maps a JSON null to null, so an explicit null clears a value read
          // earlier for the same key.
          result.overallDisabledTitle = TypeAdapters.STRING.read(reader);
          break;
        case "channelDisabledTitle":
          result.channelDisabledTitle = TypeAdapters.STRING.read(reader);
          break;
        case "overallAndChannelDisabledTitle":
          result.overallAndChannelDisabledTitle = TypeAdapters.STRING.read(reader);
          break;
        case "overallDisabledMessage":
          result.overallDisabledMessage = TypeAdapters.STRING.read(reader);
          break;
        case "channelDisabledMessage":
          result.channelDisabledMessage = TypeAdapters.STRING.read(reader);
          break;
        case "overallAndChannelDisabledMessage":
          result.overallAndChannelDisabledMessage = TypeAdapters.STRING.read(reader);
          break;
        case "permissionFlowEnabled":
          // The boolean helper receives the field's current value along with the reader.
          result.permissionFlowEnabled = CommonAdapters.PrimitiveBooleanAdapter.read(reader, result.permissionFlowEnabled);
          break;
        case "successSubscriptionMessage":
          result.successSubscriptionMessage = TypeAdapters.STRING.read(reader);
          break;
        // Skipping unknown keys keeps the reader positioned on the next name.
        default:
          reader.skipValue();
          break;
      }
    }
    // Consuming the closing brace hands the reader back to the caller positioned after this
    // object.
    reader.endObject();
    return result;
  }

  @Override public void write(JsonWriter writer, PermissionConfig value)
      throws IOException {
    // Null maps to JSON null, matching how read treats it.
    if (null == value) {
      writer.nullValue();
      return;
    }
    // All eight keys are written on each call, in the same order as read's cases; null strings
    // become explicit JSON nulls.
    writer.beginObject();
    writer.name("overallDisabledTitle");
    String overallDisabledTitle = value.overallDisabledTitle;
    if (null != overallDisabledTitle) {
      TypeAdapters.STRING.write(writer, overallDisabledTitle);
    } else {
      writer.nullValue();
    }
    writer.name("channelDisabledTitle");
    String channelDisabledTitle = value.channelDisabledTitle;
    if (null != channelDisabledTitle) {
      TypeAdapters.STRING.write(writer, channelDisabledTitle);
    } else {
      writer.nullValue();
    }
    writer.name("overallAndChannelDisabledTitle");
    String overallAndChannelDisabledTitle = value.overallAndChannelDisabledTitle;
    if (null != overallAndChannelDisabledTitle) {
      TypeAdapters.STRING.write(writer, overallAndChannelDisabledTitle);
    } else {
      writer.nullValue();
    }
    writer.name("overallDisabledMessage");
    String overallDisabledMessage = value.overallDisabledMessage;
    if (null != overallDisabledMessage) {
      TypeAdapters.STRING.write(writer, overallDisabledMessage);
    } else {
      writer.nullValue();
    }
    writer.name("channelDisabledMessage");
    String channelDisabledMessage = value.channelDisabledMessage;
    if (null != channelDisabledMessage) {
      TypeAdapters.STRING.write(writer, channelDisabledMessage);
    } else {
      writer.nullValue();
    }
    writer.name("overallAndChannelDisabledMessage");
    String overallAndChannelDisabledMessage = value.overallAndChannelDisabledMessage;
    if (null != overallAndChannelDisabledMessage) {
      TypeAdapters.STRING.write(writer, overallAndChannelDisabledMessage);
    } else {
      writer.nullValue();
    }
    writer.name("permissionFlowEnabled");
    // The boolean is written directly and has no null branch.
    writer.value(value.permissionFlowEnabled);
    writer.name("successSubscriptionMessage");
    String successSubscriptionMessage = value.successSubscriptionMessage;
    if (null != successSubscriptionMessage) {
      TypeAdapters.STRING.write(writer, successSubscriptionMessage);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
