package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * Key that adds nothing to the digest. It is a singleton, so the default identity equality is
 * enough.
 */
public final class EmptySignature implements Key {
    private static final EmptySignature INSTANCE = new EmptySignature();

    public static EmptySignature getInstance() {
        return INSTANCE;
    }

    public String toString() {
        return "EmptySignature";
    }

    /**
     * Left empty on purpose so this key never changes a combined disk key.
     */
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private EmptySignature() {
    }
}
