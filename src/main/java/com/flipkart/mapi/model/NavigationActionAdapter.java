/*
 * Converts NavigationActionData to and from a JSON object with a single key, "navigationAction",
 * whose value is handled by the RenderableAction adapter that the constructor gets from Gson. read
 * returns null for a JSON null or for any value that is not an object. It ignores unknown keys.
 * write always opens an object and writes the action, or null.
 */
package com.flipkart.mapi.model;

import com.flipkart.mapi.model.component.data.renderables.RenderableAction;
import app.response.NavigationActionData;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NavigationActionAdapter extends TypeAdapter<NavigationActionData> {
  public static final TypeToken<NavigationActionData> typeToken = TypeToken.get(NavigationActionData.class);
  private final TypeAdapter<RenderableAction> navigationActionAdapter;

  public NavigationActionAdapter(Gson gson) {
    final TypeToken<RenderableAction> component_$typeToken__ = TypeToken.get(RenderableAction.class);

    navigationActionAdapter = gson.getAdapter(component_$typeToken__);
  }

  @Override
  public NavigationActionData read(JsonReader reader) throws IOException {
    // Only an object is parsed. A null is consumed and a non-object is skipped, and both give
    // null.
    final JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    } else if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    final NavigationActionData result = new NavigationActionData();
    while (reader.hasNext()) {
      final String nextName = reader.nextName();
      switch (nextName) {
        case "navigationAction":
          // Later duplicates of "navigationAction" replace earlier ones. If the key is absent, the
          // field keeps its constructor default.
          result.navigationAction = navigationActionAdapter.read(reader);
          break;
        default:
          reader.skipValue();
          break;
      }
    }

    reader.endObject();

    return result;
  }

  @Override
  public void write(JsonWriter writer, NavigationActionData value) throws IOException {
    if (value == null) {
      writer.nullValue();
      return;
    }

    writer.beginObject();
    writer.name("navigationAction");

    final RenderableAction outValue = value.navigationAction;
    // A missing action is written as nullValue, so with serializeNulls off the output is just {}.
    if (outValue != null) {
      navigationActionAdapter.write(writer, outValue);
    } else {
      writer.nullValue();
    }

    writer.endObject();
  }
}
