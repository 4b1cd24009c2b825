/*
 * Sends an external entry event when the config flag allows it. The event is built from the
 * action's landing URL, a derived landing page name, and the entry method and referrer params.
 */
package com.flipkart.shopsy.datagovernance.utils

import com.flipkart.mapi.model.component.data.renderables.RenderableAction
import com.flipkart.shopsy.datagovernance.DGEventsController
import com.flipkart.shopsy.datagovernance.NavigationContext
import com.flipkart.shopsy.datagovernance.events.ExternalEnteryEvent
import com.flipkart.shopsy.init.FlipkartApplication

object ExternalEntryEventUtils {

    @JvmStatic
    fun sendExternalEntryEvent(navigationContext: NavigationContext?, action: RenderableAction) {
        if (FlipkartApplication.getConfigManager().enableExternalEntryEvent()) {
            // Without an originalUrl (the landing url) no event is sent. Params that are not Strings are passed on as
            // null.
            action.originalUrl?.let {
                DGEventsController.getInstance().ingestEvent(
                    navigationContext,
                    ExternalEnteryEvent(
                        it, getLandingPageName(action),
                        action.params[APP_ENTRY_METHOD] as? String,
                        action.params[REFERRER] as? String
                    )
                )
            }
        }
    }

    /**
     * A multiWidgetPage with a NAVIGATION action yields the screenName param, or the screen type
     * when that param is absent or not a String. Any other action on such a page yields its type.
     * Every other screen yields its screen type, so screenType "product" gives "product".
     */
    private fun getLandingPageName(action: RenderableAction): String =
        if (action.screenType == "multiWidgetPage") {
            if (action.type == "NAVIGATION") {
                action.params[SCREEN_NAME] as? String ?: action.screenType
            } else {
                action.type
            }
        } else action.screenType

    private const val APP_ENTRY_METHOD = "appEntryMethod"
    private const val REFERRER = "referrer"
    private const val SCREEN_NAME = "screenName"
}
