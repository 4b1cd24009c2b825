/*
 * Converts ErrorInfo objects to and from JSON field by field, using Gson's streaming reader and
 * writer. Seven fields are plain strings handled by Gson's built-in string adapter. The action
 * field goes to an adapter taken from the Gson instance once, at construction. Reading accepts
 * keys in any order and skips unknown ones, while writing emits eight fixed names in a fixed
 * order.
 */
package com.flipkart.mapi.model.referee;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.mapi.model.component.data.renderables.ScreenActionTypeAdapter;

import com.google.gson.internal.bind.TypeAdapters;

import error2.ErrorInfo;

import java.io.IOException;

public final class RefereeMessageAdapter extends TypeAdapter<ErrorInfo> {
  /**
   * Public so other adapters can ask a Gson instance for the ErrorInfo adapter, as
   * RefereeResponseAdapter does.
   */
  public static final com.google.gson.reflect.TypeToken<ErrorInfo> TOKEN = com.google.gson.reflect.TypeToken.get(ErrorInfo.class);

  private final TypeAdapter<RenderableAction> actionAdapter;

  public RefereeMessageAdapter(Gson context) {
    // Resolved through the Gson context, so whatever adapter that Gson has for the action token
    // handles nested action values; it is fetched once and reused for every read and write.
    this.actionAdapter = context.getAdapter(ScreenActionTypeAdapter.screenActionTypeToken);
  }

  @Override
  public ErrorInfo read(JsonReader reader) throws IOException {
    com.google.gson.stream.JsonToken jsonToken = reader.peek();
    if (JsonToken.NULL == jsonToken) {
      reader.nextNull();
      return null;
    }
    // Any other token, such as a string or array, is consumed and yields null rather than an
    // error, so the reader is left positioned after that value.
    if (!(JsonToken.BEGIN_OBJECT == jsonToken)) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ErrorInfo instance = new ErrorInfo();
    while (reader.hasNext()) {
      String s = reader.nextName();
      // If a key appears twice, the later value overwrites the earlier one; keys missing from the
      // JSON leave the field as the ErrorInfo constructor set it.
      switch (s) {
        case "title": {
          instance.title = TypeAdapters.STRING.read(reader);
          break;
        }
        case "primaryMessage": {
          instance.primaryMessage = TypeAdapters.STRING.read(reader);
          break;
        }
        case "secondaryMessage": {
          instance.secondaryMessage = TypeAdapters.STRING.read(reader);
          break;
        }
        case "actionMessage": {
          instance.actionMessage = TypeAdapters.STRING.read(reader);
          break;
        }
        case "image": {
          instance.image = TypeAdapters.STRING.read(reader);
          break;
        }
        case "action": {
          instance.action = actionAdapter.read(reader);
          break;
        }
        case "code": {
          instance.code = TypeAdapters.STRING.read(reader);
          break;
        }
        // The JSON key "campaign" fills the description field, and write uses the same name, so a
        // round trip keeps the value.
        case "campaign": {
          instance.description = TypeAdapters.STRING.read(reader);
          break;
        }
        // Unknown keys are skipped whole, including nested objects or arrays, so the loop stays
        // aligned on the next name.
        default:
          reader.skipValue();
      }
    }
    reader.endObject();
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ErrorInfo instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    // Each name is written even when its field is null; whether a name with a null value appears
    // in the output depends on the writer's serializeNulls setting.
    writer.name("title");
    if (instance.title != null) {
      TypeAdapters.STRING.write(writer, instance.title);
    } else {
      writer.nullValue();
    }
    writer.name("primaryMessage");
    if (instance.primaryMessage != null) {
      TypeAdapters.STRING.write(writer, instance.primaryMessage);
    } else {
      writer.nullValue();
    }
    writer.name("secondaryMessage");
    if (instance.secondaryMessage != null) {
      TypeAdapters.STRING.write(writer, instance.secondaryMessage);
    } else {
      writer.nullValue();
    }
    writer.name("actionMessage");
    if (instance.actionMessage != null) {
      TypeAdapters.STRING.write(writer, instance.actionMessage);
    } else {
      writer.nullValue();
    }
    writer.name("image");
    if (instance.image != null) {
      TypeAdapters.STRING.write(writer, instance.image);
    } else {
      writer.nullValue();
    }
    writer.name("action");
    if (instance.action != null) {
      actionAdapter.write(writer, instance.action);
    } else {
      writer.nullValue();
    }
    writer.name("code");
    if (instance.code != null) {
      TypeAdapters.STRING.write(writer, instance.code);
    } else {
      writer.nullValue();
    }
    writer.name("campaign");
    if (instance.description != null) {
      TypeAdapters.STRING.write(writer, instance.description);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }

}
