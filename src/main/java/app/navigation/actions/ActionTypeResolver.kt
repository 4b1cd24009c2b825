package app.navigation.actions

import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.shopsy.urlmanagement.AppAction

/**
 * Falls back to the multiWidgetPage action string when the inherited screen type is null; the
 * screen name is left as inherited.
 */
class ActionTypeResolver : BaseActionFactory() {
    override fun getActionScreenType(activatedRoute: ActivatedRoute?): String {
        return super.getActionScreenType(activatedRoute) ?: AppAction.multiWidgetPage.toString()
    }

}
