/*
 * Converts CtaActionList objects to and from JSON objects that carry a single "actions" array.
 * Each element goes through the adapter Gson supplies for PulldownActionTypeAdapter's token. The
 * constructor resolves that element adapter once and wraps it in a list adapter, which both read
 * and write reuse. Reading tolerates null, non-object values and unknown keys, and writing always
 * emits the "actions" key.
 */
package com.flipkart.mapi.model.notification.data.pulldown;

import adapters.CommonAdapters;
import app.cta.CtaActionList;
import app.cta.CtaButton;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

public final class PulldownActionListTypeAdapter extends TypeAdapter<CtaActionList> {
  public static final TypeToken<CtaActionList> typeToken = TypeToken.get(CtaActionList.class);

  private final TypeAdapter<CtaButton> actionAdapter;
  private final TypeAdapter<ArrayList<CtaButton>> actionListAdapter;

  public PulldownActionListTypeAdapter(Gson gson) {
    actionAdapter = gson.getAdapter(PulldownActionTypeAdapter.typeToken);
    // The list adapter is built on top of actionAdapter, so actionAdapter has to be assigned
    // first.
    actionListAdapter = new CommonAdapters.ListAdapter<>(actionAdapter, new CommonAdapters.ArrayListConstructor<>());
  }

  @Override
public CtaActionList read(JsonReader reader) throws IOException {
    JsonToken token = reader.peek();
    if (JsonToken.NULL == token) {
      reader.nextNull();
      return null;
    }
    // A value that is neither null nor an object is consumed with skipValue and mapped to null.
    // This keeps the reader from stopping mid-value for whoever called it.
    if (JsonToken.BEGIN_OBJECT != token) {
      reader.skipValue();
      return null;
    }

    reader.beginObject();
    CtaActionList result = new CtaActionList();

    while (reader.hasNext()) {
      String name = reader.nextName();
      switch (name) {
        // A repeated "actions" key replaces the earlier list. Example:
        // {"actions":[{"title":"A"}],"x":1} yields one button titled A, and "x" falls to the
        // default branch and is skipped.
        case "actions": {
          result.actions = actionListAdapter.read(reader);
          break;
        }
        default: {
          reader.skipValue();
        }
      }
    }

    reader.endObject();
    return result;
  }

  @Override
  public void write(final JsonWriter out, final CtaActionList value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    out.name("actions");
      ArrayList<CtaButton> actionsTmp = value.actions;
    // A null list writes an explicit null after the name. JsonWriter drops both the name and the
    // null when its serializeNulls flag is off.
    if (null != actionsTmp) {
      actionListAdapter.write(out, actionsTmp);
    } else {
      out.nullValue();
    }

    out.endObject();
  }
}
