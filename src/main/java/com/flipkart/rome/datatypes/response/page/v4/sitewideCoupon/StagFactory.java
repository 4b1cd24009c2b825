/*
 * Gson factory that supplies a SitewideCouponAdapter for PriceSummary and declines every other
 * type.
 */
package com.flipkart.rome.datatypes.response.page.v4.sitewideCoupon;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import app.price.PriceSummary;

import com.google.gson.reflect.TypeToken;

public final class StagFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching is on the exact raw class, so subclasses of PriceSummary are not handled.
        // Returning null tells Gson to try its other factories.
        if (type.getRawType() == PriceSummary.class) {
            return (TypeAdapter<T>) new SitewideCouponAdapter(gson);
        }
        return null;
    }
}
