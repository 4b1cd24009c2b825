package app.cache.memory;

/**
 * Computes weights for cache entries.
 */
public interface Weigher<V> {
  /**
   * Measures an entry's weight.
   */
  int weigh(V value);
}
