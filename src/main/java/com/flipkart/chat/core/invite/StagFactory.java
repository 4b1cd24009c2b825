/*
 * Gson TypeAdapterFactory that gives out the stream adapters for the four invite models. A Gson
 * built with it reads and writes GetTokenResponse, UseTokenResponse, InviteData and
 * WaitListResponse through those adapters instead of reflection.
 */
package com.flipkart.chat.core.invite;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class StagFactory
  implements TypeAdapterFactory
{
  // Returns the generated adapter for the requested type, or null for types this factory does not handle
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken)
  {
    // Matching uses the exact raw class, so a subclass of one of these models gets null. A new
    // adapter is built on each call.
    Class<? super T> rawType = typeToken.getRawType();
    if (rawType == GetTokenResponse.class) {
      return (TypeAdapter<T>) new GetTokenResponse$TypeAdapter(gson);
    }
    if (rawType == UseTokenResponse.class) {
      return (TypeAdapter<T>) new UseTokenResponse$TypeAdapter(gson);
    }
    if (rawType == InviteData.class) {
      return (TypeAdapter<T>) new InviteData$TypeAdapter(gson);
    }
    if (rawType == WaitListResponse.class) {
      return (TypeAdapter<T>) new WaitListResponse$TypeAdapter(gson);
    }
    return null;
  }
}
