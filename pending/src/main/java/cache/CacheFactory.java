/*
 * Hands out either a cache that does nothing or a disk-backed cache bound to a Context.
 */
package cache;

import android.content.Context;

public class CacheFactory {
  public static Cache createNoOpCache() {
    return new NoOpCache();
  }

  public static Cache createCache(Context context) {
    return new DiskCache(context);
  }
}
