/*
 * Maps screen types to name resolvers; only "dynamic" is registered.
 */
package app.navigation.actions

import com.flipkart.navigation.models.uri.route.ActivatedRoute

class ScreenNameRegistry {
    private var resolvers: HashMap<String, ScreenNameResolver> = HashMap()

    /**
     * Returns null for any screen type without a registered resolver.
     */
    fun getScreenName(screenType: String, activatedRoute: ActivatedRoute): String? {
        val resolver = resolvers[screenType]
        return resolver?.getScreenName(activatedRoute)
    }

    /**
     * This must stay below the resolvers declaration, which is initialized first.
     */
    init {
        resolvers["dynamic"] = DynamicScreenNameResolver()
    }
}
