/*
 * Lets React Native start or stop search-engine indexing: each call deserializes a Seo payload
 * with the serializer created once in the constructor and forwards it to SeoIndexer.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.flipkart.reacthelpersdk.implementable.BaseNativeModule;
import com.flipkart.rome.datatypes.response.seo.v3.Seo;
import com.flipkart.shopsy.gson.Serializer;
import com.flipkart.shopsy.gson.SerializerProvider;
import com.flipkart.shopsy.utils.SeoIndexer;

public class SEOModule extends BaseNativeModule {

    private Serializer mSerializer;

    public SEOModule(ReactApplicationContext reactContext, Context context) {
        super(reactContext, context, "SEOModule");
        mSerializer = SerializerProvider.getSerializer(getContext());
    }

    public void startIndexing(String serialisedSEO, String params) {
        Seo seo = mSerializer.deserializeSEO(serialisedSEO);
        SeoIndexer.onStartIndexing(getContext(), seo);
    }

    public void stopIndexing(String serialisedSEO, String params) {
        Seo seo = mSerializer.deserializeSEO(serialisedSEO);
        // Stopping is skipped when deserialization yields null.
        if (seo != null)
            SeoIndexer.onStopIndexing(getContext(), seo);
    }
}
