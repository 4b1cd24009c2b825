/*
 * Clears a JSON cache on a background thread when the user logs out, swallowing any exception
 * thrown while building or wiping the cache.
 */
package app.manager;

import android.content.Context;
import android.os.AsyncTask;

import com.flipkart.reacthelpersdk.modules.caching.JsonCache;

public class LogoutHandler {
    public static boolean enabled = true;

    public static void handleLogout(Context context) {
        // Runs on the shared AsyncTask pool, so handleLogout returns before the wipe finishes.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonCache cache = new JsonCache(context, "cache_details_datatable", 500, 60);
                    cache.wipeAll();
                } catch (Exception exception) {
                    // fail silently
                }
            }
        });
    }
}
