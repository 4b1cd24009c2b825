package app.context;

import android.content.Context;

/**
 * Told by ContextRegistry when a context is attached.
 */
public interface ContextListener {
    void onContextAvailable(Context context);
}
