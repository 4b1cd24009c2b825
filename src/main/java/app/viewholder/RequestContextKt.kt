package app.viewholder

import vernacularmodel.VernacularItem

/**
 * Builds a request context from a loosely typed parameter map.
 */
object RequestContextKt {

    /**
     * Get Vernacular Request Context from the action type and the string values found in extra params
     *
     * @param actionType Vernacular Action Type
     * @param extraParams additional info to be added in request Context
     * @return Vernacular Request Context
     */
    @JvmStatic
    fun getVernacularRequestContext(actionType: String,
                                    extraParams: Map<String, Any>): VernacularItem {
        val requestContext = VernacularItem()
        requestContext.type = actionType
        // Only the seven keys read below are used; any other key in extraParams is ignored.
        val locale = extraParams["locale"]
        // Only String values are copied; a missing key or another type leaves that field at its
        // default.
        if (locale is String) {
            requestContext.locale = locale
        }
        val url = extraParams["url"]
        if (url is String) {
            requestContext.url = url
        }
        val widgetType = extraParams["widgetType"]
        if (widgetType is String) {
            requestContext.widgetType = widgetType
        }

        val impressionId = extraParams["impressionId"]
        if (impressionId is String) {
            requestContext.impressionId = impressionId
        }

        val instanceId = extraParams["instanceId"]
        if (instanceId is String) {
            requestContext.instanceId = instanceId
        }

        val source = extraParams["source"]
        if (source is String) {
            requestContext.source = source
        }

        val changeReason = extraParams["changeReason"]
        if (changeReason is String) {
            requestContext.changeReason = changeReason
        }

        // A fresh context is returned on every call, even when extraParams is empty.
        return requestContext
    }
}
