/*
 * Routes each Gson type request to a per-package adapter factory, chosen by the package of the
 * requested raw type. Package names are taken from one seed class per package. findFactory
 * registers the seeds in a fixed order, 0 to 7, only as far as it needs to find a match.
 * classIndexByName and factoriesByIndex are touched only under the lock of findFactory. A
 * package's index names the same slot in factoriesByIndex and the same case in factoryForIndex.
 */
package com.flipkart.android.configmodel;

import ads.AdsConfigData;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.flipkart.android.configmodel.WebViewLabels;
import fkcamera.FkCameraCampaignConfig;
import image.ImageConfig;
import notification.ChannelGroupInfo;
import reactnative.ReactPageConfig;
import tracking.TrackingConfig;
import webresource.WebResourceConfig;

import java.util.HashMap;

/**
 * A {@link com.google.gson.TypeAdapterFactory} implementation that dispatches actual type adapter
 * factories per package name. The factory of each package is created lazily on first use.
 */
public class Stag$Factory implements TypeAdapterFactory {
    /**
     * Maps a package name to its slot index. Its size also counts how many seed packages are
     * registered so far, which lets findFactory resume registration where it stopped.
     */
    private final HashMap<String, Integer> classIndexByName;
    /**
     * Slot i holds the factory made by factoryForIndex(i) once it is first requested; both
     * capacities match the eight seed packages.
     */
    private final TypeAdapterFactory[] factoriesByIndex;

    public Stag$Factory() {
        classIndexByName = new HashMap<>(8);
        factoriesByIndex = new TypeAdapterFactory[8];
    }

    /**
     * Returns null for any index outside 0 to 7. Each index must agree with the seed class given
     * that index in findFactory.
     */
    private static TypeAdapterFactory factoryForIndex(int index) {
        TypeAdapterFactory result = null;
        switch (index) {
            case 0:
                result = new StagFactory();
                break;
            case 1:
                result = new com.flipkart.android.configmodel.reactnative.StagFactory();
                break;
            case 2:
                result = new com.flipkart.android.configmodel.notification.StagFactory();
                break;
            case 3:
                result = new com.flipkart.android.configmodel.webresource.StagFactory();
                break;
            case 4:
                result = new com.flipkart.android.configmodel.fkcamera.StagFactory();
                break;
            case 5:
                result = new com.flipkart.android.configmodel.ads.StagFactory();
                break;
            case 6:
                result = new com.flipkart.android.configmodel.image.StagFactory();
                break;
            case 7:
                result = new com.flipkart.android.configmodel.tracking.StagFactory();
                break;
        }
        return result;
    }

    private static <T> String packageOf(Class<T> clazz) {
        String className = clazz.getName();
        int lastDot = className.lastIndexOf('.');
        // A class in no package has no dot in its name, so the result is null and create declines
        // the type.
        return lastDot == -1 ? null : className.substring(0, lastDot);
    }

    private synchronized TypeAdapterFactory findFactory(String packageName) {
        // Example: the first request is for ImageConfig's package and the map is empty. Cases 0 to
        // 5 register their packages without a match, then case 6 matches and returns slot 6,
        // leaving seven entries. A later request for TrackingConfig's package misses the map and
        // resumes at case 7. Once all eight are registered, every miss reaches no case and returns
        // null.
        Integer index = classIndexByName.get(packageName);
        if (index != null) {
            return cachedFactory(index);
        }
        // Registers the remaining packages in order until the requested one is found
        switch (classIndexByName.size()) {
            case 0: {
                TypeAdapterFactory factory = registerFactory(WebViewLabels.class, packageName, 0);
                if (factory != null) return factory;
            }
            case 1: {
                TypeAdapterFactory factory = registerFactory(ReactPageConfig.class, packageName, 1);
                if (factory != null) return factory;
            }
            case 2: {
                TypeAdapterFactory factory = registerFactory(ChannelGroupInfo.class, packageName, 2);
                if (factory != null) return factory;
            }
            case 3: {
                TypeAdapterFactory factory = registerFactory(WebResourceConfig.class, packageName, 3);
                if (factory != null) return factory;
            }
            case 4: {
                TypeAdapterFactory factory = registerFactory(FkCameraCampaignConfig.class, packageName, 4);
                if (factory != null) return factory;
            }
            case 5: {
                TypeAdapterFactory factory = registerFactory(AdsConfigData.class, packageName, 5);
                if (factory != null) return factory;
            }
            case 6: {
                TypeAdapterFactory factory = registerFactory(ImageConfig.class, packageName, 6);
                if (factory != null) return factory;
            }
            case 7: {
                TypeAdapterFactory factory = registerFactory(TrackingConfig.class, packageName, 7);
                if (factory != null) return factory;
            }
        }
        return null;
    }

    private TypeAdapterFactory cachedFactory(int index) {
        TypeAdapterFactory result = factoriesByIndex[index];
        if (result == null) {
            result = factoryForIndex(index);
            factoriesByIndex[index] = result;
        }
        return result;
    }

    private TypeAdapterFactory registerFactory(Class<?> seedClass, String packageName, int index) {
        String seedPackage = packageOf(seedClass);
        // The seed's package is recorded even when it does not match, which is what lets the
        // size-based switch skip it on later misses.
        classIndexByName.put(seedPackage, index);
        // A null result tells findFactory to fall through to the next case.
        return packageName.equals(seedPackage) ? cachedFactory(index) : null;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        String packageName = packageOf(type.getRawType());
        // Returning null tells Gson this factory does not handle the type, so Gson goes on to its
        // other factories.
        if (packageName == null) return null;

        TypeAdapterFactory factory = findFactory(packageName);
        return factory != null ? factory.create(gson, type) : null;
    }
}
