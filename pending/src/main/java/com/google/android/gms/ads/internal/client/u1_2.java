/*
 * Converts an app-side request description into the parcelable zzl, merging in the process-wide
 * AdRequestConfig obtained from S0_2.
 */
package com.google.android.gms.ads.internal.client;

import ads.AdRequestConfig;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.ads.n3_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

public final class u1_2 {
    public static final u1_2 a = new u1_2();

    @VisibleForTesting
    protected u1_2() {
    }

    public final zzl a(Context context, J0_2 requestSource) {
        long dateMillis;
        Date date = requestSource.m();
        // A missing date becomes -1, so a request without a date yields a dateMillis of -1.
        if (date != null) {
            dateMillis = date.getTime();
        } else {
            dateMillis = -1;
        }
        String contentUrl = requestSource.j();
        int gender = requestSource.a();
        Set keywordSet = requestSource.p();
        // An empty keyword set becomes null rather than an empty list. Otherwise the set is copied
        // into an unmodifiable list, so later changes to the source set don't reach the result.
        List keywords = keywordSet.isEmpty() ? null : Collections.unmodifiableList(new ArrayList(keywordSet));
        boolean isTestDevice = requestSource.r(context);
        Bundle adMobExtras = requestSource.e(AdMobAdapter.class);
        requestSource.g();
        String publisherProvidedId = requestSource.k();
        requestSource.h();
        String requestPackage = null;
        Context applicationContext = context.getApplicationContext();
        // requestPackage stays null when there is no application context.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            s_2.b();
            requestPackage = n3_2.p(Thread.currentThread().getStackTrace(), packageName);
        }
        boolean isDesignedForFamilies = requestSource.q();
        AdRequestConfig requestConfig = S0_2.e().b();
        // Arguments follow the same positional order as s1_2's zzl construction. The
        // child-directed value takes the larger of the request and global settings, and the
        // under-age value is raised to at least -1. For the rating, Collections.max keeps the
        // first element on ties, so the result is the global rating when it is in the order list
        // and null otherwise.
        return new zzl(8, dateMillis, adMobExtras, gender, keywords, isTestDevice, Math.max(requestSource.c(), requestConfig.getTagForChildDirectedTreatment()), false, publisherProvidedId, null, null, contentUrl, requestSource.f(), requestSource.d(), Collections.unmodifiableList(new ArrayList(requestSource.o())), requestSource.l(), requestPackage, isDesignedForFamilies, null, Math.max(-1, requestConfig.getTagForUnderAgeOfConsent()), (String) Collections.max(Arrays.asList(null, requestConfig.getMaxAdContentRating()), t1_2.a), requestSource.n(), requestSource.b(), requestSource.i());
    }
}
