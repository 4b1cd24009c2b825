package cache.key;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public final class CacheKeyHasher {

    /**
     * Get the hashed key for the given {@link CacheKey}.
     * 
     * @param key
     *               The cache key to generate the hashed key from.
     * @return The hashed key for the given cache key.
     */
    public static String getHashedKey(CacheKey key) {
        try {
            if (key instanceof MultiCacheKey) {
                return hashKey(((MultiCacheKey)key).getKeys().get(0));
            }
            else {
                return hashKey(key);
            }


        } catch (UnsupportedEncodingException e) {
            // This should never happen, but Java makes us handle it...
            throw new RuntimeException(e);
        }
    }

    public static List<String> getHashedKeys(CacheKey key) {
        try {
            List<String> hashedKeys;
            if (key instanceof MultiCacheKey) {
                List<CacheKey> keys = ((MultiCacheKey)key).getKeys();
                hashedKeys = new ArrayList<String>(keys.size());
                for (int i = 0; i < keys.size(); i++) {
                    hashedKeys.add(hashKey(keys.get(i)));
                }
            }
            else {
                hashedKeys = new ArrayList<>(1);
                hashedKeys.add(hashKey(key));
            }
            return hashedKeys;
        }
        catch (UnsupportedEncodingException e) {
            // This should never happen, but Java makes us handle it...
            throw new RuntimeException(e);
        }
    }

    private static String hashKey(CacheKey key) throws UnsupportedEncodingException {
        return com.facebook.common.util.SecureHashUtil.makeSHA1HashBase64(key.getUriString().getBytes("UTF-8"));
    }
}
