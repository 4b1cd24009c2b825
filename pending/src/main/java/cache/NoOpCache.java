/*
 * Cache that stores nothing: put and release do nothing and get always returns null, so every
 * lookup misses.
 */
package cache;

import storage.CacheValue;

public class NoOpCache implements Cache {
  @Override
  public CacheValue get(String key) {
    return null;
  }

  @Override
  public void put(String key, CacheValue cacheValue) {

  }

  @Override
  public void release() {

  }
}
