/*
 * Immutable record of an API failure: message, API error code, request URL and HTTP status.
 */
package com.flipkart.android.voice.s2tlibrary.common.model

data class ApiErrorInfo(
    val apiErrorMessage: String?,
    val apiErrorCode: Int,
    val url: String?,
    val httpStatusCode: Int,
)
