/*
 * Holds a failed API call's details: url and status code are required, while page URI and error
 * message may be null.
 */
package com.flipkart.shopsy.datagovernance.events.common

import com.google.gson.annotations.SerializedName

data class ApiErrorInfo(
        @field:SerializedName("url") private val url: String,
        @field:SerializedName("statusCode") private val statusCode: Int,
        @field:SerializedName("pageUri") private val pageUri: String?,
        @field:SerializedName("apiErrorMessage") private val apiErrorMessage: String?
)
