/*
 * Gson adapter factory for the discount types. It compares the requested raw type with the known
 * classes and returns a new adapter on a match, or null so that Gson tries its next factory.
 */
package com.flipkart.rome.datatypes.response.basketOffers.discount;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import discount.DiscountOffer;
import discount.DiscountProgress;

public final class StagFactory implements TypeAdapterFactory {
   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // Only the raw class is compared, so generic parameters on the requested type do not affect
      // the match.
      Class<? super T> rawType = type.getRawType();
      
      {
         // Each match builds a new adapter, and Gson caches what a factory returns for each type
         // token.
         if (rawType == DiscountOffer.class) {
            return (TypeAdapter<T>) new DiscountOfferAdapter(gson);
         }
         if (rawType == DiscountProgress.class) {
            return (TypeAdapter<T>) new DiscountProgressAdapter(gson);
         }
      }
      if (app.metrics2.Interval.class == type.getRawType()) {
          return (TypeAdapter<T>) new DiscountAdapter(gson);
      }
      return null;
   }
}
