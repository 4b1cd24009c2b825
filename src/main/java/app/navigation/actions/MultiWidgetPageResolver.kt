package app.navigation.actions

import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.shopsy.urlmanagement.AppAction

/**
 * Gives both the screen type and the screen name a multiWidgetPage fallback whenever the inherited
 * value is null, so neither result is null.
 */
class MultiWidgetPageResolver : BaseActionFactory() {
    override fun getActionScreenType(activatedRoute: ActivatedRoute?): String {
        return super.getActionScreenType(activatedRoute) ?: AppAction.multiWidgetPage.toString()
    }

    override fun getScreenName(activatedRoute: ActivatedRoute?): String {
        return super.getScreenName(activatedRoute) ?: AppAction.multiWidgetPage.toString()
    }
}
