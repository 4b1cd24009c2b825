/*
 * Adds and removes placeholders held by WeakReference, which alone does not prevent their
 * collection.
 */
package app.placeholder;

import java.lang.ref.WeakReference;

public interface PlaceholderRegistry {
    void addPlaceholder(WeakReference<Placeholder> ref);
    void removePlaceholder(WeakReference<Placeholder> ref);
}
