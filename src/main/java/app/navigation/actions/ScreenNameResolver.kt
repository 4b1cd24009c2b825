/*
 * Contract for deriving a non-null screen name from a route.
 */
package app.navigation.actions

import com.flipkart.navigation.models.uri.route.ActivatedRoute

interface ScreenNameResolver {
    fun getScreenName(activatedRoute: ActivatedRoute): String
}
