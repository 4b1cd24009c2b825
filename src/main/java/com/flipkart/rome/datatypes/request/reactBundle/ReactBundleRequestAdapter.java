/*
 * Converts a ReactBundleRequest to and from a JSON object using Gson streaming. read fills the
 * object key by key and skips unknown keys. It hands clientBundleState to a list adapter built
 * once in the constructor, and after the closing brace rejects a missing or null environment,
 * namespace, platform, appVersion or deviceID. write emits the same six keys, fails on the same
 * required fields, and writes clientBundleState as JSON null when it is absent.
 */
package com.flipkart.rome.datatypes.request.reactBundle;

import adapters.CommonAdapters;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import reactbundlemodel.BundleInfo;
import reactbundlemodel.ReactBundleRequest;

import java.io.IOException;

public final class ReactBundleRequestAdapter extends TypeAdapter<ReactBundleRequest> {
  /**
   * Obtained from the Gson context, so whatever adapter Gson holds for BundleInfo decides how each
   * list element is encoded.
   */
  private final TypeAdapter<BundleInfo> bundleInfoAdapter;
  private final TypeAdapter<java.util.List<BundleInfo>> bundleInfoListAdapter;

  static {
    TypeToken.get(ReactBundleRequest.class);
  }

  public ReactBundleRequestAdapter(Gson context) {
    this.bundleInfoAdapter = context.getAdapter(BundleInfo.class);
    // The list adapter wraps the element adapter with an ArrayList factory, and read and write
    // share it for clientBundleState.
    this.bundleInfoListAdapter = new CommonAdapters.ListAdapter<>(this.bundleInfoAdapter,
        new CommonAdapters.ArrayListFactory<BundleInfo>());
  }

  @Override
  public ReactBundleRequest read(JsonReader reader) throws IOException {
    JsonToken nextToken = reader.peek();
    if (JsonToken.NULL == nextToken) {
      reader.nextNull();
      return null;
    }
    // Any non-object token, such as an array or a string, is consumed and mapped to null, which
    // leaves the reader just past that one value.
    if (JsonToken.BEGIN_OBJECT != nextToken) {
      reader.skipValue();
      return null;
    }
    reader.beginObject();
    ReactBundleRequest instance = new ReactBundleRequest();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Keys may come in any order, and a repeated key overwrites the earlier value. A JSON null
      // on a string key stores null, which then fails the checks below.
      switch (name) {
        case "environment": {
          instance.environment = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "namespace": {
          instance.namespace = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "platform": {
          instance.platform = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "appVersion": {
          instance.appVersion = TypeAdapters.STRING.read(reader);
          continue;
        }
        case "clientBundleState": {
          instance.clientBundleState = this.bundleInfoListAdapter.read(reader);
          continue;
        }
        case "deviceID": {
          instance.deviceID = TypeAdapters.STRING.read(reader);
          continue;
        }
        // An unknown key is skipped together with its whole value, nested objects included.
        default: {
          reader.skipValue();
          continue;
        }
      }
    }
    reader.endObject();
    // The checks run only after the object is fully consumed, in this order. For
    // {"environment":"prod"} environment passes and the error reported is the namespace one.
    // clientBundleState is never checked.
    if (instance.environment == null) {
      throw new IOException("environment cannot be null");
    }
    if (instance.namespace == null) {
      throw new IOException("namespace cannot be null");
    }
    if (instance.platform == null) {
      throw new IOException("platform cannot be null");
    }
    if (instance.appVersion == null) {
      throw new IOException("appVersion cannot be null");
    }
    if (instance.deviceID == null) {
      throw new IOException("deviceID cannot be null");
    }
    return instance;
  }

  @Override
  public void write(JsonWriter writer, ReactBundleRequest instance) throws IOException {
    if (instance == null) {
      writer.nullValue();
      return;
    }
    writer.beginObject();
    writer.name("environment");
    String environment = instance.environment;
    if (environment == null) {
      throw new IOException("environment cannot be null");
    }
    TypeAdapters.STRING.write(writer, environment);
    writer.name("namespace");
    String namespace = instance.namespace;
    if (namespace == null) {
      throw new IOException("namespace cannot be null");
    }
    TypeAdapters.STRING.write(writer, namespace);
    writer.name("platform");
    String platform = instance.platform;
    if (platform == null) {
      throw new IOException("platform cannot be null");
    }
    TypeAdapters.STRING.write(writer, platform);
    writer.name("appVersion");
    String appVersion = instance.appVersion;
    if (appVersion == null) {
      throw new IOException("appVersion cannot be null");
    }
    TypeAdapters.STRING.write(writer, appVersion);
    writer.name("deviceID");
    String deviceID = instance.deviceID;
    if (deviceID == null) {
      throw new IOException("deviceID cannot be null");
    }
    TypeAdapters.STRING.write(writer, deviceID);
    // clientBundleState comes last and its key is always written, with null when the list is
    // absent. read matches keys by name, so this order does not matter on the way back in.
    writer.name("clientBundleState");
    java.util.List<BundleInfo> clientBundleState = instance.clientBundleState;
    if (clientBundleState != null) {
      this.bundleInfoListAdapter.write(writer, clientBundleState);
    } else {
      writer.nullValue();
    }
    writer.endObject();
  }
}
