/*
 * Pulls campaign attribution values out of an app link into a CampaignInfo, reading either its URI
 * query or its extras Bundle. Six static key lists each hold a utm_-prefixed name followed by a
 * plain name, and for each field the first name present wins. fromAppLinkData tries the URI first
 * and falls back to the Bundle only when EmptyChecker finds the URI result empty; callers may also
 * call fromUri or fromBundle directly. Besides the six fields, any caller-chosen extra keys that
 * are present are copied into a map.
 */
package app.tracking3;

import app.campaign.CampaignInfo;

import android.net.Uri;
import android.os.Bundle;

import compliance.EmptyChecker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.core.AppLinkData;

public class CampaignExtractor {

    private static final List<String> sourceKeys = new ArrayList<>(2);
    private static final List<String> campaignKeys;
    private static final List<String> mediumKeys;
    private static final List<String> idKeys;
    private static final List<String> contentKeys;
    private static final List<String> termKeys;

    static {
        // Order sets priority: the utm_ form is checked before the plain form, so
        // ?utm_source=a&source=b gives source a.
        sourceKeys.add("utm_source");
        sourceKeys.add("source");

        campaignKeys = new ArrayList<>(2);
        campaignKeys.add("utm_campaign");
        campaignKeys.add("campaign");

        mediumKeys = new ArrayList<>(2);
        mediumKeys.add("utm_medium");
        mediumKeys.add("medium");

        idKeys = new ArrayList<>(2);
        idKeys.add("utm_id");
        idKeys.add("id");

        contentKeys = new ArrayList<>(2);
        contentKeys.add("utm_content");
        contentKeys.add("content");

        termKeys = new ArrayList<>(2);
        termKeys.add("utm_term");
        termKeys.add("term");
    }

    /**
     * Copies the value of every name in extraParams that also appears among the URI's query names.
     * If either set is null, the result is an empty map, and names absent from the URI get no
     * entry at all.
     */
    private HashMap<String, String> extractQueryParams(Uri uri, Set<String> queryNames, Set<String> extraParams) {
        HashMap<String, String> map = new HashMap<>();
        if (queryNames != null && extraParams != null) {
            for (String key : extraParams) {
                if (queryNames.contains(key)) {
                    // For a name repeated in the query, getQueryParameter returns only its first
                    // value.
                    map.put(key, uri.getQueryParameter(key));
                }
            }
        }
        return map;
    }

    /**
     * Works like the query variant but reads Bundle strings; a present key whose value is not a
     * String still gets an entry mapped to null, because getString returns null for other types.
     */
    private HashMap<String, String> extractBundleParams(Bundle bundle, Set<String> keys, Set<String> extraParams) {
        HashMap<String, String> map = new HashMap<>();
        if (keys != null && extraParams != null) {
            for (String key : extraParams) {
                if (keys.contains(key)) {
                    map.put(key, bundle.getString(key));
                }
            }
        }
        return map;
    }

    /**
     * Walks keys in priority order and returns the value of the first one present, or null if none
     * is present. A present key with an empty value returns that empty string rather than falling
     * through, so ?utm_source=&source=b gives an empty source.
     */
    private String firstQueryValue(Uri uri, List<String> keys, Set<String> queryNames) {
        for (String key : keys) {
            if (queryNames.contains(key)) {
                return uri.getQueryParameter(key);
            }
        }
        return null;
    }

    /**
     * Bundle counterpart of firstQueryValue, with its parameters in a different order; it stops at
     * the first key present even when that value is not a String, in which case the result is
     * null.
     */
    private String firstBundleValue(Bundle bundle, Set<String> keys, List<String> candidates) {
        for (String candidate : candidates) {
            if (keys.contains(candidate)) {
                return bundle.getString(candidate);
            }
        }
        return null;
    }

    /**
     * Never returns null; when neither the URI nor the Bundle yields a non-empty result, a fresh
     * empty CampaignInfo is returned.
     */
    CampaignInfo fromAppLinkData(AppLinkData appLinkData, Set<String> keys) {
        CampaignInfo campaignInfo = null;
        EmptyChecker emptyChecker = new EmptyChecker();
        if (appLinkData.getUri() != null) {
            campaignInfo = fromUri(appLinkData.getUri(), keys);
            // An empty URI result is discarded so that the Bundle gets a chance.
            if (emptyChecker.isEmpty(campaignInfo)) {
                campaignInfo = null;
            }
        }
        // The Bundle is consulted only when the URI gave no usable result, and its result is kept
        // only if EmptyChecker finds it non-empty.
        if (campaignInfo == null && appLinkData.getBundle() != null) {
            CampaignInfo campaignInfo1 = fromBundle(appLinkData.getBundle(), keys);
            if (!emptyChecker.isEmpty(campaignInfo1)) {
                campaignInfo = campaignInfo1;
            }
        }
        return campaignInfo == null ? new CampaignInfo() : campaignInfo;
    }

    /**
     * Passes null where fromUri passes the URI text, since a Bundle has none; keys are matched
     * case-sensitively against the same candidate lists.
     */
    public CampaignInfo fromBundle(Bundle bundle, Set<String> keys) {
        Set<String> keySet = bundle.keySet();
        return new CampaignInfo(
            firstBundleValue(bundle, keySet, sourceKeys),
            firstBundleValue(bundle, keySet, mediumKeys),
            firstBundleValue(bundle, keySet, campaignKeys),
            firstBundleValue(bundle, keySet, idKeys),
            firstBundleValue(bundle, keySet, contentKeys),
            firstBundleValue(bundle, keySet, termKeys),
            null,
            extractBundleParams(bundle, keySet, keys));
    }

    /**
     * The six lookups are passed in the order source, medium, campaign, id, content, term,
     * followed by the full URI text and the extras map, the same order fromBundle uses.
     */
    public CampaignInfo fromUri(Uri uri, Set<String> keys) {
        // Computed once and shared by all lookups; getQueryParameterNames throws
        // UnsupportedOperationException for an opaque URI such as mailto:x.
        Set<String> queryNames = uri.getQueryParameterNames();
        return new CampaignInfo(
            firstQueryValue(uri, sourceKeys, queryNames),
            firstQueryValue(uri, mediumKeys, queryNames),
            firstQueryValue(uri, campaignKeys, queryNames),
            firstQueryValue(uri, idKeys, queryNames),
            firstQueryValue(uri, contentKeys, queryNames),
            firstQueryValue(uri, termKeys, queryNames),
            uri.toString(),
            extractQueryParams(uri, queryNames, keys));
    }
}
