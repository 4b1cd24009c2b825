package com.flipkart.shopsy.datagovernance.events

import serialization.FieldAlias

/**
 * Client event for an entry into the app from outside.
 *
 * @property landingUrl             landing url
 * @property landingPageName        landing page name
 * @property appEntryMethod         method used for entry
 * @property referrerUrl            referrer url
 * @property deepLinkCampaign       deep link campaign
 * @property notificationClickedId  id of the clicked notification
 * @property campaignId             campaign id
 * @property affId                  affiliate id
 * @property category               category
 * @property cmpId                  cmp parameter
 * @property semcmpId               sem cmp parameter
 * @property dispId                 disp parameter
 * @property startUrl               start url
 * @property utmParameter           utm Parameter
 * @property schemaVersion          schema version of the event
 */
data class ExternalEntryClientEvent(
    @FieldAlias("lu") private val landingUrl: String,
    @FieldAlias("lpn") private val landingPageName: String?,
    @FieldAlias("aem") private val appEntryMethod: String?,
    @FieldAlias("ru") private val referrerUrl: String?,
    @FieldAlias("dlc") private val deepLinkCampaign: String?,
    @FieldAlias("ncl") private val notificationClickedId: String?,
    @FieldAlias("cid") private val campaignId: String?,
    @FieldAlias("aid") private val affId: String?,
    @FieldAlias("ct") private val category: String?,
    @FieldAlias("cmpid") private val cmpId: String?,
    @FieldAlias("scid") private val semcmpId: String?,
    @FieldAlias("did") private val dispId: String?,
    @FieldAlias("su") private val startUrl: String?,
    @FieldAlias("utmp") private val utmParameter: DGUTMParameter?,
    @FieldAlias("_ev") private val schemaVersion: String,

    ) : DGEvent() {

    /**
     * Callers that omit schemaVersion get "1.4"; a schema change means updating this default so
     * new events carry the new version under "_ev".
     */
    constructor(
        landingUrl: String,
        landingPageName: String?,
        appEntryMethod: String?,
        referrerUrl: String?,
        deepLinkCampaign: String?,
        notificationClickedId: String?,
        campaignId: String?,
        affId: String?,
        category: String?,
        cmpId: String?,
        semcmpId: String?,
        dispId: String?,
        startUrl: String?,
        utmParameter: DGUTMParameter?,
    ) : this(
        landingUrl, landingPageName, appEntryMethod, referrerUrl, deepLinkCampaign, notificationClickedId,
        campaignId, affId, category, cmpId, semcmpId, dispId, startUrl, utmParameter, "1.4"
    )

    /**
     * Events are identified by EXTERNAL_ENTRY_CLIENT_EVENT, not by class name.
     */
    override val eventName: String get() = EXTERNAL_ENTRY_CLIENT_EVENT


}
