/*
 * Hands a ViewModelProvider an AutoSuggestReactViewModel for a page, whatever class is requested.
 * The view model is set up with a data-provider builder that carries the network config and a
 * load-trace screen name. That name is resolved from the page URL, the given screen name and the
 * default screen name. The application context and its JSON serializer are fetched globally rather
 * than injected.
 */
package viewmodel.page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.serialization.provider.JsonUtils2
import com.flipkart.shopsy.init.FlipkartApplication
import com.flipkart.shopsy.init.PageLoadTraceManager
import milelor.data.AutoSuggestReactDataProvider
import milelor.viewmodel.AutoSuggestReactViewModel

class PageViewModelFactory(
    private val pageUrl: String,
    private val marketPlace: String,
    private val networkConfig: AutoSuggestReactDataProvider.NetworkConfig,
    private val screenName: String? = null,
    private val defaultScreenName: String? = null,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val builder =
            AutoSuggestReactDataProvider.Builder()
                .apply {
                    this.networkConfig = this@PageViewModelFactory.networkConfig
                    // When no screenName was given, the page URL itself is passed as the screen
                    // name to resolve.
                    this.loadTraceScreenName =
                        PageLoadTraceManager.getResolvedScreenName(
                            this@PageViewModelFactory.pageUrl,
                            this@PageViewModelFactory.screenName ?: this@PageViewModelFactory.pageUrl,
                            this@PageViewModelFactory.defaultScreenName,
                        )
                }
        // The view model receives the raw screenName, possibly null, not the resolved trace name.
        return AutoSuggestReactViewModel(
            pageUrl,
            marketPlace,
            this.screenName,
            FlipkartApplication.getAppContext(),
            builder,
            JsonUtils2.getSerializer(FlipkartApplication.getAppContext()).gson,
        ) as T
    }
}
