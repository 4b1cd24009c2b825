/*
 * Maps page UIDs to fragments through weak references, so caching a fragment never keeps it from
 * being garbage collected. The map is created lazily on first access and dropped by clearAll,
 * after which the next access builds a fresh one.
 */
package com.flipkart.crossplatform;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FragmentCache {
    private Map<String, WeakReference<CrossPlatformFragment>> fragmentMap = null;

    public FragmentCache() {
    }

    private Map<String, WeakReference<CrossPlatformFragment>> getFragmentMap() {
        if (this.fragmentMap == null) {
            this.fragmentMap = new HashMap();
        }

        return this.fragmentMap;
    }

    public void clearAll() {
        if (this.fragmentMap != null && !this.fragmentMap.isEmpty()) {
            this.fragmentMap.clear();
            this.fragmentMap = null;
        }

    }

    public CrossPlatformFragment getCrossPlatformFragment(String pageUID) {
        WeakReference<CrossPlatformFragment> crossPlatformFragmentWeakReference = (WeakReference)this.getFragmentMap().get(pageUID);
        // Returns null both for an unknown UID and for a fragment already collected; the stale
        // entry stays in the map.
        return crossPlatformFragmentWeakReference != null ? crossPlatformFragmentWeakReference.get() : null;
    }

    public void putPage(String pageUID, CrossPlatformFragment page) {
        this.getFragmentMap().put(pageUID, new WeakReference(page));
    }

    public void removePage(String pageUID) {
        this.getFragmentMap().remove(pageUID);
    }
}
