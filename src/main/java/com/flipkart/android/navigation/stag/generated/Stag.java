/*
 * Routes Gson adapter requests to one of two StagFactory instances by the requested type's
 * package: the package of Forward maps to index 0 and the package of IDForward to index 1. create
 * derives the package, and findFactory resolves it to an index, registering packages in order the
 * first time they are needed. getFactory creates each factory once and caches it. findFactory is
 * synchronized, so the shared map and array are updated under one lock.
 */
package com.flipkart.android.navigation.stag.generated;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class Stag {

  public static class Factory implements TypeAdapterFactory {
    private final HashMap<String, Integer> indexByName = new HashMap<>(2);
    private final TypeAdapterFactory[] factories = new TypeAdapterFactory[2];

    private static TypeAdapterFactory createFactory(int index) {
      switch(index) {
        case 0:
          return new com.flipkart.navigation.directions.uri.StagFactory();
        case 1:
          return new com.flipkart.navigation.directions.typeargs.StagFactory();
        default:
          return null;
      }
    }

    private TypeAdapterFactory tryRegister(Class<?> clazz, String packageName, int index) {
      String clazzPackage = packageOf(clazz);
      indexByName.put(clazzPackage, index);
      if (packageName.equals(clazzPackage)) {
        return getFactory(index);
      }
      return null;
    }

    private synchronized TypeAdapterFactory findFactory(String packageName) {
      Integer index = indexByName.get(packageName);
      if (index != null) {
        return getFactory(index);
      }

      // Packages not registered yet are registered in order, falling through to the next one
      TypeAdapterFactory factory;
      // Entry starts at the first package not yet registered and falls through. For example, a
      // first request for IDForward's package records index 0, misses, then registers and returns
      // 1. A package matching neither leaves both registered and returns null.
      switch (indexByName.size()) {
        case 0:
          factory = tryRegister(com.flipkart.navigation.directions.uri.Forward.class, packageName, 0);
          if (factory != null) {
            return factory;
          }
        case 1:
          factory = tryRegister(com.flipkart.navigation.directions.typeargs.IDForward.class, packageName, 1);
          if (factory != null) {
            return factory;
          }
        default:
          return null;
      }
    }

    private static <T> String packageOf(Class<T> clazz) {
      String className = clazz.getName();
      int index = className.lastIndexOf('.');
      return index == -1 ? null : className.substring(0, index);
    }

    private TypeAdapterFactory getFactory(int index) {
      TypeAdapterFactory factory = factories[index];
      // The factory is created on first use only; later calls return the same instance.
      if (factory == null) {
        factory = createFactory(index);
        factories[index] = factory;
      }
      return factory;
    }

    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      String packageName = packageOf(type.getRawType());
      if (packageName == null) {
        return null;
      }
      TypeAdapterFactory factory = findFactory(packageName);
      return factory != null ? factory.create(gson, type) : null;
    }
  }
}
