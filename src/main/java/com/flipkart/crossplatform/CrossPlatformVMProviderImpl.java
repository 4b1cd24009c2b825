/*
 * Hands out VMs keyed by CrossPlatformViewParams.getCacheKey(), creating one per key and reporting
 * it to every view that asked in the meantime. fetchVMInstance and prerunVM look in VMCache first.
 * On a miss, createVM lets only the first request for a key start creation, while later requests
 * join that key's waiting list. Creation reports back through this object's instanceReady or
 * error. These forward to the callers' own provider callbacks, then either cache the VM and notify
 * the waiting views, or send them the error, and finally drop the key's list. A trim-memory
 * listener trims the cache off the calling thread.
 */
package com.flipkart.crossplatform;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.AsyncTask;

import app.chunks.ChunkQueuer;
import app.chunks.LatentChunksQueue;
import chunk.ChunkLoadListener;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlinx.coroutines.sync.Mutex;

/**
 * This class will used to provide access of a VM to a View.
 * It'll have concurrent structures so that multiple calls from multiple threads can be handled
 * It'll handle scenarios when (1) When a VM is already present on its data structure (2) when a VM is being created or not and return the VM in both scenarios
 */

public class CrossPlatformVMProviderImpl implements VMManager, VMProviderCallback {

    /**
     * The one-argument constructor fills this with a new VMCacheImpl.
     */
    private VMCache vmCache;
    /**
     * Holds the waiting view callbacks per cache key; a non-empty list marks a creation already
     * started. CopyOnWriteArrayList lets the notify loops iterate a snapshot while other threads
     * append.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<VMListener>> viewCallbacksByKey;
    /**
     * Holds the callers' own VMProviderCallbacks per key, filled by registerVmCallback. The values
     * are plain ArrayLists.
     */
    private ConcurrentHashMap<String,ArrayList<VMProviderCallback>> vmProviderCallbacksByKey;

    public CrossPlatformVMProviderImpl(Context context) {
        vmCache = new VMCacheImpl();
        this.viewCallbacksByKey = new ConcurrentHashMap<>(4);
        vmProviderCallbacksByKey = new ConcurrentHashMap<>(1);
        registerTrimMemoryListener(context);
    }

    public CrossPlatformVMProviderImpl(Context context,VMCache vmCache) {
        this.vmCache = vmCache;
        this.viewCallbacksByKey = new ConcurrentHashMap<>(4);
        vmProviderCallbacksByKey = new ConcurrentHashMap<>(1);
        registerTrimMemoryListener(context);
    }

    /**
     * Chunks are loaded only into a ReactVM, and only when the params carry a chunk provider.
     */
    private boolean needsChunkLoading(CrossPlatformVM crossPlatformVM, CrossPlatformViewParams params) {
        return crossPlatformVM instanceof ReactVM && params.getChunkProvider() != null;
    }

    interface VMCallback {
        void callback(VMProviderCallback callback);
    }

    /**
     * Returns a VM only when a live cached VM needs no chunks and optimised init is enabled. Every
     * other path returns null, and the VM reaches the view later through its VMListener. A cached
     * VM that is not alive is handled like a miss.
     */
    @Override
    public CrossPlatformVM fetchVMInstance(final CrossPlatformViewParams cpViewParams,Mutex mutex) {

        //FETCH EXISTING CPVM-INSTANCE IF IT'S PRESENT
        CrossPlatformVM crossPlatformVM = vmCache.getCrossPlatformVMForPage(cpViewParams.getCacheKey());


        //Get a VM instance
        if (crossPlatformVM != null && crossPlatformVM.isAlive()) {
            final VMListener viewCallback = cpViewParams.getViewCallback();
            if (!needsChunkLoading(crossPlatformVM, cpViewParams)) {
                //if optimised vm init is running, we return vm instance otherwise we invoke viewCallback
                if (cpViewParams.isOptimisedVmInitEnabled()) {
                    return crossPlatformVM;
                } else {
                    notifyViewReady(viewCallback, crossPlatformVM);
                    return null;
                }
            } else {
                // The cast matches needsChunkLoading, which is true only for a ReactVM.
                loadChunksAndNotify(cpViewParams, (ReactVM) crossPlatformVM, viewCallback);
            }
        }else {
            //create and notify
            createVM(cpViewParams,mutex);
        }
        return null;
    }

    /**
     * Chunks are queued under the cache key before creation starts, and instanceReady later asks
     * ChunkQueuer for latent chunks under the same key. "REACT_NATIVE" in any letter case selects
     * a React VM, built through LayoutParamsAdapter when a mutex is given. Any other type, null
     * included, builds a WebVM.
     */
    private void createVM(CrossPlatformViewParams crossPlatformViewParams,Mutex mutex) {
        if (crossPlatformViewParams.getChunkProvider() != null) {
            ChunkQueuer.INSTANCE.queueChunks(crossPlatformViewParams.getCacheKey(), crossPlatformViewParams.getChunkProvider());
        }
        // A false result means creation for this key has already started, so this request only
        // waits on it.
        if (enqueueViewCallback(crossPlatformViewParams)) {
            if ("REACT_NATIVE".equalsIgnoreCase(crossPlatformViewParams.getCrossPlatformViewType())) {
                if(mutex!=null){
                    LayoutParamsAdapter.INSTANCE.createInstanceSync(mutex,crossPlatformViewParams);

                }else {
                    ReactVM.createNewInstance(crossPlatformViewParams);
                }
            } else {
                WebVM.createNewInstance(crossPlatformViewParams);
            }
        }
    }

    /**
     * @return true if view is enqueued and callback registered, else returns false
     */
    private boolean enqueueViewCallback(CrossPlatformViewParams cpViewParams) {
        // On the first request for a key, a new list is created and the caller's provider callback
        // is recorded. That callback is then replaced on the params with this provider, so
        // creation reports back here.
        List<VMListener> crossPlatformFragments = viewCallbacksByKey.get(cpViewParams.getCacheKey());
        if (crossPlatformFragments != null && crossPlatformFragments.size() > 0) {
            crossPlatformFragments.add(cpViewParams.getViewCallback());
            return false;
        }
        CopyOnWriteArrayList<VMListener> fragments = new CopyOnWriteArrayList<>();
        fragments.add(cpViewParams.getViewCallback());
        viewCallbacksByKey.put(cpViewParams.getCacheKey(), fragments);
        // This must come before setVmProviderCallback(this). registerVmCallback stores whatever
        // callback the params hold now. Swapped, this provider would register itself, and
        // instanceReady would call itself through invokeVmCallbacks without end.
        registerVmCallback(cpViewParams);
        cpViewParams.setVmProviderCallback(this);
        return true;
    }

    private List<VMProviderCallback> getVmProviderCallbacks(CrossPlatformViewParams cpViewParams){
        return vmProviderCallbacksByKey.get(cpViewParams.getCacheKey())!=null?vmProviderCallbacksByKey.get(cpViewParams.getCacheKey()):null;
    }

    /**
     * Registered on the application context, so it is not tied to one Activity.
     */
    private void registerTrimMemoryListener(Context context) {
        context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacks2() {

            // The trim runs on AsyncTask's thread pool rather than on the thread delivering the
            // memory callback.
            void trimCache(final boolean clearAll) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                    @Override
                    public void run() {
                        vmCache.trimCache(clearAll);
                    }
                });
            }

            @Override
            public void onTrimMemory(int level) {
                // The three listed levels clear the whole cache (clearAll true); every other level
                // trims with clearAll false.
                if (level == TRIM_MEMORY_COMPLETE || level == TRIM_MEMORY_RUNNING_CRITICAL || level == TRIM_MEMORY_RUNNING_LOW) {
                    trimCache(true);
                } else {
                    trimCache(false);
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
            }
        });
    }
    private static void notifyError(Exception e, CrossPlatformViewParams cpViewParams, VMProviderCallback callback) {
        callback.error(e, cpViewParams);
    }
    private static void notifyInstanceReady(CrossPlatformVM instance, CrossPlatformViewParams cpViewParams, VMProviderCallback callback) {
        callback.instanceReady(instance, cpViewParams);
    }

    private static void notifyVMReady(VMListener fragment, CrossPlatformVM instance) {
        fragment.onVMReady(instance);
    }

    /**
     * Handles a live cached ReactVM that still needs chunks. The view callback is also recorded
     * under the key, and the view is told the VM is ready once loadChunks reports all chunks
     * loaded. null goes where instanceReady passes the latent queue.
     */
    private void loadChunksAndNotify(final CrossPlatformViewParams cpViewParams, final ReactVM reactVM, final VMListener viewCallback) {
        enqueueViewCallback(cpViewParams);
        reactVM.loadChunks(cpViewParams, new ChunkLoadListener() {
            @Override
            public void allChunksLoadedInVM() {
                notifyViewReady(viewCallback, reactVM);
            }

            @Override
            public void chunkLoadError(Exception e) {

            }
        }, null);
    }

    /**
     * Provider callbacks hear of the instance first. Caching and notifying the views wait until
     * any latent chunks for the key have loaded, or happen at once when there are none.
     */
    @Override
    public void instanceReady(final CrossPlatformVM singleCrossPlatformVM, final CrossPlatformViewParams crossPlatformViewParams) {

        invokeVmCallbacks(crossPlatformViewParams, new VMCallback() {
            @Override
            public void callback(VMProviderCallback callback) {
                notifyInstanceReady(singleCrossPlatformVM, crossPlatformViewParams,callback);
            }
        });

        LatentChunksQueue pendingChunks = ChunkQueuer.INSTANCE.getLatentChunks(crossPlatformViewParams.getCacheKey());
        if (pendingChunks != null) {
            ReactVM reactVM = (ReactVM) singleCrossPlatformVM;
            reactVM.loadChunks(crossPlatformViewParams, new ChunkLoadListener() {
                @Override
                public void allChunksLoadedInVM() {
                    cacheAndNotify(singleCrossPlatformVM, crossPlatformViewParams);
                }

                @Override
                public void chunkLoadError(Exception e) {

                }
            }, pendingChunks);
        } else {
            cacheAndNotify(singleCrossPlatformVM, crossPlatformViewParams);
        }
    }

    /**
     * Caching before notifying means a view that fetches again from its callback finds the VM.
     * Clearing the params' provider callback detaches them from this provider. Dropping the key's
     * view list lets a later miss start a fresh creation.
     */
    private void cacheAndNotify(CrossPlatformVM crossPlatformVM, final CrossPlatformViewParams cpViewParams) {
        vmCache.cacheCrossPlatformVM(cpViewParams.getCacheKey(), crossPlatformVM);
        cpViewParams.setVmProviderCallback(null);
        ChunkQueuer.INSTANCE.flushLatentChunks(cpViewParams.getCacheKey());
        notifyAllViewCallbacks(cpViewParams, crossPlatformVM);
    }

    private void registerVmCallback(CrossPlatformViewParams cpViewParams){
        ArrayList<VMProviderCallback> vmProviderCallbacks = vmProviderCallbacksByKey.get(cpViewParams.getCacheKey());
        if(vmProviderCallbacks==null)
            vmProviderCallbacks = new ArrayList<>();
        vmProviderCallbacks.add(cpViewParams.getVmProviderCallback());
        vmProviderCallbacksByKey.put(cpViewParams.getCacheKey(),vmProviderCallbacks);
    }

    /**
     * onError runs on the calling thread, unlike the ready path, which is posted to the UI thread.
     * Null entries are skipped, and the key's list is removed so a later request can start
     * creation again.
     */
    private void notifyErrorAndClear(final Exception e, String cacheKey) {
        List<VMListener> viewCallbacks = viewCallbacksByKey.get(cacheKey);
        if (viewCallbacks != null) {
            for (VMListener callback : viewCallbacks) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
            viewCallbacksByKey.remove(cacheKey);
        }
    }

    private void notifyAllViewCallbacks(final CrossPlatformViewParams cpViewParams, final CrossPlatformVM crossPlatformVM) {
        String cacheKey = cpViewParams.getCacheKey();
        List<VMListener> viewCallbacks = viewCallbacksByKey.get(cacheKey);
        if (viewCallbacks != null) {
            for (VMListener callback : viewCallbacks) {
                notifyViewReady(callback, crossPlatformVM);
            }
            viewCallbacksByKey.remove(cacheKey);
        }
    }

    @Override
    public void clearVMsOnActivityDestroy() {
        vmCache.clearVMsOnActivityDestroy();
    }

    /**
     * Null entries, such as a request that had no callback set when it was registered, are
     * skipped.
     */
    private void invokeVmCallbacks(final CrossPlatformViewParams cpViewParams, VMCallback vmCallback){
        List<VMProviderCallback> callbacks = getVmProviderCallbacks(cpViewParams);
        if(callbacks!=null) {
            for (VMProviderCallback callback:callbacks){
                if(callback!=null){
                    vmCallback.callback(callback);
                }
            }
        }
    }

    /**
     * The error goes first to the callers' provider callbacks and then to every waiting view.
     * After that, the key has no pending list.
     */
    @Override
    public void error(final Exception e, final CrossPlatformViewParams cpViewParams) {

        invokeVmCallbacks(cpViewParams, new VMCallback() {
            @Override
            public void callback(VMProviderCallback callback) {
                notifyError(e, cpViewParams, callback);
            }
        });

        notifyErrorAndClear(e, cpViewParams.getCacheKey());
    }

    @Override
    public CrossPlatformVM fetchCachedVMInstance(CrossPlatformViewParams cpViewParams) {
        return vmCache.getCrossPlatformVMForPage(cpViewParams.getCacheKey());
    }

    @Override
    public void forceClearAllVMs() {
        vmCache.forceClearAllVMs();
    }

    /**
     * Only VMs already in the cache are paused; one still being created is not reached.
     */
    @Override
    public void pauseAllVMs(Activity activity) {
        Collection<CrossPlatformVM> allVMs = vmCache.getAllVMs().values();
            for (CrossPlatformVM vm : allVMs) {
                vm.forcePause(activity);
            }
    }

    /**
     * A null view callback is ignored; otherwise onVMReady is delivered on the UI thread.
     */
    private void notifyViewReady(final VMListener viewCallback, final CrossPlatformVM crossPlatformVM){
        if(viewCallback!=null) {
            UiThreadUtil.runOnUiThread(() ->
                    notifyVMReady(viewCallback, crossPlatformVM));
        }
    }

    /**
     * Unlike fetchVMInstance, any cached VM, alive or not, stops creation here, and no view is
     * told about an existing VM.
     */
    @Override
    public void prerunVM(CrossPlatformViewParams crossPlatformViewParams, Mutex mutex) {
        CrossPlatformVM crossPlatformVM = vmCache.getCrossPlatformVMForPage(crossPlatformViewParams.getCacheKey());
        if(crossPlatformVM==null){
            createVM(crossPlatformViewParams,mutex);
        }
    }

}
