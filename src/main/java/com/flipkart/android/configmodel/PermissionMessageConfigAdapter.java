/*
 * Streams PermissionConfig to and from a JSON object. The object holds title and message strings
 * for three disabled cases, a subscription success message and the permissionFlowEnabled flag.
 * read accepts any subset of these keys and returns null for a JSON null or a non-object. write
 * always emits all eight keys in one fixed order and sends null for absent strings.
 */
package com.flipkart.android.configmodel;


import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

/**
 * TypeAdapters for PermissionConfig
 */
public final class PermissionMessageConfigAdapter extends com.google.gson.TypeAdapter<PermissionConfig> {

  public static final TypeToken<PermissionConfig> typeToken = TypeToken.get(PermissionConfig.class);

  /**
   * No nested adapter is needed, so the Gson instance is ignored.
   */
  public PermissionMessageConfigAdapter(com.google.gson.Gson context) {
  }

  @Override
  public PermissionConfig read(com.google.gson.stream.JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken token = reader.peek();
    // A JSON null is consumed and returned as null.
    if (com.google.gson.stream.JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // Numbers, strings, booleans and arrays are skipped whole and also give null, so the
    // surrounding parse can go on.
    if (com.google.gson.stream.JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    PermissionConfig config = new PermissionConfig();
    // Each known key sets one field. Key order in the input does not matter, and a later duplicate
    // overwrites an earlier one.
    while (reader.hasNext()) {
      String _name = reader.nextName();
      switch (_name) {
        case "overallDisabledTitle":
          config.overallDisabledTitle = TypeAdapters.STRING.read(reader);
          break;
        case "channelDisabledTitle":
          config.channelDisabledTitle = TypeAdapters.STRING.read(reader);
          break;
        case "overallAndChannelDisabledTitle":
          config.overallAndChannelDisabledTitle = TypeAdapters.STRING.read(reader);
          break;
        case "overallDisabledMessage":
          config.overallDisabledMessage = TypeAdapters.STRING.read(reader);
          break;
        case "channelDisabledMessage":
          config.channelDisabledMessage = TypeAdapters.STRING.read(reader);
          break;
        case "overallAndChannelDisabledMessage":
          config.overallAndChannelDisabledMessage = TypeAdapters.STRING.read(reader);
          break;
        case "permissionFlowEnabled":
          // The field's current value is passed to BooleanAdapter as its second argument.
          config.permissionFlowEnabled = CommonAdapters.BooleanAdapter.read(reader, config.permissionFlowEnabled);
          break;
        case "successSubscriptionMessage":
          config.successSubscriptionMessage = TypeAdapters.STRING.read(reader);
          break;
        // Values under unrecognised keys are skipped, nested objects included.
        default:
          reader.skipValue();
          break;
      }
    }
    reader.endObject();
    // No field is checked, so {} gives an object whose strings are all null.
    return config;
  }

  @Override
  public void write(com.google.gson.stream.JsonWriter writer, PermissionConfig object) throws IOException {
    if (object == null) {
      writer.nullValue();
      return;
    }
    // Output order is fixed whatever the input order was. Each string follows the same pattern:
    // its value, or writer.nullValue() when it is absent.
    writer.beginObject();
    writer.name("overallDisabledTitle");
    String overallDisabledTitle = object.overallDisabledTitle;
    // With serializeNulls off, the JsonWriter drops both the name and the null value.
    if (overallDisabledTitle != null) TypeAdapters.STRING.write(writer, overallDisabledTitle);
    else writer.nullValue();
    writer.name("channelDisabledTitle");
    String channelDisabledTitle = object.channelDisabledTitle;
    if (channelDisabledTitle != null) TypeAdapters.STRING.write(writer, channelDisabledTitle);
    else writer.nullValue();
    writer.name("overallAndChannelDisabledTitle");
    String overallAndChannelDisabledTitle = object.overallAndChannelDisabledTitle;
    if (overallAndChannelDisabledTitle != null) TypeAdapters.STRING.write(writer, overallAndChannelDisabledTitle);
    else writer.nullValue();
    writer.name("overallDisabledMessage");
    String overallDisabledMessage = object.overallDisabledMessage;
    if (overallDisabledMessage != null) TypeAdapters.STRING.write(writer, overallDisabledMessage);
    else writer.nullValue();
    writer.name("channelDisabledMessage");
    String channelDisabledMessage = object.channelDisabledMessage;
    if (channelDisabledMessage != null) TypeAdapters.STRING.write(writer, channelDisabledMessage);
    else writer.nullValue();
    writer.name("overallAndChannelDisabledMessage");
    String overallAndChannelDisabledMessage = object.overallAndChannelDisabledMessage;
    if (overallAndChannelDisabledMessage != null) TypeAdapters.STRING.write(writer, overallAndChannelDisabledMessage);
    else writer.nullValue();
    writer.name("permissionFlowEnabled");
    // The flag is written directly with no null branch, so the key is always emitted.
    writer.value(object.permissionFlowEnabled);
    writer.name("successSubscriptionMessage");
    String successSubscriptionMessage = object.successSubscriptionMessage;
    if (successSubscriptionMessage != null) TypeAdapters.STRING.write(writer, successSubscriptionMessage);
    else writer.nullValue();
    writer.endObject();
  }

}
