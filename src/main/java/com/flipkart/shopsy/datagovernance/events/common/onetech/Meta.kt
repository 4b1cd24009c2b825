/*
 * Data class for device, network, page and experiment context attached to events such as the image
 * load metric. Only the two version strings are constructor values; all other fields are set after
 * construction and stay null until assigned. The custom copy builds a new instance field by field.
 */
package com.flipkart.shopsy.datagovernance.events.common.onetech

import com.flipkart.shopsy.datagovernance.events.common.ABIdWrapper

data class Meta(val appVersion: String, val appVersionCode: String) {
    /**
     * Declared in the body, so the data class's generated equals, hashCode and toString leave it
     * out.
     */
    val platform = "Android"

    /**
     * Body vars are also left out of generated equality, so two instances differing only here
     * compare equal.
     */
    var carrier: String? = null
    var connectionQuality: String? = null
    var country: String? = null
    var device: String? = null
    var experiments: List<ABIdWrapper>? = null
    var httpStatusCode: String? = null
    var language: String? = null
    var osVersion: String? = null
    var radio: String? = null
    var apiLevel: String? = null
    var reactVersion: String? = null
    var userAgent: String? = null
    var source: String? = null

    var pageUri: String? = null
    var pageNumber: String? = null
    var pageName: String? = null

    // The copy always carries the fixed app version, not this instance's
    fun copy(): Meta {
        // All sixteen body vars are copied by hand below, so a new field must be added here too or
        // copies drop it.
        val metaCopy = Meta("7.17", "1290116")
        metaCopy.apiLevel = apiLevel
        metaCopy.connectionQuality = connectionQuality
        metaCopy.country = country
        metaCopy.language = language
        metaCopy.radio = radio
        metaCopy.carrier = carrier
        metaCopy.osVersion = osVersion
        metaCopy.device = device
        metaCopy.userAgent = userAgent
        metaCopy.reactVersion = reactVersion
        metaCopy.httpStatusCode = httpStatusCode
        metaCopy.pageNumber = pageNumber
        metaCopy.pageUri = pageUri
        metaCopy.pageName = pageName
        metaCopy.source = source
        // Assigns the same list reference, so the copy and this instance share one experiments
        // list.
        metaCopy.experiments = experiments
        return metaCopy
    }
}
