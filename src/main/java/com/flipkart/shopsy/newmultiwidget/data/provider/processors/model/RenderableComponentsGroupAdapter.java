/*
 * Converts between JSON and SecondaryTypeAdapter objects, mapping only the "renderableComponents"
 * key to a list of ValueWrapper<Button2>. Elements go through the Gson-supplied adapter for that
 * wrapper type, inside a list adapter built once per instance. StagFactory returns this adapter
 * whenever Gson asks for SecondaryTypeAdapter.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors.model;

import wrapper.ValueWrapper;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.adapter.SecondaryTypeAdapter;
import app.model12.Button2;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * GSON TypeAdapter for Stag.
 */
public final class RenderableComponentsGroupAdapter extends TypeAdapter<SecondaryTypeAdapter> {

  private final TypeAdapter<ValueWrapper<Button2>> componentAdapter;
  private final TypeAdapter<List<ValueWrapper<Button2>>> listAdapter;

  static {
    TypeToken.get(SecondaryTypeAdapter.class);
  }

  @SuppressWarnings("unchecked")
  public RenderableComponentsGroupAdapter(Gson context) {
    // Resolved against the caller's Gson, so how each element is handled depends on the adapters
    // registered there.
    this.componentAdapter = context.getAdapter(
      (TypeToken<ValueWrapper<Button2>>) TypeToken.getParameterized(ValueWrapper.class, Button2.class));
    this.listAdapter = new CommonAdapters.ListAdapter<>(
      this.componentAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public SecondaryTypeAdapter read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    // A value that is neither null nor an object is skipped entirely and read as null, keeping the
    // stream aligned for the caller.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    SecondaryTypeAdapter result = new SecondaryTypeAdapter();

    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        // If the key repeats, the last list read replaces the earlier ones.
        case "renderableComponents":
          result.entries = listAdapter.read(in);
          break;
        default:
          // Unrecognised keys are consumed and ignored.
          in.skipValue();
      }
    }
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, SecondaryTypeAdapter src) throws IOException {
    if (null == src) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // Written even when the list is null, as an explicit JSON null.
    out.name("renderableComponents");
    List<ValueWrapper<Button2>> nodes = src.entries;
    if (null != nodes) {
      listAdapter.write(out, nodes);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
