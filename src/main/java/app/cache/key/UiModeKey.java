/*
 * Cache key combining the package version key with the night-mode bits of the current
 * configuration, so cached items differ between light and dark mode. equals, hashCode and
 * updateDiskCacheKey all use both parts.
 */
package app.cache.key;

import java.util.Objects;
import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.res.Configuration;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeKey implements Key {
    private final int uiMode;
    private final Key delegateKey;

    private UiModeKey(int uiMode, Key delegateKey) {
        this.uiMode = uiMode;
        this.delegateKey = delegateKey;
    }

    public static Key forContext(Context context) {
        Key delegateKey = PackageKeys.keyFor(context);
        // Keeps only the night-mode bits and drops the rest, so changes in other uiMode bits reuse
        // the same key. For example, 0x21 becomes 0x20.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeKey(uiMode, delegateKey);
    }

    public boolean equals(Object obj) {
        if (obj instanceof UiModeKey) {
            UiModeKey other = (UiModeKey) obj;
            return this.uiMode == other.uiMode && this.delegateKey.equals(other.delegateKey);
        }
        return false;
    }

    public int hashCode() {
        return Objects.hash(this.delegateKey, this.uiMode);
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        this.delegateKey.updateDiskCacheKey(messageDigest);
        // Appends the mode as four big-endian bytes after the delegate's digest; a mode of 0x20
        // adds the bytes 00 00 00 20.
        messageDigest.update(ByteBuffer.allocate(4).putInt(this.uiMode).array());
    }
}
