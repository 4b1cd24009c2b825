package cache.key;

import android.net.Uri;

public interface CacheKey {

    /**
     * Returns the uri string
     */
    String getUriString();

    /**
     * Checks if the given uri is contained in this key.
     * For {@link SimpleCacheKey} this is true if the key uri is found.
     * For {@link MultiCacheKey} this is true if any of its child keys (which can also be other {@link MultiCacheKey} instances) match.
     * @param uri the uri to check for
     * @return true if the uri is found in this key
     */
    boolean containsUri(Uri uri);
}
