package app.cache.memory;

import cache.key.CacheKey;
import com.facebook.imagepipeline.image.EncodedImage;
import app.log2.Log2;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each CacheKey to an EncodedImage the cache owns. Stored values are clones made in put, and
 * the cache closes them when they are replaced, removed or cleared.
 */
public class InMemoryReferenceCache {
  private Map<CacheKey, EncodedImage> entries;

  private static final Class<?> TAG = InMemoryReferenceCache.class;

  private InMemoryReferenceCache() {
    this.entries = new HashMap<>();
  }

  public static InMemoryReferenceCache create() {
    return new InMemoryReferenceCache();
  }

  private synchronized void logCount() {
    Log2.verboseForClassFormat(TAG, "Count = %d", this.entries.size());
  }

  /**
   * Copies and empties the map under the lock, then closes the images outside it, so close() never
   * runs while the cache lock is held.
   */
  public void clear() {
    List<EncodedImage> values;
    synchronized(this) {
      values = new ArrayList<>(this.entries.values());
      this.entries.clear();
    }

    for(int index = 0; index < values.size(); ++index) {
      EncodedImage closeableReference = values.get(index);
      if (closeableReference != null) {
        closeableReference.close();
      }
    }
  }

  /**
   * An entry whose image is no longer valid is dropped here and reported as absent.
   */
  public synchronized boolean containsKey(CacheKey cacheKey) {
    Preconditions.checkNotNull(cacheKey);
    if (!this.entries.containsKey(cacheKey)) {
      return false;
    } else {
      EncodedImage reference = this.entries.get(cacheKey);
      synchronized(reference) {
        if (!EncodedImage.isValid(reference)) {
          this.entries.remove(cacheKey);
          Log2.warnForClassFormat(TAG, "Found closed reference %d for key %s (%d)", System.identityHashCode(reference), cacheKey.getUriString(), System.identityHashCode(cacheKey));
          return false;
        } else {
          return true;
        }
      }
    }
  }

  /**
   * Returns a new clone that the caller must close. A missing key or an invalid entry gives null,
   * and the invalid entry is removed.
   */
  public synchronized EncodedImage get(CacheKey cacheKey) {
    Preconditions.checkNotNull(cacheKey);
    EncodedImage reference = this.entries.get(cacheKey);
    if (reference != null) {
      synchronized(reference) {
        if (EncodedImage.isValid(reference)) {
          return EncodedImage.cloneOrNull(reference);
        }

        this.entries.remove(cacheKey);
        Log2.warnForClassFormat(TAG, "Found closed reference %d for key %s (%d)", System.identityHashCode(reference), cacheKey.getUriString(), System.identityHashCode(cacheKey));
        return null;
      }
    } else {
      return reference;
    }
  }

  public synchronized void put(CacheKey cacheKey, EncodedImage encodedImage) {
    Preconditions.checkNotNull(cacheKey);
    Preconditions.checkArgument(EncodedImage.isValid(encodedImage));
    // Stores a clone, so the caller still owns encodedImage and must close it. Any value this
    // replaces is closed.
    EncodedImage oldRef = this.entries.put(cacheKey, EncodedImage.cloneOrNull(encodedImage));
    EncodedImage.closeSafely(oldRef);
    this.logCount();
  }

  /**
   * Returns true only if the removed image still held a valid reference. It is closed either way,
   * outside the cache lock.
   */
  public boolean remove(CacheKey cacheKey) {
    Preconditions.checkNotNull(cacheKey);
    EncodedImage oldRef;
    synchronized(this) {
      oldRef = this.entries.remove(cacheKey);
    }

    if (oldRef == null) {
      return false;
    } else {
      try {
        return oldRef.isValid();
      } finally {
        oldRef.close();
      }
    }
  }

  // Removes the entry only when it holds the same underlying reference as encodedImage.
  public synchronized boolean replaceIfSame(CacheKey cacheKey, EncodedImage encodedImage) {
    Preconditions.checkNotNull(cacheKey);
    Preconditions.checkNotNull(encodedImage);
    Preconditions.checkArgument(EncodedImage.isValid(encodedImage));
    EncodedImage oldEncodedImage = this.entries.get(cacheKey);
    if (oldEncodedImage == null) {
      return false;
    } else {
      CloseableReference oldRef = oldEncodedImage.getByteBufferRef();
      CloseableReference newRef = encodedImage.getByteBufferRef();

      boolean flag;
      try {
        // Compares the underlying objects by identity, so two different wrappers around the same
        // data count as the same.
        if (oldRef == null || newRef == null || oldRef.get() != newRef.get()) {
          return false;
        }

        this.entries.remove(cacheKey);
        flag = true;
      } finally {
        // References obtained from getReference are closed on every path, including the early
        // false return.
        CloseableReference.closeSafely(newRef);
        CloseableReference.closeSafely(oldRef);
        EncodedImage.closeSafely(oldEncodedImage);
      }

      this.logCount();
      return flag;
    }
  }
}
