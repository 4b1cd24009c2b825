package com.flipkart.shopsy.datagovernance.events

import com.google.gson.annotations.SerializedName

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
    @SerializedName("lu") private val landingUrl: String,
    @SerializedName("lpn") private val landingPageName: String?,
    @SerializedName("aem") private val appEntryMethod: String?,
    @SerializedName("ru") private val referrerUrl: String?,
    @SerializedName("dlc") private val deepLinkCampaign: String?,
    @SerializedName("ncl") private val notificationClickedId: String?,
    @SerializedName("cid") private val campaignId: String?,
    @SerializedName("aid") private val affId: String?,
    @SerializedName("ct") private val category: String?,
    @SerializedName("cmpid") private val cmpId: String?,
    @SerializedName("scid") private val semcmpId: String?,
    @SerializedName("did") private val dispId: String?,
    @SerializedName("su") private val startUrl: String?,
    @SerializedName("utmp") private val utmParameter: DGUTMParameter?,
    @SerializedName("_ev") private val schemaVersion: String,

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
    override fun getEventName(): String = EXTERNAL_ENTRY_CLIENT_EVENT


}
