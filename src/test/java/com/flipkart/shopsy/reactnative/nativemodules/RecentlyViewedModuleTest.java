/*
 * Feeds three product maps to RecentlyViewedModule.updateRecentlyViewData with one shared Answer,
 * then reads the record back through RecentlyViewUtils. Answer is the collecting Promise that the
 * other module tests in this package reuse. Each resolve or reject appends one value, so a test
 * can check both how often and with what the promise was settled. product builds the map the
 * module reads, leaving the id out when it is null.
 */
package com.flipkart.shopsy.reactnative.nativemodules;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.flipkart.shopsy.utils.RecentlyViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The product page's JS side reports a viewed product through RecentlyViewModule: a product with
 * an id is recorded newest first; one without is not.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentlyViewedModuleTest {

    /** What the JS side would get back. */
    static final class Answer implements Promise {
        /**
         * Values are kept in arrival order, one per settle.
         */
        final List<Object> values = new ArrayList<>();

        @Override public void resolve(Object value) { values.add(value); }
        /**
         * Each reject form that takes a code records only the code; the forms without a code
         * record the throwable, or the message for reject(String).
         */
        @Override public void reject(String code, String message) { values.add(code); }
        @Override public void reject(String code, Throwable throwable) { values.add(code); }
        @Override public void reject(String code, String message, Throwable throwable) { values.add(code); }
        @Override public void reject(Throwable throwable) { values.add(throwable); }
        @Override public void reject(Throwable throwable, WritableMap userInfo) { values.add(throwable); }
        @Override public void reject(String code, WritableMap userInfo) { values.add(code); }
        @Override public void reject(String code, Throwable throwable, WritableMap userInfo) { values.add(code); }
        @Override public void reject(String code, String message, WritableMap userInfo) { values.add(code); }
        @Override public void reject(String code, String message, Throwable throwable, WritableMap userInfo) { values.add(code); }
        @Override public void reject(String message) { values.add(message); }
    }

    private static WritableMap product(String id, String listingId) {
        WritableMap titles = Arguments.createMap();
        titles.putString("title", "Product " + id);
        WritableMap product = Arguments.createMap();
        // The key is left out rather than set to null, and the missing-id case relies on that.
        if (id != null) {
            product.putString("id", id);
        }
        product.putString("type", "ProductListingData");
        product.putString("listingId", listingId);
        product.putMap("titles", titles);
        return product;
    }

    @Test
    public void viewedProductsAreRecordedNewestFirst() {
        Context app = RuntimeEnvironment.getApplication();
        RecentlyViewedModule module = new RecentlyViewedModule(new ReactApplicationContext(app), app);
        Answer answer = new Answer();
        module.updateRecentlyViewData(product("TSH001", "LSTTSH001"), answer);
        module.updateRecentlyViewData(product("SHO002", "LSTSHO002"), answer);
        // without a product id nothing is recorded
        module.updateRecentlyViewData(product(null, "LSTKIT001"), answer);
        // The module answers true for each product it records and false for the one it skips, in
        // call order.
        assertEquals(List.of(true, true, false), answer.values);
        // Items come back as id/listingId strings, latest view first, and the product without an
        // id is absent.
        assertEquals(List.of("SHO002/LSTSHO002", "TSH001/LSTTSH001"), RecentlyViewUtils.getRecentlyViewItems(0));
    }
}
