/*
 * Records host strings in a process-wide set that holds at most 20 distinct entries and evicts the
 * earliest-inserted one when a new host arrives while full. addToUrlList forwards to
 * BoundedSet.add, which is synchronized, so concurrent callers update the hash set and the
 * insertion list together.
 */
package app.urls;

import java.util.HashSet;
import java.util.LinkedList;

public class UrlHistory {

    private static final BoundedSet<String> urlCache = new BoundedSet<>(20);

    public static void addToUrlList(String host) {
        urlCache.add(host);
    }

    // Holds up to maxSize distinct entries; the oldest one is evicted once full.
    static class BoundedSet<T> {
        private final int maxSize;
        private volatile HashSet<T> lookup;
        private volatile LinkedList<T> order;
        private int size;

        BoundedSet(int maxSize) {
            this.maxSize = maxSize;
            lookup = new HashSet<>(maxSize + 1);
            order = new LinkedList<>();
        }

        synchronized void add(T element) {
            // A duplicate returns early and keeps its old position, so eviction follows first
            // insertion, not most recent use.
            if (lookup.contains(element))
                return;
            // With maxSize 20, the 21st distinct host removes the head of order from both
            // structures, and size stays at 20.
            if (size == maxSize) {
                T oldest = order.getFirst();
                lookup.remove(oldest);
                order.remove();
            } else {
                size++;
            }
            order.add(element);
            lookup.add(element);
        }
    }

}
