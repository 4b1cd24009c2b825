/*
 * Lazily builds and caches one instance for each of twelve supported service types and hands them
 * out through getDependency, keyed on the exact Class object requested. Each getter checks and
 * fills its field while holding this object's monitor, so concurrent first requests for a type
 * create only one instance. The file manager is built around the same downloader that is returned
 * for BinaryDownloader requests, so the two share state. isDependencyAvailable reports exactly the
 * types getDependency can serve, and any other class yields null.
 */
package com.flipkart.shopsy.reactnative.dependencyresolvers;

import android.content.Context;

import com.flipkart.crossplatform.CrossPlatformVMProviderImpl;
import com.flipkart.crossplatform.FragmentCache;
import com.flipkart.crossplatform.VMManager;
import com.flipkart.shopsy.binaryfilemanager.BinaryDownloader;
import com.flipkart.shopsy.reactnative.dependencyresolvers.network.NetworkDependencyResolver;
import com.flipkart.shopsy.reactnative.dependencyresolvers.sharedmap.SharedMapDependencyResolver;
import com.flipkart.ultra.container.v2.helper.UltraApplicationPackageProvider;

import app.manager.DependencyProvider;
import app.navigation4.NavigationController2;
import reporting.AnalyticsLogger;
import reporting.ReactNativeToggle;
import binaryfile.manager.BinaryFileManager;
import binaryfile.progress.ProgressListener;
import binaryfiles.ProgressEventLogger;
import callbacks.SharedMapProvider;
import features.FeatureProvider;
import support.FeatureProviderImpl;
import nativebridge.NativeNavigationModule;
import network2.NetworkService;
import packages.DefaultPackageProvider;
import reporting.AnalyticsLoggerImpl;

public class DependencyResolverGenerator implements DependencyProvider {

    /**
     * Each field stays null until its type is first requested, then holds the single instance
     * returned for every later request; go by the declared type, not the name, e.g. mapResolver
     * caches the FeatureProvider and cacheResolver the NavigationController2.
     */
    private NetworkService networkResolver = null;
    private FeatureProvider mapResolver = null;
    private NavigationController2 cacheResolver = null;
    private SharedMapProvider sharedMapResolver;
    private AnalyticsLogger thirdPartyResolver;
    private UltraApplicationPackageProvider packageProvider = null;
    private ReactNativeToggle reactNativeSwitch = null;
    private VMManager crossPlatformVMProvider = null;
    private FragmentCache crossPlatformVMManager = null;
    private BinaryFileManager fileManager = null;
    private BinaryDownloader binaryDownloader = null;
    private ProgressListener extraResolver = null;

    /**
     * Kept for the object's lifetime and passed to the constructors that need it: shared map,
     * downloader, file manager, network and cross-platform VM provider.
     */
    private final Context context;

    public DependencyResolverGenerator(Context context) {
        this.context = context;
    }

    /**
     * Check-and-create runs under the instance lock so two threads cannot each build a resolver;
     * the cached value is read after the lock is released.
     */
    private SharedMapProvider getSharedMapResolver() {
        synchronized (this) {
            if (sharedMapResolver == null)
                sharedMapResolver = new SharedMapDependencyResolver(context);
        }
        return sharedMapResolver;
    }

    private BinaryDownloader getBinaryDownloader() {
        synchronized (this) {
            if (binaryDownloader == null) {
                binaryDownloader = new BinaryDownloader(context);
            }
        }
        return binaryDownloader;
    }

    /**
     * Calls getBinaryDownloader while already holding the same monitor, which Java allows because
     * monitors are reentrant; the manager therefore wraps the cached downloader rather than a new
     * one.
     */
    private BinaryFileManager getFileManager() {
        synchronized (this) {
            if (fileManager == null) {
                fileManager = new BinaryFileManager(context, getBinaryDownloader());
            }
        }
        return fileManager;
    }

    private ProgressListener getExtraResolver() {
        synchronized (this) {
            if (extraResolver == null) {
                extraResolver = new ProgressEventLogger();
            }
        }
        return extraResolver;
    }

    /**
     * Unlike some getters, this one returns from inside the synchronized block; either way the
     * instance is created at most once.
     */
    private NavigationController2 getCacheResolver() {
        synchronized (this) {
            if (cacheResolver == null) {
                cacheResolver = new NativeNavigationModule();
            }
            return cacheResolver;
        }
    }

    private FeatureProvider getMapResolver() {
        synchronized (this) {
            if (mapResolver == null) {
                mapResolver = new FeatureProviderImpl();
            }
            return mapResolver;
        }
    }

    private NetworkService getNetworkResolver() {
        synchronized (this) {
            if (networkResolver == null) {
                networkResolver = new NetworkDependencyResolver(context);
            }
            return networkResolver;
        }
    }

    private AnalyticsLogger getThirdPartyResolver() {
        synchronized (this) {
            if (thirdPartyResolver == null) {
                thirdPartyResolver = new AnalyticsLoggerImpl();
            }
            return thirdPartyResolver;
        }
    }

    private UltraApplicationPackageProvider getPackageProvider() {
        synchronized (this) {
            if (packageProvider == null) {
                packageProvider = new DefaultPackageProvider();
            }
        }
        return packageProvider;
    }

    /**
     * Matches with ==, so only the exact interface or class listed is served: asking for a subtype
     * or supertype falls through and returns null. The unchecked cast holds because each branch
     * returns an object of the type it tested for, e.g. getDependency(BinaryDownloader.class)
     * returns the same downloader used inside the file manager.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> T getDependency(Class<T> aClass) {
        if (aClass == NetworkService.class) {
            return (T) getNetworkResolver();
        } else if (aClass == FeatureProvider.class) {
            return (T) getMapResolver();
        } else if (aClass == NavigationController2.class) {
            return (T) getCacheResolver();
        } else if (aClass == SharedMapProvider.class) {
            return (T) getSharedMapResolver();
        } else if (aClass == AnalyticsLogger.class) {
            return (T) getThirdPartyResolver();
        } else if (aClass == UltraApplicationPackageProvider.class) {
            return (T) getPackageProvider();
        } else if (aClass == ReactNativeToggle.class) {
            return (T) resolveReactNativeSwitch();
        } else if (aClass == VMManager.class) {
            return (T) resolveCrossPlatformVMProvider();
        } else if (aClass == FragmentCache.class) {
            return (T) resolveCrossPlatformVMManager();
        } else if (aClass == BinaryFileManager.class) {
            return (T) getFileManager();
        } else if (aClass == BinaryDownloader.class) {
            return (T) getBinaryDownloader();
        } else if (aClass == ProgressListener.class) {
            return (T) getExtraResolver();
        }
        return null;
    }

    /**
     * Must list the same classes as getDependency; adding a type to one without the other makes
     * callers either skip an available dependency or receive null for one reported as available.
     */
    @Override
    public boolean isDependencyAvailable(Class aClass) {
        return aClass == NetworkService.class || aClass == FeatureProvider.class ||
                aClass == NavigationController2.class || aClass == SharedMapProvider.class || aClass == AnalyticsLogger.class || aClass == UltraApplicationPackageProvider.class
                || aClass == ReactNativeToggle.class || aClass == VMManager.class || aClass == FragmentCache.class
                || aClass == BinaryFileManager.class || aClass == BinaryDownloader.class || aClass == ProgressListener.class;
    }

    /**
     * Public so it can be called directly as well as through getDependency; both paths return the
     * same cached FragmentCache.
     */
    public FragmentCache resolveCrossPlatformVMManager() {
        synchronized (this) {
            if (crossPlatformVMManager == null) {
                crossPlatformVMManager = new FragmentCache();
            }
        }
        return crossPlatformVMManager;
    }

    /**
     * Also reachable directly; the provider is created with the stored context on first use and
     * reused afterwards.
     */
    public VMManager resolveCrossPlatformVMProvider() {
        synchronized (this) {
            if (crossPlatformVMProvider == null) {
                crossPlatformVMProvider = new CrossPlatformVMProviderImpl(context);
            }
        }
        return crossPlatformVMProvider;
    }

    public ReactNativeToggle resolveReactNativeSwitch() {
        synchronized (this) {
            if (reactNativeSwitch == null) {
                // Fully qualified because this implementation shares its simple name with the
                // imported ReactNativeToggle type the field is declared as.
                reactNativeSwitch = new app.react2.ReactNativeToggle();
            }
        }
        return reactNativeSwitch;
    }
}
