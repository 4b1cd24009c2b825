/*
 * A Gson TypeAdapterFactory that picks an adapter by the exact raw class of the requested type. It
 * builds a fresh instance with the Gson passed in, so adapters that need others, like
 * ConsentScreen, can fetch them through that same Gson. Checks run top to bottom, and the first
 * match returns. Any type not listed gets null, which tells Gson to try its next factory.
 */
package com.flipkart.rome.datatypes.response.fintech.onboarding.v3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import app.consent.ActionBanner;
import app.consent.ActionMeta;
import app.consent.ConsentPayload;
import app.consent.ConsentResponse;
import app.consent.TextEntry;
import app.consent.TimestampMeta;

import com.google.gson.reflect.TypeToken;

public final class StagFactory
implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gsonContext, TypeToken<T> type) {
        // The comparison uses == on raw classes, so a subclass of one of these models does not
        // match here. A parameterised type matches only through its raw class.
        if (onboardingmodel.OnboardingBody.class == type.getRawType()) {
            return (TypeAdapter<T>) new OnboardingBodyTypeAdapter(gsonContext);
        }
        if (app.consent.ConsentContext.class == type.getRawType()) {
            return (TypeAdapter<T>) new ConsentContextAdapter(gsonContext);
        }
        if (onboardingmodel.OnboardingInfo.class == type.getRawType()) {
            return (TypeAdapter<T>) new OnboardingInfoTypeAdapter(gsonContext);
        }
        // The raw TypeAdapter variable lets each branch return its adapter without a cast. The
        // unchecked conversion to TypeAdapter<T> holds because each branch pairs a model class
        // with the adapter written for that class.
        TypeAdapter typeAdapter;
        Class<? super T> rawType = type.getRawType();
        if (rawType == app.consent.DataInfoBanner.class) {
            typeAdapter = new DataInfoBanner(gsonContext);
            return typeAdapter;
        }
        if (rawType == app.consent.HeadingBanner.class) {
            typeAdapter = new HeadingBanner(gsonContext);
            return typeAdapter;
        }
        if (rawType == TimestampMeta.class) {
            typeAdapter = new PollingMetaData(gsonContext);
            return typeAdapter;
        }
        if (rawType == ConsentResponse.class) {
            typeAdapter = new OnboardingMetaData(gsonContext);
            return typeAdapter;
        }
        if (rawType == ActionMeta.class) {
            typeAdapter = new OnboardingActionAdapter(gsonContext);
            return typeAdapter;
        }
        if (rawType == app.consent.TncMeta.class) {
            typeAdapter = new TncMeta(gsonContext);
            return typeAdapter;
        }
        if (rawType == ConsentPayload.class) {
            typeAdapter = new ConsentScreen(gsonContext);
            return typeAdapter;
        }
        if (rawType == app.consent.ConsentContext.class) {
            typeAdapter = new ConsentContext(gsonContext);
            return typeAdapter;
        }
        if (rawType == app.consent.ConsentMetaData.class) {
            typeAdapter = new ConsentMetaData(gsonContext);
            return typeAdapter;
        }
        if (rawType == ActionBanner.class) {
            typeAdapter = new ConsentBanner(gsonContext);
            return typeAdapter;
        }
        if (rawType == TextEntry.class) {
            typeAdapter = new DataInfoItem(gsonContext);
            return typeAdapter;
        }
        typeAdapter = null;
        return typeAdapter;
    }
}
