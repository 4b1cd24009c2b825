/*
 * Contract for a store of VMs keyed by page UID, with lookup, caching, forced clearing,
 * activity-destroy clearing and trimming.
 */
package com.flipkart.crossplatform;

import java.util.concurrent.ConcurrentHashMap;

public interface VMCache {

    void clearVMsOnActivityDestroy();

    void forceClearAllVMs();

    ConcurrentHashMap<String, CrossPlatformVM> getAllVMs();

    CrossPlatformVM getCrossPlatformVMForPage(String pageUID);

    void cacheCrossPlatformVM(String pageUID, CrossPlatformVM vm);

    void trimCache(boolean fromActivity);
}
