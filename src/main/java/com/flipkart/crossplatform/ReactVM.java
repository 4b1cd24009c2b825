/*
 * Runs cross-platform pages on a React Native instance. createNewInstance configures a
 * ReactInstanceManagerBuilder. Outside debug mode a BundleLoader first resolves the JS bundle file
 * and records its framework version, and then ReactBuildTask builds the manager on the UI thread.
 * The VM reaches the caller only through the VMProviderCallback, once the React context exists.
 * Each startApplication mounts a ReactRootView and raises referenceCount, destroy lowers it, and
 * the caches use that count to decide disposal. loadChunks fetches extra script chunks through a
 * ChunkFileManager, loads them into the running CatalystInstance and records their versions in
 * chunkVersions.
 */
package com.flipkart.crossplatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import binaryfile.manager.BinaryFileManager;
import app.bundle3.BundleLoader;
import chunk.ChunkDownloader;
import chunk.ChunkLoadListener;
import chunk.ChunkLoader;
import app.chunks.ChunkFileManager;
import app.chunks.ChunkMetaDataTranspiler;
import app.chunks.LatentChunksQueue;
import app.manager.DependencyLocator;
import app.manager.ManagerLookup;
import reporting.BundleLoadCallback;
import reporting.BundleProvider;
import bundle.version.FrameworkAndChunkVersions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ReactVM extends CrossPlatformVM implements
        NativeModuleCallExceptionHandler {
  /**
   * Key of the nested Bundle whose contents seed the launch properties in startApplication.
   */
  private static final String PAGE_BUNDLE_NAME = "reactBundle";

  /**
   * The new VM is not returned; ReactBuildTask passes it on through
   * VMProviderCallback.instanceReady, and load failures go to that callback's error method.
   */
  public static void createNewInstance(CrossPlatformViewParams params) {
    ReactVM reactvm = new ReactVM();
    reactvm.initialize(params);
  }

  private ReactRootView rootView;
  private boolean usable;
  private boolean debugMode;
  /**
   * Number of pages mounted on this VM: startApplication raises it, and destroy lowers it unless
   * the view was replaced.
   */
  private int referenceCount;
  ReactInstanceManager reactInstanceManager;
  /**
   * Set by a successful bundle load and stays null in debug mode, which keeps getChunkFileManager
   * from creating a manager.
   */
  private Integer frameworkVersion = null;
  /**
   * Chunk name to loaded version; a chunk counts as loaded only once it has an entry here.
   */
  private Map<String, Integer> chunkVersions = new HashMap<>();
  private ChunkFileManager chunkFileManager;

  private void initReactInstance(final CrossPlatformViewParams params) {
    ReactInstanceManagerBuilder reactInstanceManagerBuilder = ReactInstanceManager.builder();
    reactInstanceManagerBuilder.setApplication(params.getApplication())
            .setUseDeveloperSupport(params.isDebugMode())
            .setJSMainModulePath("index")
            .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
            .setNativeModuleCallExceptionHandler(this);
    // Debug mode builds straight away with no bundle file set. Otherwise the build waits for the
    // asynchronous bundle lookup and never happens if that lookup fails.
    if (!params.isDebugMode()) {
      BundleProvider bundleProvider = params.getBundleProvider();
      Context context = params.getApplication().getApplicationContext();
      loadBundle(context, params, reactInstanceManagerBuilder, bundleProvider);
    } else {
      buildInstance(reactInstanceManagerBuilder, params);
    }
  }

  private ChunkFileManager getChunkFileManager(Context context, ChunkDownloader chunkDownloader) {
    // Created once, with the first downloader passed in; later calls reuse it whatever downloader
    // they give. Returns null until frameworkVersion is known.
    if (this.chunkFileManager == null && this.frameworkVersion != null) {
      ChunkMetaDataTranspiler chunkMetaDataTranspiler = new ChunkMetaDataTranspiler(chunkDownloader, frameworkVersion);
      this.chunkFileManager = new ChunkFileManager(context, chunkMetaDataTranspiler);
    }
    return this.chunkFileManager;
  }

  private void initialize(CrossPlatformViewParams params) {
    referenceCount = 0;
    params.getUserAgent();
    debugMode = params.isDebugMode();
    initReactInstance(params);
    // Set as soon as loading has been started, not when the instance is built; handleException
    // clears it.
    usable = true;
  }

  private void loadBundle(Context context, final CrossPlatformViewParams params,
          final ReactInstanceManagerBuilder reactInstanceManagerBuilder,
          final BundleProvider bundleProvider) {
    final BinaryFileManager binaryFileManager = ManagerLookup.Companion.getBinaryFileManager(context);
    final BundleLoader bundleLoader = new BundleLoader(context, binaryFileManager, bundleProvider);
    bundleLoader.getBundlePathForPage(params.getDusBundleName(), params.isExplicitRetry(),
            new BundleLoadCallback() {
              @Override
              public void onSuccess(String destPathForTheFile, Integer version) {
                frameworkVersion = version;
                // The build starts only after the bundle path and frameworkVersion are set, so
                // chunk loading can later create its ChunkFileManager.
                reactInstanceManagerBuilder.setJSBundleFile(destPathForTheFile);
                buildInstance(reactInstanceManagerBuilder, params);
              }

              @Override
              public void onError(Exception e) {
                // Errors go to the params' callback only, and usable stays true.
                reportLoadError(params, e);
              }
            });
  }

  private void buildInstance(final ReactInstanceManagerBuilder reactInstanceManagerBuilder, final CrossPlatformViewParams params) {
    // Posted to the UI thread whichever thread the bundle callback arrives on.
    UiThreadUtil.runOnUiThread(new ReactBuildTask(this, params, reactInstanceManagerBuilder));
  }

  private boolean areAllChunksLoaded(List<String> dependentChunks) {
    // An empty list counts as all loaded.
    for (String dependentChunk : dependentChunks) {
      boolean result = chunkVersions.get(dependentChunk) != null;
      if (!result) {
        return false;
      }
    }
    return true;
  }

  private void resumeHost(Activity activity, DefaultHardwareBackBtnHandler handler) {
    if (reactInstanceManager != null) {
      // Pausing first means each call goes through a fresh resume with the given activity and
      // back-button handler.
      reactInstanceManager.onHostPause();
      reactInstanceManager.onHostResume(activity, handler);
    }
  }

  private void reportLoadError(CrossPlatformViewParams params, Exception e) {
    if (params.getVmProviderCallback() != null) {
      params.getVmProviderCallback().error(e, params);
    }
  }

  public void destroy(ViewGroup view, boolean replaced) {
    // When the view was replaced the count stays as it is; only a real teardown lowers it.
    if (!replaced) {
      --referenceCount;
    }

    if (view instanceof ReactRootView) {
      view.setOnHierarchyChangeListener(null);
      ReactRootView reactRootView = (ReactRootView) view;
      reactRootView.unmountReactApplication();
    }

    // The root view is kept while another page still references the VM.
    if (!isVMReferenced()) {
      this.rootView = null;
    }
    this.canHandleBackPress = false;
  }

  public void disposeInstance() {
    super.disposeInstance();
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostPause();
      reactInstanceManager.onHostDestroy();
      reactInstanceManager.destroy();
    }
  }

  public void emitEvent(String eventName, WritableMap eventData) {
    // Events emitted before the React context exists are dropped silently.
    if (reactInstanceManager != null && reactInstanceManager.getCurrentReactContext() != null) {
      reactInstanceManager.getCurrentReactContext()
              .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
              .emit(eventName, eventData);
    }
  }

  public void forcePause(Activity activity) {
    if (reactInstanceManager != null) {
      reactInstanceManager.onHostPause(activity);
    }
  }

  public FrameworkAndChunkVersions getLoadedFrameworkAndChunkVersions() {
    return new FrameworkAndChunkVersions(frameworkVersion, chunkVersions);
  }

  public ReactContext getReactContext() {
    if (reactInstanceManager != null) {
      return reactInstanceManager.getCurrentReactContext();
    }
    return null;
  }

  public List<ReactPackage> getSolsaRa() {
    if (reactInstanceManager != null) {
      return reactInstanceManager.getPackages();
    }
    return null;
  }

  public View getView() {
    // startApplication adds this view before it is attached, and at that point getRootView returns
    // the ReactRootView itself.
    return this.rootView != null ? this.rootView.getRootView() : null;
  }

  public boolean handleBackPress() {
    // Once this returns false it stays false until onResume or startApplication sets the flag
    // again.
    if (this.canHandleBackPress && this.reactInstanceManager != null) {
      this.reactInstanceManager.onBackPressed();
    } else {
      this.canHandleBackPress = false;
    }
    return this.canHandleBackPress;
  }

  public void handleException(Exception exception) {
    this.usable = false;
    this.canHandleBackPress = false;
    Iterator<VMListener> subscriptionsIterator = subscribers.iterator();

    while(subscriptionsIterator.hasNext()) {
      VMListener subscriber = subscriptionsIterator.next();
      // Null subscribers are skipped, and the list is cleared afterwards so each listener hears of
      // a failure once.
      if (subscriber != null) {
        subscriber.onError(exception);
      }
    }

    subscribers.clear();
    // The VM manager clears every cached VM only when a React context exists. A build that failed
    // with an IOException leaves the manager null, so nothing is cleared.
    if (reactInstanceManager != null) {
      ReactContext context = reactInstanceManager.getCurrentReactContext();
      if (context != null) {
        Context applicationContext = context.getApplicationContext();
        VMManager vmManager = new DependencyLocator<>(applicationContext, VMManager.class)
                .find();
        if (vmManager != null) {
          vmManager.forceClearAllVMs();
        }
      }
    }
  }

  public boolean isAlive() {
    return this.reactInstanceManager != null;
  }

  public boolean isFinishing() {
    // Always false, so VMCacheImpl.clearVMsOnActivityDestroy never removes a ReactVM.
    return false;
  }

  public boolean isVMReferenced() {
    return this.referenceCount > 0;
  }

  public boolean isVMUsable() {
    return this.usable;
  }

  public void loadChunks(final CrossPlatformViewParams params,
          final ChunkLoadListener chunkLoadListener, LatentChunksQueue latentChunksQueue) {
    Application application = params.getApplication();
    List<ChunkLoader> chunkProviders = new ArrayList<>();
    final List<String> allDependentChunks = new ArrayList<>();

    // A latent queue supplies several chunk providers; without one, only the params' own provider
    // is used.
    if (latentChunksQueue != null) {
      chunkProviders.addAll(latentChunksQueue.getChunkProviders());
    } else {
      chunkProviders.add(params.getChunkProvider());
    }

    if (!chunkProviders.isEmpty()) {
      for (final ChunkLoader chunkProvider : chunkProviders) {
        List<String> dependentChunks = chunkProvider.dependentOnChunks();
        // allDependentChunks accumulates across providers, so completion checks cover every
        // provider handled so far.
        allDependentChunks.addAll(dependentChunks);
        ChunkFileManager chunkFileManager = getChunkFileManager(application, chunkProvider.getDownloader());
        if (chunkFileManager != null) {
          for (final String chunk : dependentChunks) {
            // Chunks already in chunkVersions are not fetched again.
            boolean result = chunkVersions.get(chunk) != null;
            if (!result) {
              chunkFileManager.getChunks(params.getDusBundleName(), chunk, params.isExplicitRetry(), new BundleLoadCallback() {
                private void loadScript(final CatalystInstance catalystInstance, final String filePath) {
                  catalystInstance.loadScriptFromFile(filePath, null, false);
                }

                @Override
                public void onSuccess(String destPathForTheFile, Integer version) {
                  // A chunk that arrives with no React context is dropped without recording its
                  // version or telling the listener.
                  if (reactInstanceManager == null || reactInstanceManager.getCurrentReactContext() == null) {
                    return;
                  }
                  final CatalystInstance catalystInstance = reactInstanceManager.getCurrentReactContext().getCatalystInstance();
                  // The script load is posted to the UI thread, while the version is recorded and
                  // the listener told at once, before the posted load has run.
                  UiThreadUtil.runOnUiThread(() -> loadScript(catalystInstance, destPathForTheFile));
                  chunkProvider.chunkLoaded(chunk, version);
                  chunkVersions.put(chunk, version);
                  if (areAllChunksLoaded(allDependentChunks)) {
                    chunkLoadListener.allChunksLoadedInVM();
                  }
                }

                @Override
                public void onError(Exception e) {
                  chunkLoadListener.chunkLoadError(e);
                  reportLoadError(params, e);
                }
              });
            }
          }

          // Covers the case where every chunk was already loaded and no callback fires; with
          // several providers this check runs after each one.
          if (areAllChunksLoaded(allDependentChunks)) {
            chunkLoadListener.allChunksLoadedInVM();
          }
        } else {
          // Reached in debug mode, where no bundle load has set frameworkVersion.
          Exception e = new Exception("ChunkFileManager not getting created.");
          chunkLoadListener.chunkLoadError(e);
          reportLoadError(params, e);
        }
      }
    }
  }

  public boolean onKeyUp(KeyEvent keyEvent) {
    // The menu key opens the developer options in debug mode
    if (this.debugMode && keyEvent.getKeyCode() == KeyEvent.KEYCODE_MENU && reactInstanceManager != null) {
      reactInstanceManager.showDevOptionsDialog();
      return true;
    }
    return false;
  }

  public void onPause() {
    // With several pages sharing the VM, pausing one page leaves the host running; the host is
    // paused only when exactly one page references the VM.
    if (this.referenceCount == 1 && this.reactInstanceManager != null) {
      this.reactInstanceManager.onHostPause();
    }
    canHandleBackPress = false;
  }

  public void onResume(Activity activity, DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler) {
    this.canHandleBackPress = true;
    resumeHost(activity, defaultHardwareBackBtnHandler);
  }

  public ViewGroup startApplication(Bundle bundle, Context context, ViewGroup parentView,
          DefaultHardwareBackBtnHandler defaultHardwareBackBtnHandler, Activity activity) {
    // Each call makes a new ReactRootView and overwrites the field, so getView and destroy see
    // only the latest one.
    ++this.referenceCount;
    this.rootView = new ReactRootView(context);
    this.canHandleBackPress = true;
    parentView.addView(this.getView());
    resumeHost(activity, defaultHardwareBackBtnHandler);
    // Launch properties start from the nested bundle, and then the top-level keys overwrite it;
    // absent keys become null, 0 or false.
    Bundle reactBundle = bundle.getBundle(PAGE_BUNDLE_NAME);
    if (reactBundle == null) {
      reactBundle = new Bundle();
    }
    reactBundle.putString("pageUID", bundle.getString("pageUID"));
    reactBundle.putString("initialProps", bundle.getString("initialProps"));
    reactBundle.putString("appVersion", bundle.getString("appVersion"));
    reactBundle.putInt("internalAppVersion", bundle.getInt("internalAppVersion"));
    reactBundle.putString("frameworkVersion", bundle.getString("frameworkVersion"));
    reactBundle.putString("userAgent", bundle.getString("userAgent"));
    reactBundle.putString("applicationName", bundle.getString("applicationName"));
    reactBundle.putString("viewType", bundle.getString("viewType"));
    reactBundle.putString("pageUrl", bundle.getString("pageUrl"));
    reactBundle.putString("bundleName", bundle.getString("bundleName"));
    reactBundle.putBoolean("reactNativeChunkingEnabled", bundle.getBoolean("reactNativeChunkingEnabled"));
    // The registered module name comes from applicationName.
    this.rootView
            .startReactApplication(reactInstanceManager, reactBundle.getString("applicationName"),
                    reactBundle);
    return this.rootView;
  }

  public void syncChunks(Context context, ChunkDownloader chunkDownloader, String bundleName,
          List<String> dependentChunks, boolean isExplicitRetry) {
    // Does nothing when no ChunkFileManager can be created, as in debug mode.
    ChunkFileManager chunkFileManager = getChunkFileManager(context, chunkDownloader);
    if (chunkFileManager != null) {
      for (final String chunk : dependentChunks) {
        chunkFileManager.syncChunks(bundleName, chunk, isExplicitRetry);
      }
    }
  }
}
