/*
 * Gives one shared object that implements ImageCompressionTask with every callback left empty, so
 * passing it wherever such a listener is required makes each notification do nothing.
 */
package app.cache.memory;

import cache.key.CacheKey;

public class NoOpCacheListener implements ImageCompressionTask {
  private static NoOpCacheListener instance;

  private NoOpCacheListener() {}

  /**
   * The instance is created on the first call. The synchronized modifier makes concurrent first
   * calls all receive the same instance rather than two.
   */
  public static synchronized NoOpCacheListener getInstance() {
    if (instance == null) {
      instance = new NoOpCacheListener();
    }
    return instance;
  }

  @Override
  public void onPrimaryPut() {

  }

  @Override
  public void registerPrimary(final CrossPlatformVM<?, ?> crossPlatformVM) {

  }

  @Override
  public void onPrimaryHit() {

  }

  @Override
  public void onPrimaryMiss() {

  }

  @Override
  public void registerSecondary(final CrossPlatformVM<?, ?> crossPlatformVM) {

  }

  @Override
  public void onKeyHit(final CacheKey cacheKey) {

  }

  @Override
  public void onSecondaryPut() {

  }

  @Override
  public void onKeyMiss(final CacheKey cacheKey) {

  }

  @Override
  public void onKeyFailure(final CacheKey cacheKey) {

  }

  @Override
  public void onSecondaryHit() {

  }

  @Override
  public void onKeyLookup(final CacheKey cacheKey) {

  }

  @Override
  public void onSecondaryMiss() {

  }

  @Override
  public void onLookupComplete() {

  }
}
