/*
 * ViewModelProvider factory that returns a ReactViewModelV4 for the given page. It fills a
 * ReactDataProvider builder with the network config and a page-load trace screen name, then passes
 * it to the view model together with the application context and a Gson from the app serializer.
 * For tracing, the fallback name is used, or the page URL when there is none, and the referrer is
 * passed as the override name.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.page2.ReactDataProvider
import app.serialization.provider.JsonUtils2
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.init.PageLoadTraceManager
import galdedor.viewmodel.ReactViewModelV4

class PageViewModelFactory(
    private val pageUrl: String,
    private val networkConfig: ReactDataProvider.NetworkConfig,
    private val fallbackName: String? = null,
    private val referrer: String? = null,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val dataProviderBuilder = ReactDataProvider.Builder()
        dataProviderBuilder.networkConfig = networkConfig

        // Resolve screen name for Page Load Trace
        dataProviderBuilder.loadTraceScreenName = PageLoadTraceManager.getResolvedScreenName(
            screenUrl = pageUrl,
            screenName = fallbackName ?: pageUrl,
            overrideName = referrer,
        )

        // The view model gets the raw fallback name, which may be null, not the URL-substituted
        // value used for tracing.
        return ReactViewModelV4(
            pageUrl = pageUrl,
            screenName = fallbackName,
            context = FlipkartApplication.getAppContext(),
            dataProviderBuilder = dataProviderBuilder,
            gson = JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).gson
        ) as T
    }
}
