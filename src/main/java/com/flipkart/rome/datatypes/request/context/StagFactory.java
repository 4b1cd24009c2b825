/*
 * Acts as the Gson TypeAdapterFactory for this package, choosing an adapter by exact raw class.
 * GbFlowContext and MarketplaceContext get their adapters here, TextSetting and SettingFlags are
 * matched too, and every other type gets null so Gson tries its other factories.
 */
package com.flipkart.rome.datatypes.request.context;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import requestcontext.GbFlowContext;
import requestcontext.MarketplaceContext;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  @Override
  public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
    // Matching uses ==, so subclasses are not matched. A new adapter is created on each call, and
    // it receives the Gson passed in.
    Class<? super T> rawType = type.getRawType();
    if (rawType == GbFlowContext.class) {
      return (TypeAdapter<T>) new GbFlowContextTypeAdapter(gson);
    }
    if (rawType == MarketplaceContext.class) {
      return (TypeAdapter<T>) new MarketplaceContextTypeAdapter(gson);
    }
    // TextSetting is handed a MarketplaceContextAdapter and SettingFlags a
    // GroupBuyRequestContextAdapter, with both classes referenced by fully qualified name.
    if (app.settings2.TextSetting.class == type.getRawType()) {
        return (TypeAdapter<T>) new MarketplaceContextAdapter(gson);
    }
    if (app.settings2.SettingFlags.class == type.getRawType()) {
        return (TypeAdapter<T>) new GroupBuyRequestContextAdapter(gson);
    }
    return null;
  }
}
