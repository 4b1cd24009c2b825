/*
 * Routes Gson's adapter requests to 53 generated per-package delegate factories, which are built
 * lazily and cached. For a requested type, create takes the raw class's package. findFactory turns
 * that package into an index through a package-to-index map, filled by walking a fixed, ordered
 * list of referrer classes only as far as needed, and getFactory builds or reuses the delegate at
 * that index. If that gives no adapter, create asks every delegate in index order and returns the
 * first non-null adapter, or null. The map and the delegate cache are shared by all calls on one
 * Factory and are read and written only under that Factory's lock.
 */
package com.flipkart.mapi.stag.generated;

import com.flipkart.mapi.model.component.LayoutData;
import com.flipkart.mapi.model.component.data.renderables.attach.StagFactory;
import com.flipkart.mapi.model.component.data.renderables.attach.AttachData;
import com.flipkart.mapi.model.mlogin.MLoginType;
import com.flipkart.mapi.model.sync.Locale;
import com.flipkart.mapi.model.wike.ProteusLayoutResponse;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Holds no state of its own; all behaviour lives in the static nested Factory, which can be
 * created without any Stag instance.
 */
public final class Stag {
    /**
     * All state is per instance, so two Factory objects each keep their own map and cache and
     * build their own delegates.
     */
    public static class Factory implements TypeAdapterFactory {
        /**
         * Maps a package name to the index of its delegate. Only matchFactory fills it, during
         * findFactory's ordered walk, so its size also records how far the walk has got; after a
         * full walk it holds 52 entries, for indexes 0 to 51.
         */
        private final HashMap<String, Integer> indexes = new HashMap<>(52);
        /**
         * Slot i holds the delegate that createFactory(i) built; slots start null and getFactory
         * fills them on first use. Its length also bounds the scan in create.
         */
        private final TypeAdapterFactory[] factories = new TypeAdapterFactory[53];

        /**
         * Maps an index to a new instance of that package's StagFactory. The case numbers must
         * stay aligned with the indexes used in findFactory and must stay below the array size of
         * 53. Adding a package means a new case here, a new case in findFactory, and a larger size
         * for both fields.
         */
        private static TypeAdapterFactory createFactory(int index) {
            TypeAdapterFactory factory;
            // Each call makes a new instance; only getFactory caches it, so calling this directly
            // bypasses the cache.
            switch (index) {
                // Only index 0 uses the imported simple name StagFactory; every other delegate has
                // that same simple name, so it must be written fully qualified.
                case 0:
                    factory = new StagFactory();
                    break;
                case 1:
                    factory = new com.flipkart.mapi.model.component.data.renderables.video.StagFactory();
                    break;
                case 2:
                    factory = new com.flipkart.mapi.model.component.data.renderables.buynow.StagFactory();
                    break;
                case 3:
                    factory = new com.flipkart.mapi.model.notification.data.pulldown.StagFactory();
                    break;
                case 4:
                    factory = new com.flipkart.mapi.model.locationService.StagFactory();
                    break;
                case 5:
                    factory = new com.flipkart.mapi.model.productInfo.abb.StagFactory();
                    break;
                case 6:
                    factory = new com.flipkart.mapi.model.component.data.StagFactory();
                    break;
                case 7:
                    factory = new com.flipkart.mapi.model.resources.StagFactory();
                    break;
                case 8:
                    factory = new com.flipkart.mapi.model.upload.StagFactory();
                    break;
                case 9:
                    factory = new com.flipkart.mapi.model.models.StagFactory();
                    break;
                case 10:
                    factory = new com.flipkart.mapi.model.customwidgetitemvalue.StagFactory();
                    break;
                case 11:
                    factory = new com.flipkart.mapi.model.request.StagFactory();
                    break;
                case 12:
                    factory = new com.flipkart.mapi.model.varys.StagFactory();
                    break;
                case 13:
                    factory = new com.flipkart.mapi.model.seller.StagFactory();
                    break;
                case 14:
                    factory = new com.flipkart.mapi.model.mlogin.StagFactory();
                    break;
                case 15:
                    factory = new com.flipkart.mapi.model.component.data.renderables.vas.StagFactory();
                    break;
                case 16:
                    factory = new com.flipkart.mapi.model.camera.StagFactory();
                    break;
                case 17:
                    factory = new com.flipkart.mapi.model.discovery.StagFactory();
                    break;
                case 18:
                    factory = new com.flipkart.mapi.model.wishlist.StagFactory();
                    break;
                case 19:
                    factory = new com.flipkart.mapi.model.omuInfinte.StagFactory();
                    break;
                case 20:
                    factory = new com.flipkart.mapi.model.multiwidget.StagFactory();
                    break;
                case 21:
                    factory = new com.flipkart.mapi.model.servicability.StagFactory();
                    break;
                case 22:
                    factory = new com.flipkart.mapi.model.appconfig.StagFactory();
                    break;
                case 23:
                    factory = new com.flipkart.mapi.model.checkoutresponse.StagFactory();
                    break;
                case 24:
                    factory = new com.flipkart.mapi.model.compare.StagFactory();
                    break;
                case 25:
                    factory = new com.flipkart.mapi.model.component.layout.StagFactory();
                    break;
                case 26:
                    factory = new com.flipkart.mapi.model.component.data.renderables.bnpl.StagFactory();
                    break;
                case 27:
                    factory = new com.flipkart.mapi.model.urlencoder.StagFactory();
                    break;
                case 28:
                    factory = new com.flipkart.mapi.model.component.newwidgetframework.StagFactory();
                    break;
                case 29:
                    factory = new com.flipkart.mapi.model.component.StagFactory();
                    break;
                case 30:
                    factory = new com.flipkart.mapi.model.component.data.renderables.StagFactory();
                    break;
                case 31:
                    factory = new com.flipkart.mapi.model.msignup.StagFactory();
                    break;
                case 32:
                    factory = new com.flipkart.mapi.model.widgetlayout.StagFactory();
                    break;
                case 33:
                    factory = new com.flipkart.mapi.model.validate.StagFactory();
                    break;
                case 34:
                    factory = new com.flipkart.mapi.model.productInfo.StagFactory();
                    break;
                case 35:
                    factory = new com.flipkart.mapi.model.facet.StagFactory();
                    break;
                case 36:
                    factory = new com.flipkart.mapi.model.ads.StagFactory();
                    break;
                case 37:
                    factory = new com.flipkart.mapi.model.wike.StagFactory();
                    break;
                case 38:
                    factory = new com.flipkart.mapi.model.browse.StagFactory();
                    break;
                case 39:
                    factory = new com.flipkart.mapi.model.inAppNotification.StagFactory();
                    break;
                case 40:
                    factory = new com.flipkart.mapi.model.baseresponse.StagFactory();
                    break;
                case 41:
                    factory = new com.flipkart.mapi.model.vas.StagFactory();
                    break;
                case 42:
                    factory = new com.flipkart.mapi.model.models.aggregatecta.StagFactory();
                    break;
                case 43:
                    factory = new com.flipkart.mapi.model.offerTermsResponse.StagFactory();
                    break;
                case 44:
                    factory = new com.flipkart.mapi.model.reactNative.StagFactory();
                    break;
                case 45:
                    factory = new com.flipkart.mapi.model.StagFactory();
                    break;
                case 46:
                    factory = new com.flipkart.mapi.model.ugc.StagFactory();
                    break;
                case 47:
                    factory = new com.flipkart.mapi.model.blobio.StagFactory();
                    break;
                case 48:
                    factory = new com.flipkart.mapi.model.referee.StagFactory();
                    break;
                case 49:
                    factory = new com.flipkart.mapi.model.sync.StagFactory();
                    break;
                case 50:
                    factory = new com.flipkart.mapi.model.notification.StagFactory();
                    break;
                case 51:
                    factory = new com.flipkart.mapi.model.notification.data.StagFactory();
                    break;
                case 52:
                    factory = new com.flipkart.mapi.model.shopsy.StagFactory();
                    break;
                // Unreachable from the shown callers, which only pass 0 to 52; a null here would
                // be cached and then rebuilt on every later call.
                default:
                    factory = null;
                    break;
            }
            return factory;
        }

        /**
         * Records the referrer's package against index whether or not it matches. It returns that
         * index's delegate on a match, or null so that findFactory's walk falls through to the
         * next case. Only the package of packageReferrer is used, never the class itself. Called
         * only from findFactory, which holds the lock guarding the map and the cache.
         */
        private TypeAdapterFactory matchFactory(Class<?> packageReferrer, String desiredPackage, int index) {
            String packageOfCls = packageOf(packageReferrer);
            // Registering a miss as well means a later request for this package hits the map
            // lookup in findFactory instead of repeating the walk. It also keeps the map's size
            // equal to the number of cases already run.
            indexes.put(packageOfCls, index);
            // desiredPackage is not null here, because create returns early on a null package;
            // packageOfCls would be null only for a class in the default package.
            if (desiredPackage.equals(packageOfCls)) {
                return getFactory(index);
            }
            return null;
        }

        /**
         * Synchronized because it reads and grows indexes and may fill slots of factories through
         * getFactory; HashMap gives no guarantees under concurrent writes.
         */
        private synchronized TypeAdapterFactory findFactory(String desiredPackage) {
            // Fast path: a package registered during any earlier walk, matched or not, resolves
            // straight to its index.
            Integer index = indexes.get(desiredPackage);
            if (index != null) {
                return getFactory(index);
            }
            // Cases fall through on purpose: packages not yet indexed are registered in order until a match is found.
            switch (indexes.size()) {
                // The walk resumes at the case numbered by the map's current size. This relies on
                // each referrer lying in a distinct package, as they do now, so that each case run
                // adds exactly one entry. Example: on an empty map, a request for the video
                // package runs case 0 (registers the attach package at 0, no match), then case 1
                // (registers video at 1, match) and returns. The map now has 2 entries, so a later
                // request for the buynow package starts straight at case 2.
                case 0:
                    // AttachData is in the same package as the imported StagFactory that
                    // createFactory builds at index 0, so it serves as the referrer for that
                    // package.
                    TypeAdapterFactory factory = matchFactory(AttachData.class, desiredPackage, 0);
                    if (factory != null) {
                        return factory;
                    }
                case 1:
                    factory = matchFactory(com.flipkart.mapi.model.component.data.renderables.video.StagFactory.class, desiredPackage, 1);
                    if (factory != null) {
                        return factory;
                    }
                case 2:
                    factory = matchFactory(com.flipkart.mapi.model.component.data.renderables.buynow.StagFactory.class, desiredPackage, 2);
                    if (factory != null) {
                        return factory;
                    }
                case 3:
                    factory = matchFactory(com.flipkart.mapi.model.notification.data.pulldown.StagFactory.class, desiredPackage, 3);
                    if (factory != null) {
                        return factory;
                    }
                case 4:
                    factory = matchFactory(com.flipkart.mapi.model.locationService.StagFactory.class, desiredPackage, 4);
                    if (factory != null) {
                        return factory;
                    }
                case 5:
                    factory = matchFactory(com.flipkart.mapi.model.productInfo.abb.StagFactory.class, desiredPackage, 5);
                    if (factory != null) {
                        return factory;
                    }
                case 6:
                    factory = matchFactory(com.flipkart.mapi.model.component.data.StagFactory.class, desiredPackage, 6);
                    if (factory != null) {
                        return factory;
                    }
                case 7:
                    factory = matchFactory(com.flipkart.mapi.model.resources.StagFactory.class, desiredPackage, 7);
                    if (factory != null) {
                        return factory;
                    }
                case 8:
                    factory = matchFactory(com.flipkart.mapi.model.upload.StagFactory.class, desiredPackage, 8);
                    if (factory != null) {
                        return factory;
                    }
                case 9:
                    factory = matchFactory(com.flipkart.mapi.model.models.StagFactory.class, desiredPackage, 9);
                    if (factory != null) {
                        return factory;
                    }
                case 10:
                    factory = matchFactory(com.flipkart.mapi.model.customwidgetitemvalue.StagFactory.class, desiredPackage, 10);
                    if (factory != null) {
                        return factory;
                    }
                case 11:
                    factory = matchFactory(com.flipkart.mapi.model.request.StagFactory.class, desiredPackage, 11);
                    if (factory != null) {
                        return factory;
                    }
                case 12:
                    factory = matchFactory(com.flipkart.mapi.model.varys.StagFactory.class, desiredPackage, 12);
                    if (factory != null) {
                        return factory;
                    }
                case 13:
                    factory = matchFactory(com.flipkart.mapi.model.seller.StagFactory.class, desiredPackage, 13);
                    if (factory != null) {
                        return factory;
                    }
                case 14:
                    // MLoginType, like LayoutData, ProteusLayoutResponse and Locale further down,
                    // is a model class rather than a StagFactory. Only its package is read, and
                    // that package must equal the package of the delegate createFactory builds at
                    // the same index.
                    factory = matchFactory(MLoginType.class, desiredPackage, 14);
                    if (factory != null) {
                        return factory;
                    }
                case 15:
                    factory = matchFactory(com.flipkart.mapi.model.component.data.renderables.vas.StagFactory.class, desiredPackage, 15);
                    if (factory != null) {
                        return factory;
                    }
                case 16:
                    factory = matchFactory(com.flipkart.mapi.model.camera.StagFactory.class, desiredPackage, 16);
                    if (factory != null) {
                        return factory;
                    }
                case 17:
                    factory = matchFactory(com.flipkart.mapi.model.discovery.StagFactory.class, desiredPackage, 17);
                    if (factory != null) {
                        return factory;
                    }
                case 18:
                    factory = matchFactory(com.flipkart.mapi.model.wishlist.StagFactory.class, desiredPackage, 18);
                    if (factory != null) {
                        return factory;
                    }
                case 19:
                    factory = matchFactory(com.flipkart.mapi.model.omuInfinte.StagFactory.class, desiredPackage, 19);
                    if (factory != null) {
                        return factory;
                    }
                case 20:
                    factory = matchFactory(com.flipkart.mapi.model.multiwidget.StagFactory.class, desiredPackage, 20);
                    if (factory != null) {
                        return factory;
                    }
                case 21:
                    factory = matchFactory(com.flipkart.mapi.model.servicability.StagFactory.class, desiredPackage, 21);
                    if (factory != null) {
                        return factory;
                    }
                case 22:
                    factory = matchFactory(com.flipkart.mapi.model.appconfig.StagFactory.class, desiredPackage, 22);
                    if (factory != null) {
                        return factory;
                    }
                case 23:
                    factory = matchFactory(com.flipkart.mapi.model.checkoutresponse.StagFactory.class, desiredPackage, 23);
                    if (factory != null) {
                        return factory;
                    }
                case 24:
                    factory = matchFactory(com.flipkart.mapi.model.compare.StagFactory.class, desiredPackage, 24);
                    if (factory != null) {
                        return factory;
                    }
                case 25:
                    factory = matchFactory(com.flipkart.mapi.model.component.layout.StagFactory.class, desiredPackage, 25);
                    if (factory != null) {
                        return factory;
                    }
                case 26:
                    factory = matchFactory(com.flipkart.mapi.model.component.data.renderables.bnpl.StagFactory.class, desiredPackage, 26);
                    if (factory != null) {
                        return factory;
                    }
                case 27:
                    factory = matchFactory(com.flipkart.mapi.model.urlencoder.StagFactory.class, desiredPackage, 27);
                    if (factory != null) {
                        return factory;
                    }
                case 28:
                    factory = matchFactory(com.flipkart.mapi.model.component.newwidgetframework.StagFactory.class, desiredPackage, 28);
                    if (factory != null) {
                        return factory;
                    }
                case 29:
                    factory = matchFactory(LayoutData.class, desiredPackage, 29);
                    if (factory != null) {
                        return factory;
                    }
                case 30:
                    factory = matchFactory(com.flipkart.mapi.model.component.data.renderables.StagFactory.class, desiredPackage, 30);
                    if (factory != null) {
                        return factory;
                    }
                case 31:
                    factory = matchFactory(com.flipkart.mapi.model.msignup.StagFactory.class, desiredPackage, 31);
                    if (factory != null) {
                        return factory;
                    }
                case 32:
                    factory = matchFactory(com.flipkart.mapi.model.widgetlayout.StagFactory.class, desiredPackage, 32);
                    if (factory != null) {
                        return factory;
                    }
                case 33:
                    factory = matchFactory(com.flipkart.mapi.model.validate.StagFactory.class, desiredPackage, 33);
                    if (factory != null) {
                        return factory;
                    }
                case 34:
                    factory = matchFactory(com.flipkart.mapi.model.productInfo.StagFactory.class, desiredPackage, 34);
                    if (factory != null) {
                        return factory;
                    }
                case 35:
                    factory = matchFactory(com.flipkart.mapi.model.facet.StagFactory.class, desiredPackage, 35);
                    if (factory != null) {
                        return factory;
                    }
                case 36:
                    factory = matchFactory(com.flipkart.mapi.model.ads.StagFactory.class, desiredPackage, 36);
                    if (factory != null) {
                        return factory;
                    }
                case 37:
                    factory = matchFactory(ProteusLayoutResponse.class, desiredPackage, 37);
                    if (factory != null) {
                        return factory;
                    }
                case 38:
                    factory = matchFactory(com.flipkart.mapi.model.browse.StagFactory.class, desiredPackage, 38);
                    if (factory != null) {
                        return factory;
                    }
                case 39:
                    factory = matchFactory(com.flipkart.mapi.model.inAppNotification.StagFactory.class, desiredPackage, 39);
                    if (factory != null) {
                        return factory;
                    }
                case 40:
                    factory = matchFactory(com.flipkart.mapi.model.baseresponse.StagFactory.class, desiredPackage, 40);
                    if (factory != null) {
                        return factory;
                    }
                case 41:
                    factory = matchFactory(com.flipkart.mapi.model.vas.StagFactory.class, desiredPackage, 41);
                    if (factory != null) {
                        return factory;
                    }
                case 42:
                    factory = matchFactory(com.flipkart.mapi.model.models.aggregatecta.StagFactory.class, desiredPackage, 42);
                    if (factory != null) {
                        return factory;
                    }
                case 43:
                    factory = matchFactory(com.flipkart.mapi.model.offerTermsResponse.StagFactory.class, desiredPackage, 43);
                    if (factory != null) {
                        return factory;
                    }
                case 44:
                    factory = matchFactory(com.flipkart.mapi.model.reactNative.StagFactory.class, desiredPackage, 44);
                    if (factory != null) {
                        return factory;
                    }
                case 45:
                    factory = matchFactory(com.flipkart.mapi.model.StagFactory.class, desiredPackage, 45);
                    if (factory != null) {
                        return factory;
                    }
                case 46:
                    factory = matchFactory(com.flipkart.mapi.model.ugc.StagFactory.class, desiredPackage, 46);
                    if (factory != null) {
                        return factory;
                    }
                case 47:
                    factory = matchFactory(com.flipkart.mapi.model.blobio.StagFactory.class, desiredPackage, 47);
                    if (factory != null) {
                        return factory;
                    }
                case 48:
                    factory = matchFactory(com.flipkart.mapi.model.referee.StagFactory.class, desiredPackage, 48);
                    if (factory != null) {
                        return factory;
                    }
                case 49:
                    factory = matchFactory(Locale.class, desiredPackage, 49);
                    if (factory != null) {
                        return factory;
                    }
                case 50:
                    factory = matchFactory(com.flipkart.mapi.model.notification.StagFactory.class, desiredPackage, 50);
                    if (factory != null) {
                        return factory;
                    }
                case 51:
                    // Index 51 is the last case walked. Index 52, which createFactory can build,
                    // has no case here, so its delegate is reached only through the scan in
                    // create.
                    factory = matchFactory(com.flipkart.mapi.model.notification.data.StagFactory.class, desiredPackage, 51);
                    if (factory != null) {
                        return factory;
                    }
                    break;
            }
            // Reached after a full walk finds no match. The map then holds 52 entries, and no case
            // is numbered 52, so any later unknown package skips the walk and lands here as soon
            // as the map lookup misses.
            return null;
        }

        /**
         * Returns everything before the last dot of the binary class name, or null when there is
         * no dot. Nested classes still give their package, because getName joins them with '$':
         * a.b.Outer$Inner gives a.b. A primitive such as int, or a primitive array such as [I, has
         * no dot and gives null.
         */
        private static <T> String packageOf(Class<T> cls) {
            String name = cls.getName();
            int i = name.lastIndexOf('.');
            return i == -1 ? null : name.substring(0, i);
        }

        /**
         * Builds slot index on first request and caches it. Each delegate is created at most once
         * per Factory as long as callers hold the Factory's lock, as findFactory and the loop in
         * create do; this method is not synchronized itself. An index outside 0 to 52 throws
         * ArrayIndexOutOfBoundsException before createFactory is reached.
         */
        private TypeAdapterFactory getFactory(int index) {
            TypeAdapterFactory factory = this.factories[index];
            // createFactory returns non-null for every index from 0 to 52, so this test is true
            // only for a slot not yet filled.
            if (factory == null) {
                factory = createFactory(index);
                this.factories[index] = factory;
            }
            return factory;
        }

        /**
         * Gson calls this for each type it needs an adapter for. Returning null tells Gson this
         * factory cannot handle the type, and Gson moves on to its next registered factory. The
         * package-matched delegate is tried first, then the scan below.
         */
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Uses the raw type, so List<String> is judged by java.util.List and gives the package
            // java.util.
            String desiredPackage = packageOf(type.getRawType());
            // Null comes from a class name with no dot, such as a primitive; no delegate is asked
            // then.
            if (desiredPackage == null) {
                return null;
            }
            // For a type outside every indexed package, such as java.lang.String giving java.lang,
            // this returns null and adapter stays null, so the scan below decides.
            TypeAdapterFactory factory = findFactory(desiredPackage);
            // A matched delegate may still return null for this type, which also sends control to
            // the scan.
            TypeAdapter<T> adapter = factory != null ? factory.create(gson, type) : null;
            // Most model classes sit outside the factories' packages: ask every factory in turn.
            for (int i = 0; adapter == null && i < factories.length; i++) {
                // Only fetching or building the cached delegate takes the lock. The scan starts at
                // index 0, so it includes the delegate already asked above. A first scan builds
                // every delegate up to the one that answers, and lower indexes win when more than
                // one delegate can give an adapter.
                synchronized (this) {
                    factory = getFactory(i);
                }
                // The delegate's create runs outside the lock, so several threads may ask
                // delegates at the same time.
                adapter = factory.create(gson, type);
            }
            // Null here means no delegate gave an adapter, after all 53 were asked.
            return adapter;
        }
    }
}
