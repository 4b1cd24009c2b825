/*
 * Cache key wrapping one non-null object, with equality, hash and disk digest all taken from that
 * object.
 */
package app.cache.key;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = Preconditions.checkNotNull(object);
    }

    public boolean equals(Object obj) {
        if (obj instanceof ObjectKey) {
            return this.object.equals(((ObjectKey) obj).object);
        }
        return false;
    }

    public int hashCode() {
        return this.object.hashCode();
    }

    public String toString() {
        return "ObjectKey{object=" + this.object + "}";
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Digests the object's toString text in the Key charset, so two objects with the same text
        // share a disk entry even when equals says they differ.
        messageDigest.update(this.object.toString().getBytes(CHARSET));
    }
}
