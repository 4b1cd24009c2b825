package com.flipkart.shopsy.datagovernance.events.common

import serialization.FieldAlias

/**
 * Only url and statusCode are required. pageUri and apiErrorMessage may be null.
 */
data class ApiErrorInfo(
        @field:FieldAlias("url") private val url: String,
        @field:FieldAlias("statusCode") private val statusCode: Int,
        @field:FieldAlias("pageUri") private val pageUri: String?,
        @field:FieldAlias("apiErrorMessage") private val apiErrorMessage: String?
)
