/*
 * Gson factory that routes each requested type to a factory for its package. create takes the
 * package from the raw type, and findFactory looks that package up in a package-to-index map.
 * getFactory builds the factory for an index on first use and caches it in an array. The map is
 * filled only once, while it is empty, by probing app.config.BundleConfig's package at index 0.
 * Types in any other package get null, so Gson tries its next factory.
 */
package com.flipkart.reacthelpersdk.stag.generated;

import com.flipkart.reacthelpersdk.models.StagFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class Stag {
  // Resolves the generated factory for a type's package, creating factories lazily by index.
  public static class Factory implements TypeAdapterFactory {
    /**
     * Package name to slot in factories; both hold a single entry because index 0 is the only one.
     */
    private final HashMap<String, Integer> indexByPackage;
    private final TypeAdapterFactory[] factories;
    {
      indexByPackage = new HashMap<String, Integer>(1);
      factories = new TypeAdapterFactory[1];
    }

    /**
     * Only index 0 yields a factory; any other index gives null, which getFactory would then cache
     * as null.
     */
    private static TypeAdapterFactory createFactory(int index) {
      switch (index) {
        case 0: return new StagFactory();
        default: return null;
      }
    }

    /**
     * The probe class's package is recorded before the comparison, so it stays mapped even when it
     * doesn't match; a factory is returned only on a match.
     */
    private TypeAdapterFactory tryFactory(Class<?> type, String pkg, int index) {
      String factoryPkg = packageOf(type);
      indexByPackage.put(factoryPkg, index);
      if (pkg.equals(factoryPkg)) {
        return getFactory(index);
      }
      return null;
    }

    /**
     * Synchronized because it reads and writes the shared map and array. Example: the first call
     * for package "x" finds the map empty and records "app.config" at index 0. It returns the
     * factory only if "x" is "app.config". Later calls skip the probe because the map is no longer
     * empty, so unmatched packages return null at once.
     */
    private synchronized TypeAdapterFactory findFactory(String pkg) {
      Integer index = indexByPackage.get(pkg);
      if (index != null) {
        return getFactory(index);
      }
      if (indexByPackage.size() == 0) {
        TypeAdapterFactory f;
        f = tryFactory(app.config.BundleConfig.class, pkg, 0);
        if (f != null) return f;
      }
      return null;
    }

    /**
     * For "a.b.C" this gives "a.b"; a class in the default package has no dot and gives null.
     */
    private static <T> String packageOf(Class<T> type) {
      String pack = type.getName();
      int lastDot = pack.lastIndexOf('.');
      return lastDot == -1 ? null : pack.substring(0, lastDot);
    }

    /**
     * Lazily creates and caches; it relies on the lock held by findFactory, its only caller path.
     */
    private TypeAdapterFactory getFactory(int index) {
      TypeAdapterFactory f = factories[index];
      if (f == null) {
        f = createFactory(index);
        factories[index] = f;
      }
      return f;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      Class<?> requestedType = type.getRawType();
      String pkg = packageOf(requestedType);
      // Default-package types can't be mapped, so they are declined.
      if (pkg == null) return null;
      TypeAdapterFactory f = findFactory(pkg);
      if (f != null) {
        return f.create(gson, type);
      }
      return null;
    }
  }
}
