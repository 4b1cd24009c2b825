/*
 * Models what an auto-suggest data provider yields: a fresh network response, a failure, or a
 * cached page.
 */
package com.flipkart.shopsy.milelor.models

import app.pagestate.CachedPageResponse
import app.network.request.ErrorResponse

/**
 * Because the class is sealed, a `when` over it can cover all three cases without an else branch.
 */
sealed class AutoSuggestDataProviderState {
    data class NetworkResponseSuccess(val response: AutoSuggestResponseWithHistory) :
        AutoSuggestDataProviderState()

    data class DataProviderFailure(val errorInfo: ErrorResponse) :
        AutoSuggestDataProviderState()

    data class CachedResponseSuccess(val response: CachedPageResponse) :
        AutoSuggestDataProviderState()
}
