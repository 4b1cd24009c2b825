/*
 * Gson adapter factory that returns a new AccessTokenAdapter when the requested raw type is
 * AccessToken, and null otherwise so that Gson falls through to its other factories.
 */
package com.flipkart.rome.datatypes.response.blobio;

import blobio.AccessToken;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
   @Override
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<? super T> rawType = type.getRawType();
      
      {
         // The comparison uses the exact class, so a subclass of AccessToken does not match.
         if (rawType == AccessToken.class) {
            return (TypeAdapter<T>) new AccessTokenAdapter(gson);
         }
      }
      return null;
   }
}
