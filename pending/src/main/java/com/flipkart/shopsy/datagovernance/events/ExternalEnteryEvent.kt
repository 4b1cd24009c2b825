package com.flipkart.shopsy.datagovernance.events

import serialization.FieldAlias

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
    @FieldAlias("lu") private val landingUrl: String,
    @FieldAlias("lpn") private val landingPageName: String?,
    @FieldAlias("aem") private val appEntryMethod: String?,
    @FieldAlias("ru") private val referrerUrl: String?
) : DGEvent() {
    /**
     * Shares the keys lu, lpn, aem and ru with ExternalEntryClientEvent, but the event name is
     * EXTERNAL_ENTRY_EVENT.
     */
    override val eventName: String get() = EXTERNAL_ENTRY_EVENT
}
