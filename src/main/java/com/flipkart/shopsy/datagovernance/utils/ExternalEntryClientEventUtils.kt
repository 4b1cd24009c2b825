package com.flipkart.shopsy.datagovernance.utils

import android.net.Uri

import com.flipkart.shopsy.analytics.EntryChannel
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.DGUTMParameter
import com.flipkart.shopsy.datagovernance.events.ExternalEntryClientEvent
import com.flipkart.shopsy.init.FlipkartApplication

/**
 * ExternalEntryClientEventUtils is responsible for extracting useful information related to external entry event.
 * Class includes utility functions for parsing or extracting or computing useful information This information is sutable for analytics.
 */
object ExternalEntryClientEventUtils {

    @JvmStatic
    fun extractUTMParamFromQuery(url: String): DGUTMParameter? {

        // Each template below turns a missing query parameter into the text "null", so the three
        // UTM fields are never null.
        val urlParsed = Uri.parse(url)

        val utmSource: String = "${urlParsed.getQueryParameter("utm_source")}"
        val utmMedium: String = "${urlParsed.getQueryParameter("utm_medium")}"
        val utmCampaign: String = "${urlParsed.getQueryParameter("utm_campaign")}"

        return DGUTMParameter(utmSource, utmMedium, utmCampaign)
    }

    /**
     * Helper method that extract given param from url
     * @param key: url query param key that need to extract
     * @param url: The normalised url from which value of key is to be extracted
     * @return String that is value of query param matched with given key
     * or the string "null" when the key is not present
     */
    @JvmStatic
    fun extractValueFromQueryParam(key: String, url: String): String {
        val urlParsed = Uri.parse(url)
        return "${urlParsed.getQueryParameter(key)}"
    }

    /**
     * A helper method to extract entry method string from value
     */
    @JvmStatic
    fun getAppEntryMethod(entryMethodObj: Any?): String? {
        // Returns normalised app entry method
        // normalises the typed value (String or Enum) to variable of type string
        return when (entryMethodObj) {
            // Any type other than String or EntryChannel also maps to null.
            null -> null
            is String -> entryMethodObj
            is EntryChannel -> entryMethodObj.name
            else -> null // If type is other than string and enum return null it should not match
        }
    }

    /**
     * Only "multiWidgetPage" screens are renamed. With actionType "NAVIGATION" and screenName
     * "Home" the result is "Home". A null screenName gives "multiWidgetPage". Any other actionType
     * is returned as is. Other screen types come back unchanged.
     */
    @JvmStatic
    fun getLandingPageNameFromScreenType(screenType: String, actionType: String, screenName: String?): String {

        // If it is multi widget screen type then use screen name for page name.

        return if (screenType == "multiWidgetPage") {
            if (actionType == "NAVIGATION") {
                screenName ?: screenType
            } else {
                actionType
            }
        } else screenType
    }

    @JvmStatic
    fun sendExternalEntryClientEvent(navigationContext: NavigationContext?, event: ExternalEntryClientEvent?) {
        val config = FlipkartApplication.getConfigManager()
        // The event is dropped silently when the config flag is off or the event is null.
        if (config.enableExternalEntryEvent() && event != null) {
            DGEventsController.getInstance().ingestEventImmediate(navigationContext, event, true)
        }
    }
}
