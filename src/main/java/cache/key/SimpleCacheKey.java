/*
 * Cache key built on one non-null string, which is at once its uri string, its equality value and
 * its hash source.
 */
package cache.key;

import android.net.Uri;

import com.facebook.common.internal.Preconditions;

public class SimpleCacheKey implements CacheKey {

    final String key;

    public SimpleCacheKey(String key) {
        this.key = Preconditions.checkNotNull(key);
    }

    @Override
    public String getUriString() {
        return key;
    }

    @Override
    public boolean containsUri(Uri uri) {
        // Substring test, not equality: key "img/cat.jpg?w=2" contains uri "img/cat.jpg", so that
        // uri matches this key.
        return key.contains(uri.toString());
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof  SimpleCacheKey) {
            SimpleCacheKey other = (SimpleCacheKey)obj;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return key;
    }
}
