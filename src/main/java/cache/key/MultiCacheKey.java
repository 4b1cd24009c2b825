/*
 * Composite cache key over an ordered list of child keys. Its uri string comes from the first
 * child, a uri matches if any child matches, and equality and hashing follow the list, so order
 * matters.
 */
package cache.key;

import android.net.Uri;

import java.util.List;

import com.facebook.common.internal.Preconditions;

public class MultiCacheKey implements CacheKey {

    final List<CacheKey> keys;

    public MultiCacheKey(List<CacheKey> keys) {
        this.keys = Preconditions.checkNotNull(keys);
    }

    @Override
    public String getUriString() {
        // Needs at least one child key, since get(0) throws on an empty list.
        return keys.get(0).getUriString();
    }

    @Override
    public boolean containsUri(Uri uri) {
        // Children may be composites themselves, so the search recurses through nested keys.
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).containsUri(uri)) return true;
        }

        return false;
    }

    public List<CacheKey> getKeys() {
        return keys;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof  MultiCacheKey) {
            MultiCacheKey other = (MultiCacheKey)obj;
            return keys.equals(other.keys);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public String toString() {
        return "MultiCacheKey:"+keys.toString();
    }
}
