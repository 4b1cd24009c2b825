/*
 * Converts a LockinAction to and from a JSON object with a required string "type" and an optional
 * "landingPageAction", whose contents are handed to the action adapter that Gson supplies. read
 * walks the object key by key and checks the required field only after the closing brace. write
 * emits both keys in a fixed order and always includes landingPageAction, as a JSON null when it
 * is absent.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.lockin;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import com.flipkart.rome.datatypes.response.common.ActionAdapter;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import lockinaction.LockinAction;

import java.io.IOException;

public final class LockinActionTypeAdapter extends TypeAdapter<LockinAction> {
  public static final TypeToken<LockinAction> typeToken = TypeToken.get(LockinAction.class);
  private final TypeAdapter<RenderableAction> landingPageActionAdapter;

  public LockinActionTypeAdapter(Gson gson) {
    // Fetched once per adapter instance, so every read and write of landingPageAction reuses the
    // same Gson-provided action adapter.
    landingPageActionAdapter = gson.getAdapter(ActionAdapter.TYPE_TOKEN);
  }

  @Override
  public LockinAction read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    LockinAction object = new LockinAction();
    while (in.hasNext()) {
      String key = in.nextName();
      switch (key) {
        case "type":
          object.type = TypeAdapters.STRING.read(in);
          break;
        case "landingPageAction":
          object.landingPageAction = landingPageActionAdapter.read(in);
          break;
        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // Checked only after endObject, so a missing type is reported once the whole object has been
    // consumed; for example {"other":1} skips "other" and then throws here.
    if (object.type == null) {
      throw new IOException("type cannot be null");
    }
    return object;
  }

  @Override
  public void write(JsonWriter out, LockinAction value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    out.name("type");
    String typeValue = value.type;
    if (typeValue != null) {
      TypeAdapters.STRING.write(out, typeValue);
    } else {
      throw new IOException("type cannot be null");
    }
    out.name("landingPageAction");
    RenderableAction landingPageActionValue = value.landingPageAction;
    if (landingPageActionValue != null) {
      landingPageActionAdapter.write(out, landingPageActionValue);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
