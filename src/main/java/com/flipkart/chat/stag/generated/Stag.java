/*
 * Routes Gson adapter lookups to one StagFactory per package. The raw type of a request gives a
 * package name, which getSubFactory maps to an index, and getTypeAdapterFactory turns that index
 * into a lazily built, cached sub-factory. The package map fills only while lookups scan the three
 * anchor classes. Once all three are recorded, an unknown package returns null at once, and Gson
 * moves on to its other factories.
 */
package com.flipkart.chat.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class Stag {
  public static class Factory implements TypeAdapterFactory {
    /**
     * Maps a package name to a sub-factory index; it holds at most three entries, one per anchor
     * class.
     */
    private final HashMap<String, Integer> packageToIndexMap = new HashMap<String, Integer>(3);
    /**
     * Slot i caches the factory that createTypeAdapterFactory(i) builds; it stays null until first
     * needed.
     */
    private final TypeAdapterFactory[] typeAdapterFactoryArray = new TypeAdapterFactory[3];

    /**
     * Synchronized because a lookup changes both the map and the cache array. For example, a first
     * request for the invite package starts at case 0, records the profile and core packages at 0
     * and 1 without a match, then records invite at 2 and returns its factory.
     */
    private synchronized TypeAdapterFactory getSubFactory(String packageName) {
      Integer index = packageToIndexMap.get(packageName);
      if (null != index) {
        return getTypeAdapterFactory(index);
      }
      // Cases fall through so every package not yet registered is recorded while searching.
      switch (packageToIndexMap.size()) {
        case 0:
          TypeAdapterFactory factory = getTypeAdapterFactory(com.flipkart.chat.core.profile.ProfileParams.class, packageName, 0);
          if (null != factory) {
            return factory;
          }
        case 1:
          factory = getTypeAdapterFactory(com.flipkart.chat.core.ChatRegisterParams.class, packageName, 1);
          if (null != factory) {
            return factory;
          }
        case 2:
          factory = getTypeAdapterFactory(com.flipkart.chat.core.invite.GetTokenResponse.class, packageName, 2);
          if (null != factory) {
            return factory;
          }
        default:
          return null;
      }
    }

    /**
     * The index order here must match the anchor classes in getSubFactory.
     */
    private static TypeAdapterFactory createTypeAdapterFactory(int index) {
      switch (index) {
        case 0: 
          return new com.flipkart.chat.core.profile.StagFactory();
        case 1: 
          return new com.flipkart.chat.core.StagFactory();
        case 2: 
          return new com.flipkart.chat.core.invite.StagFactory();
        default: 
          return null;
      }
    }

    private TypeAdapterFactory getTypeAdapterFactory(int index) {
      TypeAdapterFactory typeAdapterFactory = typeAdapterFactoryArray[index];
      if (null == typeAdapterFactory) {
        typeAdapterFactory = createTypeAdapterFactory(index);
        typeAdapterFactoryArray[index] = typeAdapterFactory;
      }
      return typeAdapterFactory;
    }

    private TypeAdapterFactory getTypeAdapterFactory(Class<?> type, String packageName, int index) {
      final String currentPackageName = getPackageName(type);
      packageToIndexMap.put(currentPackageName, index);
      if (packageName.equals(currentPackageName)) {
        return getTypeAdapterFactory(index);
      }
      return null;
    }

    private static <T> String getPackageName(Class<T> clazz) {
      final String name = clazz.getName();
      final int index = name.lastIndexOf('.');
      // A class in the default package has no dot and gives null, which create treats as
      // unsupported.
      if (-1 == index) {
        return null;
      }
      return name.substring(0, index);
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      TypeAdapter<T> adapter = null;
      String packageName = getPackageName(type.getRawType());
      if (null != packageName) {
        TypeAdapterFactory subFactory = getSubFactory(packageName);
        if (null != subFactory) {
          adapter = subFactory.create(gson, type);
        }
      }
      return adapter;
    }
  }
}
