/*
 * Builds discovery analytics events for content impressions, content clicks and widget engagement.
 * For impressions and clicks it can also hand the event to the host activity. The get methods only
 * construct events. Each ingest method builds its event through the matching get method and passes
 * it to HomeFragmentHolderActivity.ingestEvent, doing nothing when the activity is null or of
 * another type.
 */
package com.flipkart.shopsy.utils

import android.app.Activity
import com.flipkart.shopsy.activity.HomeFragmentHolderActivity
import com.flipkart.shopsy.datagovernance.ImpressionInfo
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentClick
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryContentImpression
import com.flipkart.shopsy.datagovernance.events.discovery.DiscoveryWidgetEngagement

object DiscoveryEventUtils {

    // -------------------------------------------------------------------------
    // Event factory methods — construct event objects without ingesting them
    // -------------------------------------------------------------------------
    
    @JvmStatic
    fun getImpressionEvent(impressionInfo: ImpressionInfo, contentType: String): DiscoveryContentImpression {
        // The leading 0 and the trailing nulls are fixed constructor arguments; only
        // impressionInfo and contentType vary per call.
        return DiscoveryContentImpression(
            0,
            impressionInfo,
            contentType,
            null,
            null
        )
    }

    @JvmStatic
    fun getClickEvent(impressionInfo: ImpressionInfo, contentType: String): DiscoveryContentClick {
        return DiscoveryContentClick(
            0,
            impressionInfo,
            contentType,
            null,
            null,
        )
    }

    @JvmStatic
    fun getDWEEvent(impressionInfo: ImpressionInfo, widgetKey: String, engagementTimeMs: Int): DiscoveryWidgetEngagement {
        // Unlike the other two factories, the null comes before the widget key here, and
        // engagementTimeMs is passed through as given with no range check.
        return DiscoveryWidgetEngagement(
            0,
            impressionInfo,
            null,
            widgetKey,
            engagementTimeMs,
        )
    }

    // -------------------------------------------------------------------------
    // Ingestion methods — construct the event and ingest it on the host activity
    // -------------------------------------------------------------------------
    
    @JvmStatic
    fun ingestImpressionEvent(activity: Activity?, impressionInfo: ImpressionInfo, contentType: String) {
        // The is-check also rejects null and smart-casts activity so ingestEvent can be called;
        // events for any other host are silently dropped.
        if (activity !is HomeFragmentHolderActivity) return
        activity.ingestEvent(getImpressionEvent(impressionInfo, contentType))
    }

    @JvmStatic
    fun ingestClickEvent(activity: Activity?, impressionInfo: ImpressionInfo, contentType: String) {
        if (activity !is HomeFragmentHolderActivity) return
        activity.ingestEvent(getClickEvent(impressionInfo, contentType))
    }
}
