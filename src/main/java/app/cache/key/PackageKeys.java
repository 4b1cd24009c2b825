/*
 * Builds and caches one cache key per package name from the installed app's version code. keyFor
 * checks the concurrent map first and builds a key only on a miss. buildKey reads the package
 * info, turns it into a version string and wraps it in an ObjectKey.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class PackageKeys {
    private static final ConcurrentMap<String, Key> keyCache = new ConcurrentHashMap();

    private static PackageInfo requirePackageInfo(Context context) {
        String packageName = context.getPackageName();
        try {
            PackageManager packageManager = context.getPackageManager();

            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached only when the package is not found; versionKey then falls back to a random UUID.
        return null;
    }

    private static String versionKey(PackageInfo packageInfo) {
        String key;
        if (packageInfo != null) {
            key = String.valueOf(packageInfo.versionCode);
        } else {
            key = UUID.randomUUID().toString();
        }
        return key;
    }

    public static Key keyFor(Context context) {
        String packageName = context.getPackageName();
        Key key = keyCache.get(packageName);

        if (key == null) {
            key = buildKey(context);
            // When two threads build a key at once, putIfAbsent keeps the first one stored and
            // both callers return it, so each package name maps to one key.
            Key toStore = keyCache.putIfAbsent(packageName, key);
            key = toStore != null ? toStore : key;
        }

        return key;
    }

    private static Key buildKey(Context context) {
        PackageInfo packageInfo = requirePackageInfo(context);

        String versionKey = versionKey(packageInfo);
        return new ObjectKey(versionKey);
    }
}
