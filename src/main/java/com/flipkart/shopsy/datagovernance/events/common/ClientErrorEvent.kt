/*
 * Describes a client-side error as a data-governance event, serialized by Gson under the short
 * keys in its SerializedName annotations and named by getEventName.
 */
package com.flipkart.shopsy.datagovernance.events.common

import com.flipkart.shopsy.datagovernance.events.DGEvent
import com.google.gson.annotations.SerializedName

data class ClientErrorEvent(
    @SerializedName("er") private val errorName: String,
    @SerializedName("et") private val errorType: String,
    @SerializedName("esc") private val errorSource: String,
    @SerializedName("es") private val errorSeverity: String,
    @SerializedName("em") private val errorMessage: String?,
    @SerializedName("an") private val actionName: String?,
    @SerializedName("st") private val stackTrace: String?,
    @SerializedName("ae") private val apiErrorInfo: ApiErrorInfo?
) : DGEvent() {

    /**
     * The string constants are the expected values for errorType, errorSource, errorName and
     * errorSeverity; the message, action name, stack trace and API details may be null.
     */
    companion object {
        @Transient
        private val CLIENT_ERROR_EVENT = "CEE"

        const val ERROR_TYPE_PAGE = "Page"
        const val ERROR_TYPE_ACTION = "Action"
        const val ERROR_TYPE_UNKNOWN = "Unknown"

        const val ERROR_SOURCE_NATIVE = "Native"
        const val ERROR_SOURCE_JS = "JavaScript"
        const val ERROR_SOURCE_API = "API"

        const val ERROR_NAME_API = "ApiError"

        const val SEVERITY_FATAL = "Fatal"
        const val SEVERITY_NON_FATAL = "Non-Fatal"
    }

    /**
     * Returns the fixed name from the companion, the same for every instance.
     */
    override fun getEventName(): String {
        return CLIENT_ERROR_EVENT
    }
}
