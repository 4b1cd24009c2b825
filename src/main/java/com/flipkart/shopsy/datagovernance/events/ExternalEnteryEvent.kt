package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

/**
 * Event for an entry into the app from outside.
 *
 * @param landingUrl         landing url
 * @param landingPageName    landing page name
 * @param appEntryMethod     method used for entry
 * @param referrerUrl        referrer url
 *
 */
data class ExternalEnteryEvent(
    @SerializedName("lu") private val landingUrl: String,
    @SerializedName("lpn") private val landingPageName: String?,
    @SerializedName("aem") private val appEntryMethod: String?,
    @SerializedName("ru") private val referrerUrl: String?
) : DGEvent() {
    /**
     * Shares the keys lu, lpn, aem and ru with ExternalEntryClientEvent, but the event name is
     * EXTERNAL_ENTRY_EVENT.
     */
    override fun getEventName(): String = EXTERNAL_ENTRY_EVENT
}
