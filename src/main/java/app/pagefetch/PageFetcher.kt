/*
 * Eagerly fetches a page before navigation when the config flag allows it.
 * fetchResponseForReactPage passes the screen name to resolveUrlAndFetch. On an IO coroutine, that
 * method normalizes the name to a language-insensitive complete URL, resolves it to a route, and
 * fetches only REACT_MULTI_WIDGET screens. fetchPage skips pages that already have a stored or
 * prefetched response in the local database. Otherwise it starts a PageCall and registers it under
 * the original url for later pickup.
 */
package app.pagefetch

import app.cart.model.NavigationData
import app.page2.PageRequestBuilder
import app.page2.ReactDataProvider.NetworkConfig
import app.galdedor.db.ReactDBHelper
import app.serialization.provider.JsonUtils2
import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.navigation.uri.resolvers.UriResolver.ResolutionCallback
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.redux.middleware.routing.RouteUtils
import com.flipkart.shopsy.utils.URLUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PageFetcher {
    private val requestFactory = PageRequestBuilder(
        JsonUtils2.getSerializer(
            FlipkartApplication.getAppContext()
        )
    )
    private val networkConfig = NetworkConfig()

    private fun resolveUrlAndFetch(url: String) {
        val router = RouteUtils.getNewUrlRouterInstance()
        // With no router instance, nothing is fetched and no coroutine is launched.
        if (router != null) {
            CoroutineScope(Dispatchers.IO).launch {
                val languageInsensitiveCompleteUrl = URLUtils.getLanguageInsensitiveCompleteUrl(
                    URLUtils.getFlipkartUrl(
                        url
                    )
                )
                // suspendCoroutine turns the router callback into a suspending result; an
                // unrecognized route resumes with null, which resolveRoute then ignores.
                val route = suspendCoroutine<ActivatedRoute?> { continuation ->
                    RouteUtils.parseURL(router,languageInsensitiveCompleteUrl,
                        object : ResolutionCallback {
                            override fun onRouteNotRecognized(uri: String?) {
                                continuation.resume(null)
                            }

                            override fun onRouteResolved(activatedRoute: ActivatedRoute) {
                                continuation.resume(activatedRoute)
                            }
                        })
                }
                // The original url, not the normalized one, is passed on, so it becomes the
                // registry key.
                resolveRoute(url, route)
            }
        }
    }

    private suspend fun resolveRoute(url: String, route: ActivatedRoute?) {
        if (route != null) {
            val screenType = route.screenType
            if (screenType == "REACT_MULTI_WIDGET") {
                fetchPage(url)
            }
        }
    }

    /**
     * Public entry that skips the flag and route checks; callers reaching it directly fetch any
     * url.
     */
    suspend fun fetchPage(url: String) {
        val pageResponse = ReactDBHelper.getInstance().getPageResponse(url)
        val prefetchedResponse = ReactDBHelper.getInstance().readPrefetchedResponse(url)
        if (pageResponse == null && prefetchedResponse == null) {
            val pageRequest = requestFactory.createPageRequest(
                url,
                true,
                networkConfig
            )
            val pageCall = PageCall(pageRequest, networkConfig)
            // PageCall has already enqueued its request in its constructor, so the fetch is
            // running when it is registered.
            PageCallRegistry.addCall(url, pageCall)
        }
    }

    fun fetchResponseForReactPage(action: NavigationData) {
        if (FlipkartApplication.getConfigManager().enableEagerPageFetch()) {
            action.screenName?.let { resolveUrlAndFetch(it) }
        }
    }
}
