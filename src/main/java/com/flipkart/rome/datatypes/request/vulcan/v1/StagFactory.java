/*
 * Chooses an adapter by the exact raw class of the requested type and returns null for any other
 * type. Gson treats null as the factory declining, so the next registered factory is tried. Each
 * call builds a fresh adapter from the given Gson.
 */
package com.flipkart.rome.datatypes.request.vulcan.v1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import jalrimex.CardModel;
import jalrimex.CardWithOptionsModel;
import jalrimex.EmptyModel;
import jalrimex.ValueModel;

public final class StagFactory implements TypeAdapterFactory {
  public StagFactory() {
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // These three checks run first and return at once. Matching uses ==, so subclasses of the
    // listed classes fall through.
    if (app.model14.VulcanEmpty.class == type.getRawType()) {
        return (TypeAdapter<T>) new VulcanEmptyAdapter(gson);
    }
    if (app.model14.LinkData.class == type.getRawType()) {
        return (TypeAdapter<T>) new VulcanStatusAdapter(gson);
    }
    if (app.model14.ActionData.class == type.getRawType()) {
        return (TypeAdapter<T>) new DeviceInfoAdapter(gson);
    }
    Class<? super T> rawType = type.getRawType();
    TypeAdapter adapter = null;
    if(rawType == ValueModel.class) {
      adapter = new StatusAdapter(gson);
    } else if(rawType == EmptyModel.class) {
      adapter = new EmptyRequestAdapter(gson);
    } else if(rawType == CardModel.class) {
      adapter = new DeviceAdapter(gson);
    } else if(rawType == CardWithOptionsModel.class) {
      adapter = new DeviceTestsAdapter(gson);
    }

    // adapter stays null when no branch matched, which covers types such as String.
    return (TypeAdapter<T>) adapter;
  }
}
