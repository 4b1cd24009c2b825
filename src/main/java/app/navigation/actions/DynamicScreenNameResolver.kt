/*
 * Builds a screen name from a route URL's "screen" and "pk" query parameters, defaulting the base
 * name to "dynamic".
 */
package app.navigation.actions

import android.net.Uri
import com.flipkart.navigation.models.uri.route.ActivatedRoute
import com.flipkart.shopsy.utils.StringUtils
import com.flipkart.shopsy.utils.URLUtils

class DynamicScreenNameResolver : ScreenNameResolver {
    override fun getScreenName(activatedRoute: ActivatedRoute): String {
        val uri = Uri.parse(activatedRoute.url)
        var screenName = "dynamic"
        val screenParams = uri.getQueryParameters("screen")
        // Only the first "screen" value is used; a missing or empty one keeps "dynamic".
        if (screenParams != null && screenParams.isNotEmpty() && !StringUtils.isNullOrEmpty(screenParams[0])) {
            screenName = screenParams[0]
        }
        val pkList = uri.getQueryParameters("pk")
        // The first pk goes through URLUtils.decodeUrl before it is appended. For example,
        // screen=home&pk=42 gives "home/42", and pk=42 alone gives "dynamic/42".
        if (pkList != null && pkList.isNotEmpty() && !StringUtils.isNullOrEmpty(pkList[0])) {
            screenName += "/" + URLUtils.decodeUrl(pkList[0])
        }
        return screenName
    }
}
