/*
 * Converts ChildrenRequest beans to and from JSON, and requires parentProductId and childrenList
 * in both directions. Each child is handled by the ProductRequest adapter obtained from Gson,
 * wrapped in a list adapter that is built once in the constructor. read consumes the whole object
 * before it checks the required fields. write checks each required field at the moment it would be
 * written.
 */
package com.flipkart.rome.datatypes.request;

import adapters.GsonAdapters;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import requests.ChildrenRequest;
import requests.ProductRequest;

import java.io.IOException;
import java.util.List;

public final class ChildrenRequestAdapter extends TypeAdapter<ChildrenRequest> {
  // The type token is resolved eagerly but not kept.
  static {
    TypeToken.get(ChildrenRequest.class);
  }

  private final TypeAdapter<ProductRequest> childAdapter;

  private final TypeAdapter<List<ProductRequest>> childrenListAdapter;

  public ChildrenRequestAdapter(Gson gson) {
    // Looked up through Gson by ProductRequestAdapter.TYPE_TOKEN, so each child uses whatever
    // adapter Gson has for ProductRequest.
    this.childAdapter = gson.getAdapter(ProductRequestAdapter.TYPE_TOKEN);
    this.childrenListAdapter = new GsonAdapters.CollectionAdapter<ProductRequest, List<ProductRequest>>(childAdapter, new GsonAdapters.ListFactory<ProductRequest>());
  }

  @Override
  public ChildrenRequest read(JsonReader in) throws IOException {
    JsonToken token = in.peek();
    if (JsonToken.NULL == token) {
      in.nextNull();
      return null;
    }

    if (JsonToken.BEGIN_OBJECT != token) {
      in.skipValue();
      return null;
    }

    in.beginObject();
    ChildrenRequest bean = new ChildrenRequest();

    while (in.hasNext()) {
      String name = in.nextName();

      switch (name) {
        case "parentProductId":
          bean.parentProductId = TypeAdapters.STRING.read(in);
          break;

        case "parentListingId":
          bean.parentListingId = TypeAdapters.STRING.read(in);
          break;

        case "childrenList":
          bean.childrenList = childrenListAdapter.read(in);
          break;

        case "pincode":
          bean.pincode = TypeAdapters.STRING.read(in);
          break;

        default:
          in.skipValue();
          break;
      }
    }
    in.endObject();
    // These checks run after endObject, so the reader has already moved past the whole object when
    // one fails. An explicit "parentProductId": null fails here in the same way as a missing key.
    if (null == bean.parentProductId) {
      throw new IOException("parentProductId cannot be null");
    }

    // For {"parentProductId":"p1"} the first check passes and this one throws, because
    // childrenList was never set.
    if (null == bean.childrenList) {
      throw new IOException("childrenList cannot be null");
    }

    return bean;
  }

  @Override
  public void write(JsonWriter out, ChildrenRequest value) throws IOException {
    if (null == value) {
      out.nullValue();
      return;
    }

    out.beginObject();

    // parentProductId is written first. If it is null, the exception comes after beginObject and
    // the name have been emitted, leaving the writer inside an unfinished object.
    out.name("parentProductId");
    String parentProductId = value.parentProductId;
    if (null != parentProductId) {
      TypeAdapters.STRING.write(out, parentProductId);
    }
    else {
      throw new IOException("parentProductId cannot be null");
    }

    out.name("parentListingId");
    String parentListingId = value.parentListingId;
    if (null != parentListingId) {
      TypeAdapters.STRING.write(out, parentListingId);
    }
    else {
      out.nullValue();
    }

    out.name("childrenList");
    List<ProductRequest> childrenList = value.childrenList;
    if (null != childrenList) {
      this.childrenListAdapter.write(out, childrenList);
    }
    else {
      // When this throws, parentProductId and parentListingId have already been written to the
      // output.
      throw new IOException("childrenList cannot be null");
    }

    out.name("pincode");
    String pincode = value.pincode;
    if (null != pincode) {
      TypeAdapters.STRING.write(out, pincode);
    }
    else {
      out.nullValue();
    }

    out.endObject();
  }
}
