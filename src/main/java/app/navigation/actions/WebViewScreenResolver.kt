package app.navigation.actions

import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.shopsy.urlmanagement.AppAction

/**
 * Falls back to the webView action string for both the screen type and the screen name when the
 * inherited value is null, as the multi-widget resolver does.
 */
class WebViewScreenResolver : BaseActionFactory() {
    override fun getActionScreenType(activatedRoute: ActivatedRoute?): String {
        return super.getActionScreenType(activatedRoute) ?: AppAction.webView.toString()
    }

    override fun getScreenName(activatedRoute: ActivatedRoute?): String {
        return super.getScreenName(activatedRoute) ?: AppAction.webView.toString()
    }
}
