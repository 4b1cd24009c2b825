/*
 * Converts URINode trees to and from JSON objects. Each object has the inherited keys screenType,
 * constraints and meta, plus segment and childSegments. Children go through a list adapter that
 * wraps the adapter Gson returns for URINode, so nesting recurses to any depth, and segments use
 * Gson's adapter for URISegment. Writing always emits all five keys and writes null for unset
 * fields. Reading returns null for JSON null or non-object values and skips unknown keys.
 */
package com.flipkart.navigation.models.uri;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import adapters.CommonAdapters;

import com.google.gson.internal.bind.TypeAdapters;

import java.io.IOException;

/**
 * Gson TypeAdapter for com.flipkart.navigation.models.uri.URINode
 */
@SuppressWarnings({"all"})
public final class URINode$TypeAdapter extends TypeAdapter<URINode> {

  public static final com.google.gson.reflect.TypeToken<URINode> TYPE_TOKEN = com.google.gson.reflect.TypeToken.get(URINode.class);

  private final Gson mGson;
  private final TypeAdapter<java.util.List<String>> mStringListAdapter;
  private final TypeAdapter<java.util.Map<String, String>> mStringMapAdapter;
  private final TypeAdapter<URISegment> mUriSegmentAdapter;
  private final TypeAdapter<URINode> mUriNodeAdapter;
  private final TypeAdapter<java.util.List<URINode>> mUriNodeListAdapter;

  public URINode$TypeAdapter(Gson gson) {
    mGson = gson;
    mStringListAdapter = new CommonAdapters.ListAdapter(TypeAdapters.STRING, new CommonAdapters.ArrayListFactory());
    mStringMapAdapter = new CommonAdapters.MapAdapter(TypeAdapters.STRING, TypeAdapters.STRING, new CommonAdapters.MapConstructor());
    // Resolved through Gson, so segments are handled by whatever adapter Gson has registered for
    // URISegment.
    mUriSegmentAdapter = gson.getAdapter(com.flipkart.navigation.models.uri.URISegment$TypeAdapter.TYPE_TOKEN);
    // Child nodes use the URINode adapter Gson returns rather than this instance, so they get
    // whatever Gson has registered for URINode.
    mUriNodeAdapter = gson.getAdapter(TYPE_TOKEN);
    // List adapter whose element adapter is the Gson-supplied URINode adapter; it carries the
    // recursion into the children.
    mUriNodeListAdapter = new CommonAdapters.ListAdapter(mUriNodeAdapter, new CommonAdapters.ArrayListFactory());
  }

  @Override
  public void write(JsonWriter out, URINode value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    // The inherited fields are written first, then segment, then childSegments. Reading accepts
    // the keys in any order.
    out.beginObject();

    //screenType
    out.name("screenType");
    if (value.getScreenType() != null) {
      TypeAdapters.STRING.write(out, value.getScreenType());
    } else {
      out.nullValue();
    }

    //constraints
    out.name("constraints");
    if (value.getConstraints() != null) {
      mStringListAdapter.write(out, value.getConstraints());
    } else {
      out.nullValue();
    }

    //meta
    out.name("meta");
    if (value.getMeta() != null) {
      mStringMapAdapter.write(out, value.getMeta());
    } else {
      out.nullValue();
    }

    //segment
    out.name("segment");
    // A node with no segment still writes "segment": null.
    if (value.getSegment() != null) {
      mUriSegmentAdapter.write(out, value.getSegment());
    } else {
      out.nullValue();
    }

    //childSegments
    out.name("childSegments");
    if (value.getChildSegments() != null) {
      // Each child writes the same five keys. For example, a root with one leaf child writes
      // childSegments as a one-element array whose object has "childSegments": null.
      mUriNodeListAdapter.write(out, value.getChildSegments());
    } else {
      out.nullValue();
    }
    out.endObject();
  }

  @Override
  public URINode read(JsonReader in) throws IOException {
    final JsonToken peeked = in.peek();
    if (JsonToken.NULL == peeked) {
      in.nextNull();
      return null;
    }
    // A non-object value is consumed and read as null, so an invalid child inside an array becomes
    // a null list element.
    if (JsonToken.BEGIN_OBJECT != peeked) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    final URINode model = new URINode();
    while (in.hasNext()) {
      switch ((in.nextName())) {

        case "screenType": {
          model.setScreenType(TypeAdapters.STRING.read(in));
          break;
        }

        case "constraints": {
          model.setConstraints(mStringListAdapter.read(in));
          break;
        }

        case "meta": {
          model.setMeta(mStringMapAdapter.read(in));
          break;
        }

        case "segment": {
          model.setSegment(mUriSegmentAdapter.read(in));
          break;
        }

        case "childSegments": {
          // Reads each element through the URINode adapter, which descends into every level of the
          // tree.
          model.setChildSegments(mUriNodeListAdapter.read(in));
          break;
        }

        // Unknown keys are skipped at every level of the tree.
        default: in.skipValue();
      }
    }
    in.endObject();
    return model;
  }
}
