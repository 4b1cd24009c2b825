/*
 * Answers feature queries from a React page through promises. Each call looks up the
 * FeatureProvider again, so a provider registered later is seen. A missing provider counts as an
 * empty feature set.
 */
package com.flipkart.reacthelpersdk.modules.featurechecker;

import android.content.Context;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeArray;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;

import java.util.Collections;
import java.util.Set;

import app.manager.DependencyLocator;
import features.FeatureProvider;

/**
 * Tells a page which native features the app offers, as the host's {@link FeatureProvider} lists
 * them; without a provider there are none.
 */
public class CrossPlatformFeatureAnalyzer extends BaseNativeModule {

    public CrossPlatformFeatureAnalyzer(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "CrossPlatformFeatureAnalyzer");
    }

    private Set<String> getAvailableFeatures() {
        FeatureProvider provider = new DependencyLocator<>(getContext(), FeatureProvider.class).find();
        return provider != null ? provider.getAllAvailableFeatures() : Collections.<String>emptySet();
    }

    public void checkIfAvailableAsync(String featureName, Promise promise) {
        // Resolves true or false; an unknown name, or no provider at all, gives false.
        promise.resolve(getAvailableFeatures().contains(featureName));
    }

    public void getAllAvailableFeaturesAsync(Promise promise) {
        WritableNativeArray features = new WritableNativeArray();
        // Strings are pushed in the set's own iteration order, so the array follows whatever order
        // the provider's set yields.
        for (String feature : getAvailableFeatures()) {
            features.pushString(feature);
        }
        promise.resolve(features);
    }
}
