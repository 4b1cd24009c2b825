/*
 * Contract for a string-keyed store of CacheValue entries, with get, put and a release step.
 */
package cache;

import storage.CacheValue;

public interface Cache {
  CacheValue get(String key);
  void put(String key,  CacheValue cacheValue);
  void release();
}
