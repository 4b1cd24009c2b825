/*
 * Gson TypeAdapterFactory for this package that hands out a hand-written adapter for 15 model
 * classes and returns null for every other type. Selection compares the token's raw class by
 * identity, so a subclass or interface of a listed class gets no adapter here. Each call
 * constructs a new adapter and passes the Gson instance on. Adapters that depend on others, such
 * as StyleInfoAdapter in the other package, look those up through that Gson instance.
 */
package com.flipkart.rome.datatypes.response.page.v4.cyvaLor;

import model.ContentStub;
import model.ContentStub2;
import model.ContentStub3;
import model.CyvaLorItem2;
import model.CyvaLorPlaceholderA;
import model.CyvaLorPlaceholderB;
import models.CyvaLorResponse;
import models.CyvaLorText;
import model.LayoutParams;
import model.PointerContent;
import model.Spacing;
import model.TooltipContent;
import models.TrackingInfo;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
      // Only the raw class is used, so generic parameters of the token play no part in the choice.
      Class<? super T> rawType = typeToken.getRawType();
      // The == test is exact, so a class extending ContentStub falls through to the null at the
      // end.
      if (rawType == ContentStub.class) {
        return (TypeAdapter<T>) new ContentStubAdapter(gson);
      } else
      if (rawType == TrackingInfo.class) {
        return (TypeAdapter<T>) new TrackingInfoAdapter(gson);
      } else
      if (rawType == CyvaLorResponse.class) {
        // CyvaLorResponse is served by TooltipMapAdapter.
        return (TypeAdapter<T>) new TooltipMapAdapter(gson);
      } else
      if (rawType == CyvaLorText.class) {
        return (TypeAdapter<T>) new CyvaLorTextAdapter(gson);
      } else
      if (rawType == CyvaLorPlaceholderA.class) {
        return (TypeAdapter<T>) new CyvaLorPlaceholderAdapterA(gson);
      } else
      if (rawType == CyvaLorItem2.class) {
        return (TypeAdapter<T>) new CyvaLorItemAdapter(gson);
      } else
      if (rawType == PointerContent.class) {
        return (TypeAdapter<T>) new PointerContentAdapter(gson);
      } else
      if (rawType == ContentStub2.class) {
        return (TypeAdapter<T>) new ContentStub2Adapter(gson);
      } else
      if (rawType == Spacing.class) {
        return (TypeAdapter<T>) new SpacingAdapter(gson);
      } else
      if (rawType == CyvaLorPlaceholderB.class) {
        return (TypeAdapter<T>) new CyvaLorPlaceholderAdapterB(gson);
      } else
      if (rawType == LayoutParams.class) {
        return (TypeAdapter<T>) new LayoutParamsAdapter(gson);
      } else
      if (rawType == ContentStub3.class) {
        return (TypeAdapter<T>) new ContentStub3Adapter(gson);
      } else
      if (rawType == TooltipContent.class) {
        return (TypeAdapter<T>) new TooltipContentAdapter(gson);
      }
    // These two types are matched after the chain with fully qualified names. They are reached
    // only when none of the 13 earlier classes matched.
    if (models.CyvaLorEmptyValue.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new CyvaLorEmptyValueAdapter(gson);
    }
    if (models.CyvaLorEmptyPayload.class == typeToken.getRawType()) {
        return (TypeAdapter<T>) new CyvaLorEmptyPayloadAdapter(gson);
    }
    // Returning null tells Gson this factory does not handle the type, so Gson goes on to the next
    // registered factory.
    return null;
  }
}
