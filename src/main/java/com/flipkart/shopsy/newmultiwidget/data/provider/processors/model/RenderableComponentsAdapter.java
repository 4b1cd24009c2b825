/*
 * Converts between JSON and PrimaryTypeAdapter objects whose only mapped field is the list under
 * the key "renderableComponents". Each list element is read and written by the adapter Gson
 * supplies for ValueWrapper<Node>. That element adapter is wrapped in a list adapter built once in
 * the constructor. StagFactory creates this adapter when Gson asks for PrimaryTypeAdapter.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider.processors.model;

import wrapper.ValueWrapper;

import adapters.CommonAdapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.adapter.PrimaryTypeAdapter;
import app.model12.Node;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

/**
 * GSON TypeAdapter for Stag.
 */
public final class RenderableComponentsAdapter extends TypeAdapter<PrimaryTypeAdapter> {

  private final TypeAdapter<ValueWrapper<Node>> componentAdapter;
  private final TypeAdapter<List<ValueWrapper<Node>>> listAdapter;

  static {
    TypeToken.get(PrimaryTypeAdapter.class);
  }

  @SuppressWarnings("unchecked")
  public RenderableComponentsAdapter(Gson context) {
    // Looked up from the Gson instance passed in, so elements follow whatever adapter that
    // instance has for ValueWrapper<Node>.
    this.componentAdapter = context.getAdapter(
      (TypeToken<ValueWrapper<Node>>) TypeToken.getParameterized(ValueWrapper.class, Node.class));
    this.listAdapter = new CommonAdapters.ListAdapter<>(
      this.componentAdapter, new CommonAdapters.ArrayListFactory<>());
  }

  @Override
  public PrimaryTypeAdapter read(JsonReader in) throws IOException {
    JsonToken peek = in.peek();
    if (JsonToken.NULL == peek) {
      in.nextNull();
      return null;
    }
    // Any value that is not an object, such as an array or a string, is consumed whole so the
    // reader stays positioned after it, and it yields null instead of an error.
    if (JsonToken.BEGIN_OBJECT != peek) {
      in.skipValue();
      return null;
    }
    in.beginObject();
    PrimaryTypeAdapter result = new PrimaryTypeAdapter();

    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        // If the key appears more than once, the last list read replaces the earlier ones.
        case "renderableComponents":
          result.entries = listAdapter.read(in);
          break;
        // Unknown keys are skipped, so extra fields in the payload do not break parsing.
        default:
          in.skipValue();
      }
    }
    in.endObject();
    return result;
  }

  @Override
  public void write(JsonWriter out, PrimaryTypeAdapter src) throws IOException {
    if (null == src) {
      out.nullValue();
      return;
    }
    out.beginObject();

    // The key is always written; a null list becomes an explicit JSON null rather than an omitted
    // field.
    out.name("renderableComponents");
    List<ValueWrapper<Node>> nodes = src.entries;
    if (null != nodes) {
      listAdapter.write(out, nodes);
    } else {
      out.nullValue();
    }
    out.endObject();
  }
}
