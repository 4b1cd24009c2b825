/*
 * Keeps VMs by page UID in a concurrent map and disposes each one on the UI thread once no page
 * references it. forceClearAllVMs moves VMs that are still referenced into a retired set instead
 * of disposing them. trimCache later disposes retired VMs whose references have dropped to zero.
 * Operations that iterate lock on the instance, while a single put or get relies on the concurrent
 * map alone.
 */
package com.flipkart.crossplatform;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VMCacheImpl implements VMCache {
    private ConcurrentHashMap<String, CrossPlatformVM> vmMap = new ConcurrentHashMap(3);
    private HashSet<CrossPlatformVM> retiredVMs = new HashSet();

    private void evictUnreferencedCachedVMs() {
        synchronized(this) {
            Iterator iterator = this.vmMap.keySet().iterator();

            while(iterator.hasNext()) {
                String pageUID = (String)iterator.next();
                CrossPlatformVM vm = this.vmMap.get(pageUID);
                if (vm != null && !vm.isVMReferenced()) {
                    this.disposeVMOnUiThread(vm);
                    iterator.remove();
                }
            }

        }
    }

    private void evictUnreferencedRetiredVMs() {
        synchronized(this) {
            Iterator iterator = this.retiredVMs.iterator();

            while(iterator.hasNext()) {
                CrossPlatformVM vm = (CrossPlatformVM)iterator.next();
                if (vm != null && !vm.isVMReferenced()) {
                    this.disposeVMOnUiThread(vm);
                    iterator.remove();
                }
            }

        }
    }

    private void disposeVMOnUiThread(final CrossPlatformVM vm) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            public void run() {
                vm.disposeInstance();
            }
        });
    }

    public void cacheCrossPlatformVM(String pageUID, CrossPlatformVM vm) {
        this.vmMap.put(pageUID, vm);
    }

    public void clearVMsOnActivityDestroy() {
        synchronized(this) {
            Iterator iterator = this.vmMap.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, CrossPlatformVM> entry = (Map.Entry)iterator.next();
                if (entry.getValue().isFinishing()) {
                    // Removes without disposing; a ConcurrentHashMap allows removal while its
                    // iterator is in use. ReactVM instances never match because their isFinishing
                    // is false.
                    this.vmMap.remove(entry.getKey());
                }
            }

        }
    }

    public void forceClearAllVMs() {
        synchronized(this) {
            // Example: with A referenced by one page and B by none, B is disposed here and A moves
            // to retiredVMs, to be disposed by a later trimCache after its page is destroyed.
            this.evictUnreferencedCachedVMs();
            this.retiredVMs.addAll(this.vmMap.values());
            this.vmMap.clear();
        }
    }

    public ConcurrentHashMap<String, CrossPlatformVM> getAllVMs() {
        // Returns the live map itself, so changes made by callers alter the cache.
        return this.vmMap;
    }

    public CrossPlatformVM getCrossPlatformVMForPage(String pageUID) {
        CrossPlatformVM crossPlatformVM = this.vmMap.get(pageUID);
        if (crossPlatformVM != null) {
            if (crossPlatformVM.isVMUsable()) {
                return crossPlatformVM;
            }

            // An unusable VM is disposed and removed, and null is returned as if none were cached.
            this.disposeVMOnUiThread(crossPlatformVM);
            this.vmMap.remove(pageUID);
        }

        return null;
    }

    public void trimCache(boolean fromActivity) {
        if (fromActivity) {
            this.evictUnreferencedRetiredVMs();
            this.evictUnreferencedCachedVMs();
        } else {
            this.evictUnreferencedRetiredVMs();
        }

    }
}
