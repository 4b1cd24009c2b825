/*
 * Supplies Gson type adapters for config model classes by routing each requested type, by its
 * package name, to one of nine per-package StagFactory instances. create takes the package of the
 * raw type, and findFactory maps it to an index, registering the known packages in a fixed order
 * as needed. getFactory then builds the factory at that index once and caches it. The
 * name-to-index map and the factory array are shared state, written only while findFactory holds
 * its lock.
 */
package com.flipkart.android.configmodel;

import java.util.HashMap;

public final class Stag {

  public static class Factory implements com.google.gson.TypeAdapterFactory {
    /**
     * Maps a package name to a factory index. Its size also tells findFactory how many packages
     * have been registered so far.
     */
    private final HashMap<String, Integer> indexByName = new HashMap<>(9);
    /**
     * Filled lazily by getFactory; slot i holds the factory built by createFactory(i).
     */
    private final com.google.gson.TypeAdapterFactory[] factories = new com.google.gson.TypeAdapterFactory[9];

    private static com.google.gson.TypeAdapterFactory createFactory(int index) {
      switch(index) {
        case 0:
          return new com.flipkart.android.configmodel.StagFactory();
        case 1:
          return new com.flipkart.android.configmodel.reactnative.StagFactory();
        case 2:
          return new com.flipkart.android.configmodel.webresource.StagFactory();
        case 3:
          return new com.flipkart.android.configmodel.lockin.StagFactory();
        case 4:
          return new com.flipkart.android.configmodel.virtualtryon.StagFactory();
        case 5:
          return new com.flipkart.android.configmodel.ads.StagFactory();
        case 6:
          return new com.flipkart.android.configmodel.image.StagFactory();
        case 7:
          return new com.flipkart.android.configmodel.tryonlooks.StagFactory();
        case 8:
          return new com.flipkart.android.configmodel.tracking.StagFactory();
        default:
          return null;
      }
    }

    private com.google.gson.TypeAdapterFactory tryRegister(Class<?> clazz, String packageName, int index) {
      String clazzPackage = packageOf(clazz);
      // The package is recorded even when it does not match, so the next findFactory call starts
      // past it.
      indexByName.put(clazzPackage, index);
      if (packageName.equals(clazzPackage)) {
        return getFactory(index);
      }
      return null;
    }

    private synchronized com.google.gson.TypeAdapterFactory findFactory(String packageName) {
      Integer index = indexByName.get(packageName);
      if (index != null) {
        return getFactory(index);
      }

      // Packages not registered yet are registered in order, falling through to the next one
      com.google.gson.TypeAdapterFactory factory;
      // Entry starts at the first unregistered package and falls through, registering each one in
      // turn until one matches. For example, a first request for the lockin package registers
      // indexes 0 to 3 and returns factory 3. A later request for AdConfig's package misses the
      // map, enters at case 4, registers 4 and matches at 5. A package that matches none registers
      // everything left and returns null.
      switch (indexByName.size()) {
        case 0:
          factory = tryRegister(com.flipkart.android.configmodel.AppConfig.class, packageName, 0);
          if (factory != null) {
            return factory;
          }
        case 1:
          factory = tryRegister(reactnative.ReactNativeConfig.class, packageName, 1);
          if (factory != null) {
            return factory;
          }
        case 2:
          factory = tryRegister(app.webconfig.WebResourceConfig.class, packageName, 2);
          if (factory != null) {
            return factory;
          }
        case 3:
          factory = tryRegister(com.flipkart.android.configmodel.lockin.LockInConfig.class, packageName, 3);
          if (factory != null) {
            return factory;
          }
        case 4:
          factory = tryRegister(com.flipkart.android.configmodel.virtualtryon.VirtualTryOnConfig.class, packageName, 4);
          if (factory != null) {
            return factory;
          }
        case 5:
          factory = tryRegister(ads4.AdConfig.class, packageName, 5);
          if (factory != null) {
            return factory;
          }
        case 6:
          factory = tryRegister(image.ImageConfig.class, packageName, 6);
          if (factory != null) {
            return factory;
          }
        case 7:
          factory = tryRegister(com.flipkart.android.configmodel.tryonlooks.TryOnLooksConfig.class, packageName, 7);
          if (factory != null) {
            return factory;
          }
        case 8:
          factory = tryRegister(tracking.ViewabilityConfig.class, packageName, 8);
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
      // For example, "a.b.Config" gives "a.b", and a class name with no dot gives null.
      return index == -1 ? null : className.substring(0, index);
    }

    private com.google.gson.TypeAdapterFactory getFactory(int index) {
      com.google.gson.TypeAdapterFactory factory = factories[index];
      if (factory == null) {
        factory = createFactory(index);
        factories[index] = factory;
      }
      return factory;
    }

    @Override public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson gson, com.google.gson.reflect.TypeToken<T> type) {
      String packageName = packageOf(type.getRawType());
      // Returning null tells Gson that this factory does not handle the type, so Gson asks the
      // next registered factory.
      if (packageName == null) {
        return null;
      }
      com.google.gson.TypeAdapterFactory factory = findFactory(packageName);
      return factory != null ? factory.create(gson, type) : null;
    }
  }
}
