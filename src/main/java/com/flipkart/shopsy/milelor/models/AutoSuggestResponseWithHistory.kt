/*
 * Pairs a request payload with a list of history widgets in one value.
 */
package com.flipkart.shopsy.milelor.models

import app.payload.RequestPayload
import app.model8.Widget

data class AutoSuggestResponseWithHistory(
    val response: RequestPayload,
    val history: List<Widget>,
)
