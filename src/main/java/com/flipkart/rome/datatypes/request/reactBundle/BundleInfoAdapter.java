/*
 * Converts BundleInfo to and from a JSON object with bundleName and bundleVersion. read requires
 * bundleName; if the bundleVersion key is absent, the field keeps whatever value the new
 * BundleInfo starts with. write always emits both keys and throws on a null bundleName.
 */
package com.flipkart.rome.datatypes.request.reactBundle;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import adapters.GsonAdapters;
import reactbundlemodel.BundleInfo;

import java.io.IOException;

public final class BundleInfoAdapter extends TypeAdapter<BundleInfo> {

  /**
   * This token is public so other adapters can ask Gson for the BundleInfo adapter;
   * ReactBundleStateAdapter passes it to gson.getAdapter.
   */
  public static final TypeToken<BundleInfo> typeToken = TypeToken.get(BundleInfo.class);

  public BundleInfoAdapter(Gson gson) {
  }

  @Override
  public BundleInfo read(JsonReader jr) throws IOException {
    JsonToken token = jr.peek();
    if (JsonToken.NULL == token) {
      jr.nextNull();
      return null;
    }
    if (JsonToken.BEGIN_OBJECT != token) {
      jr.skipValue();
      return null;
    }
    jr.beginObject();
    BundleInfo bundleInfo = new BundleInfo();
    while (jr.hasNext()) {
      String name = jr.nextName();
      switch (name) {
        case "bundleName": {
          bundleInfo.bundleName = TypeAdapters.STRING.read(jr);
          break;
        }
        case "bundleVersion": {
          // The field's current value is handed to GsonAdapters.IntegerAdapter2.read together with
          // the reader.
          bundleInfo.bundleVersion = GsonAdapters.IntegerAdapter2.read(jr, bundleInfo.bundleVersion);
          break;
        }
        default: {
          jr.skipValue();
          break;
        }
      }
    }
    jr.endObject();
    // {"bundleVersion":3} fails here, because bundleName never arrived.
    if (bundleInfo.bundleName == null) {
      throw new IOException("bundleName cannot be null");
    }
    return bundleInfo;
  }

  @Override
  public void write(JsonWriter jw, BundleInfo value) throws IOException {
    if (value == null) {
      jw.nullValue();
      return;
    }
    jw.beginObject();
    jw.name("bundleVersion");
    jw.value(value.bundleVersion);
    jw.name("bundleName");
    String bundleName = value.bundleName;
    if (bundleName != null) {
      TypeAdapters.STRING.write(jw, bundleName);
    } else {
      throw new IOException("bundleName cannot be null");
    }
    jw.endObject();
  }
}
