/*
 * Keeps the current Context and notifies listeners whenever one is attached. A listener added
 * while a context is set gets it immediately, and attach notifies every registered listener. clear
 * drops only the context and keeps the listeners. The copy-on-write set ignores duplicate
 * listeners and lets listeners remove themselves during a notification.
 */
package app.context;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextRegistry {
    private final CopyOnWriteArraySet<ContextListener> listeners = new CopyOnWriteArraySet<>();
    private volatile Context context;

    public final void addListener(ContextListener listener) {
        Context current = context;
        if (current != null) {
            listener.onContextAvailable(current);
        }
        listeners.add(listener);
    }

    public final void clear() {
        context = null;
    }

    public final void attach(Context context) {
        this.context = context;
        for (ContextListener listener : listeners) {
            listener.onContextAvailable(context);
        }
    }

    public final Context getContext() {
        return context;
    }

    public final void removeListener(ContextListener listener) {
        listeners.remove(listener);
    }
}
