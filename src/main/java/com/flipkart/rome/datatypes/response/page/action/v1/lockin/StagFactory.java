/*
 * Gson factory that builds adapters for exactly two raw types, constructing a fresh one on each
 * matching call. For every other type it returns null, so Gson falls through to its next
 * registered factory.
 */
package com.flipkart.rome.datatypes.response.page.action.v1.lockin;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import lockinaction.LockinAction;

public final class StagFactory implements TypeAdapterFactory {
     @SuppressWarnings("unchecked")
     @Override
     public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
         Class<? super T> rawType = typeToken.getRawType();
         if (rawType == LockinAction.class) {
             return (TypeAdapter<T>)new LockinActionTypeAdapter(gson);
         }
         if (app.action.ActionWidget.class == typeToken.getRawType()) {
             return (TypeAdapter<T>) new LockinActionAdapter(gson);
         }
         return null;
     }
 }
